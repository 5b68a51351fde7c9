/*
 * Decodes the image file named in the launching intent into a bitmap and shows it in the layout's
 * image view.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo at the PhotoFile extra.
 */
public class ImageViewer extends Activity {

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_viewer);
        // Other extras the caller sends, such as Mode and Position, are not read.
        String photo = getIntent().getStringExtra("PhotoFile");
        ((ImageView) findViewById(R.id.imageView)).setImageBitmap(BitmapFactory.decodeFile(photo));
    }
}
