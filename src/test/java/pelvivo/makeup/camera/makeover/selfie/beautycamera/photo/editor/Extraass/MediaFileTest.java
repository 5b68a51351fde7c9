/*
 * Checks MediaFile's natural ordering.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MediaFileTest {

    private static MediaFile file(String name, long modifiedTime) {
        MediaFile file = new MediaFile(name, modifiedTime);
        file.name = name;
        return file;
    }

    @Test
    public void sortsNewestSecondFirstThenByNameWithUntimedFilesLast() {
        List<MediaFile> files = new ArrayList<>(Arrays.asList(
                file("x", 1000), file("y", 1600), file("z", 2200), file("w", 0)));
        Collections.sort(files);
        // The expected order compares times in whole seconds: z (2200 ms, second 2) leads, x and y
        // both fall in second 1 and go by name, and w, at time 0, comes last.
        assertEquals("[z, x, y, w]", files.toString());
    }
}
