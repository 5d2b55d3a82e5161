/*
 * Marker interface with no methods; StreamReader implements it.
 */
package app.share;

public interface ImageSource {

}
