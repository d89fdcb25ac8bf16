/*
 * Center popup that shows the agreement text and waits for the user's choice. onCreate builds the
 * linked text through setAgreementText and wires the two buttons. Each button dismisses the popup
 * and then calls the matching callback method, if one has been set. setAgreementText is static and
 * package-visible, so other code in this package can build the same linked text.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.mvvm.base.WebActivity;

/**
 * First-launch popup asking the user to accept the user agreement and the privacy policy. Both titles in
 * the text open WebActivity. Agree and disagree close the popup and then call the callback.
 */
public class AgreementAndPrivacyPopup extends CenterPopupView {

    /**
     * May stay null; the button handlers then only dismiss.
     */
    private AgreementAndPrivacyCallback callback;

    public AgreementAndPrivacyPopup(@NonNull Context context) {
        super(context);
    }

    public void setCallback(AgreementAndPrivacyCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_agreement_privacy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        Context context = getContext();
        // The three strings are before, titles and after, so agreement_privacy_t2 must hold both
        // titles at the fixed offsets.
        setAgreementText(tvContent, context.getString(R.string.agreement_privacy_t1),
                context.getString(R.string.agreement_privacy_t2), context.getString(R.string.agreement_privacy_t3));

        tvOk.setOnClickListener(v -> {
            // Dismissing before the callback lets the callback open other screens without the
            // popup still showing.
            dismiss();
            if (callback != null) {
                callback.ok();
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.cancel();
            }
        });
    }

    /**
     * Shows before + titles + after in the TextView. Offsets 0–6 and 7–13 of titles are the agreement
     * and privacy titles (as in login_agreement_privacy); each opens its page in WebActivity.
     */
    static void setAgreementText(TextView textView, CharSequence before, String titles, CharSequence after) {
        Context context = textView.getContext();
        // Spans are measured from the end of before. For example, with before of length 10 the
        // agreement covers 10–16 and the privacy title 17–23, and the character at 16 stays plain.
        SpannableStringBuilder text = new SpannableStringBuilder(before).append(titles).append(after);
        int start = before.length();
        NoLineClickableSpan agreement = new NoLineClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("showUrl", Constants.AgreementUrl);
                context.startActivity(intent);
            }
        };
        NoLineClickableSpan privacy = new NoLineClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("showUrl", Constants.PrivacyUrl);
                context.startActivity(intent);
            }
        };
        // If titles plus after hold fewer than 13 characters, setSpan throws
        // IndexOutOfBoundsException.
        text.setSpan(agreement, start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(privacy, start + 7, start + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each title gets a light blue color over exactly the same range as its click span.
        text.setSpan(new ForegroundColorSpan(context.getColor(R.color.lightBlue)), start, start + 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(context.getColor(R.color.lightBlue)), start + 7, start + 13,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // Without LinkMovementMethod the clickable spans receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * ok follows the agree button and cancel the disagree button, each after the popup has been
     * dismissed.
     */
    public interface AgreementAndPrivacyCallback {
        void ok();

        void cancel();
    }
}
