/*
 * Holds one photo's descriptive strings and list position, sorts by name without regard to case,
 * and saves or restores its fields as a fixed sequence on a data stream. read must match write
 * exactly: seven UTF strings in the same order, then one int.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass;

import android.graphics.Bitmap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

public class PhotoRecord implements Serializable, Comparable {
    public String name = "";
    public String path = "";
    public String thumbnailPath = "";
    public String date = "";
    public String size = "";
    public String type = "";
    public String url = "";
    public String description = "";
    public int index = 0;

    public String tag = "";

    public Bitmap thumbnail = null;


    /**
     * The argument is cast to PhotoRecord, so any other type throws ClassCastException, and null
     * fails inside compareByName.
     */
    public int compareTo(Object another) {
        return compareByName((PhotoRecord) another);
    }

    // thumbnailPath, tag and thumbnail are not persisted
    public void write(DataOutputStream io) throws Exception {
        io.writeUTF(name);
        io.writeUTF(path);
        io.writeUTF(date);
        io.writeUTF(size);
        io.writeUTF(type);
        io.writeUTF(url);
        io.writeUTF(description);
        io.writeInt(index);
    }

    /**
     * Each read takes the next value in the order write produced it. Swapping two lines in only
     * one of the two methods moves values into the wrong fields, and a stream that ends early
     * throws EOFException.
     */
    public void read(DataInputStream io) throws Exception {
        name = io.readUTF();
        path = io.readUTF();
        date = io.readUTF();
        size = io.readUTF();
        type = io.readUTF();
        url = io.readUTF();
        description = io.readUTF();
        index = io.readInt();
    }

    public String toString() {
        return name;
    }

    public int compareByName(PhotoRecord another) {
        return this.name.compareToIgnoreCase(another.name);
    }

}
