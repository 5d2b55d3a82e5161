/*
 * Implements ImageLoaderApi with Glide. One method center-crops the image and rounds its corners
 * by a pixel radius; the other crops it to a circle. Both set placeholder and error drawables and
 * load the result into the view as a Drawable.
 */
package app.share.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader implements ImageLoaderApi {

    @Override
    public <T> void loadImageWithPlaceholders(ImageView imageView, T resource, int radius,
                                              @DrawableRes int placeholder, @DrawableRes int errorRes) {

        com.bumptech.glide.request.BaseRequestOptions<?> options = new RequestOptions();

        // The array holds two transformations, so they are combined in a MultiTransformation and
        // applied in order: the image is cropped to fill the view's bounds, then its corners are
        // rounded, e.g. radius 8 gives 8-pixel corners.
        Transformation[] transforms = {new CenterCrop(), new RoundedCorners(radius)};

        if (transforms.length > 1) {
            options = options.transform(new MultiTransformation(transforms));
        } else if(transforms.length == 1) {
            options = options.transform(transforms[0]);
        } else {
            options.dontTransform();
        }

        // options began as a RequestOptions and transform returns the same type, so this cast
        // holds.
        final RequestOptions requestOption =
                ((RequestOptions) options).placeholder(placeholder).error(errorRes);

        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(imageView).asDrawable();
        requestBuilder.load(resource);
        requestBuilder.apply(requestOption).into(imageView);
    }

    @Override
    public <T> void loadImage(ImageView imageView, T resource, @DrawableRes int placeholder, @DrawableRes int errorRes) {
        // No radius applies here; CircleCrop cuts the image to the largest centered circle.
        final RequestOptions options = new RequestOptions().transform(new CircleCrop())
                .placeholder(placeholder).error(errorRes);

        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(imageView).asDrawable();
        requestBuilder.load(resource);
        requestBuilder.apply(options).into(imageView);
    }

}
