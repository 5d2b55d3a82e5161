/*
 * A recording prompt dialog that fills the screen width and runs the frame animation on ivAnim
 * while showing. onCreate sets the content and binds ivAnim through ButterKnife, show starts the
 * animation once the dialog is up, and dismiss stops it.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.peldelia.moonochina.R;

import butterknife.ButterKnife;

/**
 * 录音提示框
 */
public class RecordDialog extends AlertDialog {
    public ImageView ivAnim;

    public RecordDialog(@NonNull Context context) {
        super(context, R.style.RecordDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record);
        // Fills ivAnim through RecordDialog_ViewBinding, so it must come after setContentView.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // A dialog's onCreate runs during its first show, so ivAnim is bound before it is read
        // below.
        super.show();
        AnimationDrawable animationDrawable = (AnimationDrawable) ivAnim.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // ivAnim is still null if the dialog is dismissed before ever being shown.
        AnimationDrawable animationDrawable = ivAnim == null ? null : (AnimationDrawable) ivAnim.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
