/*
 * Holds the settings one render reads, plus a Builder that gathers them and starts the render.
 * into copies the builder's values into a fresh config and ties the render to a context if one was
 * given. It then renders at once and returns the render.
 */
package app.dialog.html;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import app.dialog.html.link.LinkHandler;

/**
 * Settings of one HTML render; linkMode below 0 drops links, 0 or more makes them clickable.
 */
public class HtmlBuilder {
    public String source;
    public Html.TagHandler tagHandler;
    public LinkHandler linkHandler;
    public LinkHandler linkInterceptor;
    public int linkMode;
    public boolean skipImages;

    public static class Builder {
        public final String source;
        public Html.TagHandler tagHandler;
        public LinkHandler linkHandler;
        public boolean enableLinks;
        public Context context;

        public Builder(String source) {
            this.source = source;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public HtmlUtils into(TextView textView) {
            HtmlBuilder config = new HtmlBuilder();
            config.source = source;
            config.tagHandler = tagHandler;
            config.linkHandler = linkHandler;
            // A handler alone also turns links on. enableLinks false with a handler gives 1, and
            // neither gives -1.
            config.linkMode = enableLinks || linkHandler != null ? 1 : -1;
            HtmlUtils html = new HtmlUtils(config, textView);
            // Only with a context does the render join that context's list, which clear or the
            // context's destroy event uses to cancel its image loads.
            if (context != null) {
                HtmlUtils.register(context).add(html);
            }
            html.render();
            return html;
        }
    }
}
