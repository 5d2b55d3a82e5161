/*
 * Clickable span on the register page that opens the agreement with showAgreement(2) when tapped
 * and draws its text in the primary colour without an underline.
 */
package app.login.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;

/**
 * <pre>
 * Description 用户协议点击展示
 * </pre>
 */

public class RegisterAccountSpan extends ClickableSpan {

    public final RegisterAccountActivity activity;

    public RegisterAccountSpan(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.showAgreement(2);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link styling first; the colour and underline set after
        // it override that.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.colorPrimary));
        ds.setUnderlineText(false);
    }
}
