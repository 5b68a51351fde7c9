/*
 * Replacement for the image loader the app was built with, which can't be had: it hands on to
 * the served Universal Image Loader, set up on first use from the view's context.
 */
package com.imageloader.core;

import android.widget.ImageView;

import com.imageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
                             SimpleImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(uri, imageView, options.options, listener);
    }
}
