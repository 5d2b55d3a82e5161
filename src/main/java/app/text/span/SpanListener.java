/*
 * Empty interface with no methods, so it imposes nothing on implementers.
 */
package app.text.span;

public interface SpanListener {
}
