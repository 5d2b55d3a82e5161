/*
 * One-shot layout listener that shows the expand icon when the text view wraps to five or more
 * lines and hides it otherwise.
 */
package app.home.callback;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextView textView;
    public final ImageView imageView;

    public MessageLineCountListener(MessageAdapter adapter, TextView textView, ImageView imageView) {
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so it runs once even though the visibility change below triggers another
        // layout.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int lineCount = textView.getLineCount(); //计算文字行数
        // Example: 4 lines hides the icon, and 5 lines shows it.
        if (lineCount < 5) { //设置小于5行无需展开
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
