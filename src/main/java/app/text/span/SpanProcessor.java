/*
 * Rewrites the link and image spans of a SpannableStringBuilder so that they respond to clicks.
 * processSpans chooses a path by whether the text carries a Marker span. Marked text has its
 * ClickableUrlSpan and ClickableImageSpan objects rebuilt in place. Other text has its URLSpans
 * replaced or stripped according to linkMode, and its ImageSpans become ClickableImageSpans that
 * share one list of sources, unless skipImages is set. Every replacement span is set over the
 * original span's range, and drawables come from the image host cast to HtmlUtils. The returned
 * count is the number of image spans found on the chosen path.
 */
package app.text.span;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import app.dialog.html.HtmlBuilder;
import app.dialog.html.HtmlUtils;
import app.dialog.html.LinkInfo;
import app.text.span.clickable.ClickableImageSpan;
import app.text.span.clickable.ClickableUrlSpan;

import java.util.ArrayList;
import java.util.List;

public class SpanProcessor {

    /**
     * 替换 UrlSpan Url Span replacement
     */
    public final void replaceUrlSpan(SpannableStringBuilder ssb, HtmlBuilder htmlBuilder, URLSpan urlSpan) {
        // Positions are read before removeSpan, because a detached span reports -1 for both start
        // and end.
        int start = ssb.getSpanStart(urlSpan);
        int end = ssb.getSpanEnd(urlSpan);

        // 删除URLSpan，替换为ClickableUrlSpan
        // Delete the URLSpan, replace with ClickableUrlSpan
        ssb.removeSpan(urlSpan);

        LinkInfo link = new LinkInfo(urlSpan.getURL());
        // A set interceptor aborts with a NullPointerException
        if (htmlBuilder.linkInterceptor != null) {
            throw null;
        }

        // The new span uses the builder's linkHandler; EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge from joining the link.
        ssb.setSpan(new ClickableUrlSpan(link, htmlBuilder.linkHandler), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 替换 Url 和 图片的Span Replace URL and Image Span
     *
     * @param ssb         Span
     * @param imageHost   image host
     * @param htmlBuilder Builder
     * @return 图片个数 Number of Images
     */
    public int processSpans(SpannableStringBuilder ssb, SpanImageHost imageHost, HtmlBuilder htmlBuilder) {
        int imageNum = 0;
        // A Marker anywhere in the text selects this path for both links and images.
        boolean isFromNet = ssb.getSpans(0, ssb.length(), Marker.class) != null
                && ssb.getSpans(0, ssb.length(), Marker.class).length > 0;
        if (isFromNet) {
            // ClickableUrlSpan extends URLSpan, so each one can go through replaceUrlSpan and be
            // rebuilt with the current linkHandler.
            ClickableUrlSpan[] clicks = ssb.getSpans(0, ssb.length(), ClickableUrlSpan.class);
            if (clicks != null && clicks.length > 0) {
                for (ClickableUrlSpan span : clicks) {
                    replaceUrlSpan(ssb, htmlBuilder, span);
                }
            }
        } else if (htmlBuilder.linkMode >= 0) {
            // 可点击 需替换Span Clickable Replacement Span
            URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
            if (spans != null) {
                for (URLSpan span : spans) {
                    replaceUrlSpan(ssb, htmlBuilder, span);
                }
            }
        } else {
            // 不可点击 删除Span No replacement Span
            URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
            if (spans != null) {
                for (URLSpan span : spans) {
                    // Only the span is removed, so the link text stays as plain text.
                    ssb.removeSpan(span);
                }
            }
        }

        if (isFromNet) {
            ClickableImageSpan[] clicks = ssb.getSpans(0, ssb.length(), ClickableImageSpan.class);
            if (clicks != null && clicks.length > 0) {
                imageNum = clicks.length;
                for (ClickableImageSpan span : clicks) {
                    int start = ssb.getSpanStart(span);
                    int end = ssb.getSpanEnd(span);
                    ssb.removeSpan(span);

                    String source = span.getSource();
                    // The image host must be an HtmlUtils, or this cast throws ClassCastException.
                    Drawable drawable = ((HtmlUtils) imageHost).getDrawable(source);
                    if (drawable == null) {
                        // When no drawable is returned, a transparent ColorDrawable fills the slot
                        // so the image span is still set.
                        drawable = new ColorDrawable(0);
                    }
                    // The copy constructor keeps the old span's sources list and index, so the
                    // image keeps its place in the set.
                    ssb.setSpan(new ClickableImageSpan(drawable, span), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            // 处理图片
            if (!htmlBuilder.skipImages) {
                // 获取所有图片
                ImageSpan[] spans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
                if (spans != null && spans.length > 0) {
                    imageNum = spans.length;
                    // One list is shared by every span built in this loop, each with its own
                    // index; e.g. three images get indexes 0, 1 and 2 into the same list, and each
                    // source is added before its span reads it.
                    List<String> sources = new ArrayList<>(spans.length);
                    for (int i = 0; i < spans.length; i++) {
                        ImageSpan span = spans[i];
                        String source = span.getSource();
                        sources.add(source);

                        int start = ssb.getSpanStart(span);
                        int end = ssb.getSpanEnd(span);

                        // Clickable spans overlapping the image's range are removed, so an image
                        // inside a link loses that link.
                        ClickableSpan[] clicks = ssb.getSpans(start, end, ClickableSpan.class);
                        if (clicks != null && clicks.length != 0) {
                            for (ClickableSpan click : clicks) {
                                // 删除超链接
                                ssb.removeSpan(click);
                            }
                        }

                        Drawable drawable = ((HtmlUtils) imageHost).getDrawable(source);
                        if (drawable == null) {
                            drawable = new ColorDrawable(0);
                        }
                        ClickableImageSpan imageSpan = new ClickableImageSpan(drawable, sources, i);
                        // The plain ImageSpan is removed before the clickable one is set over the
                        // same range.
                        ssb.removeSpan(span);
                        ssb.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        return imageNum;
    }

    /**
     * Has no members; only its presence as a span is checked.
     */
    public static class Marker {
    }
}
