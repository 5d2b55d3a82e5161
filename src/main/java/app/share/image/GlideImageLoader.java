package app.share.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import c.c.a.n.g;
import c.c.a.n.m;
import c.c.a.n.q.c.i;
import c.c.a.n.q.c.k;
import c.c.a.n.q.c.z;
import c.c.a.r.f_2;

/**
 * Builds request options with two transforms, then applies the placeholder and error drawables.
 */
public class GlideImageLoader implements ImageLoaderApi {

    /**
     * The radius value is passed only to the second transform.
     */
    @Override
    public <T> void loadImageWithPlaceholders(ImageView imageView, T resource, int radius,
                                              @DrawableRes int placeholder, @DrawableRes int errorRes) {

        c.c.a.r.a_2 options = new f_2();

        // The array always holds two entries, so the first branch below is the one that runs.
        m[] transforms = {new i(), new z(radius)};

        if (transforms.length > 1) {
            options = options.a(new g(transforms), true);
        } else if(transforms.length == 1) {
            options = options.a(transforms[0]);
        } else {
            options.e();
        }

        // The cast relies on options still being the f_2 created above.
        final f_2 requestOption =
                ((f_2) options).b(placeholder).a(errorRes);

        c.c.a.i<Drawable> requestBuilder = c.c.a.b_2.a(imageView).c();
        requestBuilder.a(resource);
        requestBuilder.a(requestOption).a(imageView);
    }

    @Override
    public <T> void loadImage(ImageView imageView, T resource, @DrawableRes int placeholder, @DrawableRes int errorRes) {
        final f_2 options = new f_2().a(new k(), true)
                .b(placeholder).a(errorRes);

        c.c.a.i<Drawable> requestBuilder = c.c.a.b_2.a(imageView).c();
        requestBuilder.a(resource);
        requestBuilder.a(options).a(imageView);
    }

}
