/*
 * Makes a stretch of text on the registration screen act as a link. A tap asks
 * RegisterAccountActivity to show agreement 1, and the text is drawn in the color_2F80ED color
 * with no underline.
 */
package app.login.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;

public class RegisterLinkSpan extends ClickableSpan {

    public final RegisterAccountActivity activity;

    public RegisterLinkSpan(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View v) {
        activity.showAgreement(1);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The super call applies ClickableSpan's default link color and underline; the two lines
        // after it override both.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.color_2F80ED));
        ds.setUnderlineText(false);
    }
}
