package app.dialog.html;

/**
 * A link in rendered HTML with the colour and underline it is drawn with.
 */
public class LinkInfo {
    public final String url;
    public int color = 0xFF1778EE;
    public boolean underline = true;

    public LinkInfo(String url) {
        this.url = url;
    }
}
