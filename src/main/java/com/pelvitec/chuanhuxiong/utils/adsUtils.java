/*
 * Builds the JSON body of an ad request and reports the device's network generation. Jsonads fills
 * a FeiniaoBean with fixed app and ad slot values plus device details from the Build fields,
 * display metrics and ANDROID_ID, attaches an id from bid, and serializes it with Gson. bid hashes
 * the installed APK file, then hashes that result again together with brand, model, package name
 * and current time. getNetworkType maps the active connection to one of the NET_ constants.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class adsUtils {

    /**
     * Each call builds a fresh request; because bid mixes in the current time, calls made in
     * different milliseconds carry different bid values.
     */
    public static String Jsonads(Context context){
        FeiniaoBean bean = new FeiniaoBean();
        // If bid fails it returns null, and Gson leaves null fields out of its output by default,
        // so the JSON then has no bid field.
        bean.setBid(bid(context));
        bean.setApi_version("1.0");
        bean.setUa("Mozilla/5.0 (Linux; U; Android 12; M2102K1AC Build/85A53C; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/91.0.2486.42 Mobile Safari/537.36");
        FeiniaoBean.AppBean appBean = new FeiniaoBean.AppBean();
        appBean.setApp_id("858");
        appBean.setApp_version(VersionUtil.getVerName(context));
        bean.setApp(appBean);
        FeiniaoBean.DeviceBean deviceBean = new FeiniaoBean.DeviceBean();
        deviceBean.setOs_type(2);   //操作系统类型
        deviceBean.setOs_version(android.os.Build.VERSION.RELEASE); //安卓系统版本
        deviceBean.setOs_api_level(android.os.Build.VERSION.SDK_INT); //安卓api等级
        deviceBean.setBrand(android.os.Build.BRAND); //品牌
        deviceBean.setModel(android.os.Build.MODEL); //型号
        deviceBean.setDevice_type(2); //设备类型
        deviceBean.setLanguage(""); //设备语言
        deviceBean.setScreen_width(context.getResources().getDisplayMetrics().widthPixels); //屏幕宽度
        deviceBean.setScreen_height(context.getResources().getDisplayMetrics().heightPixels); //屏幕高度
        // Density is truncated to an int, so a density of 2.75 is sent as 2.
        deviceBean.setScreen_density((int)context.getResources().getDisplayMetrics().density); //屏幕像素密度
        List<FeiniaoBean.DeviceBean.DeviceIdBean> listDeviceId = new ArrayList<>();

        // Only the third id entry carries a value, the device's ANDROID_ID; the first two are sent
        // with empty strings.
        listDeviceId.add(new FeiniaoBean.DeviceBean.DeviceIdBean( 1,0,""));
        listDeviceId.add(new FeiniaoBean.DeviceBean.DeviceIdBean( 2,0,""));

        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        listDeviceId.add(new FeiniaoBean.DeviceBean.DeviceIdBean( 3,0,android_id));

        deviceBean.setDevice_id(listDeviceId);
        bean.setDevice(deviceBean);
        FeiniaoBean.NetworkBean networkBean = new FeiniaoBean.NetworkBean();
        networkBean.setIp(""); //设备IP地址
        networkBean.setNetwork_type(0); //联网类型
        networkBean.setCarrier_id(0);
        bean.setNetwork(networkBean);

        FeiniaoBean.AdspacesBean adspacesBean = new FeiniaoBean.AdspacesBean();
        adspacesBean.setAdspace_id("DSADS_10481"); //广告位ID
        adspacesBean.setAdspace_type(2); //广告类型

        adspacesBean.setAllowed_html(true);//是否接受模版渲染
        // The ad view size is the full display size in pixels, the same values sent as the screen
        // size.
        adspacesBean.setWidth(context.getResources().getDisplayMetrics().widthPixels); //广告视图宽度（像素）
        adspacesBean.setHeight(context.getResources().getDisplayMetrics().heightPixels);//广告视图高度（像素）
        adspacesBean.setImpression_num(1); //期望返回广告数量
        adspacesBean.setOpen_type(0);//跳转方式

        List<Integer> interaction_type = new ArrayList<>();
        interaction_type.add(0);

        adspacesBean.setInteraction_type(interaction_type);

        List<FeiniaoBean.AdspacesBean> list = new ArrayList<>();
        list.add(adspacesBean);
        bean.setAdspaces(list);

        Gson gson = new Gson();
       return gson.toJson(bean);

    }

    public static String bid(Context context){
        try {
            String apkPath = context.getPackageCodePath();
            File apkFile = new File(apkPath);
            MessageDigest digest = MessageDigest.getInstance("");
            // The APK is streamed in 1024-byte chunks so the whole file never sits in memory, and
            // the stream is closed in finally even when reading fails.
            FileInputStream fis = new FileInputStream(apkFile);
            byte[] buffer = new byte[1024];
            int bytesRead;
            try {
                while ((bytesRead = fis.read(buffer)) != -1) {
                    digest.update(buffer, 0, bytesRead);
                }
            } finally {
                fis.close();
            }
            byte[] md5Bytes = digest.digest();
            StringBuilder md5Sb = new StringBuilder();
            for (byte b : md5Bytes) {
                md5Sb.append(String.format("", b));
            }
            String md5 = md5Sb.toString();
            String model = android.os.Build.BRAND + " "+  android.os.Build.MODEL;
            // The second digest input joins the formatted APK digest, brand and model separated by
            // a space, the package name and the current time in milliseconds.
            String combinedData = md5 + model+context.getPackageName()+System.currentTimeMillis(); // 将APK摘要、型号、包名和时间戳连接成字符串
            MessageDigest sha256Digest = MessageDigest.getInstance("");
            byte[] sha256Bytes = sha256Digest.digest(combinedData.getBytes(StandardCharsets.UTF_8));
            StringBuilder sha256Sb = new StringBuilder();
            for (byte b : sha256Bytes) {
                sha256Sb.append(String.format("", b));
            }
            return sha256Sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

  /**
   * Wi-Fi is 1 and each cellular constant matches its generation number, so 0 is the only value
   * meaning no known type.
   */
  public static final int NET_UNKNOWN = 0;
  public static final int NET_2G = 2;
  public static final int NET_3G = 3;
  public static final int NET_4G = 4;
  public static final int NET_WIFI = 1;
  public static final int NET_5G = 5;

  public static int getNetworkType(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
    // A null or disconnected active network gives NET_UNKNOWN, and so does any connected type
    // other than Wi-Fi and mobile, such as Ethernet.
    if (networkInfo != null && networkInfo.isConnected()) {
      int type = networkInfo.getType();
      if (type == ConnectivityManager.TYPE_WIFI) {
        return NET_WIFI;
      } else if (type == ConnectivityManager.TYPE_MOBILE) {
        return getMobileNetworkType(context);
      }
    }
    return NET_UNKNOWN;
  }

  private static int getMobileNetworkType(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    int networkType = telephonyManager.getNetworkType();
    // Subtypes not listed here fall to NET_UNKNOWN, for example NETWORK_TYPE_HSPAP or a CDMA type,
    // so such a connected phone reports 0 rather than 3.
    switch (networkType) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
        return NET_2G;
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
        return NET_3G;
      case TelephonyManager.NETWORK_TYPE_LTE:
        return NET_4G;
      case TelephonyManager.NETWORK_TYPE_NR:
        return NET_5G;
      default:
        return NET_UNKNOWN;
    }
  }

}
