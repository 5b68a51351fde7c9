/*
 * Stand-in for the Facebook sign-in and posting service, which is not rebuilt here. Nobody is
 * signed in unless a test sets signedIn; a post only keeps the photo and caption it was handed.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.FacebookLibraries;

import android.content.Context;

public class FbMgr {
    public static Context context;
    public static boolean signedIn = false;
    public static String postedPhoto;
    public static String postedCaption;

    public static void setContext(Context c) {
        context = c;
    }

    public static boolean isSignedIn() {
        return signedIn;
    }

    public static void postPhotoToWall(String photo, String caption) {
        postedPhoto = photo;
        postedCaption = caption;
    }
}
