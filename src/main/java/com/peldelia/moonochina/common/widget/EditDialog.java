/*
 * A Dialog subclass with only a protected, no-argument constructor.
 */
package com.peldelia.moonochina.common.widget;

import android.app.Dialog;

/**
 * <p/>
 *   可编辑的弹窗
 */
public class EditDialog extends Dialog {
    protected EditDialog() {
        super(null);
    }
}
