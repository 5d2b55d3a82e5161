/*
 * Link handler singleton that declines every URL by returning false, and its private constructor
 * keeps INSTANCE the only instance.
 */
package app.health.ui;

import app.dialog.html.link.LinkHandler;

public final class NoFilter implements LinkHandler {
    public static final NoFilter INSTANCE = new NoFilter();

    private NoFilter() {
    }

    @Override
    public final boolean handleUrl(String str) {
        return false;
    }
}
