/*
 * An ImageSpan that takes its source from a list shared with other image spans, using its own
 * index into that list. The copy constructor carries the list and index over to a span with a new
 * drawable. Each draw records the x position it was drawn at. The click methods do nothing and
 * long clicks are not consumed.
 */
package app.text.span.clickable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import java.util.List;

public class ClickableImageSpan extends ImageSpan implements SpanClickListener {
  /**
   * Position of this image within sources.
   */
  public final int index;
  public final List<String> sources;

  public ClickableImageSpan(Drawable d, List<String> sources, int index) {
    // sources.get(index) throws when index is outside the list.
    super(d, sources.get(index));
    this.sources = sources;
    this.index = index;
  }

  public ClickableImageSpan(Drawable d, ClickableImageSpan span) {
    super(d, span.getSource());
    // The same list object is shared with the source span, not copied.
    this.sources = span.sources;
    this.index = span.index;
  }

  /**
   * Zero until the first draw, then updated after every call to super.draw.
   */
  public float lastDrawX;

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    // 保存当前绘制的图片所在的x坐标
    lastDrawX = x;
  }

  @Override
  public String getSource() {
    return sources.get(index);
  }

  @Override
  public boolean onLongClick(View view) {
    return false;
  }

  @Override
  public void onClick(View view) {

  }
}
