/*
 * DialogFragment that shows the user agreement and privacy policy as two links and asks the user
 * to agree or disagree. Its layout inflation and button wiring follow LoginAgreementDialog. Here
 * the sentence holds only the two titles, and the second link's bounds come from indexOf rather
 * than fixed numbers.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.activity.AgreementActivity;

public class PayAgreementDialog extends DialogFragment {
    private OnAgreementListener listener;

    /** For the fragment manager's recreation; the listener is then absent. */
    public PayAgreementDialog() {
    }

    public PayAgreementDialog(OnAgreementListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the default title bar. This has to happen here, because DialogFragment sets the
        // dialog's content only after onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_agree_pay, container, false);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView agreeView = view.findViewById(R.id.tv_agree);
        // Must be set before setAgreementTextView, which writes into it.
        mTextView = view.findViewById(R.id.tv_agreement);
        setAgreementTextView();
        cancelView.setOnClickListener(v -> {
            // The listener is optional; when it is null, the buttons only dismiss.
            if (listener != null) {
                listener.onDisagree();
            }
            dismiss();
        });
        agreeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree();
            }
            dismiss();
        });
        return view;
    }

    private TextView mTextView;

    private void setAgreementTextView() {
        String userAgreement = "《用户协议》";
        userAgreement += "和";
        userAgreement += "《隐私政策》";
        // The builder starts from the finished string, so span offsets index directly into
        // userAgreement.
        SpannableStringBuilder userAgreementSpannable = new SpannableStringBuilder(userAgreement);
        // The first link is 0 to 6, exactly 《用户协议》 at the start. It opens AgreementActivity with
        // type 1. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        userAgreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("type", 1);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getContext().getResources().getColor(R.color.main_color));
                textPaint.setUnderlineText(false);
            }
        }, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // indexOf finds the second title: in 《用户协议》和《隐私政策》 it starts at 7 (6 characters plus 和),
        // so the span is 7 to 13 and opens type 2. If the title were changed and indexOf returned
        // -1, setSpan would throw on the negative start.
        userAgreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("type", 2);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getContext().getResources().getColor(R.color.main_color));
                textPaint.setUnderlineText(false);
            }
        }, userAgreement.indexOf("《隐私政策》"), userAgreement.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed for the ClickableSpans to receive taps at all.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(userAgreementSpannable);
        // 0x00000000 is fully transparent, the same value the other agreement dialogs get from
        // Color.parseColor.
        mTextView.setHighlightColor(0x00000000);
    }

    /**
     * Both callbacks fire before the fragment dismisses itself.
     */
    public interface OnAgreementListener {
        void onAgree();
        void onDisagree();
    }
}
