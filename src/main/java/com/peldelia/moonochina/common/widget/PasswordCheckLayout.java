/*
 * Shows one password rule as a card with a status icon and a line of text, inflated from
 * layout_password_check into this layout. The constructor reads a hint and a starting state from
 * XML attributes, finds the three child views and applies the state through setCheck. Callers then
 * switch states with setCheck and change the text with either setText overload.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import com.peldelia.moonochina.R;

public class PasswordCheckLayout extends RelativeLayout {
    public Context context;
    public CardView cardView;
    public ImageView statusIcon;
    public TextView textView;
    public String hintText;
    public int checkState;

    public PasswordCheckLayout(@NonNull Context context) {
        this(context, null);
    }

    public PasswordCheckLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordCheckLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordCheckLayout);
        // Attributes are read by index in the PasswordCheckLayout styleable: index 1 gives the
        // hint and index 0 gives the state, which falls back to 0 when unset.
        hintText = typedArray.getString(1);
        checkState = typedArray.getInt(0, 0);
        typedArray.recycle();
        // The child views exist only after this inflate, and setCheck dereferences them, so the
        // lookups and setCheck must follow it.
        View.inflate(this.context, R.layout.layout_password_check, this);
        cardView = findViewById(R.id.cardView);
        statusIcon = findViewById(R.id.imgState);
        textView = findViewById(R.id.tvState);
        textView.setText(TextUtils.isEmpty(hintText) ? "" : hintText);
        setCheck(checkState);
    }

    public int getCheck() {
        return this.checkState;
    }

    /**
     * State 0 is neutral, 1 is passed and 2 is failed, and each sets icon, text color and card
     * background; any other value is stored and returned by getCheck but leaves the visuals
     * unchanged.
     */
    public void setCheck(int check) {
        this.checkState = check;
        if (this.checkState == 0) {
            statusIcon.setImageResource(R.drawable.ic_check_none);
            textView.setTextColor(getResources().getColor(R.color.text_unselected));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.card_check_none));
        } else if (this.checkState == 1) {
            statusIcon.setImageResource(R.drawable.ic_check_ok);
            textView.setTextColor(getResources().getColor(R.color.text_check_ok));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.card_check_ok));
        } else if (this.checkState == 2) {
            statusIcon.setImageResource(R.drawable.ic_check_error);
            textView.setTextColor(getResources().getColor(R.color.color_e62412));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.card_check_error));
        }
    }

    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
