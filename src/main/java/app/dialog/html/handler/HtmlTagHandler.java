/*
 * Html calls handleTag for tags it does not handle itself, once at opening and once at closing.
 * This handler only appends whitespace to the output.
 */
package app.dialog.html.handler;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Tags Android's Html leaves out: list, table and rule tags break the line, cells are spaced.
 */
public class HtmlTagHandler implements Html.TagHandler {
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        switch (tag.toLowerCase()) {
            case "ol":
            case "table":
            case "tr":
            case "hr":
                // Breaks the line at both opening and closing, but never twice in a row or at the
                // very start of the text.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                break;
            case "td":
            case "th":
                // Only the closing tag adds a space, so adjacent cells read as "a b" rather than
                // "ab".
                if (!opening) {
                    output.append(' ');
                }
                break;
            default:
                break;
        }
    }
}
