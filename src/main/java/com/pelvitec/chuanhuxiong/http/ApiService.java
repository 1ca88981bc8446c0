/*
 * Declares the app's HTTP API as a Retrofit interface: each method binds one server endpoint to an
 * RxJava Observable, and Retrofit builds and sends the request from the annotations when that
 * Observable is subscribed. Most calls either POST a Gson JsonObject as the body or take no
 * arguments. Most wrap their payload in BaseResponse, which holds one data object, or in
 * BaseListResponse, which holds a records list; callers consume these with BaseObserver or
 * BaseListObserver. The domain filter call uses BasePlainListResponse and BasePlainListObserver
 * instead. A few calls return a bare entity or String with no wrapper, so the base observers
 * cannot consume them. Relative paths are resolved against the base URL of the Retrofit instance
 * that creates this interface.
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

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The returned Observables are cold, so nothing is sent until something subscribes, and each new
 * subscription sends the request again.
 */
public interface ApiService {
    @GET
    public Observable<HealthCode> health(@Url String url);

    /**
     * 获取验证码
     */
    @GET("msg/sp/send/code")
    public Observable<BaseResponse<String>> getValidateCode(@Query("mobile") String mobile);

    /**
     * 登陆
     */
    @POST("api/sp/login")
    public Observable<BaseResponse<LoginEntity>> login(@Body JsonObject jsonObject);

    /**
     * 快速登陆
     */
    @POST("api/sp/one/key/login")
    public Observable<BaseResponse<LoginEntity>> quickLogin(@Body JsonObject jsonObject);

    /**
     * 退出登陆
     */
    @POST("api/speed/spusermanage/logout")
    public Observable<String> getlogout(@Body JsonObject jsonObject);

    /**
     * 获取vip信息
     */
    @POST("api/speed/spusermanage/info")
    public Observable<BaseResponse<VIPEntity>> getVipInfo(@Body JsonObject jsonObject);

    /**
     * 获取地区信息
     */
    @POST("api/sproutelink/getRegion")
    public Observable<BaseResponse<Map<String, String>>> getRegion();

    /**
     * 获取VPN链接
     */
    @POST("api/splink/link/1")
    public Observable<BaseResponse<VpnLinkEntity>> getVpnAccount(@Body JsonObject jsonObject);

    /**
     * 获取当前版本
     */
    @POST("api/spversionmanage/platform")
    public Observable<BaseResponse<VersionEntity>> getVersionInfo(@Body JsonObject jsonObject);

    /**
     * 增加pv监控
     */
    @POST("api/statics/add/pv")
    public Observable<BaseResponse<String>> addPv(@Body JsonObject jsonObject);

    /**
     * 增加uv监控
     */
    @POST("api/statics/add/uv")
    public Observable<BaseResponse<String>> addUv(@Body JsonObject jsonObject);

    /**
     * 同时增加UV和PV
     */
    @POST("api/statics/add/pvuv")
    public Observable<BaseResponse<String>> addPvUv(@Body JsonObject jsonObject);

    /**
     * DAU接口监控
     */
    @POST("api/statics/add/dau")
    public Observable<BaseResponse<String>> dau();

    /**
     * 获取VPN配置文件
     */
    @POST("api/spdns/configlist")
    public Observable<BaseResponse<VPNConfigEntity>> getVPNConfig(@Body JsonObject jsonObject);

    /**
     * 链接监控
     */
    @POST("api/spopenvpn/heartBeatJson")
    public Observable<LogJsonBean> getJosn(@Body JsonObject jsonObject);

    /**
     * 链接监控
     */
    @POST("api/spopenvpn/heartBeatMonitoring")
    @Multipart
    Observable<HeartBeatMonitoringEntity> heartBeatMonitoring(@Part("phone") RequestBody ver,
                                                              @Part MultipartBody.Part file);

    /**
     * Sends no body and reads the result as a String in BaseResponse.data; its path has no api/
     * prefix, unlike the order calls below.
     */
    @POST("ali/pay/test/app")
    public Observable<BaseResponse<String>> testAlipay();

    /**
     * Same request shape as testAlipay, but data is parsed into the payment library's WxPayEntity.
     */
    @POST("wx/pay/test/app")
    public Observable<BaseResponse<WxPayEntity>> testWXpay();

    /**
     * Places an order from the JSON body and returns the result string in data. aliPayNew takes
     * the same body type but posts to the unified order path, so the endpoint is chosen only by
     * which method the caller invokes.
     */
    @POST("api/ali/pay/order")
    public Observable<BaseResponse<String>> aliPay(@Body JsonObject jsonObject);
    /**
     * Its body and response types match aliPay exactly; only the path differs.
     */
    @POST("api/aliPayUnify/order")
    public Observable<BaseResponse<String>> aliPayNew(@Body JsonObject jsonObject);

    /**
     * Mirrors the aliPay pair: this call posts to api/wx/pay/order, the next posts to the unified
     * path, and both parse data into WxPayEntity.
     */
    @POST("api/wx/pay/order")
    public Observable<BaseResponse<WxPayEntity>> wxPay(@Body JsonObject jsonObject);

    /**
     * Same types as wxPay, on the unified order path.
     */
    @POST("api/wxPayUnify/order")
    public Observable<BaseResponse<WxPayEntity>> wxPayNew(@Body JsonObject jsonObject);



    /**
     * Posts the JSON body and reads the connection settings from data as one OpenVPNAccountEntity.
     */
    @POST("api/spopenvpn/getConfig")
    public Observable<BaseResponse<OpenVPNAccountEntity>> openvpnAccount(@Body JsonObject jsonObject);

    /**
     * Same request shape as openvpnAccount, on its own path, with data parsed into SsrEntity.
     */
    @POST("api/spopenvpn/getSSRConfig")
    public Observable<BaseResponse<SsrEntity>> getSSRConfig(@Body JsonObject jsonObject);

    //检查审核状态
    @POST("Android/searchHuaweiStatus")
    public Observable<BaseResponse<AuditEntity>> auditStatus();

    /**
     * 获取反馈历史
     */
    @POST("api/sug/list")
    public Observable<BaseResponse<FeedbackEntity>> getFeedBackHistory(@Body JsonObject jsonObject);

    /**
     * 提交反馈
     */
    @POST("api/sug/save")
    public Observable<BaseResponse<String>> submitFeedback(@Body JsonObject jsonObject);


    /**
     * 获取Banner
     */
    @POST("api/sproutelink/homePageHits")
    public Observable<BaseListResponse<BannerEntity>> getBannerList();

    /**
     * 获取开屏图列表
     */
    @POST("api/sproutelink/openScreen")
    public Observable<BaseListResponse<OpenCsreen>> getOpenCsreen();

    /**
     * 获取封面首页广告点击量
     */
    @POST("api/sproutelink/AdHits")
    public Observable<BaseResponse<String>> getAdHits();

    /**
     * 获取链接列表
     */
    @POST("api/sproutelink/getList")
    public Observable<BaseListResponse<SpeedLineEntity>> getSpeedLine();

    /**
     * 获取消息列表
     */
    @POST("api/spmessage/getList")
    public Observable<BaseListResponse<MessageEntity>> getMessageList(@Body JsonObject jsonObject);

    /**
     * 获取订单列表
     */
    @POST("api/speed/spordermanage/getList")
    public Observable<BaseListResponse<OrderEntity>> getOrderList(@Body JsonObject jsonObject);

    /**
     * 在线时长
     */
    @POST("api/sponlinetime/test")
    public Observable<BaseResponse<String>> timeOnline();

    /**
     * 获取线路延迟信息
     */
    @POST("api/sproutelink/showSpeed")
    public Observable<BaseResponse<SpeedDelayEntity>> getLineDelay();

    /**
     * 获取证书下载信息
     */
    @POST("api/certDown")
    public Observable<CertDownBean> getcertdown();

    /**
     * 获取包名列表
     */
    @POST("api/sproutelink/getPackageNameList")
    public Observable<BaseListResponse<PackageNameListEntity>> PackageNameList();

    /**
     * Unlike the other list calls, this one uses BasePlainListResponse, whose data is the list
     * itself rather than a wrapper holding records, so it must be observed with
     * BasePlainListObserver.
     */
    @POST("api/spopenvpn/domainFilter")
    public Observable<BasePlainListResponse<PackageNameBean>> getdomainManage(@Body JsonObject jsonObject);

    /**
     * Despite the name, it only posts with no body to the alterPic path and reads data as a plain
     * String; it shows nothing itself.
     */
    @POST("api/sp/alterPic")
    public Observable<BaseResponse<String>> showPopup();

    /**
     * The result is a single ComboEntity inside BaseResponse, not a BaseListResponse, so it is
     * consumed with BaseObserver even though it fetches a list path.
     */
    @POST("api/speed/spproduct/list")
    public Observable<BaseResponse<ComboEntity>> getComboList(@Body JsonObject jsonObject);

    /**
     * 获取金币明细
     */
    @POST("api/goldCoin/goldDetails")
    public Observable<BaseListResponse<GoldDetailEntity>> getGoldDetail(@Body JsonObject jsonObject);

    /**
     * 获取免费vip列表
     */
    @POST("api/goldCoin/showAllService")
    public Observable<BaseResponse<FreeVipEntity>> freeVipList(@Body JsonObject jsonObject);

    /**
     * 修改金币数量
     */
    @POST("api/goldCoin/changeGold")
    public Observable<BaseResponse<UpdateGoldNumEntity>> updateGoldNum(@Body JsonObject jsonObject);

    /**
     * 获取广告模式
     */
    @GET("adCheck")
    public Observable<BaseResponse<Integer>> getAdType(@Query("productType") String productType);

    /**
     * 获取百度激活信息接口
     */
    @POST("api/sp/baiduLaunch/android")
    public Observable<BaseResponse<String>> baiduActivation(@Body JsonObject jsonObject);

    /**
     * 注销账号
     */
    @POST("api/speed/spusermanage/cancellation/account")
    public Observable<BaseResponse<String>> logout(@Body JsonObject jsonObject);

    /**
     * 获取签到弹框状态
     */
    @POST("api/welfare/popUp")
    public Observable<BaseResponse<SignInPopEntity>> getSignPopStatus();

    /**
     * 获取免费vip是否开启
     */
    @POST("api/welfare/showVip")
    public Observable<BaseResponse<VipReceiveEntity>> getFreeVipStatus();

    /**
     * 领取vip
     */
    @POST("api/welfare/gainVip")
    public Observable<BaseResponse<VipReceiveEntity>> receiveVip();

    /**
     * 本地广告日志
     */
    @POST("api/goldCoin/adLog")
    public Observable<BaseResponse<String>> localAdLog(@Body JsonObject jsonObject);


    /**
     * 获取百度渠道信息
     */
    @POST("api/sp/channelJudge/android")
    public Observable<BaseResponse<ChannelEntity>> baiduChannel(@Body JsonObject jsonObject);

    /**
     * LLian支付下单
     */
    @POST("api/LLianPayUnify/order")
    public Observable<BaseResponse<LLianPayUnifyEntity>> lLianPayUnify(@Body JsonObject jsonObject);

    /**
     * LLian支付入口开关
     */
    @GET("api/LLianPayUnify/showLLian")
    public Observable<BaseResponse<ShowLLianEntity>> showLLian();

    /**
     * LLian支付检查订单是否成功
     */
    @POST("api/LLianPayUnify/checkOrder")
    public Observable<BaseResponse<CheckOrderEnity>> checkOrder(@Body JsonObject jsonObject);

    /**
     * 查询当前用户详细信息
     */
    @POST("api/statics/UserInfoDetail")
    public Observable<BaseResponse<UserInfoDetailBean>> UserInfoDetail(@Body JsonObject jsonObject);

    /**
     * The query type=8 is fixed inside the relative path, so Retrofit sends it as written and the
     * method takes no parameters; data is read as a String.
     */
    @GET("launch/BaiDuLaunch/android?type=8")
    public Observable<BaseResponse<String>> Text();

}
