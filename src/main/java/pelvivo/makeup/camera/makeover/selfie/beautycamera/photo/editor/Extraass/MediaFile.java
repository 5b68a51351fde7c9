package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * The natural order is the date order of compareByDate, so sorting a list of these uses it.
 */
public class MediaFile implements Serializable, Comparable {

    public long id = 0;
    public String name = "";
    public String title = "";
    private long modifiedTime = 0;
    public String path = "";
    public String album = "";
    public int width = 0, height = 0;
    public int rotation = 0;
    public Bitmap thumbnail = null;
    public boolean selected = false;

    public MediaFile() {
    }

    public MediaFile(String path, long modifiedTime) {
        this.path = path;
        this.modifiedTime = modifiedTime;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(Object another) {
        return compareByDate((MediaFile) another);
    }

    public String toString() {
        return name;
    }

    // newest first; falls back to name order when no time is set
    public int compareByDate(MediaFile another) {
        // A null argument sorts before this file.
        if (another == null)
            return 1;
        // Only this file's time is checked. If the other file has time 0 and this one does not,
        // the date difference is still used.
        if (modifiedTime == 0) {
            return this.name.compareToIgnoreCase(((MediaFile) another).name);
        }
        // The difference is divided by 1000 and cast to int, so gaps under 1000 compare as equal.
        // For example, 9000 and 2000 give 7, while 5500 and 5000 give 0.
        return (int) ((another.modifiedTime - this.modifiedTime) / 1000);
    }

}
