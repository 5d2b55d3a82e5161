/*
 * Loading contract shared by ImageLoader and GlideImageLoader: a variant taking a radius and a
 * plain variant, each with placeholder and error drawables.
 */
package app.share.image;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public interface ImageLoaderApi {
    <T> void loadImageWithPlaceholders(ImageView imageView, T resource, int radius, @DrawableRes int placeholder, @DrawableRes int errorRes);
    <T> void loadImage(ImageView imageView, T resource, @DrawableRes int placeholder, @DrawableRes int errorRes);
}
