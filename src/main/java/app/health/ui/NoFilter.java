package app.health.ui;

import app.dialog.richtext.link.LinkHandler;

/**
 * Link handler that accepts no string, shared through one instance.
 */
public final class NoFilter implements LinkHandler {
    public static final NoFilter INSTANCE = new NoFilter();

    private NoFilter() {
    }

    @Override
    public final boolean accept(String str) {
        return false;
    }
}
