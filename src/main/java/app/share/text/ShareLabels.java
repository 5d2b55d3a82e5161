/*
 * Holds display strings read from resources once, in declaration order, when the class is first
 * initialized. Each public static field keeps the string that CommonUtils.getStringById returned
 * at that moment and does not look it up again.
 */
package app.share.text;

import app.helper.CommonUtils;

import com.peldelia.moonochina.R;

/**
 * View中静态变量
 * 用于显示的字符串提取至 res/strings中
 */
public class ShareLabels {

    public static String monthDayPattern = CommonUtils.getStringById(R.string.dialog_title_inv);
    public static String hourMinutePattern = CommonUtils.getStringById(R.string.dialog_label_ok);

    // loaded but not kept
    static {
        CommonUtils.getStringById(R.string.fmt_date_short);
    }

    /**
     * Reads the same fmt_date_short resource as the static block above.
     */
    public static String slashDatePattern = CommonUtils.getStringById(R.string.fmt_date_short);

    public static String timePattern = CommonUtils.getStringById(R.string.dialog_label_cancel);

    public static String minuteSecondPattern = CommonUtils.getStringById(R.string.card_dialog_hint_text);

    public static String datePattern = CommonUtils.getStringById(R.string.tip);

    // loaded but not kept
    static {
        CommonUtils.getStringById(R.string.fmt_server_time);
    }

    public static String dateTimePattern = CommonUtils.getStringById(R.string.tip_error);

    /**
     * Reads the same fmt_server_time resource as the static block above.
     */
    public static String serverTimePattern = CommonUtils.getStringById(R.string.fmt_server_time);

}
