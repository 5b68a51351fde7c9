/*
 * Prepares process-wide state at start: it stores the screen width and the photo folder path in
 * static fields, initializes the image loader singleton once, asks for storage permissions on
 * Android 6 and later, and wires the gallery button.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.ScreenA;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.GalleryShow.GalleryClass;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * The launcher: sets up the image loader and the screen width and photo folder that GalleryClass
 * reads, and opens it.
 */
public class Meri_Main_Launcher_Activity extends Activity {
    /**
     * Static, so the value set in onCreate stays for the life of the process; before that it reads
     * 0, and photoDir reads null.
     */
    public static int screenWidth;
    public static String photoDir;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_launcher);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        photoDir = new File(Environment.getExternalStorageDirectory(), GalleryClass.folderName).getAbsolutePath();
        // The loader is a singleton that outlives the activity, so a recreated launcher skips
        // initializing it again.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        findViewById(R.id.galleryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras; the gallery relies on the static fields assigned
                // above.
                startActivity(new Intent(Meri_Main_Launcher_Activity.this, GalleryClass.class));
            }
        });
    }
}
