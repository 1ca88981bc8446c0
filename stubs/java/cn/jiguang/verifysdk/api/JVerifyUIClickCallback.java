package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the JVerification one-key sign-in SDK (not served): a tap on a custom view of the
 * sign-in page.
 */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
