/*
 * Covers the two sign-in routes. The SMS route on LoginActivity checks the phone number and then
 * the code, and a code request first needs the agreement dialog. A right code stores the login in
 * preferences and posts a sticky LOGIN_SUCCESS intent on EventBus. The one-key route through
 * LoginTypeUtils opens LoginActivity without READ_PHONE_STATE and ignores a repeat within two
 * seconds; with the permission, it signs the device number in directly. Both runs also show that a
 * failed channel lookup does not stop the sign-in.
 */
package com.pelvitec.chuanhuxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.pelvitec.chuanhuxiong.activity.LoginActivity;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LoginTest extends AppTestCase {

    @Test
    public void smsLoginChecksInputAgreementAndCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone_number);
        EditText code = login.findViewById(R.id.et_verify_code);
        // Checks run in order: empty number, malformed number, then the code, each failure ending
        // in its own toast.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.input_phone), toast());
        phone.setText("12345");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.valid_phone_number), toast());
        phone.setText("13900000001");
        code.setText("123");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.SMS_error), toast());

        // Unticked agreement: the dialog's agree goes on to ask the server for a code.
        login.findViewById(R.id.tv_code).performClick();
        // idleFor(0) runs the pending work that shows the dialog fragment, so it can be found by
        // tag.
        idleFor(0);
        // A rotation recreates the showing dialog; its agree then only closes it.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.et_phone_number)).setText("13900000001");
        controller.get().findViewById(R.id.tv_code).performClick();
        idleFor(0);
        // recreate() destroys and rebuilds the activity, so the dialog found next is the restored
        // instance.
        controller.recreate();
        Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("LoginAgreementDialog");
        restored.getView().findViewById(R.id.tv_agree).performClick();
        idleFor(0);
        // After agree, the dialog tag is gone from the rebuilt activity's fragment manager.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("LoginAgreementDialog"));

        Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("LoginAgreementDialog");
        dialog.getView().findViewById(R.id.tv_agree).performClick();
        // Waits until the server has issued a code for the number and the button has left its
        // default label.
        waitFor(() -> server.codes.containsKey("13900000001") && !text(login, R.id.tv_code).equals(login.getString(R.string.get_verification_code)));
        // The countdown starts at 60 s and may have ticked once by the check. The button stays
        // disabled meanwhile.
        assertTrue(text(login, R.id.tv_code).matches("(60|59)s"));
        assertFalse(login.findViewById(R.id.tv_code).isEnabled());

        String right = server.codes.get("13900000001");
        // Picks a six-digit code other than the issued one: 111111 if the issued code is 000000,
        // else 000000.
        code.setText(right.equals("000000") ? "111111" : "000000");
        // The channel lookup fails on the network: the login goes on with channel "0".
        duringOutage("api/sp/channelJudge/android", () -> {
            login.findViewById(R.id.tv_login).performClick();
            waitFor(() -> "验证码错误".equals(toast()));
        });
        // A wrong code leaves the screen open.
        assertFalse(login.isFinishing());

        code.setText(right);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        // The stored login keeps the number, a token and the user flag the server sent, and
        // first_channel_login is cleared.
        LoginEntity stored = (LoginEntity) SPUtil.getObject(login, "login");
        assertEquals("13900000001", stored.getPhoneNumber());
        assertFalse(SPUtil.getBoolean(login, "first_channel_login", true));
        assertNotNull(stored.getTokenEntity().getToken());
        assertEquals("新人专享优惠", stored.getUserFlag());
        // LOGIN_SUCCESS is posted as a sticky Intent, so subscribers registered later still get
        // it.
        assertEquals("LOGIN_SUCCESS", EventBus.getDefault().getStickyEvent(Intent.class).getAction());
    }

    @Test
    public void oneKeyLoginSignsInTheDeviceNumberElseOpensLoginScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // MainActivity only hosts the calls. Without READ_PHONE_STATE, the first login() falls
        // back to LoginActivity.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginTypeUtils.getInstance().login(host);
        assertEquals(LoginActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        LoginTypeUtils.getInstance().login(host);
        assertNull("a second call within 2 s does nothing", nextStarted(host));

        // Starts from a fresh singleton, so the guard set by the calls above does not apply.
        reset(LoginTypeUtils.class, "mInstance");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission and a line number set, the device number is signed in without
        // opening any screen.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13900000009");
        // The channel lookup fails on the network: the sign-in goes on with channel "0".
        duringOutage("api/sp/channelJudge/android", () -> {
            LoginTypeUtils.getInstance().login(host);
            waitFor(() -> EventBus.getDefault().getStickyEvent(Intent.class) != null);
        });
        assertEquals("13900000009", ((LoginEntity) SPUtil.getObject(app, "login")).getPhoneNumber());
        assertNull(nextStarted(host));
    }
}
