package app.kit.core.common.widget.constant;

/**
 * Date patterns: the server's measurement time and the chart's day labels.
 */
public class Constants {
    public static final String DATE_FORMAT_YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd";
}
