/*
 * Builds a consent dialog whose message is the service text followed by two tappable links. Each
 * choice, from a button or a link, reaches the single PrivacyListener as an int code. The link
 * spans are built in the constructor but become tappable only after onCreate gives the message
 * view a link movement method.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peldelia.moonochina.R;

/**
 * First-run consent: agree (0), refuse (1), open the user agreement (2) or the privacy statement (3).
 */
public class PrivacyDialog extends AlertDialog {
	public final PrivacyListener listener;

	public PrivacyDialog(Activity activity, PrivacyListener listener) {
		super(activity);
		this.listener = listener;
		setTitle(R.string.app_private);
		// Order matters: service text, agreement link, privacy text, then statement link, so each
		// span covers only its own label.
		SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.tv_service));
		appendLink(text, activity.getString(R.string.user_agreement), 2);
		text.append(activity.getString(R.string.tv_privacy));
		appendLink(text, activity.getString(R.string.user_privacy_statement), 3);
		setMessage(text);
		setButton(BUTTON_POSITIVE, activity.getString(R.string.confirm), (dialog, which) -> listener.onPrivacyChoice(0));
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.global_quit), (dialog, which) -> listener.onPrivacyChoice(1));
		// Back press and outside taps cannot close it, so the user must take a button or a link.
		setCancelable(false);
	}

	public void appendLink(SpannableStringBuilder text, String label, int choice) {
		// The span starts at the current end. With 40 chars already present and a 10-char label it
		// covers 40 to 50, and exclusive ends keep later appended text out of the link.
		int start = text.length();
		text.append(label);
		text.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				listener.onPrivacyChoice(choice);
			}
		}, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The message TextView exists only once the base onCreate has built the layout; without
		// the movement method set after it, the link spans would not react to taps.
		super.onCreate(savedInstanceState);
		((TextView) findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
	}

	public interface PrivacyListener {
		void onPrivacyChoice(int choice);
	}
}
