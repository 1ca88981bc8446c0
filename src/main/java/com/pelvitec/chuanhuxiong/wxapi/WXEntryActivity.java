/*
 * Has no layout: onCreate passes the launching intent to the WeChat SDK, which calls onReq or
 * onResp, and each of those finishes the activity; when the SDK can't handle the intent, onCreate
 * finishes it at once.
 */
package com.pelvitec.chuanhuxiong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvitec.chuanhuxiong.utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns its results here: a successful share posts SHARE_SUCCESS on EventBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a sent message with ERR_OK posts; a cancelled or failed share closes silently, and
        // the plain post reaches only current subscribers.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new Intent(Constant.SHARE_SUCCESS));
        }
        finish();
    }
}
