/*
 * Checks that a PhotoRecord written to a data stream reads back unchanged and that records sort by
 * name regardless of case.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhotoRecordTest {

    @Test
    public void writeThenReadGivesBackPersistedFields() throws Exception {
        PhotoRecord record = new PhotoRecord();
        record.name = "n";
        record.path = "p";
        record.date = "d";
        record.size = "s";
        record.type = "t";
        record.url = "u";
        record.description = "e";
        record.index = 7;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        record.write(new DataOutputStream(bytes));

        PhotoRecord copy = new PhotoRecord();
        // Reading the same bytes back only works if read consumes the fields in the order write
        // produced them.
        copy.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // The int 7 is boxed to Integer, so equals compares it by value with copy.index.
        assertEquals(Arrays.asList("n", "p", "d", "s", "t", "u", "e", 7),
                Arrays.asList(copy.name, copy.path, copy.date, copy.size, copy.type, copy.url, copy.description, copy.index));
    }

    @Test
    public void recordsSortByNameIgnoringCase() {
        List<PhotoRecord> records = new ArrayList<>();
        for (String name : new String[]{"b", "C", "a"}) {
            PhotoRecord record = new PhotoRecord();
            record.name = name;
            records.add(record);
        }
        Collections.sort(records);
        // Plain String order would give [C, a, b], since upper-case letters sort before lower-case
        // ones; ignoring case puts C last. The expected text also relies on toString giving the
        // name.
        assertEquals("[a, b, C]", records.toString());
    }
}
