/*
 * Pull-to-refresh and pull-to-load container that holds one content child and moves its own scroll
 * position to reveal a header above it (negative scrollY) or a footer below it (positive scrollY).
 * onInterceptTouchEvent decides when a vertical drag belongs to this view rather than to the
 * content and picks the side through the shared refreshing flag. onTouchEvent then scrolls with
 * resistance and reports the offset to that side's LifecycleListener. On release, or on
 * setRefresh/setLoad, the scroller animates to 0 or to the trigger offset (-headerHeight or
 * footerHeight), and dispatchScrollPosition turns arrival at those points into start or finish
 * callbacks. Header and footer are built by reflection from the shared ConfigHolder classes after
 * XML inflation, and their measured heights define the trigger offsets.
 */
package com.brinoria.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.refresh.scroll.LifecycleListener;
import app.refresh.scroll.PostingScroller;

import com.google.android.material.appbar.AppBarLayout;
import com.peldelia.moonochina.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * you can disable refreshing and loading with the refreshEnable and loadEnable attributes
 */
public class UIRefresh extends ViewGroup {

    /**
     * Selects the side that touch moves, scroller steps and dispatchScrollPosition act on: true
     * for the header (negative scrollY), false for the footer. It is set by onInterceptTouchEvent,
     * setRefresh(true) and setLoad(true), and does not by itself mean that a refresh is running.
     */
    public boolean refreshing;

    /**
     * contentView is the single child from XML. headerView and footerView are the views added by
     * the setters, the same objects held as headerProgress and footerProgress.
     */
    public View headerView, footerView, contentView;

    /**
     * headerHeight and footerHeight include vertical margins and are set in onMeasure, so they
     * stay 0 until the first measure pass. touchSlop is the system's scaled slop in pixels.
     */
    public int headerHeight, footerHeight, touchSlop;

    /**
     * Y of the last handled event in this view's coordinates. It is reset on ACTION_DOWN and when
     * interception starts, then advanced on each move.
     */
    public float lastTouchY;

    /**
     * True from ACTION_DOWN until the first move that leaves the touch slop. While it is true,
     * small moves skip the intercept checks.
     */
    public boolean touchDown;

    /**
     * Last value a child passed to requestDisallowInterceptTouchEvent, cleared on each
     * ACTION_DOWN.
     */
    public boolean childDisallowIntercept;

    // enable switch default open
    public boolean refreshEnable = true, loadEnable = true;

    public LifecycleListener headerProgress, footerProgress;

    /**
     * Drives release and programmatic animations. Its callback applies each intermediate Y with
     * scrollTo and hands the final Y to dispatchScrollPosition.
     */
    public PostingScroller scroller;

    /**
     * Called from startLoad and from a release exactly at the footer height; it may be null.
     */
    public OnLoadListener loadListener;

    /**
     * Called from startRefresh and from a release exactly at the header trigger; it may be null.
     */
    public OnRefreshListener refreshListener;

    // the resistance factor
    public float resistanceFactor;

    public UIRefresh(Context context) {
        this(context, null);
    }

    public UIRefresh(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Attributes override the defaults. Both switches stay true when absent, and resistance falls
     * back to ConfigHolder.config.defaultResistance, so changing that shared value affects only
     * views constructed afterwards.
     */
    public UIRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIRefresh);
        if (typedArray != null) {
            refreshEnable = typedArray.getBoolean(R.styleable.UIRefresh_refreshEnable, refreshEnable);
            loadEnable = typedArray.getBoolean(R.styleable.UIRefresh_loadEnable, loadEnable);
            resistanceFactor = typedArray.getFloat(R.styleable.UIRefresh_resistanceFactor, ConfigHolder.config.defaultResistance);
            typedArray.recycle();
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A DecelerateInterpolator with factor 2 eases out as 1 - (1 - t)^4.
        scroller = new PostingScroller(context, new DecelerateInterpolator(2f));
        scroller.scrollCallback = new PostingScroller.ScrollCallback() {
            // Starts at 0, so an unfinished step that lands on 0 before any other position is
            // dropped.
            public int lastScrollY;

            @Override
            public void onScroll(boolean finished, int currentX, int currentY) {
                // Only the final position can trigger start or finish callbacks; intermediate
                // positions just move the view and update the indicator.
                if (finished) {
                    dispatchScrollPosition(UIRefresh.this, currentY);
                } else {
                    // Repeated Y values are skipped, so the indicator is not notified twice for
                    // the same offset.
                    if (lastScrollY == currentY) {
                        return;
                    }
                    lastScrollY = currentY;
                    scrollTo(0, currentY);
                    if (refreshing) {
                        if (headerProgress != null) {
                            headerProgress.onStateChanged(Math.abs(currentY));
                        }
                    } else {
                        if (footerProgress != null) {
                            footerProgress.onStateChanged(Math.abs(currentY));
                        }
                    }
                }
            }
        };
    }

    public boolean getLoadEnable() {
        return loadEnable;
    }

    public boolean getRefreshEnable() {
        return refreshEnable;
    }

    /**
     * Reports only this view's own offset, not the content's. Direction 1 is true while the header
     * shows (scrollY < 0); any other direction is true while the footer shows (scrollY > 0). The
     * touch code uses this to tell whether a side is still open.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0) {
            return getScrollY() < 0;
        }
        return getScrollY() > 0;
    }

    /**
     * Animates over 400 ms from startY by endY - startY. When both are equal, nothing runs and the
     * scroller never reports a finish, so no start or finish callback follows; setRefresh(false)
     * at scrollY 0, for example, calls only onPause.
     */
    public void animateScrollTo(int startY, int endY) {
        if (scroller != null) {
            if (startY == endY) {
                return;
            }
            scroller.startScroll(0, startY, 0, endY - startY, 400);
        }
    }

    /**
     * Stops a running animation, so a new drag or animation starts from the current scrollY.
     */
    public void abortScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * Maps the end of an animation to a callback for the active side: ending at 0 finishes it,
     * ending at the trigger starts it, and any other end does nothing. With headerHeight 120, an
     * animation ending at -120 calls startRefresh.
     */
    public static void dispatchScrollPosition(UIRefresh refresh, int currentY) {
        if (refresh.refreshing) {
            if (currentY == refresh.getRefreshOriginalY()) {
                refresh.finishRefresh();
            } else if (currentY == refresh.getRefreshTriggerY()) {
                refresh.startRefresh();
            }
        } else {
            if (currentY == refresh.getLoadOriginalY()) {
                refresh.finishLoad();
            } else if (currentY == refresh.getLoadTriggerY()) {
                refresh.startLoad();
            }
        }
    }

    /**
     * Each trigger is the full header or footer height on its own side of 0, and both sides rest
     * at 0.
     */
    private int getLoadTriggerY() {
        return footerHeight;
    }

    private int getRefreshTriggerY() {
        return -headerHeight;
    }

    private int getLoadOriginalY() {
        return 0;
    }

    private int getRefreshOriginalY() {
        return 0;
    }

    /**
     * Puts the header into its loading state before notifying the listener. These are the same
     * steps a release exactly at the trigger runs inline.
     */
    public final void startRefresh() {
        if (headerProgress != null) {
            headerProgress.onStop();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Only closes the header indicator. It does not move the view, which is already at 0 when
     * dispatchScrollPosition calls it.
     */
    public final void finishRefresh() {
        if (headerProgress != null) {
            headerProgress.onDestroy();
        }
    }

    public final void startLoad() {
        if (footerProgress != null) {
            footerProgress.onStop();
        }
        if (loadListener != null) {
            loadListener.onLoad();
        }
    }

    public final void finishLoad() {
        if (footerProgress != null) {
            footerProgress.onDestroy();
        }
    }

    /**
     * Closes the side the refreshing flag currently selects, which is the side of the last
     * intercepted drag or of the last setRefresh(true)/setLoad(true) call.
     */
    public void stopRefreshOrLoad() {
        if (refreshing) {
            setRefresh(false);
        } else {
            setLoad(false);
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new RefreshLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onFinishInflate() {
        // Runs after XML inflation. The single child becomes the content, and header and footer
        // are added after it, so child 0 stays the content; with zero children, all three views
        // stay null.
        super.onFinishInflate();
        if (getChildCount() > 1) {
            throw new RuntimeException("Only one child view is allowed");
        } else if (getChildCount() > 0) {
            contentView = getChildAt(0);
            // A class without a public Context constructor yields null, which the setter ignores.
            // That side is then left without a view and is never intercepted.
            setHeaderProgressView(createProgressView(getContext(), ConfigHolder.config.headerViewClass));
            setFooterProgressView(createProgressView(getContext(), ConfigHolder.config.footerViewClass));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted. It only resets the slop check and the child's
                // disallow request, records the start Y, and falls through to the default.
                touchDown = true;
                childDisallowIntercept = false;
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                // dy is positive when the finger moves up and negative when it moves down.
                float dy = lastTouchY - currentY;
                // With touchSlop 16, a first move 10 px from the down point returns the default
                // without deciding. Once past the slop, touchDown stays false and every later move
                // is evaluated.
                if (touchDown && Math.abs(dy) <= touchSlop) {
                    break; // still within the touch slop
                }
                touchDown = false;

                if (contentView == null) {
                    return false; // no content view
                }

                // The header side takes the drag if it is already open, or if the finger moves
                // down while neither the content subtree nor any ancestor can scroll further up.
                // The footer side is checked only when the header is not chosen, with the mirrored
                // conditions.
                boolean isIntercept = false;
                // check if interact with contentView
                boolean scrollDown = headerView != null && getRefreshEnable() &&
                        (canScrollVertically(1) || (dy < 0
                                && !canScrollRecursively(contentView, -1)
                                && !canViewScroll((View) getParent(), -1)));
                boolean scrollUp = !scrollDown && footerView != null && getLoadEnable() &&
                        (canScrollVertically(-1) ||
                                (dy > 0
                                        && !canScrollRecursively(contentView, 1)
                                        && !canViewScroll((View) getParent(), 1)));

                // intercept
                if (scrollDown || scrollUp) {
                    // Fixes the side for the following onTouchEvent moves. lastTouchY is reset so
                    // the slop distance already travelled is not applied as scroll.
                    refreshing = scrollDown;
                    lastTouchY = ev.getY();
                    isIntercept = true;
                }

                // Moves after a true return go straight to onTouchEvent, so the side gets onStart
                // once for each interception.
                if (isIntercept) {
                    if (refreshing) {
                        if (headerProgress != null) {
                            headerProgress.onStart();
                        }
                    } else {
                        if (footerProgress != null) {
                            footerProgress.onStart();
                        }
                    }
                }
                // The parent keeps off the gesture while this view or a child handles it.
                getParent().requestDisallowInterceptTouchEvent(isIntercept || childDisallowIntercept);
                return isIntercept;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // The header sits above the top edge with its bottom at -(bottomMargin + paddingBottom),
        // so it only shows once scrollY turns negative. A 120 px header with no margins or padding
        // spans -120 to 0.
        if (headerView != null) { // refresh
            RefreshLayoutParams lp = (RefreshLayoutParams) headerView.getLayoutParams();
            int headerLeft = lp.leftMargin + getPaddingLeft();
            int headerTop = -(lp.bottomMargin + getPaddingBottom());
            headerView.layout(headerLeft, -headerView.getMeasuredHeight() + headerTop,
                    headerLeft + headerView.getMeasuredWidthAndState(), headerTop);
        }
        // The footer starts right below the content's measured height plus its top margin and
        // padding, so it only shows once scrollY turns positive.
        if (footerView != null && contentView != null) { // load more
            RefreshLayoutParams lp = (RefreshLayoutParams) contentView.getLayoutParams();
            int footerLeft = lp.leftMargin + getPaddingLeft();
            int footerTop = contentView.getMeasuredHeightAndState() + lp.topMargin + getPaddingTop();
            footerView.layout(footerLeft, footerTop, footerLeft + footerView.getMeasuredWidthAndState(), footerTop + footerView.getMeasuredHeight());
        }
        if (contentView != null) {
            RefreshLayoutParams lp = (RefreshLayoutParams) contentView.getLayoutParams();
            int contentLeft = lp.leftMargin + getPaddingLeft();
            int contentTop = lp.topMargin + getPaddingTop();
            contentView.layout(contentLeft, contentTop, contentLeft + contentView.getMeasuredWidthAndState(), contentTop + contentView.getMeasuredHeightAndState());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets this view's own size. Every child, header and footer included, is then
        // measured with margins against the same specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // Heights include the vertical margins and set the trigger offsets. A 100 px header with
        // 10 px top and bottom margins gives headerHeight 120 and a refresh trigger at scrollY
        // -120.
        if (headerView != null) {
            RefreshLayoutParams lp = (RefreshLayoutParams) headerView.getLayoutParams();
            headerHeight = headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }

        if (footerView != null) {
            RefreshLayoutParams lp = (RefreshLayoutParams) footerView.getLayoutParams();
            footerHeight = footerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
    }

    /**
     * The content view cannot block this view's interception; the request only goes to the ancestors.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // children cannot stop this view from intercepting touch events
        childDisallowIntercept = disallowIntercept;
        // The request is kept in childDisallowIntercept, so later moves in onInterceptTouchEvent
        // pass it on to the parent again even when this view does not intercept.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger on the view stops any running animation, so the drag continues from the
                // current offset.
                abortScroll();
                float currentY = event.getY();
                // The delta is truncated to an int. Moves under one pixel return early and keep
                // the old lastTouchY, so they add up until a whole pixel is reached.
                int dy = (int) (lastTouchY - currentY);
                if (dy == 0) {
                    return true;
                }

                if (refreshing) {
                    // Header mode with the finger moving up closes the header one-to-one and
                    // clamps at 0. scrollY -30 with dy 50 would give 20, so it stops at 0.
                    if (dy > 0) {
                        if ((dy + getScrollY()) > 0) {
                            scrollTo(0, 0);
                        } else {
                            scrollTo(0, dy + getScrollY());
                        }
                        notifyHeaderProgress(getScrollY());
                        // once the header is hidden, pass the gesture on as a new down event
                        if (!canScrollVertically((int) 1)) {
                            // Re-entering dispatchTouchEvent with a DOWN resets this view's touch
                            // state. Since DOWN is not intercepted, the content view receives it
                            // and takes over the scroll.
                            event.setAction(MotionEvent.ACTION_DOWN);
                            dispatchTouchEvent(event);
                        }
                    } else {
                        // Opening moves are damped by resistedDelta, which shrinks more the
                        // further the header is already out.
                        dy = resistedDelta(getScrollY(), dy);
                        scrollTo(0, dy + getScrollY());
                        notifyHeaderProgress(getScrollY());
                    }
                } else {
                    // Footer mode mirrors the header. A downward finger closes the footer
                    // one-to-one, clamped at 0, and hands the gesture to the content once scrollY
                    // is 0; an upward finger opens it through resistedDelta.
                    if (dy < 0) {
                        if ((dy + getScrollY()) < 0) {
                            scrollTo(0, 0);
                        } else {
                            scrollTo(0, dy + getScrollY());
                        }
                        notifyFooterProgress(getScrollY());
                        if (!canScrollVertically((int) -1)) {
                            event.setAction(MotionEvent.ACTION_DOWN);
                            super.dispatchTouchEvent(event);
                        }
                    } else {
                        dy = resistedDelta(getScrollY(), dy);
                        scrollTo(0, dy + getScrollY());
                        notifyFooterProgress(getScrollY());
                    }
                }
                lastTouchY = currentY;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, the open side settles. At 0 the indicator is closed;
                // exactly at the trigger, the start steps run at once; past the trigger, it
                // animates back to the trigger; short of it, it animates to 0. With headerHeight
                // 120, releasing at -150 animates to -120 and dispatchScrollPosition then starts
                // the refresh, while releasing at -80 animates to 0 and closes the header.
                int scrollY = getScrollY();
                if (refreshing && headerView != null) {
                    if (scrollY == getRefreshOriginalY()) {
                        if (headerProgress != null) {
                            headerProgress.onDestroy();
                        }
                    } else if (scrollY == getRefreshTriggerY()) {
                        if (headerProgress != null) {
                            headerProgress.onStop();
                        }
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else if (scrollY < getRefreshTriggerY()) {
                        animateScrollTo(getScrollY(), getRefreshTriggerY());
                    } else {
                        animateScrollTo(getScrollY(), getRefreshOriginalY());
                    }
                } else if (footerView != null) {
                    if (scrollY == getLoadOriginalY()) {
                        if (footerProgress != null) {
                            footerProgress.onDestroy();
                        }
                    } else if (scrollY == getLoadTriggerY()) {
                        if (footerProgress != null) {
                            footerProgress.onStop();
                        }
                        if (loadListener != null) {
                            loadListener.onLoad();
                        }
                    } else if (scrollY > getLoadTriggerY()) {
                        animateScrollTo(getScrollY(), getLoadTriggerY());
                    } else {
                        animateScrollTo(getScrollY(), getLoadOriginalY());
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet set) {
        return new RefreshLayoutParams(getContext(), set);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new RefreshLayoutParams(p);
    }

    /**
     * Opening needs a header and refresh enabled, otherwise nothing happens. The start callbacks
     * follow only when the animation ends at the trigger, so a call before the first measure
     * (headerHeight 0) or while already at the trigger only calls onStart.
     */
    public void setRefresh(boolean refresh) {
        if (refresh) {
            if (headerView != null && getRefreshEnable()) {
                refreshing = true;
                abortScroll();
                // header progress view onStart
                if (headerProgress != null) {
                    headerProgress.onStart();
                }
                animateScrollTo(getScrollY(), -headerHeight);
            }
        } else {
            // Closing checks neither the enable switch nor the side flag. It pauses the header and
            // animates to 0, where dispatchScrollPosition finishes whichever side refreshing
            // selects.
            abortScroll();
            if (headerProgress != null) {
                headerProgress.onPause();
            }
            animateScrollTo(getScrollY(), getRefreshOriginalY());
        }
    }

    /**
     * Mirror of setRefresh for the footer: it animates to footerHeight to open and to 0 to close.
     */
    public void setLoad(boolean load) {
        if (load) {
            if (footerView != null && getLoadEnable()) {
                refreshing = false;
                abortScroll();
                // footer progress view onStart
                if (footerProgress != null) {
                    footerProgress.onStart();
                }
                animateScrollTo(getScrollY(), footerHeight);
            }
        } else {
            abortScroll();
            if (footerProgress != null) {
                footerProgress.onPause();
            }
            animateScrollTo(getScrollY(), getLoadOriginalY());
        }
    }

    /**
     * refresh listener
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * pull up to load more
     */
    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * custom progress view,use this api you need to implement
     * {@link LifecycleListener}
     */
    public void setFooterProgressView(View progressView) {
        // Null is ignored. A non-null view must implement LifecycleListener, replaces the previous
        // footer, and becomes both footerView and footerProgress. Its layout params must be null
        // or RefreshLayoutParams, because onMeasure and onLayout cast them.
        if (progressView != null) {
            if (!(progressView instanceof LifecycleListener)) {
                throw new RuntimeException("You need to implement the ProgressView interface class");
            }
            if (footerView != null) {
                removeView(footerView);
            }
            addView(progressView);
            footerView = progressView;
            footerProgress = (LifecycleListener) progressView;
        }
    }

    /**
     * Same rules as the footer setter, applied to the header. The new view is added after the
     * existing children.
     */
    public void setHeaderProgressView(View progressView) {
        if (progressView != null) {
            if (!(progressView instanceof LifecycleListener)) {
                throw new RuntimeException("You need to implement the ProgressView interface class");
            }
            if (headerView != null) {
                removeView(headerView);
            }
            addView(progressView);
            headerView = progressView;
            headerProgress = (LifecycleListener) progressView;
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * A factor f keeps 1 - f of each opening step before the position scaling in resistedDelta,
     * and takes effect on the next move.
     */
    public void setResistanceFactor(float resistanceFactor) {
        this.resistanceFactor = resistanceFactor;
    }

    public void setRefreshEnable(boolean b) {
        this.refreshEnable = b;
    }

    public void setLoadEnable(boolean b) {
        this.loadEnable = b;
    }

    /**
     * Plain margin params. onMeasure and onLayout cast header, footer and content params to this
     * type.
     */
    public static class RefreshLayoutParams extends MarginLayoutParams {

        public RefreshLayoutParams(int width, int height) {
            super(width, height);
        }

        public RefreshLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RefreshLayoutParams(LayoutParams source) {
            super(source);
        }
    }

    /**
     * One ProgressConfig shared by every UIRefresh in the process. Its classes are read in
     * onFinishInflate and its resistance in the constructor, so changes only reach views inflated
     * afterwards.
     */
    public static class ConfigHolder {
        public final static ProgressConfig config = new ProgressConfig();
    }

    public static class ProgressConfig {

        /**
         * Each class needs a public constructor taking only a Context, or the side gets no view.
         * It must also implement LifecycleListener, or the setter throws.
         */
        public Class<? extends View> headerViewClass = HeaderProgressView.class;

        public Class<? extends View> footerViewClass = FooterProgressView.class;

        /**
         * Used when the resistanceFactor attribute is absent. 0.3 keeps 70 percent of each opening
         * step before position scaling.
         */
        public Float defaultResistance = 0.3f;
    }

    /**
     * find out whether the view can scroll based on recursion
     *
     * @param direction it can scroll down entered 1 , and up entered -1
     * @return a value of type {@code boolean}
     */
    public final boolean canScrollRecursively(View v, int direction) {
        // Depth-first search that returns true as soon as v, an app bar inside a
        // CoordinatorLayout, or any descendant can scroll in the direction, even one nested deep
        // inside the content.
        if (v == null) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof CoordinatorLayout) {
            if (canAppBarScroll((CoordinatorLayout) v, direction)) {
                return true;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (canScrollRecursively(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean canViewScroll(View v, int direction) {
        if (v == null) {
            return false;
        }
        // Walks from v up through its ViewGroup parents, so a scrollable ancestor such as an outer
        // list keeps the drag for itself. The walk ends at the first parent that is not a
        // ViewGroup.
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof CoordinatorLayout) {
            if (canAppBarScroll((CoordinatorLayout) v, direction)) {
                return true;
            }
        }
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v.getParent();
            if (viewGroup != null) {
                return canViewScroll(viewGroup, direction);
            }
        }
        return false;
    }

    public final boolean canAppBarScroll(CoordinatorLayout coordinatorLayout, int direction) {
        // Checks every AppBarLayout that some child of the coordinator depends on; the first one
        // that can move in the direction decides.
        for (int i = 0; i < coordinatorLayout.getChildCount(); i++) {
            for (View childView : coordinatorLayout.getDependencies(coordinatorLayout.getChildAt(i))) {
                if (childView instanceof AppBarLayout) {
                    AppBarLayout appBarLayout = (AppBarLayout) childView;
                    boolean isAppBarScroll = false;
                    if (appBarLayout != null) {
                        int totalScroll = appBarLayout.getTotalScrollRange();
                        int currentOffset = 0;
                        // Reads the offset from the behavior, else the private field by
                        // reflection. If both fail, the offset stays 0: direction 1 then reports
                        // scrollable whenever totalScroll is above 0, and -1 never does.
                        ViewGroup.LayoutParams appBarParams = appBarLayout.getLayoutParams();
                        if (appBarParams instanceof CoordinatorLayout.LayoutParams
                                && ((CoordinatorLayout.LayoutParams) appBarParams).getBehavior() instanceof AppBarLayout.Behavior) {
                            currentOffset = ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarParams).getBehavior()).getTopAndBottomOffset();
                        } else {
                            try {
                                Field currentOffsetField = AppBarLayout.class.getDeclaredField("currentOffset");
                                currentOffsetField.setAccessible(true);
                                try {
                                    currentOffset = currentOffsetField.getInt(appBarLayout);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            }
                        }
                        // The offset runs from 0 when expanded down to -totalScroll when
                        // collapsed. With totalScroll 300, offset -100 reports scrollable in both
                        // directions, offset 0 only for direction 1, and offset -300 only for -1.
                        if (direction > 0) {
                            isAppBarScroll = Math.abs(currentOffset) < totalScroll;
                        } else {
                            isAppBarScroll = currentOffset < 0;
                        }
                    }
                    if (isAppBarScroll) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * scales a drag delta by the resistance factor, shrinking it further the more the view is scrolled
     */
    public int resistedDelta(int scrollY, int delta) {
        // With measured height 1000, scrollY -200, delta -40 and factor 0.3: 1 - 200/1000/2 = 0.9,
        // times -40 gives -36, times 0.7 gives -25.2, cast to -25. The position factor falls to 0
        // as |scrollY| reaches twice the measured height.
        float propotion = 1.f - (float) Math.abs(scrollY) / (float) getMeasuredHeight() / 2;
        propotion *= delta;
        propotion *= 1 - resistanceFactor;
        return (int) propotion;
    }

    /**
     * the current header progress view
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getHeaderProgressView() {
        // The unchecked cast to V is checked at the caller's assignment, so a wrong type throws
        // ClassCastException there. It returns null before any header is set.
        return (V) headerView;
    }

    /**
     * the current footer progress view
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getFooterProgressView() {
        return (V) footerView;
    }

    /**
     * Indicators receive the distance without its sign; which side is notified tells the
     * direction.
     */
    public final void notifyHeaderProgress(int dy) {
        if (headerProgress != null) {
            headerProgress.onStateChanged(Math.abs(dy));
        }
    }

    public final void notifyFooterProgress(int dy) {
        if (footerProgress != null) {
            footerProgress.onStateChanged(Math.abs(dy));
        }
    }

    /**
     * Needs a public constructor taking only a Context. A missing one or a failing constructor
     * prints the stack trace and returns null, as does a null class.
     */
    public final View createProgressView(Context context, Class<? extends View> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            Constructor<? extends View> constructor = clazz.getConstructor(Context.class);
            try {
                return constructor.newInstance(context);
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

}
