/*
 * Click and long-click callbacks implemented by the clickable URL and image spans.
 */
package app.text.span.clickable;

import android.view.View;

public interface SpanClickListener {
  void onClick(View view);

  boolean onLongClick(View view);
}
