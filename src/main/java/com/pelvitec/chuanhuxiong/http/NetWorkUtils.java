/*
 * Static entry points that each take one request Observable from the shared service proxy and pass
 * it, with the caller's Observer, to setSubscribe. setSubscribe runs the call on a background
 * scheduler and delivers results on the Android main thread. Most calls take a JsonObject body or
 * no argument. A few take a String, and heartBeatMonitoring builds a multipart upload from a File.
 * Observers are typed per call as BaseResponse, BaseListResponse, BasePlainListResponse or a bare
 * type such as LogJsonBean. None of the methods returns a value; outcomes reach the caller only
 * through the Observer's callbacks.
 */
package com.pelvitec.chuanhuxiong.http;

import com.google.gson.JsonObject;
import com.cytaza.paylib.wxpay.WxPayEntity;
import com.pelvitec.chuanhuxiong.entity.AuditEntity;
import com.pelvitec.chuanhuxiong.entity.BannerEntity;
import com.pelvitec.chuanhuxiong.entity.CertDownBean;
import com.pelvitec.chuanhuxiong.entity.ChannelEntity;
import com.pelvitec.chuanhuxiong.entity.CheckOrderEnity;
import com.pelvitec.chuanhuxiong.entity.ComboEntity;
import com.pelvitec.chuanhuxiong.entity.FeedbackEntity;
import com.pelvitec.chuanhuxiong.entity.FreeVipEntity;
import com.pelvitec.chuanhuxiong.entity.GoldDetailEntity;
import com.pelvitec.chuanhuxiong.entity.HealthCode;
import com.pelvitec.chuanhuxiong.entity.HeartBeatMonitoringEntity;
import com.pelvitec.chuanhuxiong.entity.LLianPayUnifyEntity;
import com.pelvitec.chuanhuxiong.entity.LogJsonBean;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.MessageEntity;
import com.pelvitec.chuanhuxiong.entity.OpenCsreen;
import com.pelvitec.chuanhuxiong.entity.OpenVPNAccountEntity;
import com.pelvitec.chuanhuxiong.entity.OrderEntity;
import com.pelvitec.chuanhuxiong.entity.PackageNameBean;
import com.pelvitec.chuanhuxiong.entity.PackageNameListEntity;
import com.pelvitec.chuanhuxiong.entity.ShowLLianEntity;
import com.pelvitec.chuanhuxiong.entity.SignInPopEntity;
import com.pelvitec.chuanhuxiong.entity.SpeedDelayEntity;
import com.pelvitec.chuanhuxiong.entity.SpeedLineEntity;
import com.pelvitec.chuanhuxiong.entity.SsrEntity;
import com.pelvitec.chuanhuxiong.entity.UpdateGoldNumEntity;
import com.pelvitec.chuanhuxiong.entity.UserInfoDetailBean;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.entity.VPNConfigEntity;
import com.pelvitec.chuanhuxiong.entity.VersionEntity;
import com.pelvitec.chuanhuxiong.entity.VipReceiveEntity;
import com.pelvitec.chuanhuxiong.entity.VpnLinkEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetWorkUtils {
    /**
     * Built once when the class is first loaded. getInstance constructs the shared
     * RetrofitServiceManager at that point, so the first use of any method here also builds the
     * OkHttp client and the Retrofit instance. Every method shares this one proxy.
     */
    private static ApiService service = RetrofitServiceManager.getInstance().create(ApiService.class);

    /**
     * Unlike most calls, the phone number goes to the service as a plain String rather than inside
     * a JsonObject.
     */
    public static void getVerCode(String phone, Observer<BaseResponse<String>> observer){
        Observable ob = service.getValidateCode(phone);
        setSubscribe(ob,observer);
    }
    public static void login(JsonObject jsonObject, Observer<BaseResponse<LoginEntity>> observer){
        Observable ob = service.login(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getComboList(JsonObject jsonObject, Observer<BaseResponse<ComboEntity>> observer){
        Observable ob = service.getComboList(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void aliPay(JsonObject jsonObject, Observer<BaseResponse<String>> observer){
        Observable ob = service.aliPay(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getVipInfo(JsonObject jsonObject, Observer<BaseResponse<VIPEntity>> observer){
        Observable ob = service.getVipInfo(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void addPv(JsonObject jsonObject,Observer<BaseResponse<String>> observer){
        Observable ob = service.addPv(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void addUv(JsonObject jsonObject,Observer<BaseResponse<String>> observer){
        Observable ob = service.addUv(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void addPvUv(JsonObject jsonObject,Observer<BaseResponse<String>> observer){
        Observable ob = service.addPvUv(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void quickLogin(JsonObject jsonObject, Observer<BaseResponse<LoginEntity>> observer){
        Observable ob = service.quickLogin(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void logout(JsonObject jsonObject, Observer<BaseResponse<String>> observer){
        Observable ob = service.logout(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void submitFeedback(JsonObject jsonObject, Observer<BaseResponse<String>> observer){
        Observable ob = service.submitFeedback(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getFeedbackHistory(JsonObject jsonObject, Observer<BaseResponse<FeedbackEntity>> observer){
        Observable ob = service.getFeedBackHistory(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getVpnAccount(JsonObject jsonObject, Observer<BaseResponse<VpnLinkEntity>> observer){
        Observable ob = service.getVpnAccount(jsonObject);
        setSubscribe(ob,observer);
    }
    /**
     * timeOnline and popType take nothing from the caller, but their requests still carry the
     * headers TokenHeaderInterceptor adds to every request on the shared client.
     */
    public static void timeOnline(Observer<BaseResponse<String>> observer){
        Observable ob = service.timeOnline();
        setSubscribe(ob,observer);
    }
    public static void popType(Observer<BaseResponse<String>> observer){
        Observable ob = service.showPopup();
        setSubscribe(ob,observer);
    }
    public static void wxPay(JsonObject jsonObject, Observer<BaseResponse<WxPayEntity>> observer){
        Observable ob = service.wxPay(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getOpenVPNAccount(JsonObject jsonObject, Observer<BaseResponse<OpenVPNAccountEntity>> observer){
        Observable ob = service.openvpnAccount(jsonObject);
        setSubscribe(ob,observer);
    }
    /**
     * This call's observer uses BaseListResponse, as do getMessageList, getSpeedLine,
     * getGoldDetail, getBannerList, getOpenCsreen and getPackageNameList; the observer type must
     * match what the service method emits.
     */
    public static void getOrderList(JsonObject jsonObject, Observer<BaseListResponse<OrderEntity>> observer){
        Observable ob = service.getOrderList(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getMessageList(JsonObject jsonObject, Observer<BaseListResponse<MessageEntity>> observer){
        Observable ob = service.getMessageList(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getVPNConfig(JsonObject jsonObject, Observer<BaseResponse<VPNConfigEntity>> observer){
        Observable ob = service.getVPNConfig(jsonObject);
        setSubscribe(ob,observer);
    }
    /**
     * aliPayNew and wxPayNew sit alongside aliPay and wxPay. Each pair takes the same argument and
     * observer types but calls a different service method, so switching between them changes only
     * which service method is called.
     */
    public static void aliPayNew(JsonObject jsonObject, Observer<BaseResponse<String>> observer){
        Observable ob = service.aliPayNew(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void wxPayNew(JsonObject jsonObject, Observer<BaseResponse<WxPayEntity>> observer){
        Observable ob = service.wxPayNew(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getSpeedLine(Observer<BaseListResponse<SpeedLineEntity>> observer){
        Observable ob = service.getSpeedLine();
        setSubscribe(ob,observer);
    }
    public static void getLineDelay(Observer<BaseResponse<SpeedDelayEntity>> observer){
        Observable ob = service.getLineDelay();
        setSubscribe(ob,observer);
    }
    public static void getVersionInfo(JsonObject jsonObject, Observer<BaseResponse<VersionEntity>> observer){
        Observable ob = service.getVersionInfo(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void freeVipList(Observer<BaseResponse<FreeVipEntity>> observer){
        // The service always receives a fresh, empty JsonObject here, so callers cannot add fields
        // to this request.
        Observable ob = service.freeVipList(new JsonObject());
        setSubscribe(ob,observer);
    }
    public static void updateGoldNum(JsonObject jsonObject, Observer<BaseResponse<UpdateGoldNumEntity>> observer){
        Observable ob = service.updateGoldNum(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getGoldDetail(JsonObject jsonObject, Observer<BaseListResponse<GoldDetailEntity>> observer){
        Observable ob = service.getGoldDetail(jsonObject);
        setSubscribe(ob,observer);
    }

    public static void getFreeVipStatus(Observer<BaseResponse<VipReceiveEntity>> observer){
        Observable ob = service.getFreeVipStatus();
        setSubscribe(ob,observer);
    }
    public static void receiveVip(Observer<BaseResponse<VipReceiveEntity>> observer){
        Observable ob = service.receiveVip();
        setSubscribe(ob,observer);
    }
    public static void showLLian(Observer<BaseResponse<ShowLLianEntity>> observer){
        Observable ob = service.showLLian();
        setSubscribe(ob,observer);
    }
    public static void lLianPayUnify(JsonObject jsonObject, Observer<BaseResponse<LLianPayUnifyEntity>> observer){
        Observable ob = service.lLianPayUnify(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void checkOrder(JsonObject jsonObject, Observer<BaseResponse<CheckOrderEnity>> observer){
        Observable ob = service.checkOrder(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getSSRConfig(JsonObject jsonObject, Observer<BaseResponse<SsrEntity>> observer){
        Observable ob = service.getSSRConfig(jsonObject);
        setSubscribe(ob,observer);
    }
    /**
     * getJson, getcertdown, getlogout and health type their observers with a bare class rather
     * than BaseResponse. Their observers therefore expect the whole response body as that type,
     * with no envelope around it.
     */
    public static void getJson(JsonObject jsonObject, Observer<LogJsonBean> observer){
        Observable ob = service.getJosn(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getcertdown(Observer<CertDownBean> observer){
        Observable ob = service.getcertdown();
        setSubscribe(ob,observer);
    }
    /**
     * This is separate from logout above: it calls service.getlogout, and its observer receives a
     * String rather than BaseResponse<String>.
     */
    public static void getlogout(JsonObject jsonObject, Observer<String> observer){
        Observable ob = service.getlogout(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void UserInfoDetail(JsonObject jsonObject,Observer<BaseResponse<UserInfoDetailBean>> observer){
        Observable ob = service.UserInfoDetail(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void getSignInStatus(Observer<BaseResponse<SignInPopEntity>> observer){
        Observable ob = service.getSignPopStatus();
        setSubscribe(ob,observer);
    }
    public static void getBannerList(Observer<BaseListResponse<BannerEntity>> observer){
        Observable ob = service.getBannerList();
        setSubscribe(ob,observer);
    }

    public static void getAdHits(Observer<BaseResponse<String>> observer){
        Observable ob = service.getAdHits();
        setSubscribe(ob,observer);
    }

    public static void getOpenCsreen(Observer<BaseListResponse<OpenCsreen>> observer){
        Observable ob = service.getOpenCsreen();
        setSubscribe(ob,observer);
    }
    public static void getPackageNameList(Observer<BaseListResponse<PackageNameListEntity>> observer){
        Observable ob = service.PackageNameList();
        setSubscribe(ob,observer);
    }

    /**
     * This call uses BasePlainListResponse, a different envelope from BaseListResponse. The two are
     * not interchangeable for this endpoint.
     */
    public static void getdomainManage(JsonObject jsonObject, Observer<BasePlainListResponse<PackageNameBean>> observer){
        Observable ob = service.getdomainManage(jsonObject);
        setSubscribe(ob,observer);
    }

    /**
     * The String argument goes straight to service.getAdType, and the result arrives as an Integer
     * inside BaseResponse.
     */
    public static void getAdType(String string, Observer<BaseResponse<Integer>> observer){
        Observable ob = service.getAdType(string);
        setSubscribe(ob,observer);
    }

    public static void localAdLog(JsonObject jsonObject, Observer<BaseResponse<String>> observer){
        Observable ob = service.localAdLog(jsonObject);
        setSubscribe(ob,observer);
    }
    /**
     * The payload is a map from String keys to String values, wrapped in BaseResponse.
     */
    public static void getRegion(Observer<BaseResponse<Map<String,String>>> observer){
        Observable ob = service.getRegion();
        setSubscribe(ob,observer);
    }
    public static void health(String str, Observer<HealthCode> observer){
        Observable ob = service.health(str);
        setSubscribe(ob,observer);
    }
    /**
     * Builds a multipart request. The file goes in a form-data part named "file", with its own
     * name as the filename and application/octet-stream as its type. deviceIds travels as a
     * separate text/plain body. OkHttp reads the file only when the request body is written on the
     * background scheduler, so the file must still exist at that time. The observer receives a
     * bare HeartBeatMonitoringEntity.
     */
    public static void heartBeatMonitoring(File file,String deviceIds,Observer<HeartBeatMonitoringEntity> observer){
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody deviceId =
                RequestBody.create(MediaType.parse("text/plain"), deviceIds);
        // The device-id body is passed first and the file part second, in the order the service
        // method's parameters take them.
        Observable ob = service.heartBeatMonitoring(deviceId,body);
        setSubscribe(ob,observer);
    }

    public static void auditStatus(Observer<BaseResponse<AuditEntity>> observer){
        Observable ob = service.auditStatus();
        setSubscribe(ob,observer);
    }
    public static void text(Observer<BaseResponse<String>> observer){
        Observable ob = service.Text();
        setSubscribe(ob,observer);
    }

    public static void dau(Observer<BaseResponse<String>> observer){
        Observable ob = service.dau();
        setSubscribe(ob,observer);
    }
    public static void baiduActivation( JsonObject jsonObject, Observer<BaseResponse<String>> observer){
        Observable ob = service.baiduActivation(jsonObject);
        setSubscribe(ob,observer);
    }
    public static void baiduChannel( JsonObject jsonObject,Observer<BaseResponse<ChannelEntity>> observer){
        Observable ob = service.baiduChannel(jsonObject);
        setSubscribe(ob,observer);
    }
    /**
     * testAliPay and testWXPay take no argument and use the same observer types as aliPay and
     * wxPay.
     */
    public static void testAliPay(Observer<BaseResponse<String>> observer){
        Observable ob = service.testAlipay();
        setSubscribe(ob,observer);
    }
    public static void testWXPay(Observer<BaseResponse<WxPayEntity>> observer){
        Observable ob = service.testWXpay();
        setSubscribe(ob,observer);
    }

    /**
     * Every public method funnels through here, and subscribing is what starts the request. The
     * network work runs on an RxJava background scheduler, and observeOn moves onNext, onError and
     * onComplete to the Android main thread so observers can touch views. No Disposable is kept
     * here; an observer that needs to cancel must keep the one it receives in onSubscribe. Callers
     * pass a raw Observable, so the compiler never checks that T matches what the service emits,
     * and a mismatched observer type fails only at runtime.
     */
    private static <T> void setSubscribe(Observable<T> ob, Observer<T> observer){
        ob.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
