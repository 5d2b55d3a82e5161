/*
 * A ListView that always measures its height as if it had nearly unlimited room, so it reports the
 * total height of its rows instead of a scrolling window.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListViewEx extends ListView {
    public ListViewEx(Context context) {
        super(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure to full content height so the list does not scroll inside a scrolling parent
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 keeps the size within a MeasureSpec's 30 size bits; with AT_MOST,
        // ListView measures its rows up to that limit, so the height it reports is their total.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
