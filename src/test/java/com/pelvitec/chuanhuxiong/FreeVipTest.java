/*
 * Tests the free-VIP coins screen under Robolectric, against the stub API `server` that
 * AppTestCase provides. Each test signs in a fresh number, or stays signed out, and opens the
 * screen with open(). It then taps row buttons and checks the gold counter, popups, toasts,
 * started screens and the server-side user record. Row positions are fixed by open(), which waits
 * for three task rows and two exchange rows. The video test changes the shared server.adType and
 * puts it back to 1 in its finally block, so later tests see ad type 1 again.
 */
package com.pelvitec.chuanhuxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.chuanhuxiong.activity.FreeVipActivity;
import com.pelvitec.chuanhuxiong.activity.GoldDetailActivity;
import com.pelvitec.chuanhuxiong.activity.LocalADActivity;
import com.pelvitec.chuanhuxiong.activity.LocalADCarActivity;
import com.pelvitec.chuanhuxiong.activity.LoginActivity;
import com.pelvitec.chuanhuxiong.adapter.FreeVipAdapter;
import com.pelvitec.chuanhuxiong.adapter.GoldDetailAdapter;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.wxapi.WXEntryActivity;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import apistub.ApiServer;

public class FreeVipTest extends AppTestCase {

    /**
     * The lists fill asynchronously from the server. Waiting for exactly three task rows and two
     * exchange rows lets the tests address tasks 0–2 and exchanges 0–1 by position.
     */
    private static FreeVipActivity open() {
        FreeVipActivity free = Robolectric.buildActivity(FreeVipActivity.class).setup().get();
        waitFor(() -> count(free, R.id.rv_task) == 3 && count(free, R.id.rv_exchange) == 2);
        return free;
    }

    /**
     * The click handler sits on the row's tv_process view, not on the row itself, so the tap goes
     * to that child.
     */
    private static void tap(Activity activity, int listId, int position) {
        row(activity, listId, position).findViewById(R.id.tv_process).performClick();
    }

    private static String button(Activity activity, int listId, int position) {
        return ((TextView) row(activity, listId, position).findViewById(R.id.tv_process)).getText().toString();
    }

    @Test
    public void loggedOutSeesTasksAndEveryTapStartsLogin() throws Exception {
        FreeVipActivity free = open();
        // With no login the counter shows zero coins, yet the task rows still load with their
        // labels.
        assertEquals("0", text(free, R.id.tv_gold_num));
        assertEquals("去完成", button(free, R.id.rv_task, 0));
        assertEquals("完成可得10金币", ((TextView) row(free, R.id.rv_task, 0).findViewById(R.id.tv_info)).getText().toString());
        // Exchanging while signed out is diverted to the login screen instead of the confirm
        // dialog.
        tap(free, R.id.rv_exchange, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted(free).getComponent().getClassName());
        // With the LoginTypeUtils singleton field reset, tapping the counter must still lead to
        // login rather than to the gold history.
        reset(LoginTypeUtils.class, "mInstance");
        free.findViewById(R.id.tv_gold_num).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(free).getComponent().getClassName());
    }

    @Test
    public void plainAndShareTasksAddCoinsOnceADay() throws Exception {
        signIn("13900000031");
        FreeVipActivity free = open();
        // Task 0 pays 10 coins. The counter update is awaited because the grant goes through the
        // server first.
        tap(free, R.id.rv_task, 0);
        waitFor(() -> text(free, R.id.tv_gold_num).equals("10"));
        assertEquals("金币 +10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_gold_num)).getText().toString());
        // The 1.5 s idle lets the popup and the list refresh run, so the row can switch to its
        // completed label.
        idleFor(1500);
        waitFor(() -> button(free, R.id.rv_task, 0).equals(free.getString(R.string.completed)));
        // A second tap on a completed task must not pay again. The server balance stays at 10.
        tap(free, R.id.rv_task, 0);
        idleFor(1500);
        assertEquals(10, server.users.get("13900000031").gold);

        tap(free, R.id.rv_task, 2);
        // No WeChat client is installed under Robolectric, so sharing to a friend ends in the
        // no-WeChat toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_friend).performClick();
        assertEquals(free.getString(R.string.no_wechat), toast());
        tap(free, R.id.rv_task, 2);
        // Copying the link puts url_share on the clipboard and credits the share task: 10 earlier
        // + 30 = 40.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) free.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(free.getString(R.string.url_share), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(() -> text(free, R.id.tv_gold_num).equals("40"));
        // WeChat reports a successful share to its entry screen: the coins popup shows again.
        idleFor(1500);
        // A default-constructed Resp is passed straight to onResp, just as the SDK would deliver
        // it.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(new SendMessageToWX.Resp());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("金币 +30", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_gold_num)).getText().toString());
    }

    @Test
    public void videoTaskPlaysRewardVideoOrOpensLocalAds() throws Exception {
        signIn("13900000032");
        ApiServer.User user = server.users.get("13900000032");
        try {
            FreeVipActivity free = open();
            server.adType = 1;
            // Each play pays 20 coins, so the counter reads 20 after the first play and 40 after
            // the second. `count` is copied because the lambdas need an effectively final value.
            for (int played = 1; played <= 2; played++) {
                int count = played;
                tap(free, R.id.rv_task, 1);
                waitFor(() -> text(free, R.id.tv_gold_num).equals(String.valueOf(20 * count)));
                // The user closes the finished video: the popup shows what this video earned.
                idleFor(1000);
                assertEquals("金币 +20", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_gold_num)).getText().toString());
                FreeVipAdapter tasks = (FreeVipAdapter) ((RecyclerView) free.findViewById(R.id.rv_task)).getAdapter();
                // The adapter's today-count for the video task must match the number of plays,
                // which shows the list was reloaded.
                waitFor(() -> tasks.getData().get(1).getTodayCount() == count);
            }
            // No ad has finished loading: the loading dialog closes and the user is told.
            java.lang.reflect.Field video = FreeVipActivity.class.getDeclaredField("mRewardVideoAd");
            video.setAccessible(true);
            video.set(free, new ATRewardVideoAd(free, "none loaded"));
            tap(free, R.id.rv_task, 1);
            waitFor(() -> "广告拉取失败".equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Ad type 3 opens the car-style local ad screen and type 2 the plain local ad screen,
            // instead of a reward video.
            server.adType = 3;
            tap(free, R.id.rv_task, 1);
            waitFor(() -> shadowOf(free).peekNextStartedActivity() != null);
            assertEquals(LocalADCarActivity.class.getName(), nextStarted(free).getComponent().getClassName());
            server.adType = 2;
            tap(free, R.id.rv_task, 1);
            waitFor(() -> shadowOf(free).peekNextStartedActivity() != null);
            Intent local = nextStarted(free);
            assertEquals(LocalADActivity.class.getName(), local.getComponent().getClassName());

            LocalADActivity ad = Robolectric.buildActivity(LocalADActivity.class, local).setup().get();
            // After 10 s the close label asks for confirmation, and continuing keeps the ad open.
            idleFor(10000);
            ad.findViewById(R.id.tv_close).performClick();
            latestAlert().findViewById(R.id.tv_continue).performClick();
            idleFor(10000);
            // After another 10 s the countdown still runs. The regex allows a one-second slack
            // either way for timer ticks.
            assertTrue(text(ad, R.id.tv_close).matches("浏览(9|10|11)秒后发放奖励"));
            ad.findViewById(R.id.tv_application).performClick();
            // Confirming the alert behind tv_application opens an ACTION_VIEW intent and logs one
            // ad click on the server, with task id 6.
            latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(0);
            assertEquals(Intent.ACTION_VIEW, nextStarted(ad).getAction());
            waitFor(() -> server.adLogs.size() == 1);
            assertEquals(6, server.adLogs.get(0).get("taskId").getAsInt());
            // Idling 12 s more ends the countdown, and the ad screen finishes with RESULT_OK.
            idleFor(12000);
            assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
            // Handing RESULT_OK back to the coins screen pays the third video: 40 + 20 = 60.
            shadowOf(free).receiveResult(local, Activity.RESULT_OK, null);
            waitFor(() -> user.gold == 60);

            LocalADActivity quit = Robolectric.buildActivity(LocalADActivity.class, local).setup().get();
            // Back on a fresh ad screen offers an exit dialog. Leaving through it finishes with
            // RESULT_CANCELED, so no reward follows.
            quit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            latestAlert().findViewById(R.id.tv_exit).performClick();
            assertTrue(quit.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(quit).getResultCode());
        } finally {
            server.adType = 1;
        }
    }

    @Test
    public void exchangeSpendsCoinsForVipOrIsRefused() throws Exception {
        signIn("13900000033");
        // The balance is set to 150 before the screen opens. The first exchange then leaves 50, so
        // it costs 100.
        server.users.get("13900000033").gold = 150;
        FreeVipActivity free = open();
        waitFor(() -> text(free, R.id.tv_gold_num).equals("150"));
        tap(free, R.id.rv_exchange, 0);
        latestAlert().findViewById(R.id.tv_agree).performClick();
        // A successful exchange posts a sticky Intent event with action RECHARGE_SUCCESS, and the
        // server pushes the user's VIP end past now.
        waitFor(() -> EventBus.getDefault().getStickyEvent(Intent.class) != null);
        assertEquals("RECHARGE_SUCCESS", EventBus.getDefault().getStickyEvent(Intent.class).getAction());
        assertEquals("50", text(free, R.id.tv_gold_num));
        assertTrue(server.users.get("13900000033").vipEnd > System.currentTimeMillis());
        // With 50 coins left, the second exchange is refused with a toast and no dialog.
        tap(free, R.id.rv_exchange, 1);
        assertEquals(free.getString(R.string.insufficient_gold_coins), toast());
    }

    @Test
    public void goldHistoryPagesTenAtATime() throws Exception {
        signIn("13900000034");
        ApiServer.User user = server.users.get("13900000034");
        // Twelve records of 5 coins each, added oldest first. The history lists newest first, so
        // the top row is the last one added.
        for (int i = 0; i < 12; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("taskName", "任务" + i);
            record.addProperty("goldCoin", 5);
            user.goldHistory.add(record);
        }
        FreeVipActivity free = open();
        free.findViewById(R.id.tv_gold_num).performClick();
        Intent detailIntent = nextStarted(free);
        assertEquals(GoldDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        GoldDetailActivity detail = Robolectric.buildActivity(GoldDetailActivity.class, detailIntent).setup().get();
        GoldDetailAdapter adapter = (GoldDetailAdapter) ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.rv_gold_record)).getAdapter();
        // The first page holds ten rows, which leaves two rows for the next page.
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals("任务11", adapter.getData().get(0).getTaskName());
        // A load-more lost to an outage is marked failed, and the next one asks for that page again.
        duringOutage("api/goldCoin/goldDetails", () -> {
            adapter.getLoadMoreModule().loadMoreToLoading();
            waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == com.chad.library.adapter.base.loadmore.LoadMoreStatus.Fail);
        });
        // After the outage the retry asks for the same page and brings the total to 12, with no
        // duplicates or gaps.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 12);
        // Load-more must be disabled or at End once all twelve records are shown.
        assertFalse(adapter.getLoadMoreModule().isEnableLoadMore() && adapter.getLoadMoreModule().getLoadMoreStatus() != com.chad.library.adapter.base.loadmore.LoadMoreStatus.End);
        // Refreshing starts again at page one, which again holds ten rows.
        detail.onRefresh();
        waitFor(() -> adapter.getData().size() == 10);
    }
}
