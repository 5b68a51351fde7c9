package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class SysHelper {

    private static Intent sendPhoto(String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        return intent;
    }

    public static void shareToInstagram(Activity activity, String path) {
        Intent intent = sendPhoto(path);
        // Limiting the intent to one package makes startActivity throw ActivityNotFoundException
        // when that app is not installed, and the catch below turns this into a toast.
        intent.setPackage("com.instagram.android");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Instagram is not installed!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void sharePhotoChooser(Activity activity, String path) {
        activity.startActivity(Intent.createChooser(sendPhoto(path), "Share photo"));
    }
}
