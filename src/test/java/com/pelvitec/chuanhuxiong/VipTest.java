/*
 * Covers the membership purchase screens against the server's plans, regions, users and orders.
 * openVip starts VipActivity and waits for the plan list and a price. Tests then switch between
 * the VIP and SVIP tabs, pick plans, upgrade days and regions, claim free VIP within its time, and
 * buy through two payment routes where only a paid order posts RECHARGE_SUCCESS. Tests that change
 * server.plans or server.regions restore them in finally, so later tests see the full lists.
 */
package com.pelvitec.chuanhuxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.pelvitec.chuanhuxiong.activity.FreeVipActivity;
import com.pelvitec.chuanhuxiong.activity.LoginActivity;
import com.pelvitec.chuanhuxiong.activity.PayActivity;
import com.pelvitec.chuanhuxiong.activity.VipActivity;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.utils.PaymentActivity;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiServer;

public class VipTest extends AppTestCase {
    /**
     * Milliseconds per day, matching the server's end times.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Returns once at least one plan row exists and tv_amount has text, since both come from
     * server replies.
     */
    private static VipActivity openVip(Intent intent) {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        waitFor(() -> count(vip, R.id.recyclerview) > 0 && !text(vip, R.id.tv_amount).isEmpty());
        return vip;
    }

    @Test
    public void vipPlansAndSvipRegions() {
        VipActivity vip = openVip(null);
        // Three VIP plans, the first preselected at 19.9 with 10.1 saved. Row 1 switches the price
        // to 49.9.
        assertEquals(3, count(vip, R.id.recyclerview));
        assertEquals("19.9", text(vip, R.id.tv_amount));
        assertEquals("已省10.1元", text(vip, R.id.tv_discount_price));
        row(vip, R.id.recyclerview, 1).performClick();
        assertEquals("49.9", text(vip, R.id.tv_amount));

        // The SVIP tab shows its own prices and the region picker, with one row per server region
        // plus a last extra row.
        vip.findViewById(R.id.tv_svip_package).performClick();
        waitFor(() -> text(vip, R.id.tv_amount).equals("39.9"));
        assertTrue(shown(vip, R.id.ll_region));
        waitFor(() -> count(vip, R.id.rv_region) == server.regions.size() + 1);
        int others = server.regions.size();
        // The extra last row only toasts and never becomes selected, while a real region row does.
        row(vip, R.id.rv_region, others).performClick();
        assertEquals("更多IP资源采购中~", toast());
        assertFalse(row(vip, R.id.rv_region, others).findViewById(R.id.tv_region).isSelected());
        row(vip, R.id.rv_region, 1).performClick();
        assertTrue(row(vip, R.id.rv_region, 1).findViewById(R.id.tv_region).isSelected());
    }

    @Test
    public void svipMemberGetsUpgradeDaysAndKeepsRegion() throws Exception {
        signIn("13900000021");
        ApiServer.User user = server.users.get("13900000021");
        // VIP ends in 80 days and SVIP in 10, and the region is fixed to "1".
        user.vipEnd = System.currentTimeMillis() + 80 * DAY;
        user.svipEnd = System.currentTimeMillis() + 10 * DAY;
        user.region = "1";
        VipActivity vip = openVip(null);
        waitFor(() -> text(vip, R.id.tv_user_vip_status).startsWith("默认套餐:"));
        vip.findViewById(R.id.tv_svip_package).performClick();
        // 70 days between the SVIP and VIP ends: the 7 and 30 day upgrades fit, the 90 day one not.
        waitFor(() -> text(vip, R.id.tv_amount).equals("9.9") && count(vip, R.id.recyclerview) == 3);
        // Opens the upgrade-days popup of the first plan. It lists the 2 lengths that fit.
        row(vip, R.id.recyclerview, 0).findViewById(R.id.lay_svip_days).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView days = popup.getContentView().findViewById(R.id.rv_upgrade_days);
        assertEquals(2, days.getAdapter().getItemCount());
        // A RecyclerView in a popup has no view holders until it is measured and laid out. Without
        // these two calls, findViewHolderForAdapterPosition would return null.
        days.measure(0, 0);
        days.layout(0, 0, 500, 500);
        // Choosing the second length sets the price to 29.9.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("29.9", text(vip, R.id.tv_amount));

        // An SVIP member's region is fixed: tapping another row only toasts, and row 0 stays
        // selected.
        waitFor(() -> count(vip, R.id.rv_region) == 4);
        row(vip, R.id.rv_region, 1).performClick();
        assertTrue(toast().startsWith("IP地区仅支持购买时选择"));
        assertTrue(row(vip, R.id.rv_region, 0).findViewById(R.id.tv_region).isSelected());

        // No upgrade fits: the SVIP packages are offered and the first is the one bought.
        List<ApiServer.Plan> upgrades = new ArrayList<>(server.plans.subList(5, 8));
        server.plans.removeAll(upgrades);
        try {
            VipActivity plain = openVip(null);
            waitFor(() -> text(plain, R.id.tv_user_vip_status).startsWith("默认套餐:"));
            plain.findViewById(R.id.tv_svip_package).performClick();
            // The SVIP tab then shows its 2 packages, the first at 39.9.
            waitFor(() -> text(plain, R.id.tv_amount).equals("39.9") && count(plain, R.id.recyclerview) == 2);
        } finally {
            server.plans.addAll(upgrades);
        }
    }

    @Test
    public void freeVipIsReceivedOnceAndRefusedAfterItsTime() throws Exception {
        VipActivity anonymous = openVip(null);
        // An anonymous claim goes to LoginActivity.
        waitFor(() -> shown(anonymous, R.id.lay_free_receive));
        anonymous.findViewById(R.id.tv_free_receive).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(anonymous).getComponent().getClassName());

        signIn("13900000022");
        VipActivity vip = openVip(null);
        // A new user sees the claim countdown as HH:MM:SS.
        waitFor(() -> shown(vip, R.id.tv_free_limit_time) && text(vip, R.id.tv_free_limit_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        vip.findViewById(R.id.tv_free_receive).performClick();
        // A claim hides the panel, extends vipEnd on the server and toasts received_successfully.
        waitFor(() -> !shown(vip, R.id.lay_free_receive));
        assertTrue(server.users.get("13900000022").vipEnd > System.currentTimeMillis());
        assertEquals(vip.getString(R.string.received_successfully), toast());

        signIn("13900000023");
        // Backdates creation so that 2 s of the free window remain. Idling 3 s then puts the claim
        // 1 s past the window, so it is refused and freeVipGained stays false.
        server.users.get("13900000023").created -= (server.freeVipTtl - 2) * 1000;
        VipActivity late = openVip(null);
        waitFor(() -> text(late, R.id.tv_free_limit_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        idleFor(3000);
        late.findViewById(R.id.tv_free_receive).performClick();
        assertEquals(late.getString(R.string.unable_collect), toast());
        assertFalse(server.users.get("13900000023").freeVipGained);
    }

    @Test
    public void buyingEndsUnpaidUnlessTheOrderIsPaid() throws Exception {
        VipActivity anonymous = openVip(null);
        anonymous.findViewById(R.id.tv_buy).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(anonymous).getComponent().getClassName());

        signIn("13900000024");
        // A rotation recreates the showing agreement; its agree then only closes it.
        ActivityController<VipActivity> rotated = Robolectric.buildActivity(VipActivity.class).setup();
        waitFor(() -> count(rotated.get(), R.id.recyclerview) > 0);
        rotated.get().findViewById(R.id.tv_buy).performClick();
        idleFor(0);
        rotated.recreate();
        rotated.get().getSupportFragmentManager().findFragmentByTag("LoginAgreementDialog")
                .getView().findViewById(R.id.tv_agree).performClick();
        idleFor(0);
        assertNull(rotated.get().getSupportFragmentManager().findFragmentByTag("LoginAgreementDialog"));

        VipActivity vip = openVip(null);
        waitFor(() -> shown(vip, R.id.ll_ali_1));
        // ll_ali picks the first payment route. After the agreement, the order reaches the server.
        vip.findViewById(R.id.ll_ali).performClick();
        vip.findViewById(R.id.tv_buy).performClick();
        idleFor(0);
        Fragment agreement = vip.getSupportFragmentManager().findFragmentByTag("LoginAgreementDialog");
        agreement.getView().findViewById(R.id.tv_agree).performClick();
        waitFor(() -> server.orders.values().stream().anyMatch(o -> o.phone.equals("13900000024")));
        // Idling, a real sleep, then idling again lets work on other threads finish and then runs
        // what it posted to the main looper.
        idleFor(1000);
        Thread.sleep(200);
        idleFor(0);
        assertNull("Alipay answers unpaid: nothing is posted", EventBus.getDefault().getStickyEvent(Intent.class));
        // No membership is added for the unpaid order.
        assertEquals(0, server.users.get("13900000024").vipEnd);

        // ll_ali_1 opens PaymentActivity, carrying the order number as no_order.
        vip.findViewById(R.id.ll_ali_1).performClick();
        vip.findViewById(R.id.tv_buy).performClick();
        waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent card = nextStarted(vip);
        assertEquals(PaymentActivity.class.getName(), card.getComponent().getClassName());
        String orderNo = card.getStringExtra("no_order");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, card).setup().get();
        // Closing while the order is unpaid gives the unpaid toast.
        payment.findViewById(R.id.iv_close).performClick();
        waitFor(() -> "未支付".equals(toast()));

        // Once the server marks the order paid, leaving a fresh PaymentActivity posts a sticky
        // RECHARGE_SUCCESS and stores status 1.
        server.markPaid(orderNo);
        PaymentActivity again = Robolectric.buildActivity(PaymentActivity.class, card).setup().get();
        again.onBackPressed();
        waitFor(() -> EventBus.getDefault().getStickyEvent(Intent.class) != null);
        assertEquals("RECHARGE_SUCCESS", EventBus.getDefault().getStickyEvent(Intent.class).getAction());
        assertEquals(1, ((LoginEntity) SPUtil.getObject(again, "login")).getCurrentUserStatus());
    }

    @Test
    public void svipWithoutRegionIsRefused() throws Exception {
        signIn("13900000025");
        // Copies the regions, so finally can restore them after clearing.
        Map<String, String> regions = new LinkedHashMap<>(server.regions);
        server.regions.clear();
        try {
            VipActivity vip = openVip(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class).putExtra("packageType", 1));
            // With no regions, only the extra row is listed, so no region can be chosen.
            waitFor(() -> count(vip, R.id.rv_region) == 1);
            vip.findViewById(R.id.iv_select).performClick();
            // Buying SVIP with no region selected is refused with a toast.
            vip.findViewById(R.id.tv_buy).performClick();
            assertEquals("请选择独享IP地区", toast());
        } finally {
            server.regions.putAll(regions);
        }
    }

    @Test
    public void leavingUnpaidOffersFreeVipWhileMemberLeaves() throws Exception {
        VipActivity vip = openVip(null);
        // A non-member closing the screen gets an alert. Its agree opens FreeVipActivity and
        // leaves this screen open.
        vip.findViewById(R.id.iv_close).performClick();
        latestAlert().findViewById(R.id.tv_agree).performClick();
        assertEquals(FreeVipActivity.class.getName(), nextStarted(vip).getComponent().getClassName());
        assertFalse(vip.isFinishing());
        // Back raises an alert whose cancel finishes the screen.
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        latestAlert().findViewById(R.id.tv_cancel).performClick();
        assertTrue(vip.isFinishing());

        LoginEntity member = signIn("13900000026");
        // Status 1 marks a member, and a member's close finishes the screen at once.
        member.setCurrentUserStatus(1);
        SPUtil.setObject(vip, "login", member);
        VipActivity memberVip = openVip(null);
        memberVip.findViewById(R.id.iv_close).performClick();
        assertTrue(memberVip.isFinishing());
    }

    @Test
    public void cashRegisterCountsDownAndSwitchesMethod() {
        // The price and combo id arrive as extras, and the amount is shown as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("salePrice", "19.9").putExtra("combo_id", 1);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("19.9", text(pay, R.id.tv_amount));
        idleFor(1000);
        // The order window is 15 minutes, so after 1 s the timer reads 14 : 59, or lower within
        // that minute.
        assertTrue(text(pay, R.id.tv_time).matches("14 : 5\\d"));
        pay.findViewById(R.id.ll_wx).performClick();
        assertEquals(R.drawable.ic_selected, drawable((ImageView) pay.findViewById(R.id.iv_wx)));
        assertEquals(R.drawable.ic_unselected, drawable((ImageView) pay.findViewById(R.id.iv_ali)));
        // WeChat pay without a current WeChat toasts latest_version_WeChat.
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals(pay.getString(R.string.latest_version_WeChat), toast());

        // After the full 15 minutes, a tap toasts order_overdue.
        idleFor(15 * 60 * 1000);
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals(pay.getString(R.string.order_overdue), toast());
    }
}
