/*
 * Checks the profile and account screens against the server's user records. MineActivity needs the
 * terms agreement and then a login before its entries open other screens. It shows VIP and SVIP
 * status from the server and stores the user status in the login. AccountActivity signs out or
 * cancels the account. Each test signs in its own number, so the users it changes in server.users
 * do not overlap. A token the server no longer knows makes the app clear the login and start
 * LoginActivity.
 */
package com.pelvitec.chuanhuxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelvitec.chuanhuxiong.activity.AccountActivity;
import com.pelvitec.chuanhuxiong.activity.FeedbackActivity;
import com.pelvitec.chuanhuxiong.activity.LoginActivity;
import com.pelvitec.chuanhuxiong.activity.MineActivity;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apistub.ApiServer;

public class ProfileTest extends AppTestCase {
    /**
     * One day in milliseconds, the unit of the server's vipEnd and svipEnd, which are compared
     * with currentTimeMillis.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void profileGatesEntriesOnAgreementAndLogin() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(mine.getString(R.string.not_logged_in), text(mine, R.id.tv_name));
        mine.findViewById(R.id.tv_order).performClick();
        // Without is_agree, a tap raises the terms dialog and starts nothing.
        assertTrue("terms dialog without is_agree", latestAlert().isShowing());
        assertNull(nextStarted(mine));

        // Once agreed, an entry that needs login opens LoginActivity instead.
        SPUtil.putBoolean(mine, "is_agree", true);
        mine.findViewById(R.id.tv_feedback).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(mine).getComponent().getClassName());

        signIn("13900000011");
        ActivityController<MineActivity> logged = Robolectric.buildActivity(MineActivity.class).setup();
        mine = logged.get();
        // The display name is the fixed prefix plus the last four digits of the number, here 0011.
        assertEquals("用户0011", text(mine, R.id.tv_name));
        MineActivity shown = mine;
        // The VIP hint comes from a server reply, so the test waits for it. A user with no
        // membership gets not_member.
        waitFor(() -> text(shown, R.id.tv_vip_hint).equals(shown.getString(R.string.not_member)));
        mine.findViewById(R.id.tv_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
        mine.findViewById(R.id.tv_service_online).performClick();
        // Online service needs WeChat, which is not installed here.
        assertEquals("请先安装微信", toast());
    }

    @Test
    public void profileShowsMembershipFromServer() throws Exception {
        signIn("13900000012");
        ApiServer.User user = server.users.get("13900000012");
        // A vipEnd one day in the past shows vip_expired.
        user.vipEnd = System.currentTimeMillis() - DAY;
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> text(mine, R.id.tv_vip_hint).equals(mine.getString(R.string.vip_expired)));

        // With VIP 40 days and SVIP 10 days ahead, both hints and the VIP head badge show, and the
        // stored login gets status 1.
        user.vipEnd = System.currentTimeMillis() + 40 * DAY;
        user.svipEnd = System.currentTimeMillis() + 10 * DAY;
        MineActivity member = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> text(member, R.id.tv_vip_hint).startsWith("普通套餐:"));
        assertTrue(shown(member, R.id.iv_head_vip));
        assertTrue(text(member, R.id.tv_svip_hint).startsWith("独享套餐:"));
        assertTrue(shown(member, R.id.tv_svip_hint));
        assertEquals(1, ((LoginEntity) SPUtil.getObject(member, "login")).getCurrentUserStatus());

        // Signed out while the membership reply is on its way: the reply is dropped.
        MineActivity leaving;
        // Building the screen and clearing the login under the server's monitor lets both finish
        // before any request handling that synchronizes on the same object. The login must still
        // be null afterwards.
        synchronized (server) {
            leaving = Robolectric.buildActivity(MineActivity.class).setup().get();
            SPUtil.setObject(leaving, "login", null);
        }
        runFor(1000);
        assertNull(SPUtil.getObject(leaving, "login"));
    }

    @Test
    public void signOutClearsLoginAndVpnKeys() throws Exception {
        signIn("13900000013");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // A VPN key set before sign-out, to check that it is blanked.
        SPUtil.putString(account, "vpn_account", "kept");
        assertEquals("13900000013", text(account, R.id.tv_phone));
        account.findViewById(R.id.tv_exit).performClick();
        // The confirm dialog's positive button signs out.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> SPUtil.getObject(account, "login") == null);
        // vpn_account is set to an empty string, not removed.
        assertEquals("", SPUtil.getString(account, "vpn_account", null));
        assertEquals("LOGOUT_SUCCESS", EventBus.getDefault().getStickyEvent(Intent.class).getAction());
        // The exit entry turns into a login entry, and cancel-account is hidden.
        assertEquals(account.getString(R.string.login), text(account, R.id.tv_exit));
        assertFalse(shown(account, R.id.tv_logout));
    }

    @Test
    public void cancelledAccountIsRemovedAndItsOldTokenSendsToLogin() throws Exception {
        // Keeps the login object so its token can be replayed after the account is gone.
        LoginEntity old = signIn("13900000014");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.tv_logout).performClick();
        // The cancel dialog's agree removes the user from the server, clears the login and shows
        // canceled_successfully.
        latestAlert().findViewById(R.id.tv_agree).performClick();
        waitFor(() -> SPUtil.getObject(account, "login") == null);
        assertFalse(server.users.containsKey("13900000014"));
        assertEquals(account.getString(R.string.canceled_successfully), toast());

        // The old token is refused: BaseObserver clears the login and starts login again.
        SPUtil.setObject(RuntimeEnvironment.getApplication(), "login", old);
        reset(LoginTypeUtils.class, "mInstance");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> SPUtil.getObject(mine, "login") == null);
        assertEquals(LoginActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
    }
}
