/*
 * Lets the user type feedback and send it, and the close icon finishes the activity. The submit
 * click trims the text, shows a toast and stops if nothing is left, and otherwise posts the text
 * as the "content" property. On success a FeedbackDialog appears, is dismissed after 2000 ms, and
 * the field is cleared. The error and fail overrides are empty.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.FeedbackDialog;

/**
 * 反馈信息页面
 */
public class FeedbackActivity extends BaseActivity {

    private EditText mEditText;
    private TextView mTvSubmit;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.feedback));
        mEditText = findViewById(R.id.et_feedback);
        mTvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    protected void setListener() {
        // The base implementation runs first, so whatever listeners it registers stay in place.
        super.setListener();
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        mTvSubmit.setOnClickListener(v -> {
            // Trimming means input of only spaces counts as empty and is rejected before any
            // request.
            String content = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)){
                Toast.makeText(this, getString(R.string.please_enter_feedback), Toast.LENGTH_SHORT).show();
                return;
            }
            submit(content);
        });
    }

    //提交反馈数据
    private void submit(String content){
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("content",content);
            NetWorkUtils.submitFeedback(jsonObject, new BaseObserver<String>(this,true) {
                @Override
                public void onSuccess(String data) {
                    FeedbackDialog feedbackDialog= new FeedbackDialog(FeedbackActivity.this);
                    feedbackDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // The activity may be destroyed within the 2000 ms delay; the check skips
                        // dismissing a dialog whose window is gone.
                        if (!isDestroyed()) feedbackDialog.dismiss();
                    },2000);
                    // The field is cleared only on success, so after an error or fail the typed
                    // text stays for another try.
                    mEditText.setText("");
                }

                @Override
                public void onError(String e) {

                }

                @Override
                public void onFail(BaseResponse<String> e) {

                }
            });
    }
}
