package app.dialog.html.link;

/**
 * Receives a tapped link in rendered HTML; returning true consumes the tap, false opens the url.
 */
public interface LinkHandler {
    boolean handleUrl(String url);
}
