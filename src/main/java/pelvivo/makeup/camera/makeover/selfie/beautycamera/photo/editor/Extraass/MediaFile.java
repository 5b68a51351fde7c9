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

    // newest first, in whole seconds; files of the same second, or with no time set, go by name
    public int compareByDate(MediaFile another) {
        // A null argument sorts before this file.
        if (another == null)
            return 1;
        // Both times are cut to whole seconds, so 5500 and 5000 fall to name order. Files with
        // time 0 come after all others.
        if (modifiedTime / 1000 == another.modifiedTime / 1000) {
            return this.name.compareToIgnoreCase(another.name);
        }
        return Long.compare(another.modifiedTime / 1000, this.modifiedTime / 1000);
    }

}
