/*
 * A URLSpan whose clicks can first be offered to a LinkHandler and whose look comes from a
 * LinkInfo. When the handler is missing or does not handle the URL, the click falls through to
 * URLSpan's default behavior. Link color and underline are set from the LinkInfo.
 */
package app.text.span.clickable;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.dialog.html.LinkInfo;
import app.dialog.html.link.LinkHandler;

@SuppressLint("ParcelCreator")
public class ClickableUrlSpan extends URLSpan implements SpanClickListener {
  public final LinkHandler interceptor;
  public final LinkInfo link;

  public ClickableUrlSpan(LinkInfo link, LinkHandler interceptor) {
    super(link.url);
    this.interceptor = interceptor;
    this.link = link;
  }

  @Override
  public void onClick(View tv) {
    // A handler returning true consumes the click; a null handler or a false return lets URLSpan
    // handle it.
    if (interceptor != null && interceptor.handleUrl(getURL())) {
      return;
    }
    super.onClick(tv);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // 设置样式
    ds.setColor(link.color);
    ds.setUnderlineText(link.underline);
  }

  @Override
  public boolean onLongClick(View view) {
    // Long clicks are never consumed.
    return false;
  }
}
