/*
 * Static helpers: one converts density-independent pixels to device pixels with the system display
 * density, the other scans one folder, without recursion, for image files and returns them as
 * MediaFile entries in MediaFile's own order.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass;

import android.content.res.Resources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppUtil {

    public static int dp2Px(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Lists the jpg, jpeg and png files in dir, newest first. A missing or empty folder gives an
     * empty list.
     */
    public static List<MediaFile> getPicFiles(String dir) {
        List<MediaFile> files = new ArrayList<>();
        File[] list = new File(dir).listFiles();
        if (list == null)
            return files;
        for (File file : list) {
            // Lowercasing lets upper-case extensions such as .PNG match.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                MediaFile mediaFile = new MediaFile(file.getAbsolutePath(), file.lastModified());
                mediaFile.name = file.getName();
                files.add(mediaFile);
            }
        }
        Collections.sort(files);
        return files;
    }
}
