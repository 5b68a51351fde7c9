/*
 * Stand-in for the app's ad service, which is not rebuilt here: it shows no ad and only keeps
 * the container it was last handed.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass;

import android.app.Activity;
import android.view.ViewGroup;

public class AdsMgr {
    public static ViewGroup bannerContainer;

    public static void showAdsBanner(Activity activity, ViewGroup container) {
        bannerContainer = container;
    }
}
