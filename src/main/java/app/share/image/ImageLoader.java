/*
 * A lazily created singleton that forwards every call to a static ImageLoaderApi, which is a
 * GlideImageLoader by default. The two short loadImage overloads pass 0 for both the placeholder
 * and the error resource; the other two pass their own values through unchanged.
 */
package app.share.image;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * 加载网络图片时
 * 可指定占位图
 * 即：加载过程图和加载出错显示的图像
 */

public class ImageLoader implements ImageLoaderApi {
    public static ImageLoaderApi loader = new GlideImageLoader();

    /**
     * The holder class is initialized on its first use, so the instance is created when
     * getInstance is first called.
     */
    public static class ImageLoaderHolder {
        public static ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return ImageLoaderHolder.instance;
    }

    /**
     * Gives rounded corners of radius pixels by going through loadImageWithPlaceholders.
     */
    public <T> void loadImage(ImageView imageView, T resource, int radius)  {
        loader.loadImageWithPlaceholders(imageView, resource, radius, 0, 0);
    }
    public <T> void loadImage(ImageView imageView, T resource) {
        loader.loadImage(imageView, resource, 0, 0);
    }

    @Override
    public <T> void loadImageWithPlaceholders(ImageView imageView, T resource, int radius, @DrawableRes int placeholder, @DrawableRes int errorRes) {
        loader.loadImageWithPlaceholders(imageView, resource, radius, placeholder, errorRes);
    }

    @Override
    public <T> void loadImage(ImageView imageView, T resource, @DrawableRes int placeholder, @DrawableRes int errorRes) {
        loader.loadImage(imageView, resource, placeholder, errorRes);
    }
}
