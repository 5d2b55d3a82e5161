/*
 * Confirming the log-out dialog calls the fragment's signOut directly, with no further check of
 * its own.
 */
package app.module.mine.fragment;

import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.mine.fragment.MineFragment;

/**
 * Confirm button of the log-out dialog.
 */
public class LogoutClickListener implements TextDialog.OnConfirmListener {
    public final MineFragment fragment;

    public LogoutClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.signOut();
    }
}
