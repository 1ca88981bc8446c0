/*
 * Non-cancelable dialog that shows the user agreement and privacy policy as tappable links and
 * reports the user's choice through two callbacks. The constructor stores the listeners. onCreate
 * inflates the layout, builds the linked sentence and wires the agree and cancel buttons. Each
 * link opens AgreementActivity with a type extra of 1 or 2. showServiceTermsDialog builds a
 * separate prompt whose negative button saves a refusal through SPUtil and starts No_MainActivity.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.activity.AgreementActivity;
import com.pelvitec.chuanhuxiong.activity.No_MainActivity;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

/**
 * 用户协议弹窗
 */
public class AgreementDialog extends AlertDialog {

    /**
     * Must be non-null, because the agree button calls it without a check, unlike
     * mOnCancelListener.
     */
    private OnCloseListener mOnCloseListener;

    /**
     * Kept for showServiceTermsDialog, which builds its prompt and starts No_MainActivity from
     * this context.
     */
    private Context iscontext;
    /**
     * Optional; the cancel button checks it for null before calling.
     */
    private OnCancelListener mOnCancelListener;

    public AgreementDialog(Context context, OnCloseListener onCloseListener, OnCancelListener onCancelListener) {
        super(context);
        this.iscontext=context;
        this.mOnCloseListener = onCloseListener;
        this.mOnCancelListener = onCancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);

        // Back presses and outside taps are ignored, so the user can leave only through the two
        // buttons.
        setCancelable(false);

        mTextView = findViewById(R.id.tv_agreement);

        // Must run after mTextView is looked up above, since setAgreementTextView writes the spans
        // into it.
        setAgreementTextView();

        findViewById(R.id.tv_agree).setOnClickListener(view -> {
            mOnCloseListener.close();
            dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (mOnCancelListener != null){
                mOnCancelListener.onCancel();
            }
            dismiss();
        });
    }
    /**
     * Assigned in onCreate and null before then, so the agreement text can only be built after the
     * layout is inflated.
     */
    TextView mTextView;
    private void showServiceTermsDialog() {
        AlertDialog.Builder builder=  new AlertDialog.Builder(iscontext)
                .setTitle("服务条款")
                .setMessage("使用完整功能需同意我们的隐私政策")
                .setPositiveButton("使用完整版", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("继续使用基础版", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores false under "is_agree" before starting No_MainActivity, so the
                        // refusal is saved before the new screen opens.
                        SPUtil.putBoolean(iscontext,"is_agree",false);
                        Intent intent = new Intent(iscontext, No_MainActivity.class);
                        iscontext.startActivity(intent);
                    }
                }).setCancelable(false);

        builder.show();
    }
    @Override
    public void show() {
        super.show();
        // The window attributes are written back unchanged after super.show(), and the transparent
        // background leaves the layout's own drawable as the visible frame.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setAgreementTextView() {
        String userAgreement = "请在使用前认真阅读";
        userAgreement += "《用户协议》";
        userAgreement += "与";
        userAgreement += "《隐私政策》。";
        SpannableStringBuilder userAgreementSpannable = new SpannableStringBuilder();
        userAgreementSpannable.append(userAgreement);
        // The first link covers 9 to 15: the lead-in 请在使用前认真阅读 is 9 characters and 《用户协议》 is 6, so
        // 9 + 6 = 15. Tapping it opens AgreementActivity with type 1. The offsets are fixed
        // numbers, so any edit to the text before or inside a link means recounting them.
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
                // updateDrawState runs whenever the span is drawn; it colours the link with
                // main_color and removes the default underline.
                textPaint.setColor(getContext().getResources().getColor(R.color.main_color));
                textPaint.setUnderlineText(false);
            }
        }, 9, 15, 0);
        // The second link starts at 16, which is 15 plus the one-character 与. It ends at 23, so it
        // covers 《隐私政策》 (16 to 22) and also the closing 。. Tapping it opens AgreementActivity with
        // type 2.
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
        }, 16, 23, 0);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links draw but do
        // nothing.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(userAgreementSpannable);
        // A fully transparent highlight hides the flash behind a link when it is tapped.
        mTextView.setHighlightColor(Color.parseColor("#00000000"));
    }

    public interface OnCloseListener {
        void close();
    }
    public interface OnCancelListener {
        void onCancel();
    }

}
