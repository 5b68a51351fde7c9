/*
 * Replacement for the image loader's listener: a(uri, view) runs when loading starts and
 * onLoadingComplete(uri, view, bitmap) when the picture is set, through Universal Image Loader.
 */
package com.imageloader.core.listener;

import android.view.View;

public class SimpleImageLoadingListener
        extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    public void a(String imageUri, View view) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        a(imageUri, view);
    }
}
