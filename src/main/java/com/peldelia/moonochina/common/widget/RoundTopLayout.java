/*
 * Clips everything this layout draws, background and children alike, to its bounds with only the
 * top two corners rounded. onLayout rebuilds the clip path from the measured size after each
 * layout pass, and draw applies it before drawing.
 */
package com.peldelia.moonochina.common.widget;

import app.helper.CommonUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundTopLayout extends RelativeLayout {
    public float cornerRadius;
    public Path clipPath;
    public RectF clipBounds;

    public RoundTopLayout(Context context) {
        this(context, null);
    }

    public RoundTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this a ViewGroup can be drawn without its draw method running, and the clip
        // would be skipped.
        setWillNotDraw(false);
        cornerRadius = CommonUtils.dpToPx(context, 20.0F);
        clipPath = new Path();
        clipBounds = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius > 0) {
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        clipBounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Path takes x and y radius pairs for top-left, top-right, bottom-right and bottom-left,
        // so the first four entries round the top corners and the last four keep the bottom
        // square.
        float[] radius = new float[8];
        radius[0] = cornerRadius;
        radius[1] = cornerRadius;
        radius[2] = cornerRadius;
        radius[3] = cornerRadius;
        radius[4] = 0;
        radius[5] = 0;
        radius[6] = 0;
        radius[7] = 0;
        clipPath.reset();
        clipPath.addRoundRect(clipBounds, radius, Path.Direction.CW);
    }
}
