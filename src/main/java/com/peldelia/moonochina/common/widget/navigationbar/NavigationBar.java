/*
 * Builds a toolbar-style bar from an inflated layout with three groups: a left group with a back
 * button (icon and/or label) and a text item, a centre group with the title, and a right group
 * with two icon-or-text buttons. The constructor reads styled XML attributes into public fields,
 * then pushes them into the child views through the same helpers the setters use. Each helper sets
 * the visibility of its views and group first, and updateButtonLayout then picks RelativeLayout
 * rules from those group visibilities, so it must run after them. Clicks are routed by view id in
 * onClick to the matching ButtonClickListener.
 */
package com.peldelia.moonochina.common.widget.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.peldelia.moonochina.R;
import base.kit.app.ui.dialog.config.DialogDefaults;
import common.util.PrefsUtils;

/**
 * The bar is its own OnClickListener: every listener the update helpers register is this instance,
 * so onClick must have a case for each id registered there.
 */
public class NavigationBar extends RelativeLayout implements View.OnClickListener {
    /**
     * Horizontal padding in px from ttkit_padding_left, applied once at the end of the
     * constructor.
     */
    public int paddingLeft;
    public int paddingRight;
    /**
     * Receives clicks on the left text view; while null, such clicks are ignored.
     */
    public ButtonClickListener leftTextListener;

    public int leftTextColor;
    /**
     * Left margin in px given to the left text, but only while the back button is also visible;
     * see setLeftBackTextInsetUI.
     */
    public int leftBackTextInset;
    /**
     * Right margin in px given to the second right button, but only while both right buttons are
     * visible.
     */
    public int rightButtonInset;
    public String rightOneButtonText;
    public String rightTwoButtonText;
    public int rightOneTextColor;
    public int rightTwoTextColor;
    public TextView titleView;
    public LinearLayout leftGroup;
    public RelativeLayout leftButtonLayout;
    public ImageView backButtonIconView;
    public TextView backButtonTextView;
    public TextView leftTextView;
    public RelativeLayout rightOneLayout;
    public LinearLayout rightGroup;
    public ImageView rightOneIconView;
    public TextView rightOneTextView;
    public RelativeLayout rightTwoLayout;
    public ImageView rightTwoIconView;
    public TextView rightTwoTextView;
    public RelativeLayout centreGroup;
    /**
     * Set only when the constructing Context is itself an Activity; a wrapped context leaves it
     * null, and a back click with no listener then does nothing.
     */
    public Activity activity;
    public String title;
    public int titleTextColor;
    public String leftText;
    public float leftTextSize;
    public float rightOneTextSize;
    public float rightTwoTextSize;
    public int backTextPaddingLeft;
    public int backTextPaddingRight;
    public int backTextPaddingTop;
    public int backTextPaddingBottom;
    public int rightOneTextPaddingLeft;
    public int rightOneTextPaddingRight;
    public int rightOneTextPaddingTop;
    public int rightOneTextPaddingBottom;
    public int rightTwoTextPaddingLeft;
    public int rightTwoTextPaddingRight;
    public int rightTwoTextPaddingTop;
    public int rightTwoTextPaddingBottom;
    /**
     * When false the back button is hidden, whatever icon or label it has.
     */
    public boolean backButtonShown;
    /**
     * Drawable id for the back icon, with -1 meaning no icon; the constructor falls back to
     * DialogDefaults.DEFAULT_BACK_SRC, not -1, when the attribute is absent.
     */
    @DrawableRes
    public int backButtonSrc;
    public String backButtonLabel;
    public int backButtonTextColor;
    public float backButtonTextSize;
    /**
     * Title size in px; both setTitleUI and setTitleTextSize apply it with COMPLEX_UNIT_PX.
     */
    public float titleTextSize;
    /**
     * Fixed height in px for the back button box, or -1 when unset; a fixed size applies only when
     * height and width are both positive.
     */
    public int backButtonHeight;
    public int backButtonWidth;
    /**
     * Drawable id for the first right icon, with -1 meaning none; together with empty text this
     * hides the button.
     */
    public int rightOneButtonSrc;
    public int rightOneButtonHeight;
    public int rightOneButtonWidth;
    public ButtonClickListener rightOneButtonListener;
    public int rightTwoButtonSrc;
    public int rightTwoButtonHeight;
    public int rightTwoButtonWidth;
    public ButtonClickListener rightTwoButtonListener;
    /**
     * Replaces the default back behaviour; while null, a back click finishes the activity instead.
     */
    public ButtonClickListener backButtonListener;


    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the bar layout into this view, caches the children, reads attributes, then applies
     * them. The apply calls keep a fixed order: the back button and left text set their
     * visibilities before the left inset helper reads them, both right buttons do the same before
     * the right inset helper, and updateButtonLayout comes last among them because it picks rules
     * from the three group visibilities.
     */
    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views as children of the bar, which is
        // why the findViewById calls below can find them.
        inflater.inflate(R.layout.ttkit_navigation_bar, this);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        titleView = this.findViewById(R.id.title);
        leftGroup = this.findViewById(R.id.left_group);
        rightGroup = this.findViewById(R.id.right_group);
        leftButtonLayout = this.findViewById(R.id.ttkit_navigation_back);
        backButtonTextView = this.findViewById(R.id.ttkit_navigation_back_text);
        backButtonIconView = this.findViewById(R.id.ttkit_navigation_back_icon);
        leftTextView = this.findViewById(R.id.left_text);
        rightOneLayout = this.findViewById(R.id.ttkit_navigation_right_one);
        rightOneIconView = this.findViewById(R.id.ttkit_navigation_right_one_icon);
        rightOneTextView = this.findViewById(R.id.ttkit_navigation_right_one_text);
        rightTwoLayout = this.findViewById(R.id.ttkit_navigation_right_two);
        rightTwoIconView = this.findViewById(R.id.ttkit_navigation_right_two_icon);
        rightTwoTextView = this.findViewById(R.id.ttkit_navigation_right_two_text);
        centreGroup = this.findViewById(R.id.centre_group);
        // Only the attributes of the NavigationBar styleable are read; with a null attrs, as from
        // the one-argument constructor, no XML values are present and the fallbacks below are
        // used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
        title = a.getString(R.styleable.NavigationBar_ttkit_title);
        titleTextColor = a.getColor(R.styleable.NavigationBar_ttkit_title_color, Color.WHITE);
        // getDimension returns px; the 20sp fallback is converted with the current display
        // metrics, for example to 40px at a scaled density of 2.0.
        titleTextSize = a.getDimension(R.styleable.NavigationBar_ttkit_title_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, this.getResources().getDisplayMetrics()));
        backButtonShown = a.getBoolean(R.styleable.NavigationBar_ttkit_back_show, true);
        backButtonSrc = a.getResourceId(R.styleable.NavigationBar_ttkit_back_icon, DialogDefaults.DEFAULT_BACK_SRC);
        backButtonLabel = a.getString(R.styleable.NavigationBar_ttkit_back_text);
        backButtonTextColor = a.getColor(R.styleable.NavigationBar_ttkit_back_text_color, Color.WHITE);
        backButtonTextSize = a.getDimension(R.styleable.NavigationBar_ttkit_back_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, this.getResources().getDisplayMetrics()));
        leftText = a.getString(R.styleable.NavigationBar_ttkit_left_text);
        // A -1 fallback marks a missing icon; the update helpers test for exactly -1.
        rightOneButtonSrc = a.getResourceId(R.styleable.NavigationBar_ttkit_right_one_icon, -1);
        rightTwoButtonSrc = a.getResourceId(R.styleable.NavigationBar_ttkit_right_two_icon, -1);
        rightOneButtonText = a.getString(R.styleable.NavigationBar_ttkit_right_one_text);
        rightTwoButtonText = a.getString(R.styleable.NavigationBar_ttkit_right_two_text);
        // The dp fallbacks from DialogDefaults are converted through PrefsUtils.applyDimension
        // with the dip unit, then truncated to int.
        paddingLeft = (int) a.getDimension(R.styleable.NavigationBar_ttkit_padding_left, (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, DialogDefaults.DEFAULT_PADDING_LEFT));
        paddingRight = (int) a.getDimension(R.styleable.NavigationBar_ttkit_padding_right, (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, DialogDefaults.DEFAULT_PADDING_RIGHT));
        leftTextColor = a.getColor(R.styleable.NavigationBar_ttkit_left_text_color, Color.WHITE);
        // back button
        backButtonHeight = (int) a.getDimension(R.styleable.NavigationBar_ttkit_back_button_height, -1);
        // A -1 fallback means no fixed size; since the cast truncates, a declared size under 1px,
        // such as 0.5px, becomes 0 and also fails the later > 0 checks.
        backButtonWidth = (int) a.getDimension(R.styleable.NavigationBar_ttkit_back_button_width, -1);
        // The 4dp fallback text paddings are applied only when an icon and a label are both shown
        // without a fixed size.
        backTextPaddingLeft = (int) a.getDimension(R.styleable.NavigationBar_ttkit_back_padding_left,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        backTextPaddingRight = (int) a.getDimension(R.styleable.NavigationBar_ttkit_back_padding_right,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        backTextPaddingTop = (int) a.getDimension(R.styleable.NavigationBar_ttkit_back_padding_top,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        backTextPaddingBottom = (int) a.getDimension(R.styleable.NavigationBar_ttkit_back_padding_bottom,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        // left text
        leftTextSize = a.getDimension(R.styleable.NavigationBar_ttkit_left_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, this.getResources().getDisplayMetrics()));
        // getDimension returns this fallback unconverted, so the DialogDefaults value is used
        // directly as px.
        leftBackTextInset = (int) a.getDimension(R.styleable.NavigationBar_ttkit_back_text_inset, DialogDefaults.DEFAULT_LEFT_BACK_TEXT_INSET);
        // right one
        rightOneTextSize = a.getDimension(R.styleable.NavigationBar_ttkit_right_one_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, this.getResources().getDisplayMetrics()));
        rightOneTextColor = a.getColor(R.styleable.NavigationBar_ttkit_right_one_text_color, Color.WHITE);
        rightOneButtonHeight = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_one_button_height, -1);
        rightOneButtonWidth = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_one_button_width, -1);
        rightOneTextPaddingLeft = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_one_padding_left,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        rightOneTextPaddingRight = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_one_padding_right,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        rightOneTextPaddingTop = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_one_padding_top,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        rightOneTextPaddingBottom = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_one_padding_bottom,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        // right two
        rightTwoTextSize = a.getDimension(R.styleable.NavigationBar_ttkit_right_two_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, this.getResources().getDisplayMetrics()));
        rightTwoTextColor = a.getColor(R.styleable.NavigationBar_ttkit_right_two_text_color, Color.WHITE);
        rightTwoButtonHeight = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_two_button_height, -1);
        rightTwoButtonWidth = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_two_button_width, -1);
        rightTwoTextPaddingLeft = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_two_padding_left,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        rightTwoTextPaddingRight = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_two_padding_right,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        rightTwoTextPaddingTop = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_two_padding_top,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        rightTwoTextPaddingBottom = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_two_padding_bottom,
                (int) PrefsUtils.applyDimension(this, TypedValue.COMPLEX_UNIT_DIP, 4));
        // right button inset
        rightButtonInset = (int) a.getDimension(R.styleable.NavigationBar_ttkit_right_button_inset,
                10);
        // Recycling releases the TypedArray, so every attribute has to be read before this line.
        a.recycle();
        // Turns a null label into an empty string; the update helper treats both alike through
        // TextUtils.isEmpty.
        if (TextUtils.isEmpty(backButtonLabel)) {
            backButtonLabel = "";
        }
        updateBackButton(backButtonShown, backButtonSrc, backButtonLabel, backButtonHeight, backButtonWidth);
        setLeftTextUI(leftText);
        // Must follow updateBackButton and setLeftTextUI, since it reads the visibilities they
        // just set.
        setLeftBackTextInsetUI(leftBackTextInset);
        updateRightOneButton(rightOneButtonSrc, rightOneButtonText, rightOneButtonHeight, rightOneButtonWidth);
        updateRightTwoButton(rightTwoButtonSrc, rightTwoButtonText, rightTwoButtonHeight, rightTwoButtonWidth);
        // Reads both right layouts' visibilities, so it runs after both right update calls.
        setRightButtonInsetUI(rightButtonInset);
        setTitleUI(title);
        // Runs after every visibility change above, because its branch depends on which groups are
        // VISIBLE.
        updateButtonLayout();
        // Top and bottom padding are set to 0, replacing any vertical padding given in XML.
        this.setPadding(paddingLeft, 0, paddingRight, 0);
    }


    /**
     * Counts centre-group children beyond the first, so it is 0 while only one child exists and
     * turns positive once more views are added to centreGroup.
     */
    private int getCentreGroupChildCount() {
        return centreGroup.getChildCount() - 1;
    }

    /**
     * Counts left-group children beyond the first two; a view added through addLeftView makes it
     * 1, which then keeps the group visible even with the back button and left text both gone.
     */
    private int getLeftGroupChildCount() {
        return leftGroup.getChildCount() - 2;
    }

    /**
     * Counts right-group children beyond the first two, so extra views keep the right group
     * visible after both built-in buttons hide.
     */
    private int getRightGroupChildCount() {
        return rightGroup.getChildCount() - 2;
    }

    /**
     * Applies the inset only when the back button box and the left text are both visible;
     * otherwise the existing margin is left untouched. The cast needs LinearLayout params on
     * leftTextView or it throws ClassCastException. forceLayout only marks the view, so callers
     * after construction follow with requestLayout to schedule a pass.
     */
    private void setLeftBackTextInsetUI(int leftBackTextInset) {
        if (leftButtonLayout.getVisibility() == VISIBLE) {
            if (leftTextView.getVisibility() == VISIBLE) {
                LinearLayout.LayoutParams leftTextViewParams = (LinearLayout.LayoutParams) leftTextView.getLayoutParams();
                leftTextViewParams.leftMargin = leftBackTextInset;
                leftTextView.forceLayout();
            }
        }
    }

    /**
     * Non-empty text shows the text and the left group, applies the stored size as px and color,
     * and registers this bar for clicks. Empty or null text hides the text; the group then stays
     * visible only if the back button box is visible or extra children exist.
     */
    private void setLeftTextUI(String leftText) {
        if (!TextUtils.isEmpty(leftText)) {
            leftGroup.setVisibility(VISIBLE);
            leftTextView.setVisibility(VISIBLE);
            leftTextView.setText(leftText);
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            leftTextView.setTextColor(leftTextColor);
            leftTextView.setOnClickListener(this);
        } else {
            leftTextView.setVisibility(GONE);
            if (leftButtonLayout.getVisibility() == GONE &&
                    leftTextView.getVisibility() == GONE && getLeftGroupChildCount() <= 0) {
                leftGroup.setVisibility(GONE);
            } else {
                leftGroup.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Sets the second right button's right margin only while both right buttons are visible;
     * otherwise the margin stays as it was.
     */
    private void setRightButtonInsetUI(int rightButtonInset) {
        if (rightOneLayout.getVisibility() == VISIBLE) {
            if (rightTwoLayout.getVisibility() == VISIBLE) {
                // The cast needs LinearLayout params on rightTwoLayout or it throws
                // ClassCastException.
                LinearLayout.LayoutParams rightTwoLayoutParams = (LinearLayout.LayoutParams) rightTwoLayout.getLayoutParams();
                rightTwoLayoutParams.rightMargin = rightButtonInset;
                rightTwoLayout.forceLayout();
            }
        }
    }

    /**
     * Works like setLeftTextUI for the centre: an empty or null title hides the title view, and
     * the centre group stays visible only when it holds extra children. Hiding the centre group
     * switches updateButtonLayout to its side-only branches.
     */
    private void setTitleUI(String title) {
        if (!TextUtils.isEmpty(title)) {
            centreGroup.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            titleView.setTextColor(titleTextColor);
        } else {
            titleView.setVisibility(GONE);
            if (titleView.getVisibility() == GONE && getCentreGroupChildCount() <= 0) {
                centreGroup.setVisibility(GONE);
            } else {
                centreGroup.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Hides the back button when switched off or when it has neither an icon (src -1) nor a label;
     * otherwise shows whichever of icon and label exist and registers this bar for their clicks.
     * Sizing then takes one of two paths: both dimensions positive give a fixed box the icon and
     * text fill, while icon plus label without a fixed size lays the icon over the text's bounds
     * and pads the text. With only one of them and no fixed size, neither path runs and earlier
     * rules and padding stay.
     */
    public final void updateBackButton(boolean backButtonShown, @DrawableRes int backButtonSrc, String backButtonLabel, int backButtonHeight, int backButtonWidth) {
        if (!backButtonShown || (backButtonSrc == -1 && TextUtils.isEmpty(backButtonLabel))) {
            leftButtonLayout.setVisibility(GONE);
            backButtonIconView.setVisibility(GONE);
            backButtonTextView.setVisibility(GONE);
            // leftButtonLayout was just set GONE, so in effect the group hides only when the left
            // text is gone and no extra children exist.
            if (leftButtonLayout.getVisibility() == GONE && leftTextView.getVisibility() == GONE && getLeftGroupChildCount() <= 0) {
                leftGroup.setVisibility(GONE);
            } else {
                leftGroup.setVisibility(VISIBLE);
            }
        } else {
            leftGroup.setVisibility(VISIBLE);
            leftButtonLayout.setVisibility(VISIBLE);
            // updateBackButton registers listeners only on the icon and the text, never on
            // leftButtonLayout itself.
            if (backButtonSrc != -1) {
                backButtonIconView.setVisibility(VISIBLE);
                backButtonIconView.setImageResource(backButtonSrc);
                backButtonIconView.setOnClickListener(this);
            } else {
                backButtonIconView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(backButtonLabel)) {
                backButtonTextView.setVisibility(VISIBLE);
                backButtonTextView.setTextColor(backButtonTextColor);
                backButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, backButtonTextSize);
                backButtonTextView.setText(backButtonLabel);
                backButtonTextView.setOnClickListener(this);
            } else {
                backButtonTextView.setVisibility(GONE);
            }
            // Example: height 96 and width 120 fix the box at 96 by 120 px; height 96 with width
            // -1 skips this branch.
            if (backButtonHeight > 0 && backButtonWidth > 0) {
                leftButtonLayout.getLayoutParams().height = backButtonHeight;
                leftButtonLayout.getLayoutParams().width = backButtonWidth;
                backButtonTextView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                backButtonTextView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                backButtonIconView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                backButtonIconView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                backButtonTextView.forceLayout();
                backButtonIconView.forceLayout();
                leftButtonLayout.forceLayout();
                // LayoutParams here is RelativeLayout.LayoutParams, inherited through this class;
                // dropping the four ALIGN rules stops the icon following the text's bounds, so
                // MATCH_PARENT sizes it to the box.
                LayoutParams backButtonIconViewLayout = (LayoutParams) backButtonIconView.getLayoutParams();
                backButtonIconViewLayout.removeRule(RelativeLayout.ALIGN_LEFT);
                backButtonIconViewLayout.removeRule(RelativeLayout.ALIGN_RIGHT);
                backButtonIconViewLayout.removeRule(RelativeLayout.ALIGN_TOP);
                backButtonIconViewLayout.removeRule(RelativeLayout.ALIGN_BOTTOM);
            } else if (!(backButtonSrc == -1 || TextUtils.isEmpty(backButtonLabel))) {
                LayoutParams backButtonIconViewLayout = (LayoutParams) backButtonIconView.getLayoutParams();
                backButtonIconViewLayout.addRule(RelativeLayout.ALIGN_LEFT, R.id.ttkit_navigation_back_text);
                backButtonIconViewLayout.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ttkit_navigation_back_text);
                backButtonIconViewLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.ttkit_navigation_back_text);
                backButtonIconViewLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttkit_navigation_back_text);
                backButtonIconView.forceLayout();
                backButtonTextView.setPadding(backTextPaddingLeft, backTextPaddingTop, backTextPaddingRight, backTextPaddingBottom);
            }
        }
    }

    /**
     * Follows updateBackButton for the first right button, except there is no shown flag and the
     * layout itself is also registered for clicks, so taps anywhere on it reach onClick.
     */
    public final void updateRightOneButton(@DrawableRes int rightOneButtonSrc, String rightOneButtonText,
                                      int rightOneButtonHeight, int rightOneButtonWidth) {
        if (rightOneButtonSrc == -1 && TextUtils.isEmpty(rightOneButtonText)) {
            rightOneLayout.setVisibility(GONE);
            rightOneIconView.setVisibility(GONE);
            rightOneTextView.setVisibility(GONE);
            // rightOneLayout is already GONE here, so whether the group stays depends on the
            // second button and any extra children.
            if (rightOneLayout.getVisibility() == GONE && rightTwoLayout.getVisibility() == GONE && getRightGroupChildCount() <= 0) {
                rightGroup.setVisibility(GONE);
            } else {
                rightGroup.setVisibility(VISIBLE);
            }
        } else {
            rightGroup.setVisibility(VISIBLE);
            rightOneLayout.setVisibility(VISIBLE);
            rightOneLayout.setOnClickListener(this);
            if (rightOneButtonSrc != -1) {
                rightOneIconView.setVisibility(VISIBLE);
                rightOneIconView.setImageResource(rightOneButtonSrc);
                rightOneIconView.setOnClickListener(this);
            } else {
                rightOneIconView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(rightOneButtonText)) {
                rightOneTextView.setVisibility(VISIBLE);
                rightOneTextView.setText(rightOneButtonText);
                rightOneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightOneTextSize);
                rightOneTextView.setTextColor(rightOneTextColor);
                rightOneTextView.setOnClickListener(this);
            } else {
                rightOneTextView.setVisibility(GONE);
            }
            // As for the back button, the fixed size applies only when both dimensions are
            // positive.
            if (rightOneButtonHeight > 0 && rightOneButtonWidth > 0) {
                rightOneLayout.getLayoutParams().height = rightOneButtonHeight;
                rightOneLayout.getLayoutParams().width = rightOneButtonWidth;
                rightOneTextView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                rightOneTextView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                rightOneIconView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                rightOneIconView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                rightOneLayout.forceLayout();
                rightOneTextView.forceLayout();
                rightOneIconView.forceLayout();
                LayoutParams rightOneIconViewLayout = (LayoutParams) rightOneIconView.getLayoutParams();
                rightOneIconViewLayout.removeRule(RelativeLayout.ALIGN_LEFT);
                rightOneIconViewLayout.removeRule(RelativeLayout.ALIGN_RIGHT);
                rightOneIconViewLayout.removeRule(RelativeLayout.ALIGN_TOP);
                rightOneIconViewLayout.removeRule(RelativeLayout.ALIGN_BOTTOM);
            } else if (!(rightOneButtonSrc == -1 || TextUtils.isEmpty(rightOneButtonText))) {
                LayoutParams rightOneIconViewLayout = (LayoutParams) rightOneIconView.getLayoutParams();
                rightOneIconViewLayout.addRule(RelativeLayout.ALIGN_LEFT, R.id.ttkit_navigation_right_one_text);
                rightOneIconViewLayout.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ttkit_navigation_right_one_text);
                rightOneIconViewLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.ttkit_navigation_right_one_text);
                rightOneIconViewLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttkit_navigation_right_one_text);
                rightOneIconView.forceLayout();
                rightOneTextView.setPadding(rightOneTextPaddingLeft, rightOneTextPaddingTop, rightOneTextPaddingRight, rightOneTextPaddingBottom);
            }
        }
    }

    /**
     * Mirrors updateRightOneButton for the second right button, using its own fields and the
     * right-two ids.
     */
    public final void updateRightTwoButton(@DrawableRes int rightTwoButtonSrc, String rightTwoButtonText,
                                      int rightTwoButtonHeight, int rightTwoButtonWidth) {
        if (rightTwoButtonSrc == -1 && TextUtils.isEmpty(rightTwoButtonText)) {
            rightTwoLayout.setVisibility(GONE);
            rightTwoIconView.setVisibility(GONE);
            rightTwoTextView.setVisibility(GONE);
            // The first button's visibility, together with extra children, decides whether the
            // group survives.
            if (rightOneLayout.getVisibility() == GONE && rightTwoLayout.getVisibility() == GONE && getRightGroupChildCount() <= 0) {
                rightGroup.setVisibility(GONE);
            } else {
                rightGroup.setVisibility(VISIBLE);
            }
        } else {
            rightGroup.setVisibility(VISIBLE);
            rightTwoLayout.setVisibility(VISIBLE);
            rightTwoLayout.setOnClickListener(this);
            if (rightTwoButtonSrc != -1) {
                rightTwoIconView.setVisibility(VISIBLE);
                rightTwoIconView.setImageResource(rightTwoButtonSrc);
                rightTwoIconView.setOnClickListener(this);
            } else {
                rightTwoIconView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(rightTwoButtonText)) {
                rightTwoTextView.setVisibility(VISIBLE);
                rightTwoTextView.setText(rightTwoButtonText);
                rightTwoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTwoTextSize);
                rightTwoTextView.setTextColor(rightTwoTextColor);
                rightTwoTextView.setOnClickListener(this);
            } else {
                rightTwoTextView.setVisibility(GONE);
            }
            if (rightTwoButtonHeight > 0 && rightTwoButtonWidth > 0) {
                rightTwoLayout.getLayoutParams().height = rightTwoButtonHeight;
                rightTwoLayout.getLayoutParams().width = rightTwoButtonWidth;
                rightTwoTextView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                rightTwoTextView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                rightTwoIconView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                rightTwoIconView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                rightTwoLayout.forceLayout();
                rightTwoTextView.forceLayout();
                rightTwoIconView.forceLayout();
                LayoutParams rightTwoIconViewLayout = (LayoutParams) rightTwoIconView.getLayoutParams();
                rightTwoIconViewLayout.removeRule(RelativeLayout.ALIGN_LEFT);
                rightTwoIconViewLayout.removeRule(RelativeLayout.ALIGN_RIGHT);
                rightTwoIconViewLayout.removeRule(RelativeLayout.ALIGN_TOP);
                rightTwoIconViewLayout.removeRule(RelativeLayout.ALIGN_BOTTOM);
            } else if (!(rightTwoButtonSrc == -1 || TextUtils.isEmpty(rightTwoButtonText))) {
                LayoutParams rightTwoIconViewLayout = (LayoutParams) rightTwoIconView.getLayoutParams();
                rightTwoIconViewLayout.addRule(RelativeLayout.ALIGN_LEFT, R.id.ttkit_navigation_right_two_text);
                rightTwoIconViewLayout.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ttkit_navigation_right_two_text);
                rightTwoIconViewLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.ttkit_navigation_right_two_text);
                rightTwoIconViewLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttkit_navigation_right_two_text);
                rightTwoIconView.forceLayout();
                rightTwoTextView.setPadding(rightTwoTextPaddingLeft, rightTwoTextPaddingTop, rightTwoTextPaddingRight, rightTwoTextPaddingBottom);
            }
        }
    }

    /**
     * Routes clicks by view id; the case labels need R.id values that are compile-time constants.
     * Back icon and text fall back to finishing the activity when no listener is set, and the
     * isFinishing check avoids calling finish on an activity already closing. Right and left-text
     * clicks are dropped when their listener is null. Each listener receives the view actually
     * tapped, which may be the icon, the text or, for right buttons, the layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ttkit_navigation_back_icon:
            case R.id.ttkit_navigation_back_text:
                if (backButtonListener != null) {
                    backButtonListener.onClick(v);
                } else if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                break;
            case R.id.ttkit_navigation_right_one:
            case R.id.ttkit_navigation_right_one_text:
            case R.id.ttkit_navigation_right_one_icon:
                if (rightOneButtonListener != null) {
                    rightOneButtonListener.onClick(v);
                }
                break;
            case R.id.ttkit_navigation_right_two:
            case R.id.ttkit_navigation_right_two_text:
            case R.id.ttkit_navigation_right_two_icon:
                if (rightTwoButtonListener != null) {
                    rightTwoButtonListener.onClick(v);
                }
                break;
            case R.id.left_text:
                if (leftTextListener != null) {
                    leftTextListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * onClick reads this field on every click, so the change applies to the next tap; null
     * restores finishing the activity.
     */
    public void setBackButtonClickListener(ButtonClickListener backButtonListener) {
        this.backButtonListener = backButtonListener;
    }

    /**
     * Stores the height and rebuilds the left side; the fixed size takes effect only once
     * backButtonWidth is also positive. The trailing requestLayout schedules the pass that the
     * forceLayout calls in the helpers only mark.
     */
    public void setBackButtonHeight(int backButtonHeight) {
        this.backButtonHeight = backButtonHeight;
        updateBackButton(backButtonShown, backButtonSrc, backButtonLabel, this.backButtonHeight, backButtonWidth);
        setLeftBackTextInsetUI(leftBackTextInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * Showing or hiding the back button can change the left group's visibility, so the inset and
     * group rules are recomputed after it.
     */
    public void setBackButtonShow(boolean backButtonShown) {
        this.backButtonShown = backButtonShown;
        updateBackButton(this.backButtonShown, backButtonSrc, backButtonLabel, backButtonHeight, backButtonWidth);
        setLeftBackTextInsetUI(leftBackTextInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * Passing -1 removes the icon; with an empty label as well, the whole back button hides.
     */
    public void setBackButtonSrc(@DrawableRes int backButtonSrc) {
        this.backButtonSrc = backButtonSrc;
        updateBackButton(backButtonShown, this.backButtonSrc, backButtonLabel, backButtonHeight, backButtonWidth);
        setLeftBackTextInsetUI(leftBackTextInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * Null or empty hides the label, and hides the whole button when no icon is set.
     */
    public void setBackButtonText(String backButtonLabel) {
        this.backButtonLabel = backButtonLabel;
        updateBackButton(backButtonShown, backButtonSrc, this.backButtonLabel, backButtonHeight, backButtonWidth);
        setLeftBackTextInsetUI(leftBackTextInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * Changes the current color only; updateBackButton reapplies the stored value whenever the
     * label is shown again.
     */
    public void setBackButtonTextColor(@ColorInt int backButtonTextColor) {
        this.backButtonTextColor = backButtonTextColor;
        backButtonTextView.setTextColor(this.backButtonTextColor);
    }

    /**
     * The value is read as sp and stored as px, matching how the constructor and updateBackButton
     * apply the stored size.
     */
    public void setBackButtonTextSize(float backButtonTextSize) {
        this.backButtonTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, backButtonTextSize, this.getResources().getDisplayMetrics());
        backButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.backButtonTextSize);
    }

    /**
     * Counterpart of setBackButtonHeight; both values must be positive for the fixed-size path.
     */
    public void setBackButtonWidth(int backButtonWidth) {
        this.backButtonWidth = backButtonWidth;
        updateBackButton(backButtonShown, backButtonSrc, backButtonLabel, backButtonHeight, this.backButtonWidth);
        setLeftBackTextInsetUI(leftBackTextInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * Stored always, but applied only while both the back button and left text are visible;
     * otherwise later calls of setLeftBackTextInsetUI, such as from setLeftText, apply it.
     */
    public void setLeftBackTextInset(int leftBackTextInset) {
        this.leftBackTextInset = leftBackTextInset;
        setLeftBackTextInsetUI(this.leftBackTextInset);
        leftTextView.requestLayout();
    }

    /**
     * Rebuilds the left text, reapplies the inset that depends on its visibility, then recomputes
     * group rules since the left group may appear or vanish.
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
        setLeftTextUI(this.leftText);
        setLeftBackTextInsetUI(leftBackTextInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * Updates the view directly; setLeftTextUI reapplies the stored color when the text is set
     * again.
     */
    public void setLeftTextColor(@ColorInt int leftTextColor) {
        this.leftTextColor = leftTextColor;
        leftTextView.setTextColor(this.leftTextColor);
    }

    public void setLeftTextListener(ButtonClickListener leftTextListener) {
        this.leftTextListener = leftTextListener;
    }

    /**
     * Applies the value through TextView's one-argument setTextSize, which interprets it in sp.
     */
    public void setLeftTextSize(float leftTextSize) {
        this.leftTextSize = leftTextSize;
        leftTextView.setTextSize(this.leftTextSize);
    }

    /**
     * Stores the inset and applies it when both right buttons are visible; requestLayout on the
     * second button schedules the margin change.
     */
    public void setRightButtonInset(int rightButtonInset) {
        this.rightButtonInset = rightButtonInset;
        setRightButtonInsetUI(this.rightButtonInset);
        rightTwoLayout.requestLayout();
    }

    /**
     * Rebuilds the first right button, reapplies the inset that depends on both right
     * visibilities, and recomputes group rules.
     */
    public void setRightOneButtonHeight(int rightOneButtonHeight) {
        this.rightOneButtonHeight = rightOneButtonHeight;
        updateRightOneButton(rightOneButtonSrc, rightOneButtonText, this.rightOneButtonHeight, rightOneButtonWidth);
        setRightButtonInsetUI(rightButtonInset);
        updateButtonLayout();
        requestLayout();
    }

    public void setRightOneButtonListener(ButtonClickListener rightOneButtonListener) {
        this.rightOneButtonListener = rightOneButtonListener;
    }

    /**
     * Passing -1 removes the icon; with empty text as well the button, and possibly the right
     * group, hides.
     */
    public void setRightOneButtonSrc(@DrawableRes int rightOneButtonSrc) {
        this.rightOneButtonSrc = rightOneButtonSrc;
        updateRightOneButton(this.rightOneButtonSrc, rightOneButtonText, rightOneButtonHeight, rightOneButtonWidth);
        setRightButtonInsetUI(rightButtonInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * Null or empty text hides the label, and hides the button when no icon is set.
     */
    public void setRightOneButtonText(String rightOneButtonText) {
        this.rightOneButtonText = rightOneButtonText;
        updateRightOneButton(rightOneButtonSrc, this.rightOneButtonText, rightOneButtonHeight, rightOneButtonWidth);
        setRightButtonInsetUI(rightButtonInset);
        updateButtonLayout();
        requestLayout();
    }

    public void setRightOneButtonTextColor(@ColorInt int rightOneTextColor) {
        this.rightOneTextColor = rightOneTextColor;
        rightOneTextView.setTextColor(this.rightOneTextColor);
    }

    /**
     * The int is stored in a float field and applied through the one-argument setTextSize, which
     * interprets it in sp.
     */
    public void setRightOneButtonTextSize(int rightOneTextSize) {
        this.rightOneTextSize = rightOneTextSize;
        rightOneTextView.setTextSize(this.rightOneTextSize);
    }

    /**
     * Counterpart of setRightOneButtonHeight; both values must be positive for the fixed-size
     * path.
     */
    public void setRightOneButtonWidth(int rightOneButtonWidth) {
        this.rightOneButtonWidth = rightOneButtonWidth;
        updateRightOneButton(rightOneButtonSrc, rightOneButtonText, rightOneButtonHeight, this.rightOneButtonWidth);
        setRightButtonInsetUI(rightButtonInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * Same flow as setRightOneButtonHeight, for the second right button.
     */
    public void setRightTwoButtonHeight(int rightTwoButtonHeight) {
        this.rightTwoButtonHeight = rightTwoButtonHeight;
        updateRightTwoButton(rightTwoButtonSrc, rightTwoButtonText, this.rightTwoButtonHeight, rightTwoButtonWidth);
        setRightButtonInsetUI(rightButtonInset);
        updateButtonLayout();
        requestLayout();
    }

    public void setRightTwoButtonListener(ButtonClickListener rightTwoButtonListener) {
        this.rightTwoButtonListener = rightTwoButtonListener;
    }

    /**
     * Passing -1 removes the icon; with empty text as well the second button hides, and the inset
     * stops applying.
     */
    public void setRightTwoButtonSrc(@DrawableRes int rightTwoButtonSrc) {
        this.rightTwoButtonSrc = rightTwoButtonSrc;
        updateRightTwoButton(this.rightTwoButtonSrc, rightTwoButtonText, rightTwoButtonHeight, rightTwoButtonWidth);
        setRightButtonInsetUI(rightButtonInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * Null or empty text hides the label, and hides the second button when no icon is set.
     */
    public void setRightTwoButtonText(String rightTwoButtonText) {
        this.rightTwoButtonText = rightTwoButtonText;
        updateRightTwoButton(rightTwoButtonSrc, this.rightTwoButtonText, rightTwoButtonHeight, rightTwoButtonWidth);
        setRightButtonInsetUI(rightButtonInset);
        updateButtonLayout();
        requestLayout();
    }

    public void setRightTwoButtonTextColor(@ColorInt int rightTwoTextColor) {
        this.rightTwoTextColor = rightTwoTextColor;
        rightTwoTextView.setTextColor(this.rightTwoTextColor);
    }

    /**
     * Same as setRightOneButtonTextSize: the value is applied through the one-argument
     * setTextSize, which interprets it in sp.
     */
    public void setRightTwoButtonTextSize(int rightTwoTextSize) {
        this.rightTwoTextSize = rightTwoTextSize;
        rightTwoTextView.setTextSize(this.rightTwoTextSize);
    }

    /**
     * Counterpart of setRightTwoButtonHeight; both values must be positive for the fixed-size
     * path.
     */
    public void setRightTwoButtonWidth(int rightTwoButtonWidth) {
        this.rightTwoButtonWidth = rightTwoButtonWidth;
        updateRightTwoButton(rightTwoButtonSrc, rightTwoButtonText, rightTwoButtonHeight, this.rightTwoButtonWidth);
        setRightButtonInsetUI(rightButtonInset);
        updateButtonLayout();
        requestLayout();
    }

    /**
     * An empty title can hide the centre group, which moves updateButtonLayout to the side-only
     * branches.
     */
    public void setTitle(String title) {
        this.title = title;
        setTitleUI(this.title);
        updateButtonLayout();
        requestLayout();
    }

    public void setTitleTextColor(@ColorInt int titleTextColor) {
        this.titleTextColor = titleTextColor;
        titleView.setTextColor(this.titleTextColor);
    }

    /**
     * The value is read as sp and stored as px, matching how setTitleUI applies the stored size.
     */
    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, titleTextSize, this.getResources().getDisplayMetrics());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleTextSize);
    }


    /**
     * Positions the three groups by visibility. A visible centre group is centred, the left group
     * spans from the parent's left edge to the centre, and the right group from the centre to the
     * parent's right edge. Without a centre, two visible sides sit at opposite edges with the left
     * group ending where the right group starts; a single visible side gets both parent-edge rules
     * and stretches across the bar. The last branch also runs when no group is visible.
     */
    public final void updateButtonLayout() {
        // Rules are only added here, apart from RIGHT_OF and the opposite parent-edge rules in
        // the two-side case. Other rules from an earlier state therefore stay on the params
        // after group visibilities change.
        LayoutParams centreGroupParams = (LayoutParams) centreGroup.getLayoutParams();
        LayoutParams leftGroupParams = (LayoutParams) leftGroup.getLayoutParams();
        LayoutParams rightGroupParams = (LayoutParams) rightGroup.getLayoutParams();
        if (centreGroup.getVisibility() == VISIBLE) {
            centreGroupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            leftGroupParams.addRule(RelativeLayout.LEFT_OF, R.id.centre_group);
            leftGroupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rightGroupParams.addRule(RelativeLayout.RIGHT_OF, R.id.centre_group);
            rightGroupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (leftGroup.getVisibility() == VISIBLE && rightGroup.getVisibility() == VISIBLE) {
            leftGroupParams.addRule(RelativeLayout.LEFT_OF, R.id.right_group);
            leftGroupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            leftGroupParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightGroupParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rightGroupParams.removeRule(RelativeLayout.RIGHT_OF);
            rightGroupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (leftGroup.getVisibility() == VISIBLE) {
            leftGroupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            leftGroupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            rightGroupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightGroupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        centreGroup.forceLayout();
        leftGroup.forceLayout();
        rightGroup.forceLayout();
    }

    /**
     * Appends after the group's existing children, which raises the extra count so later hide
     * checks keep the left group visible; the group is made visible even if it was hidden before.
     */
    public void addLeftView(View view, LinearLayout.LayoutParams params) {
        leftGroup.addView(view, params);
        leftGroup.setVisibility(VISIBLE);
        updateButtonLayout();
        requestLayout();
    }

    // -----------------------------     内部类    ---------------------------

    /**
     * 说明 : 按钮点击的响应回调
     */
    public interface ButtonClickListener {
        /**
         * Called with the child view that was actually tapped.
         */
        void onClick(View view);
    }

    /**
     * 说明 : 再定义一层，生成默认值
     */
    public static class DefaultHolder {
        /**
         * Created when DefaultHolder is first initialised, for example by getDefaultInstance, and
         * shared by all callers while the field is not reassigned.
         */
        public static DialogDefaults instance = new DialogDefaults();
    }

    /**
     * 说明 :  dialog一些默认值。
     */
    public static DialogDefaults getDefaultInstance() {
        // Returns the DialogDefaults held by DefaultHolder, so repeated calls get the same object.
        return NavigationBar.DefaultHolder.instance;
    }
}
