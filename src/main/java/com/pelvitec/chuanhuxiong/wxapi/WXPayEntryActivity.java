package com.pelvitec.chuanhuxiong.wxapi;

import com.cytaza.paylib.interfaces.OnPayListener;
import com.cytaza.paylib.wxpay.WxPayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat returns pay results here: the error code (0 paid, -1 failed, -2 cancelled) goes to the
 * listener that WxPayUtils.getPayReq holds.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        OnPayListener listener = WxPayUtils.getInstance().getOnPayListener();
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && listener != null) {
            listener.onPayListener(resp, resp.errCode);
        }
        finish();
    }
}
