package base.kit.app.ui.dialog.config;

import com.peldelia.moonochina.R;

/**
 * Default values for the navigation bar when its XML attributes are absent.
 */
public class DialogDefaults {

    /** back arrow drawable */
    public static final int DEFAULT_BACK_SRC = R.drawable.ic_nav_back;

    /** horizontal paddings, in dp */
    public static final float DEFAULT_PADDING_LEFT = 8;
    public static final float DEFAULT_PADDING_RIGHT = 8;

    /** gap between the back button and the left text, in px */
    public static final int DEFAULT_LEFT_BACK_TEXT_INSET = 10;
}
