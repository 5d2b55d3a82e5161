/*
 * Draws up to seven rows around selectedIndex, shifted by a pixel offset, and rows shrink and fade
 * with distance from the centre. A drag feeds moveBy, which adds to offset and steps selectedIndex
 * whenever offset passes half an item, keeping offset within half an item of zero. On release,
 * scrollBy animates through the same moveBy to a whole-item boundary plus any fling distance. Only
 * an animation that ends uncancelled resets offset and notifies the listener.
 */
package com.peldelia.moonochina.common.widget.datepicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮文本选择器: the selected item sits in the middle, highlighted; drag or fling to change it
 */
public class PickerView extends View {

    /**
     * 选中监听, called when the wheel comes to rest after a drag or fling
     */
    public interface OnSelectListener {
        void onPickerSelected(View view, String text);
    }

    /**
     * Rows that fit in the height: itemHeight is height divided by this, and looping needs more
     * items than this.
     */
    private static final int VISIBLE_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> dataList = new ArrayList<>();
    private int selectedIndex;
    /**
     * Pixel shift of the wheel from rest; positive values move the rows down.
     */
    private float offset;
    private float lastY;
    private int textColor = Color.parseColor("#999999");
    private int currTextColor = Color.parseColor("#333333");
    private boolean canScroll = true;
    private boolean canScrollLoop = true;
    private boolean canShowAnim = true;
    private ValueAnimator scrollAnimator;
    private VelocityTracker velocityTracker;
    private OnSelectListener onSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setDataList(List<String> list) {
        cancelScroll();
        dataList.clear();
        dataList.addAll(list);
        // The selection goes back to the first item, and the listener is not called.
        selectedIndex = 0;
        offset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indices are ignored, which covers every index on an empty list.
        if (index >= 0 && index < dataList.size()) {
            cancelScroll();
            selectedIndex = index;
            offset = 0;
            invalidate();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
        invalidate();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    public void setTextColor(@ColorInt int color) {
        textColor = color;
    }

    public void setCurrTextColor(@ColorInt int color) {
        currTextColor = color;
    }

    /**
     * A short pulse of the column after its data changed.
     */
    public void showSelectAnim() {
        if (!canShowAnim) {
            return;
        }
        ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f)).setDuration(200).start();
    }

    private boolean isLoop() {
        // For example, 5 items never loop, while 6 loop when canScrollLoop is set.
        return canScrollLoop && dataList.size() > VISIBLE_COUNT;
    }

    private float itemHeight() {
        // The 1 px floor keeps divisions by the item height finite before layout, when getHeight
        // is 0.
        return Math.max(1f, getHeight() / (float) VISIBLE_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float maxTextSize = itemHeight * 0.55f;
        float centerY = getHeight() / 2f;
        // half is 3, so i runs from −3 to 3: the five visible rows plus one on each side, so a row
        // scrolling in is already drawn.
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedIndex + i;
            if (isLoop()) {
                // The double modulo maps negatives into range: with 10 items, index −2 becomes 8.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // scale is the distance from the centre over two and a half items, capped at 1. With
            // itemHeight 40, a row 50 px away has scale 0.5, giving text at 82.5% of the largest
            // size and alpha 165.
            float scale = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_COUNT / 2f)));
            paint.setTextSize(maxTextSize * (1f - 0.35f * scale));
            paint.setColor(i == 0 ? currTextColor : textColor);
            paint.setAlpha((int) (255 * (1f - 0.7f * scale)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(dataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || dataList.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The fling distance grows with the square of velocity and keeps its sign: at
                // density 2, 4000 px/s gives 4000·4000/16000 = 1000 px.
                float distance = Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()
                        ? velocity * Math.abs(velocity) / (8000f * getResources().getDisplayMetrics().density) : 0f;
                float itemHeight = itemHeight();
                // Rounds the end position to a whole item: with itemHeight 40, offset 10 and
                // distance 75, 85/40 rounds to 2, so the wheel scrolls 80 − 10 = 70 px more.
                scrollBy(Math.round((offset + distance) / itemHeight) * itemHeight - offset);
                break;
        }
        return true;
    }

    /**
     * Moves the wheel by dy pixels, stepping the selection each half item; without looping it stops at the ends.
     */
    private void moveBy(float dy) {
        float itemHeight = itemHeight();
        offset += dy;
        // Moving down past half an item selects the previous item and takes one item height off
        // the offset; with itemHeight 40, an offset of 25 becomes −15 with the index one lower.
        while (offset > itemHeight / 2) {
            if (!isLoop() && selectedIndex == 0) {
                // At the first item without looping, the wheel snaps to rest and the loop ends, so
                // a drag cannot pass the end.
                offset = 0;
                break;
            }
            selectedIndex = (selectedIndex - 1 + dataList.size()) % dataList.size();
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!isLoop() && selectedIndex == dataList.size() - 1) {
                offset = 0;
                break;
            }
            selectedIndex = (selectedIndex + 1) % dataList.size();
            offset += itemHeight;
        }
        invalidate();
    }

    private void scrollBy(float distance) {
        scrollAnimator = ValueAnimator.ofFloat(0f, distance);
        // The duration is 150 ms plus 50 ms per item travelled, capped at 800 ms, so 3 items take
        // 300 ms.
        scrollAnimator.setDuration((long) Math.min(800, 150 + Math.abs(distance) / itemHeight() * 50));
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Animated values are cumulative from 0, so only the change since the last frame goes
            // to moveBy.
            float last;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                moveBy(value - last);
                last = value;
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled ValueAnimator still calls onAnimationEnd, and this flag keeps a
                // scroll cut short by a new touch or new data from snapping or reporting.
                if (cancelled) {
                    return;
                }
                offset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.onPickerSelected(PickerView.this, dataList.get(selectedIndex));
                }
            }
        });
        scrollAnimator.start();
    }

    private void cancelScroll() {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
    }
}
