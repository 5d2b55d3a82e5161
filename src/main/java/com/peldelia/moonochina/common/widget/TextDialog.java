/*
 * Shows a dialog with an optional title, message and cancel button and a confirm button, all
 * configured through a public Builder that the dialog keeps. onCreate inflates the layout, binds
 * the views, applies the cancel rules and texts, then wires both buttons. Each button dismisses
 * the dialog unless keepOnClick is set, then calls the builder's matching listener if one is
 * present.
 */
package com.peldelia.moonochina.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.R;

import butterknife.ButterKnife;

public class TextDialog extends Dialog {

    /**
     * 取消的点击事件
     */
    public interface OnCancelListener {
        void onCancel();
    }


    /**
     * 确认的点击事件
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public TextView tvTitle;
    public TextView tvMessage;
    public TextView tvCancel;
    public TextView tvConfirm;
    public View viewLine;

    public TextDialog.Builder builder;

    /**
     * Keeps a reference to the builder rather than copying it, so every later read sees the
     * builder's current field values.
     */
    public TextDialog(@NonNull TextDialog.Builder builder) {
        super(builder.context, R.style.LoadingDialogStyle);
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text);
        // Must follow setContentView, because the bound views are looked up in the content just
        // inflated.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(this.builder.canceledOnTouchOutside);
        setCancelable(this.builder.cancelable);

        // A null or empty title leaves tvTitle with whatever visibility the layout gives it, and
        // the same holds for the message.
        if (!TextUtils.isEmpty(this.builder.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(this.builder.title);
        }

        if (!TextUtils.isEmpty(this.builder.message)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(this.builder.message);
        }

        // The divider line is shown only together with the cancel button.
        if (!TextUtils.isEmpty(this.builder.cancelText)) {
            tvCancel.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvCancel.setText(this.builder.cancelText);
        }

        // Only the text is replaced here: the confirm button's visibility is never changed, and an
        // empty confirmText keeps the layout's own label.
        if (!TextUtils.isEmpty(this.builder.confirmText)) {
            tvConfirm.setText(this.builder.confirmText);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, and both keepOnClick and the listener are
                // read at click time, so changing them after show still takes effect.
                if (!TextDialog.this.builder.keepOnClick) {
                    dismiss();
                }
                if (null != TextDialog.this.builder.cancelListener) {
                    TextDialog.this.builder.cancelListener.onCancel();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextDialog.this.builder.keepOnClick) {
                    dismiss();
                }
                if (null != TextDialog.this.builder.confirmListener) {
                    TextDialog.this.builder.confirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * Fields are public and set directly; there is no build step, and the builder is passed to the
     * TextDialog constructor.
     */
    public static final class Builder {
        public Context context;

        public String title;

        public String message;

        public String cancelText;

        public String confirmText;

        /**
         * 点击dialog区域外的行为
         */
        public boolean canceledOnTouchOutside = false;

        /**
         * 是否可取消
         */
        public boolean cancelable = true;

        /**
         * 是否保持对话框  不保留为false  保留为true
         */
        public boolean keepOnClick = false;

        public TextDialog.OnCancelListener cancelListener;

        public TextDialog.OnConfirmListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
