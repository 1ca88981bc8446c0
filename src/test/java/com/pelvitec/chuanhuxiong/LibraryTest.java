/*
 * Exercises the app's helper classes directly, mostly without building screens: user-agent and
 * lookups, IP range arithmetic and loading, price and phone formatting, click debouncing, the
 * membership countdown on EventBus, WeChat pay request building and result routing, a list request
 * the server refuses, and the ad request body with network type detection. Time-dependent cases
 * move the clock with idleFor between steps, and toast() reads the latest toast text.
 * WxPayUtils.getInstance() and EventBus.getDefault() are process-wide, so the listener a test
 * hands to getPayReq is the one the pay entry activity later reaches.
 */
package com.pelvitec.chuanhuxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.view.View;

import com.cytaza.paylib.interfaces.OnPayListener;
import com.cytaza.paylib.wxpay.WxPayEntity;
import com.cytaza.paylib.wxpay.WxPayUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvitec.chuanhuxiong.entity.PackageNameBean;
import com.pelvitec.chuanhuxiong.entity.VipExpireEvent;
import com.pelvitec.chuanhuxiong.http.BasePlainListObserver;
import com.pelvitec.chuanhuxiong.http.BaseListResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.utils.Adsresult;
import com.pelvitec.chuanhuxiong.utils.DebounceClickUtils;
import com.pelvitec.chuanhuxiong.utils.IpRangeLoader;
import com.pelvitec.chuanhuxiong.utils.IpRangeUtils;
import com.pelvitec.chuanhuxiong.utils.PhoneNumberUtils;
import com.pelvitec.chuanhuxiong.utils.PriceUtils;
import com.pelvitec.chuanhuxiong.utils.Utils;
import com.pelvitec.chuanhuxiong.utils.WxShareUtils;
import com.pelvitec.chuanhuxiong.utils.adsUtils;
import com.quadelor.useragent.UserAgent;
import com.pelvitec.chuanhuxiong.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import sec.probe.pble;
import sec.probe.pblf;

public class LibraryTest extends AppTestCase {
    /**
     * Application context from Robolectric, used for preferences, system services and views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userAgentAndVersionLookups() {
        // The user agent is built from the running platform's release, model and build id, so the
        // expected string is assembled from the same Build fields instead of being written out.
        assertEquals("QuadeLor/" + Build.VERSION.RELEASE + " (Linux; U; Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + " Build/" + Build.ID + ")", UserAgent.USER_AGENT);
        assertEquals(162, pble.t(context));
        assertEquals("1.6.2", pble.z(context));
        // The security SDK stand-in decodes nothing: the lookups report their failure values.
        assertNull(pble.t());
        assertEquals(255, pblf.t(context));
    }

    @Test
    public void ipRangesConvertAndLoad() {
        // A dotted quad packs big-endian into one int: 1<<24 | 2<<16 | 3<<8 | 4 = 0x01020304.
        assertEquals(0x01020304, IpRangeUtils.ipToInt("1.2.3.4"));
        // Negative ints are read as unsigned: -2 is 0xFFFFFFFE, which gives 255.255.255.254.
        assertEquals("255.255.255.254", IpRangeUtils.intToIp(-2));
        // A /8 keeps the top 8 bits. The host bits .1.2.3 are cleared for the start 0x0A000000 and
        // set to all ones for the end 0x0AFFFFFF.
        Pair<Integer, Integer> range = IpRangeUtils.parseCidrs(Collections.singletonList("10.1.2.3/8")).get(0);
        assertEquals(Integer.valueOf(0x0A000000), range.first);
        assertEquals(Integer.valueOf(0x0AFFFFFF), range.second);
        // The end of the top /8 is 0xFFFFFFFF, which reads as -1 in a signed Integer.
        assertEquals(Integer.valueOf(-1), IpRangeUtils.parseCidrs(Collections.singletonList("255.0.0.0/8")).get(0).second);
        // Prefix 0 spans the whole space, from 0 up to 0xFFFFFFFF (-1).
        Pair<Integer, Integer> all = IpRangeUtils.parseCidrs(Collections.singletonList("0.0.0.0/0")).get(0);
        assertEquals(Integer.valueOf(0), all.first);
        assertEquals(Integer.valueOf(-1), all.second);

        // Stores one extra CIDR in the preferences file the loader reads. apply() writes to disk
        // later, but the in-memory value is visible to readers at once.
        context.getSharedPreferences("chuanhuxiong", Context.MODE_PRIVATE).edit()
                .putStringSet("IPHashSet", new HashSet<>(Collections.singletonList("192.0.2.0/24"))).apply();
        List<String> ranges = IpRangeLoader.loadIpRanges(context);
        // The built-in list comes first and the stored entry is appended last.
        assertEquals("1.0.1.0/24", ranges.get(0));
        assertEquals("192.0.2.0/24", ranges.get(ranges.size() - 1));
    }

    @Test
    public void pricesAndPhoneNumbers() {
        // Input is trimmed and trailing fractional zeros are dropped: " 19.90 " gives 19.9, and
        // "20.00" loses the point as well.
        assertEquals("19.9", PriceUtils.formatPrice(" 19.90 "));
        assertEquals("20", PriceUtils.formatPrice("20.00"));
        // The rule works on the text, not on a number, so a non-numeric integer part passes
        // through, and an empty string stays empty.
        assertEquals("abc.1", PriceUtils.formatPrice("abc.10"));
        assertEquals("", PriceUtils.formatPrice(""));
        // With a scale, the value is rounded to two places with a half rounding up, then stripped:
        // 2.345 gives 2.35, and 2.999 gives 3.00 and so 3.
        assertEquals("2.35", PriceUtils.formatPrice("2.345", 2));
        assertEquals("3", PriceUtils.formatPrice("2.999", 2));
        // Null passes through as null when a scale is given.
        assertNull(PriceUtils.formatPrice(null, 2));
        // Accepted: 11 digits starting 139, with or without +86. Refused: a second digit of 2, and
        // a 10-digit number.
        assertTrue(PhoneNumberUtils.checkMobile("13912345678"));
        assertTrue(PhoneNumberUtils.checkMobile("+8613912345678"));
        assertFalse(PhoneNumberUtils.checkMobile("12912345678"));
        assertFalse(PhoneNumberUtils.checkMobile("1391234567"));
    }

    @Test
    public void debounceDropsClicksWithinThreeSeconds() {
        List<View> clicks = new ArrayList<>();
        View view = new View(context);
        // Moves the clock well past the three-second window before the first tap, so that tap
        // counts as fresh.
        idleFor(5000);
        DebounceClickUtils.onClick(view, clicks::add);
        // A second tap within the window is swallowed, and a toast is shown instead.
        DebounceClickUtils.onClick(view, clicks::add);
        assertEquals(1, clicks.size());
        assertEquals("请不要频繁点击", toast());
        // 3100 ms is just over the 3000 ms window, so the next tap goes through.
        idleFor(3100);
        DebounceClickUtils.onClick(view, clicks::add);
        assertEquals(2, clicks.size());
    }

    public static class ExpirySubscriber {
        final List<VipExpireEvent> events = new ArrayList<>();

        @Subscribe
        public void onExpire(VipExpireEvent event) {
            events.add(event);
        }
    }

    @Test
    public void membershipCountdownPostsExpiry() {
        ExpirySubscriber subscriber = new ExpirySubscriber();
        EventBus.getDefault().register(subscriber);
        // By the timings below the 3 is seconds: nothing is posted at 2 s, and exactly one event
        // has arrived by 3.5 s.
        Utils.startMembershipCountdown(context, 3);
        idleFor(2000);
        assertTrue(subscriber.events.isEmpty());
        idleFor(1500);
        assertEquals(1, subscriber.events.size());
        // The posted event carries isVipExpired as false.
        assertFalse(subscriber.events.get(0).isVipExpired);
    }

    @Test
    public void wxPayRequestPrefersCamelCaseFields() {
        WxPayEntity entity = new WxPayEntity();
        entity.appid = "app";
        // Both spellings of the partner id are set to different values, to show that the camelCase
        // field is the one copied into the request.
        entity.partnerid = "lower";
        entity.partnerId = "Camel";
        entity.prepayid = "prepay";
        entity.sign = "signed";
        OnPayListener listener = (resp, status) -> { };
        PayReq req = WxPayUtils.getInstance().getPayReq(entity, listener);
        assertEquals("Camel", req.partnerId);
        assertEquals("prepay", req.prepayId);
        // packageValue is the fixed Sign=WXPay, not read from anything set on the entity.
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("signed", req.sign);
        // getPayReq also keeps the listener on the singleton for the later pay result.
        assertSame(listener, WxPayUtils.getInstance().getOnPayListener());

        // With no WeChat installed under Robolectric, sharing ends in a toast instead of a launch.
        WxShareUtils.getInstance().ShareToWx(context, "https://example.org", 0);
        assertEquals("您还没有安装微信", toast());
    }

    @Test
    public void weChatPayResultReachesTheRequestsListener() {
        List<Integer> codes = new ArrayList<>();
        // An empty entity is enough here: the call only registers the listener the entry activity
        // reports to.
        WxPayUtils.getInstance().getPayReq(new WxPayEntity(), (resp, code) -> codes.add(code));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Codes 0 and -2 are sent in that order, and the listener must receive both unchanged and
        // in order.
        for (int code : new int[]{0, -2}) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            entry.onResp(resp);
        }
        assertEquals(java.util.Arrays.asList(0, -2), codes);
    }

    @Test
    public void plainListRefusalIsShownAndReported() {
        List<String> errors = new ArrayList<>();
        // An empty body and no stored login: the server refuses, and the observer both shows the
        // message as a toast and hands it to onError.
        NetWorkUtils.getdomainManage(new JsonObject(), new BasePlainListObserver<PackageNameBean>(context) {
            @Override
            public void onFail(BaseListResponse<PackageNameBean> response) {
            }

            @Override
            public void onSuccess(List<PackageNameBean> data) {
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        });
        // The reply arrives asynchronously, hence the wait before reading errors.
        waitFor(() -> !errors.isEmpty());
        assertEquals("请先登录", errors.get(0));
        assertEquals("请先登录", toast());
    }

    @Test
    public void adRequestBodyAndNetworkType() {
        // Parses the request body that Jsonads builds from the context. The app and adspace ids
        // are fixed, and device_id holds three entries.
        JsonObject body = JsonParser.parseString(adsUtils.Jsonads(context)).getAsJsonObject();
        assertFalse("the hidden digest yields no bid", body.has("bid"));
        assertEquals("858", body.getAsJsonObject("app").get("app_id").getAsString());
        assertEquals("DSADS_10481", body.getAsJsonArray("adspaces").get(0).getAsJsonObject().get("adspace_id").getAsString());
        assertEquals(3, body.getAsJsonObject("device").getAsJsonArray("device_id").size());
        // A retention block with no onlyWifi key reads as false, which is Gson's default for an
        // absent boolean.
        assertFalse(new Gson().fromJson("{\"screenOnRun\":true}",
                Adsresult.AdsBean.CreativeBean.InteractionObjectBean.ApiRetentionBean.class).isOnlyWifi());

        // Each step sets the active network on Robolectric's shadow. Wifi maps to NET_WIFI, mobile
        // with an LTE telephony type to NET_4G, and no active network to NET_UNKNOWN.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(adsUtils.NET_WIFI, adsUtils.getNetworkType(context));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(adsUtils.NET_4G, adsUtils.getNetworkType(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(adsUtils.NET_UNKNOWN, adsUtils.getNetworkType(context));
    }
}
