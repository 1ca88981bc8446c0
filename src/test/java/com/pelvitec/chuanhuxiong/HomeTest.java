/*
 * Tests the splash, home and basic-mode screens, the line and mode pickers, the VPN start, stop
 * and revoke path, and the daily sign-in prompt, all under Robolectric against the stub `server`.
 * ShadowTunnelBuilder is registered through @Config and stands in for VpnService.Builder. Its
 * addRoute records each route, and its establish hands back a temp-file descriptor, so
 * SpeedVpnService can run and its routing can be checked. failAdRequestAfter makes splash ad
 * requests fail at a chosen moment by pointing HTTPS at a local socket. chooseLine and
 * waitForService drive the line screen and catch the service start that the home screen requests.
 */
package com.pelvitec.chuanhuxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.pelvitec.chuanhuxiong.activity.AdsActivity;
import com.pelvitec.chuanhuxiong.activity.FreeVipActivity;
import com.pelvitec.chuanhuxiong.activity.LoginActivity;
import com.pelvitec.chuanhuxiong.activity.No_MainActivity;
import com.pelvitec.chuanhuxiong.activity.SpeedLineActivity;
import com.pelvitec.chuanhuxiong.activity.SpeedModeActivity;
import com.pelvitec.chuanhuxiong.activity.WelcomeActivity;
import com.pelvitec.chuanhuxiong.popup.SignInDialog;
import com.pelvitec.chuanhuxiong.service.SpeedVpnService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@Config(shadows = HomeTest.ShadowTunnelBuilder.class)
public class HomeTest extends AppTestCase {

    /** Plays the host's part: the tunnel opens, and the routes asked for are recorded. */
    @Implements(VpnService.Builder.class)
    public static class ShadowTunnelBuilder {
        /**
         * Static, so it collects routes from every builder instance. The VPN test clears it just
         * before starting the service.
         */
        static final List<String> routes = new ArrayList<>();
        @RealObject
        VpnService.Builder real;

        @Implementation
        protected VpnService.Builder addRoute(InetAddress address, int prefixLength) {
            routes.add(address.getHostAddress() + "/" + prefixLength);
            // Returning the real builder keeps the service's chained builder calls working.
            return real;
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            // A read-write descriptor on a temp file gives the service a tunnel file to use
            // without a kernel tun device.
            return ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }

    @Test
    public void splashGoesOnToHomeWithoutAdServer() throws IOException {
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        // Each check idles one second of the splash countdown until home is started. The ad
        // request fails on its own here.
        waitFor(() -> {
            idleFor(1000);
            return shadowOf(ads).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(), nextStarted(ads).getComponent().getClassName());
        assertTrue(ads.isFinishing());

        // The countdown has gone on before the ad request fails: home is not opened twice.
        ActivityController<AdsActivity> late = Robolectric.buildActivity(AdsActivity.class);
        // The 6 s idle runs the countdown out while the ad request is still held, so home opens
        // first. The later failure must not start it again.
        failAdRequestAfter(() -> {
            late.setup();
            idleFor(6000);
            assertEquals(MainActivity.class.getName(), nextStarted(late.get()).getComponent().getClassName());
        });
        assertNull(nextStarted(late.get()));

        // Left with back before the countdown ends: nothing opens later.
        ActivityController<AdsActivity> left = Robolectric.buildActivity(AdsActivity.class);
        failAdRequestAfter(() -> {
            // Back and then a full teardown happen while the request is still held. After the
            // failure and a further 6 s, nothing is started.
            left.setup().get().onBackPressed();
            left.pause().stop().destroy();
        });
        idleFor(6000);
        assertNull(nextStarted(left.get()));
    }

    /**
     * Holds the splash ad requests that the step makes at a proxy on this machine until the step
     * is done, then fails them and waits until the failure has reached the screen.
     */
    private static void failAdRequestAfter(Runnable step) throws IOException {
        // Log entries under this tag are counted first, so the final wait only accepts an entry
        // logged after the step.
        int failures = ShadowLog.getLogsForTag("AdRequestHelper").size();
        // Port 0 takes any free loopback port. The socket never accepts, so requests wait in its
        // backlog until the socket closes at the end of the try block, which fails them.
        try (ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            step.run();
        } finally {
            // The proxy properties are cleared even if the step throws, so later requests in the
            // JVM go direct again.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        waitFor(() -> ShadowLog.getLogsForTag("AdRequestHelper").size() > failures);
    }

    @Test
    public void basicModeEntriesShowTermsWhoseFullVersionReturnsToWelcome() {
        // Basic mode shows baidu_speed in place of the speed control. Its entries lead to the
        // terms alert, and agreeing returns to the welcome screen and finishes this one.
        No_MainActivity basic = Robolectric.buildActivity(No_MainActivity.class).setup().get();
        assertTrue(shown(basic, R.id.baidu_speed));
        assertFalse(shown(basic, R.id.speed));
        basic.findViewById(R.id.lay_speed_line).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals(WelcomeActivity.class.getName(), nextStarted(basic).getComponent().getClassName());
        assertTrue(basic.isFinishing());
    }

    @Test
    public void lineAndModeChoicesComeBackAndShow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main, R.id.speed));
        assertFalse(shown(main, R.id.baidu_speed));

        main.findViewById(R.id.lay_speed_mode).performClick();
        Intent modeIntent = nextStarted(main);
        SpeedModeActivity mode = Robolectric.buildActivity(SpeedModeActivity.class, modeIntent).setup().get();
        mode.findViewById(R.id.lay_mode_overall).performClick();
        // The mode screen's result intent is fed back by hand, because Robolectric does not
        // deliver activity results between screens.
        shadowOf(main).receiveResult(modeIntent, Activity.RESULT_OK, shadowOf(mode).getResultIntent());
        assertEquals("全局模式", text(main, R.id.tv_speed_mode));

        // Row 2 maps to server.lines index 1, because row 0 of the line list is the auto row.
        chooseLine(main, 2);
        assertEquals(server.lines.get(1).country, text(main, R.id.tv_speed_line));
    }

    @Test
    public void speedUpAsksForLoginThenConnectsOnTheLineAndStops() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signed out, the start button leads to login first.
        main.findViewById(R.id.tv_start_end).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        signIn("13900000005");
        // The line screen's own auto row: the server picks its fastest line.
        chooseLine(main, 0);
        main.findViewById(R.id.tv_start_end).performClick();
        // The VPN permission is asked first; the user grants it.
        shadowOf(main).receiveResult(nextStarted(main), Activity.RESULT_OK, null);
        Intent start = waitForService();
        // The auto row makes the home send the config of the first server line in the service's
        // "config" extra.
        assertEquals(server.lines.get(0).config, start.getStringExtra("config"));

        ShadowTunnelBuilder.routes.clear();
        // startCommand(0, 1) passes no flags and start id 1, and the service then builds its
        // tunnel through the shadow builder.
        ServiceController<SpeedVpnService> service = Robolectric.buildService(SpeedVpnService.class, start).create().startCommand(0, 1);
        assertEquals(main.getString(R.string.end_acceleration), text(main, R.id.tv_start_end));
        // Smart mode: the domestic ranges of the asset stay outside, the rest is routed.
        assertFalse(ShadowTunnelBuilder.routes.contains("0.0.0.0/0"));
        assertTrue(ShadowTunnelBuilder.routes.contains("8.0.0.0/6"));
        assertFalse(ShadowTunnelBuilder.routes.stream().anyMatch(r -> r.startsWith("1.0.1.")));

        main.findViewById(R.id.tv_start_end).performClick();
        // Stopping asks for confirmation. Agreeing stops SpeedVpnService and resets the button.
        latestAlert().findViewById(R.id.tv_agree).performClick();
        assertEquals(SpeedVpnService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(main.getString(R.string.start_to_accelerate), text(main, R.id.tv_start_end));

        // The system revokes a running tunnel: the home shows it disconnected.
        service.startCommand(0, 2);
        assertEquals(main.getString(R.string.end_acceleration), text(main, R.id.tv_start_end));
        service.get().onRevoke();
        assertEquals(main.getString(R.string.start_to_accelerate), text(main, R.id.tv_start_end));
        assertEquals(main.getString(R.string.vpn_disconnected_status), text(main, R.id.tv_speed_hint));
    }

    @Test
    public void speedUpOnMoreThanTwoDevicesShowsTheNoticeInstead() throws Exception {
        // Opened before the login, so no sign-in prompt comes between.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn("13900000006");
        // Two more devices on the account puts it over the two-device limit, so connecting shows
        // the notice.
        server.users.get("13900000006").devices.add("second");
        server.users.get("13900000006").devices.add("third");
        // iv_speed_cycle is a second start control that behaves like tv_start_end.
        main.findViewById(R.id.iv_speed_cycle).performClick();
        shadowOf(main).receiveResult(nextStarted(main), Activity.RESULT_OK, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("已超过两台设备同时连接上限，断开连接一分钟后尝试连接。",
                ((android.widget.TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
        // No service is started, and the hint shows the disconnected status.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(main.getString(R.string.vpn_disconnected_status), text(main, R.id.tv_speed_hint));
    }

    @Test
    public void signedInHomePromptsTheDailySignInUntilItIsDone() throws Exception {
        signIn("13900000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The signed-in home shows SignInDialog by itself. Its button opens the free-VIP screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_sign_in).performClick();
        Intent freeIntent = nextStarted(main);
        assertEquals(FreeVipActivity.class.getName(), freeIntent.getComponent().getClassName());

        FreeVipActivity free = Robolectric.buildActivity(FreeVipActivity.class, freeIntent).setup().get();
        waitFor(() -> count(free, R.id.rv_task) == 3);
        // Task 0 is the one that pays 10 coins, and completing it counts as today's sign-in.
        row(free, R.id.rv_task, 0).findViewById(R.id.tv_process).performClick();
        waitFor(() -> text(free, R.id.tv_gold_num).equals("10"));
        // Clearing the recorded dialogs means the final null check only sees dialogs from the new
        // home screen.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second of wall time gives an asynchronous prompt time to appear before the check.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens the line screen from home, taps the row and hands the choice back. */
    private static void chooseLine(MainActivity main, int position) {
        main.findViewById(R.id.lay_speed_line).performClick();
        Intent lineIntent = nextStarted(main);
        SpeedLineActivity line = Robolectric.buildActivity(SpeedLineActivity.class, lineIntent).setup().get();
        // The line list has one row per server line plus the auto row, so waiting for lines + 1
        // rows means the list has loaded.
        waitFor(() -> count(line, R.id.recycler_view) == server.lines.size() + 1);
        row(line, R.id.recycler_view, position).performClick();
        shadowOf(main).receiveResult(lineIntent, Activity.RESULT_OK, shadowOf(line).getResultIntent());
    }

    private static Intent waitForService() {
        // A one-slot array lets the lambda keep the intent it read. Reading it again would get the
        // next queued start, not this one.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        return started[0];
    }
}
