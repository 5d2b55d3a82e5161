/*
 * Each instance renders one config into one TextView and keeps the Glide targets its images load
 * into. render parses the source, hands the spans to SpanProcessor with this object as image host,
 * and sets the text. Images arrive later through getDrawable's targets. The static map groups
 * instances by tag so clear can cancel all of a tag's loads at once.
 */
package app.dialog.html;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.text.span.SpanImageHost;
import app.text.span.SpanProcessor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders HTML into a TextView: Android's Html parses, SpanProcessor makes links and images
 * clickable, Glide loads the images. Renders bound to a tag end with clear(tag) or the tag's lifecycle.
 */
public class HtmlUtils implements SpanImageHost {
    /**
     * Entries stay until clear(tag) removes them; a tag that is neither cleared nor a
     * LifecycleOwner keeps its renders here.
     */
    public static final Map<Object, List<HtmlUtils>> bound = new HashMap<>();

    public final HtmlBuilder config;
    public final TextView textView;
    /**
     * One target per requested image, kept so clear can cancel the loads.
     */
    public final List<CustomTarget<Drawable>> targets = new ArrayList<>();

    public HtmlUtils(HtmlBuilder config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static HtmlBuilder.Builder fromHtml(String source) {
        return new HtmlBuilder.Builder(source);
    }

    public static List<HtmlUtils> register(Object tag) {
        List<HtmlUtils> renders = bound.get(tag);
        // Only the first registration of a tag creates its list. Later calls return the same list,
        // so the destroy observer is added once per tag.
        if (renders == null) {
            renders = new ArrayList<>();
            bound.put(tag, renders);
            if (tag instanceof LifecycleOwner) {
                ((LifecycleOwner) tag).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        clear(tag);
                    }
                });
            }
        }
        return renders;
    }

    public static void clear(Object tag) {
        // Removing first makes a second clear of the same tag do nothing.
        List<HtmlUtils> renders = bound.remove(tag);
        if (renders != null) {
            for (HtmlUtils html : renders) {
                for (CustomTarget<Drawable> target : html.targets) {
                    // Goes through the application context, which stays usable even while the
                    // tag's activity is being destroyed.
                    Glide.with(html.textView.getContext().getApplicationContext()).clear(target);
                }
            }
        }
    }

    public void render() {
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(config.source == null ? "" : config.source, null, config.tagHandler));
        new SpanProcessor().processSpans(text, this, config);
        textView.setText(text);
        // The builder's 1 passes this check. -1 leaves the TextView without link movement, so link
        // spans ignore taps.
        if (config.linkMode >= 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * An empty drawable that takes the image, scaled to the text width, once Glide has it.
     */
    public Drawable getDrawable(String source) {
        // Returned at once with no image level and zero bounds, so it takes no space until the
        // image arrives.
        LevelListDrawable drawable = new LevelListDrawable();
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable image, @Nullable Transition<? super Drawable> transition) {
                int width = image.getIntrinsicWidth();
                int height = image.getIntrinsicHeight();
                // Room inside the padding. Before layout it is 0 or less, and then the image keeps
                // its own size.
                int room = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (room > 0 && width > room) {
                    // Keeps the aspect ratio: a 1200×800 image with 600 px of room becomes
                    // 600×400.
                    height = height * room / width;
                    width = room;
                }
                drawable.addLevel(1, 1, image);
                drawable.setLevel(1);
                drawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the TextView lay out anew with the drawable's
                // new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        // Stored before the load starts, so clear can cancel it while still pending.
        targets.add(target);
        Glide.with(textView).load(source).into(target);
        return drawable;
    }
}
