/*
 * Row of ImageView children used as position markers. setItemCount adds one child per item, and
 * setCurrentIndex restyles the previously marked child and the newly marked one, then requests a
 * single layout pass. Sizes, spacing and drawables come either from XML attributes or from the
 * eight-argument constructor. The public fields can also be changed directly before any children
 * are added.
 */
package com.peldelia.moonochina.module.login.widget.advertising;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.peldelia.moonochina.R;

public class IndicatorView extends LinearLayout {

    public int selectedWidth;
    public int selectedHeight;
    public int unselectedWidth;
    public int unselectedHeight;
    public int unselectedDrawable;
    public int selectedDrawable;
    public int itemSpacing;

    /**
     * Index of the marked child; -1 means none yet, so the first setCurrentIndex call skips the
     * reset step.
     */
    public int currentIndex = -1;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index, so these indices must stay in step with the
        // IndicatorView attribute declaration; any attribute left unset falls back to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        // The cast truncates the pixel dimension; for example, 12.6 px becomes 12.
        selectedWidth = (int) typedArray.getDimension(6, 0);
        selectedHeight = (int) typedArray.getDimension(5, 0);
        unselectedWidth = (int) typedArray.getDimension(3, 0);
        unselectedHeight = (int) typedArray.getDimension(2, 0);
        itemSpacing = (int) typedArray.getDimension(0, 0);
        unselectedDrawable = typedArray.getResourceId(4, 0);
        selectedDrawable = typedArray.getResourceId(1, 0);
        // Recycled only after every value has been copied into a field; the TypedArray must not be
        // used afterwards.
        typedArray.recycle();
    }

    /**
     * 参数足够IndicatorView 就使用代码配置
     */
    public IndicatorView(Context context, int selectedWidth, int selectedHeight, int unselectedDrawable,
                         int unselectedWidth, int unselectedHeight,
                         int selectedDrawable, int itemSpacing) {
        // Chains to the attribute constructor with null attrs, so the attribute reads run first
        // and are then overwritten by these arguments.
        this(context);
        this.selectedWidth = selectedWidth;
        this.selectedHeight = selectedHeight;
        this.unselectedWidth = unselectedWidth;
        this.unselectedHeight = unselectedHeight;
        this.unselectedDrawable = unselectedDrawable;
        this.selectedDrawable = selectedDrawable;
        this.itemSpacing = itemSpacing;
    }

    /**
     * Appends children without removing existing ones, so a second call extends the row; a count
     * of 0 or below adds nothing. The last child gets no right margin; for example, 3 items give
     * two gaps of itemSpacing.
     */
    public void setItemCount(int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(unselectedDrawable);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(selectedWidth, selectedHeight);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            if (i < itemCount - 1) {
                layoutParams.rightMargin = itemSpacing;
            }
            addView(image, layoutParams);
        }
    }

    /**
     * Requires a child at currentIndex, so setItemCount must run first. For an index out of range,
     * getChildAt returns null and the following getLayoutParams call throws.
     */
    public void setCurrentIndex(int currentIndex) {
        // put the previously highlighted indicator back to its normal look
        if (this.currentIndex > -1) {
            ImageView image = (ImageView) getChildAt(this.currentIndex);
            // The LayoutParams object is changed in place; the change takes effect with the
            // requestLayout call at the end.
            LayoutParams layoutParams = (LayoutParams) image.getLayoutParams();
            layoutParams.width = selectedWidth;
            layoutParams.height = selectedHeight;
            image.setImageResource(unselectedDrawable);
        }
        this.currentIndex = currentIndex;
        ImageView image = (ImageView) getChildAt(currentIndex);
        LayoutParams layoutParams = (LayoutParams) image.getLayoutParams();
        layoutParams.width = unselectedWidth;
        layoutParams.height = unselectedHeight;
        image.setImageResource(selectedDrawable);

        // One layout request covers both restyled children.
        requestLayout();

    }
}
