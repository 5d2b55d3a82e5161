package app.text.span;

/**
 * Marker for the object that supplies span images.
 */
public interface SpanImageHost {
}
