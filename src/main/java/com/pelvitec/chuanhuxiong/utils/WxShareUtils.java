/*
 * Sends content to WeChat through the open SDK, either a web page link with a fixed title,
 * description and app logo thumbnail, or an image with a 150 by 150 thumbnail. Callers reach it
 * through the lazily created singleton. Each share first checks that WeChat is installed, showing
 * a toast and stopping if not. The scene value passed in decides where the message goes.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cytaza.paylib.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelvitec.chuanhuxiong.R;

public class WxShareUtils {
    private static WxShareUtils mInstance;
    private static IWXAPI api;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;


    private WxShareUtils() {
    }

    /**
     * Creates the single instance on the first call; later calls return that same object.
     */
    public static WxShareUtils getInstance() {
        if (mInstance == null) {
            mInstance = new WxShareUtils();
        }
        return mInstance;
    }

    // 链接分享
    public void ShareToWx(Context context, String url, int type) {
        mContext = context.getApplicationContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, "");
        // Stops before any message is built when WeChat is missing, so no request is sent and the
        // user only sees the toast.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "发现一款超好用的加速器，一键网速起飞！";
        msg.description = "闪电加速器通过多个优质的网络节点，经过智能路由技术，为用户提供网络加速服务，点击链接快来试试吧！";
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_about_us_logo);
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // The scene comes straight from the caller and uses the same 0 or 1 values described on
        // the image overload.
        req.scene = type;
        api.sendReq(req);

    }

// 图片分享

    /**
     * type 0  :微信好友分享
     * type 1  :微信朋友分享
     */
    public void ShareToWx(Context context, Bitmap bitmap, int type) {
// 初始化一个WXImageObject对象
        mContext = context.getApplicationContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, "");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
// 初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

// 设置缩略图
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(bitmap1, true);
// 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

}
