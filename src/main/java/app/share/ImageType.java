/*
 * Image formats returned by format detection. ImageSaver maps each one to a file extension and
 * uses jpeg for UNKNOWN.
 */
package app.share;

public enum ImageType {
    GIF,
    JPEG,
    PNG,
    PNG_A,
    UNKNOWN,
    WEBP_A,
    WEBP
}
