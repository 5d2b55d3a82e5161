/*
 * Shared LinkHandler whose handleUrl returns true for every URL, null included. Use INSTANCE,
 * because the constructor is private.
 */
package app.mine.callback;

import app.dialog.html.link.LinkHandler;

public final class AcceptAllFilter implements LinkHandler {
    public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

    private AcceptAllFilter() {}

    @Override
    public final boolean handleUrl(String str) {
        return true;
    }
}
