/*
 * Draws a chart highlight marker as a rounded bubble with a pointer arrow, plus an icon centered
 * on the highlighted point, and shows the entry's value as a whole number. refreshContent writes
 * the text and then lets the MarkerView base re-measure the inflated marker_view layout, so the
 * width and height that draw reads match the latest text. draw decides whether the bubble sits
 * above or below the point. It paints the arrow, the bubble and the layout through canvas
 * translations and restores the canvas at the end.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.peldelia.moonochina.R;

/**
 * <p/>
 * 折线图点击提示
 */
public class CustomMPLineChartMarkerView extends MarkerView {
    /**
     * These sizes are converted once, when the view is built; dpToPx truncates, so at density 1.5
     * a 5 dp offset becomes 7 px.
     */
    public final int arrowOffset = dpToPx(5);
    public final int arrowWidth = dpToPx(10);
    public final float gap = dpToPx(2);
    public final float cornerRadius = dpToPx(2);
    public final TextView tvValue;
    /**
     * This is decoded in a field initializer, which runs after the MarkerView constructor returns,
     * so getResources is already usable; the icon's pixel height feeds the placement test in draw.
     */
    public Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark_up);
    public int bitmapWidth = bitmap.getWidth();
    public int bitmapHeight = bitmap.getHeight();

    public CustomMPLineChartMarkerView(Context context) {
        super(context, R.layout.marker_view);
        tvValue = findViewById(R.id.tv_text);
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Without a chart view the library's default placement is used, and none of the bubble
        // shapes are drawn.
        if (getChartView() == null) {
            super.draw(canvas, posX, posY);
            return;
        }
        Paint mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(0xFFFD9138);
        Paint mArrowPaint = new Paint();
        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setAntiAlias(true);
        mArrowPaint.setColor(0xFFFD9138);
        float mWidth = getWidth();
        float mHeight = getHeight();
        // restoreToCount undoes every translate below, so the chart's later drawing is not
        // shifted.
        int checkPoint = canvas.save();
        canvas.translate(posX, posY);
        canvas.drawBitmap(bitmap, -bitmapWidth / 2f, -bitmapHeight / 2f, null);
        Path mPath = new Path();
        // The bubble goes below the point when there is no room above for the bubble, the arrow,
        // the gap and half the icon; with a 40 px bubble, a 7 px offset, a 3 px gap and a 20 px
        // icon the limit is 60 px, so posY 50 draws below.
        if (posY < (mHeight + arrowOffset + gap + bitmapHeight / 2f)) {
            //箭头朝上
            canvas.translate(0, mHeight + arrowOffset + gap + bitmapHeight / 2f);
            //三角形
            mPath.moveTo(0, -(arrowOffset + mHeight));
            // The triangle's base sits cornerRadius inside the rectangle, so the rounded rectangle
            // painted next covers the joint and only the tip shows.
            mPath.lineTo(arrowWidth / 2f, -(mHeight - cornerRadius));
            mPath.lineTo(-arrowWidth / 2f, -(mHeight - cornerRadius));
            mPath.lineTo(0, -(arrowOffset + mHeight));
            //矩形
            RectF mRectF = new RectF(-mWidth / 2, -mHeight, mWidth / 2, 0);
            //先画三角形
            canvas.drawPath(mPath, mArrowPaint);
            //后画矩形
            canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mBgPaint);
            // This moves the origin to the bubble's top-left corner, so draw(canvas) paints the
            // inflated layout inside the rectangle.
            canvas.translate(-mWidth / 2, -mHeight);
        } else {
            //箭头朝下
            canvas.translate(0, -mHeight - arrowOffset - gap - bitmapHeight / 2f);
            //三角形
            mPath.moveTo(0, arrowOffset + mHeight);
            mPath.lineTo(arrowWidth / 2f, mHeight - cornerRadius);
            mPath.lineTo(-arrowWidth / 2f, mHeight - cornerRadius);
            mPath.lineTo(0, arrowOffset + mHeight);
            //矩形
            RectF mRectF = new RectF(-mWidth / 2, 0, mWidth / 2, mHeight);
            //先画三角形
            canvas.drawPath(mPath, mArrowPaint);
            //后画矩形
            canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mBgPaint);
            canvas.translate(-mWidth / 2, 0);
        }
        draw(canvas);
        canvas.restoreToCount(checkPoint);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Candle entries show their high value; formatNumber with 0 digits and thousands
            // separators turns 12345.0 into "12,345".
            tvValue.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            tvValue.setText(Utils.formatNumber(e.getY(), 0, true));
        }
        // This is called after setText so that the base class measures the marker with the new
        // text.
        super.refreshContent(e, highlight);
    }
}
