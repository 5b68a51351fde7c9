package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass;

/**
 * The app's logging; hands on to android.util.Log.
 */
public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
