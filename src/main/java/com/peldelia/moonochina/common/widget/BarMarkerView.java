/*
 * refreshContent writes the highlighted entry's y, rounded to a whole number, into the marker's
 * text. The offset centres the marker across the touched point and lifts it by its own height less
 * 17 px, so its bottom edge sits 17 px below the point.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.peldelia.moonochina.R;

/**
 * 柱状图marker: shows the touched bar's value above it
 */
public class BarMarkerView extends MarkerView {
    public TextView tvText;

    public BarMarkerView(Context context) {
        super(context, R.layout.marker_view);
        tvText = findViewById(R.id.tv_text);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return new MPPointF(-getWidth() / 2f, -getHeight() + 17.0F);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // super.refreshContent runs after setText, so the marker is measured with the new text.
        tvText.setText(String.valueOf(Math.round(e.getY())));
        super.refreshContent(e, highlight);
    }
}
