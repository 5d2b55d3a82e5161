/*
 * Arranges children in wrapping lines, along the width for horizontal orientation or along the
 * height otherwise. A new line starts when a child's end would pass the available space or when
 * the child's params ask for one. onMeasure does all the placement and stores each child's left
 * and top in its FlowLayoutParams; onLayout only applies them, so layout depends on a measure pass
 * having run first. The space after and below a child comes from its own params when set,
 * otherwise from the layout-wide spacing, and an optional debug mode draws those gaps over the
 * children.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldelia.moonochina.R;

/**
 * <p/>
 * Flow layout.
 */
public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    /**
     * Reads the spacing, orientation and debug flag by index from the FlowLayout styleable, using
     * 0 or false when an attribute is absent; orientation 0 equals LinearLayout.HORIZONTAL.
     * Recycling in finally releases the TypedArray even if a read throws.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            this.horizontalSpacing = a.getDimensionPixelSize(1, 0);
            this.verticalSpacing = a.getDimensionPixelSize(5, 0);
            this.orientation = a.getInteger(4, 0);
            this.debugDraw = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for any other params type makes ViewGroup convert it through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added, and the casts in
        // measure, layout and drawChild depend on that.
        return p instanceof FlowLayout.FlowLayoutParams;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean moreDraw = super.drawChild(canvas, child, drawingTime);
        // In the debug overlay, yellow arrows show a child's own spacing, green arrows show the
        // layout-wide spacing used in its place, and a short red tick marks a child that forces a
        // new line.
        if (debugDraw) {
            Paint paint = createPaint(Color.YELLOW);
            Paint paint2 = createPaint(Color.GREEN);
            Paint paint3 = createPaint(Color.RED);

            float curX, curY;
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            if (lp.rightSpace > 0) {
                curX = child.getRight();
                curY = child.getTop() + (child.getHeight() / 2.0f);
                canvas.drawLine(curX, curY, curX + lp.rightSpace, curY, paint);
                canvas.drawLine(lp.rightSpace + curX - 4, curY - 4, lp.rightSpace + curX, curY, paint);
                canvas.drawLine(lp.rightSpace + curX - 4, curY + 4, lp.rightSpace + curX, curY, paint);
            } else if (this.horizontalSpacing > 0) {
                curX = child.getRight();
                curY = child.getTop() + (child.getHeight() / 2.0f);
                canvas.drawLine(curX, curY, curX + horizontalSpacing, curY, paint2);
                canvas.drawLine(horizontalSpacing + curX - 4, curY - 4, horizontalSpacing + curX, curY, paint2);
                canvas.drawLine(horizontalSpacing + curX - 4, curY + 4, horizontalSpacing + curX, curY, paint2);
            }
            if (lp.bottomSpace > 0) {
                curX = child.getLeft() + (child.getWidth() / 2.0f);
                curY = child.getBottom();
                canvas.drawLine(curX, curY, curX, curY + lp.bottomSpace, paint);
                canvas.drawLine(curX - 4, lp.bottomSpace + curY - 4, curX, lp.bottomSpace + curY, paint);
                canvas.drawLine(curX + 4, lp.bottomSpace + curY - 4, curX, lp.bottomSpace + curY, paint);
            } else if (this.verticalSpacing > 0) {
                curX = child.getLeft() + (child.getWidth() / 2.0f);
                curY = child.getBottom();
                canvas.drawLine(curX, curY, curX, curY + verticalSpacing, paint2);
                canvas.drawLine(curX - 4, verticalSpacing + curY - 4, curX, verticalSpacing + curY, paint2);
                canvas.drawLine(curX + 4, verticalSpacing + curY - 4, curX, verticalSpacing + curY, paint2);
            }

            if (FlowLayoutParams.isNewLine(lp)) {
                if (this.orientation == LinearLayout.HORIZONTAL) {
                    curX = child.getLeft();
                    curY = child.getTop() + (child.getHeight() / 2.0f);
                    canvas.drawLine(curX, curY - 6, curX, curY + 6, paint3);
                } else {
                    curX = child.getLeft() + (child.getWidth() / 2.0f);
                    curY = child.getTop();
                    canvas.drawLine(curX - 6, curY, curX + 6, curY, paint3);
                }
            }
        }
        return moreDraw;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            // Positions come from onMeasure and already include padding; the l, t, r and b
            // arguments are not used.
            child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Primary is the axis that lines grow along and secondary is the axis that lines stack
        // along; both exclude padding.
        int maxPrimary = View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        int maxSecondary = View.MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        int maxPrimaryMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int maxSecondaryMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (this.orientation != LinearLayout.HORIZONTAL) {
            maxPrimary = maxSecondary;
            maxPrimaryMode = maxSecondaryMode;
        }

        int childCount = this.getChildCount();
        int maxPrimaryUsed = 0;
        int maxSecondaryUsed = 0;
        int curLineUsed = 0;
        // lineUsedAdditionSecondary is the current line's thickness including bottom spacing, and
        // it decides where the next line starts; lineMaxSecondary leaves the spacing out and gives
        // the extent of the content.
        int lineUsedAdditionSecondary = 0;
        int lineMaxSecondary = 0;
        int curUsedSecondary = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // Children are measured against the whole padded size, not against the space left
                // on the line.
                child.measure(
                        ViewGroup.getChildMeasureSpec(widthMeasureSpec, this.getPaddingLeft() + this.getPaddingRight(), lp.width),
                        ViewGroup.getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom(), lp.height)
                );
                // -1 is both the unset default for rightSpace and bottomSpace and the value of
                // MATCH_PARENT, so this test picks the layout spacing when the child gives none.
                int childRightSpace = lp.rightSpace != LayoutParams.MATCH_PARENT ? lp.rightSpace : horizontalSpacing;
                int childBottomSpace = lp.bottomSpace != LayoutParams.MATCH_PARENT ? lp.bottomSpace : verticalSpacing;
                int childPrimary = child.getMeasuredWidth();
                int childSecondary = child.getMeasuredHeight();
                // Swapping the sizes and the spaces lets the same algorithm build columns: the
                // child's height runs along the line, and its bottom space separates it from the
                // next child in the column.
                if (this.orientation != LinearLayout.HORIZONTAL) {
                    int temp = childSecondary;
                    childSecondary = childPrimary;
                    childPrimary = temp;
                    temp = childRightSpace;
                    childRightSpace = childBottomSpace;
                    childBottomSpace = temp;
                }
                // end of this child along the line, without its trailing space
                int lineUsedPrimary = curLineUsed + childPrimary;
                curLineUsed = lineUsedPrimary + childRightSpace;
                // Wrapping needs a bounded size, so with UNSPECIFIED only the newLine flag breaks
                // lines. With a limit of 100, spacing of 10 and three 40 px children, the first
                // two end at 40 and 90 and fit; the third would end at 140, so it starts a new
                // line at offset 0.
                boolean newLine = lp.newLine || maxPrimaryMode != MeasureSpec.UNSPECIFIED && lineUsedPrimary > maxPrimary;
                if (newLine) {
                    // The finished line's thickness is added before the new line's values are
                    // reset; for the first child it is still 0, so a first child wider than the
                    // limit stays on the top line.
                    curUsedSecondary += lineUsedAdditionSecondary;
                    lineUsedAdditionSecondary = childSecondary + childBottomSpace;
                    curLineUsed = childPrimary + childRightSpace;
                    lineMaxSecondary = childSecondary;
                    lineUsedPrimary = childPrimary;
                }
                lineUsedAdditionSecondary = Math.max(lineUsedAdditionSecondary, childSecondary + childBottomSpace);
                lineMaxSecondary = Math.max(lineMaxSecondary, childSecondary);
                if (this.orientation == LinearLayout.HORIZONTAL) {
                    // lineUsedPrimary - childPrimary is where the child starts on its line, e.g.
                    // 90 - 40 = 50 for the second child in the trace above.
                    lp.left = this.getPaddingLeft() + lineUsedPrimary - childPrimary;
                    lp.top = this.getPaddingTop() + curUsedSecondary;
                } else {
                    lp.left = this.getPaddingLeft() + curUsedSecondary;
                    lp.top = this.getPaddingTop() + lineUsedPrimary - childPrimary;
                }
                maxPrimaryUsed = Math.max(maxPrimaryUsed, lineUsedPrimary);
                // lineMaxSecondary is used so that the last line's bottom spacing is not part of
                // the measured size.
                maxSecondaryUsed = curUsedSecondary + lineMaxSecondary;
            }
        }
        int totalWidth, totalHeight;
        // In vertical mode the primary total is a height and the secondary total is a width, so
        // the padding pairs are swapped here and the results swapped back when they are stored.
        if (this.orientation == LinearLayout.HORIZONTAL) {
            totalWidth = this.getPaddingLeft() + this.getPaddingRight() + maxPrimaryUsed;
            totalHeight = this.getPaddingBottom() + this.getPaddingTop() + maxSecondaryUsed;
        } else {
            totalWidth = this.getPaddingBottom() + this.getPaddingTop() + maxPrimaryUsed;
            totalHeight = this.getPaddingLeft() + this.getPaddingRight() + maxSecondaryUsed;
        }
        if (this.orientation == LinearLayout.HORIZONTAL) {
            this.setMeasuredDimension(
                    ViewGroup.resolveSize(totalWidth, widthMeasureSpec),
                    ViewGroup.resolveSize(totalHeight, heightMeasureSpec)
            );
        } else {
            this.setMeasuredDimension(
                    ViewGroup.resolveSize(totalHeight, widthMeasureSpec),
                    ViewGroup.resolveSize(totalWidth, heightMeasureSpec)
            );
        }
    }

    @Override
    public FlowLayoutParams generateDefaultLayoutParams() {
        // Default params leave rightSpace and bottomSpace at -1 and newLine false, so such
        // children use the layout spacing.
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(this.getContext(), attrs);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new FlowLayoutParams(p);
    }

    public final Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2);
        return paint;
    }

    /**
     * Holds a child's optional spacing and line-break flag, plus the left and top position that
     * onMeasure writes and onLayout reads.
     */
    public static class FlowLayoutParams extends ViewGroup.LayoutParams {
        public int rightSpace = -1;
        public int bottomSpace = -1;
        public boolean newLine = false;
        public int left;
        public int top;

        public FlowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                this.rightSpace = a.getDimensionPixelSize(0, -1);
                this.bottomSpace = a.getDimensionPixelSize(2, -1);
                this.newLine = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
        }

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        public FlowLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public static boolean isNewLine(FlowLayoutParams lp) {
            return lp.newLine;
        }
    }

    /**
     * These initializers run right after the super constructor returns and before initAttributes,
     * so the attribute values set there are kept.
     */
    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;
    public int orientation = 0;
    public boolean debugDraw = false;
}
