/*
 * Shows fragment_preview centered in a dialog styled full_dialog, which closes when its root
 * layout or the btn_index_close view is tapped. The views are looked up in onCreate, so rootLayout
 * and closeButton stay null until the dialog is first created.
 */
package app.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.R;

public class PreviewDialog extends Dialog {
    public Context context;
    public RelativeLayout rootLayout;
    public ImageView closeButton;
    public PreviewDialog(@NonNull Context context) {
        super(context, R.style.full_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView attaches it before the lookups below.
        View rootView = View.inflate(context, R.layout.fragment_preview, null);
        setContentView(rootView);

        rootLayout = rootView.findViewById(R.id.preview_root);

        closeButton = rootView.findViewById(R.id.btn_index_close);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        // A tap on the root closes the preview; a child view that handles its own clicks does not
        // pass them to this listener.
        rootLayout.setOnClickListener(view -> dismiss());
        closeButton.setOnClickListener(view -> dismiss());
    }
}
