/*
 * A chart marker that shows a colored dot and text taken from an entry's MarkerBean data, drawn
 * centered above the highlighted point. refreshContent updates the bound views, and then draw
 * offsets the canvas using getOffsetForDrawingAtPoint and paints the layout there.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.bean.MarkerBean;

/**
 * 折线图marker点点击
 */
public class LineMarkerView extends MarkerView {
    public CardView cvCircleDot;
    public TextView tvText;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *  @param context the context
     */
    public LineMarkerView(Context context) {
        super(context, R.layout.marker_view);
        // Binds cvCircleDot and tvText through LineMarkerView_ViewBinding, so marker_view must
        // contain tv_text and cv_circle_dot.
        ButterKnife.bind(this, this);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        canvas.translate(offset.x, offset.y);
        draw(canvas);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = new MPPointF(posX, posY);
        getChartView();
        float width = getWidth();
        float height = getHeight();

        offset.x -= width / 2;
        // The marker is centered horizontally and lifted by its height less 17 px, so its bottom
        // edge falls 17 px below the point; a 60 px tall marker at posY 200 gets a top of 157.
        offset.y = offset.y - height + 17.0F;
        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries without MarkerBean data keep the color and text from the previous highlight; a
        // color of 0 or an empty text likewise leaves that view unchanged.
        if ((e.getData() instanceof MarkerBean)) {
            MarkerBean data = (MarkerBean) e.getData();
            if (data == null) {
                return;
            }

            int color = data.getColor();
            if (color != 0) {
                cvCircleDot.setCardBackgroundColor(color);
            }

            String data1 = data.getData();
            if (!TextUtils.isEmpty(data1)) {
                tvText.setText(data1);
            }
        }
        // This runs after the views change so that the base class sizes the marker for the new
        // text.
        super.refreshContent(e, highlight);
    }

}
