package app.kit.core.common.util.date;

/**
 * Date patterns of the server's time fields.
 */
public class DateFormats {
    public static final String dateTimeSecond = "yyyy-MM-dd HH:mm:ss";
}
