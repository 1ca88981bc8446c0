/*
 * Tests the account information screens: feedback, paged order list, about page, agreement pages,
 * personal-data manifest pages, transactions and device data. All run under Robolectric against
 * the stub `server`. paidOrders seeds paid orders for a number, so lists that depend on orders
 * have rows. open builds a screen with an optional "type" extra, which several screens use to pick
 * their content.
 */
package com.pelvitec.chuanhuxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.chuanhuxiong.activity.AboutUsActivity;
import com.pelvitec.chuanhuxiong.activity.AgreementActivity;
import com.pelvitec.chuanhuxiong.activity.AlbuminformationActivity;
import com.pelvitec.chuanhuxiong.activity.BasicInformationActivity;
import com.pelvitec.chuanhuxiong.activity.DataActivity;
import com.pelvitec.chuanhuxiong.activity.DeviceinformationActivity;
import com.pelvitec.chuanhuxiong.activity.FeedbackActivity;
import com.pelvitec.chuanhuxiong.activity.LoginActivity;
import com.pelvitec.chuanhuxiong.activity.ManifestActivity;
import com.pelvitec.chuanhuxiong.activity.OrderListActivity;
import com.pelvitec.chuanhuxiong.activity.TransactionInformationActivity;
import com.pelvitec.chuanhuxiong.adapter.OrderAdapter;
import com.pelvitec.chuanhuxiong.utils.SPUtil;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

public class InfoTest extends AppTestCase {

    /**
     * Order numbers are phone-i, so they stay unique per user. Each order uses plan 0 and is
     * marked paid on the server, so it shows in the order and transaction lists.
     */
    private static void paidOrders(String phone, int count) {
        for (int i = 0; i < count; i++) {
            ApiServer.Order order = new ApiServer.Order();
            order.no = phone + "-" + i;
            order.phone = phone;
            order.plan = server.plans.get(0);
            server.orders.put(order.no, order);
            server.markPaid(order.no);
        }
    }

    private static <T extends Activity> T open(Class<T> type, int extraType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // A negative extraType puts no extra on the intent, so the screen falls back to its own
        // default.
        if (extraType >= 0) {
            intent.putExtra("type", extraType);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void feedbackRefusesBlankAndSubmitsText() throws Exception {
        signIn("13900000041");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = feedback.findViewById(R.id.et_feedback);
        // Spaces only count as blank, so submitting shows the please-enter toast and nothing
        // reaches the server.
        input.setText("   ");
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals(feedback.getString(R.string.please_enter_feedback), toast());
        input.setText("线路很快");
        feedback.findViewById(R.id.tv_submit).performClick();
        // An emptied input field shows the submit went through, and the server then holds the text
        // and a dialog is showing.
        waitFor(() -> input.getText().length() == 0);
        assertTrue(server.feedback.contains("线路很快"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ordersPageTenAtATimeOrShowEmpty() throws Exception {
        signIn("13900000042");
        OrderListActivity empty = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        OrderAdapter none = (OrderAdapter) ((RecyclerView) empty.findViewById(R.id.recyclerview)).getAdapter();
        // With no orders the adapter ends up showing its empty view instead of rows.
        idleFor(500);
        waitFor(() -> none.hasEmptyView());

        paidOrders("13900000042", 12);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        OrderAdapter adapter = (OrderAdapter) ((RecyclerView) orders.findViewById(R.id.recyclerview)).getAdapter();
        // Twelve paid orders give a first page of ten rows. Row 0 shows plan 0's 30-day validity.
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals("有效期：30天", ((TextView) row(orders, R.id.recyclerview, 0).findViewById(R.id.tv_time_length)).getText().toString());
        // A load-more lost to an outage is marked failed, and the next one asks for that page again.
        duringOutage("api/speed/spordermanage/getList", () -> {
            adapter.getLoadMoreModule().loadMoreToLoading();
            waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        });
        // The retry after the outage asks for page two again and brings the total to 12.
        // Refreshing then goes back to the first ten.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 12);
        orders.onRefresh();
        waitFor(() -> adapter.getData().size() == 10);
    }

    @Test
    public void aboutShowsVersionIcpAndGatesManifests() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.6.2", text(about, R.id.tv_version));
        // A tap on tv_icp opens the filing site in a browser, and a long press copies the filing
        // number to the clipboard.
        about.findViewById(R.id.tv_icp).performClick();
        assertEquals("https://beian.miit.gov.cn/#/home", nextStarted(about).getDataString());
        about.findViewById(R.id.tv_icp).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("浙ICP备2021003980号-2A", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Before "is_agree" is stored, the manifest entry only shows an alert and starts no
        // screen.
        about.findViewById(R.id.tv_manifest).performClick();
        assertTrue(latestAlert().isShowing());
        assertNull(nextStarted(about));
        SPUtil.putBoolean(about, "is_agree", true);
        // After agreeing but signed out, it leads to login. Signed in, manifest_1 opens the
        // agreement screen with type 4.
        about.findViewById(R.id.tv_manifest).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(about).getComponent().getClassName());
        signIn("13900000043");
        about.findViewById(R.id.tv_manifest_1).performClick();
        Intent agreement = nextStarted(about);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(4, agreement.getIntExtra("type", 0));
    }

    @Test
    public void agreementTypesLoadTheirPages() {
        // Each row holds an agreement type, the URL string the web view must load, and the title
        // string it must show.
        int[][] pages = {{1, R.string.url_user, R.string.user_agreement}, {2, R.string.url_privacy, R.string.privacy_policy},
                {3, R.string.url_buy, R.string.service_agreement}, {4, R.string.url_manifest, R.string.manifest_1}};
        for (int[] page : pages) {
            AgreementActivity agreement = open(AgreementActivity.class, page[0]);
            assertEquals(agreement.getString(page[1]), shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(agreement.getString(page[2]), text(agreement, R.id.tv_title));
        }
        // Type 7 is not handled, so the web view loads nothing.
        AgreementActivity other = open(AgreementActivity.class, 7);
        assertNull(shadowOf((WebView) other.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void manifestOpensItsFourPages() throws Exception {
        signIn("13900000044");
        ManifestActivity manifest = Robolectric.buildActivity(ManifestActivity.class).setup().get();
        // Entries and pages are in matching order, and each entry must open the page at the same
        // index.
        int[] entries = {R.id.constraintLayout, R.id.constraintLayout1, R.id.constraintLayout2, R.id.constraintLayout3};
        Class<?>[] pages = {BasicInformationActivity.class, TransactionInformationActivity.class,
                AlbuminformationActivity.class, DeviceinformationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            manifest.findViewById(entries[i]).performClick();
            assertEquals(pages[i].getName(), nextStarted(manifest).getComponent().getClassName());
        }

        BasicInformationActivity basic = Robolectric.buildActivity(BasicInformationActivity.class).setup().get();
        waitFor(() -> count(basic, R.id.recyclerview) == 3);
        // The first basic-info row shows the signed-in number.
        assertEquals("收集情况：13900000044", ((TextView) row(basic, R.id.recyclerview, 0).findViewById(R.id.textView9)).getText().toString());

        AlbuminformationActivity album = Robolectric.buildActivity(AlbuminformationActivity.class).setup().get();
        // The album page reports zero uploads. Tapping shangxia hides xinxi.
        waitFor(() -> text(album, R.id.textView9).equals("图片上传次数：0"));
        album.findViewById(R.id.shangxia).performClick();
        assertFalse(shown(album, R.id.xinxi));
    }

    @Test
    public void transactionsSwitchRangesAndHideWhenNone() throws Exception {
        signIn("13900000045");
        TransactionInformationActivity none = Robolectric.buildActivity(TransactionInformationActivity.class).setup().get();
        // btn1 is selected by default. With no orders, the list is hidden.
        assertTrue(none.findViewById(R.id.btn1).isSelected());
        waitFor(() -> !shown(none, R.id.recyclerview));

        paidOrders("13900000045", 1);
        TransactionInformationActivity paid = Robolectric.buildActivity(TransactionInformationActivity.class).setup().get();
        // One paid order gives one visible row. Choosing btn4 selects it and clears btn1, so only
        // one range is selected at a time.
        waitFor(() -> shown(paid, R.id.recyclerview) && count(paid, R.id.recyclerview) == 1);
        paid.findViewById(R.id.btn4).performClick();
        assertTrue(paid.findViewById(R.id.btn4).isSelected());
        assertFalse(paid.findViewById(R.id.btn1).isSelected());
    }

    @Test
    public void deviceRowsOpenDeviceListOrLastIp() throws Exception {
        signIn("13900000046");
        DeviceinformationActivity device = Robolectric.buildActivity(DeviceinformationActivity.class).setup().get();
        // Row 2 opens the data screen with type 2, which shows the last login address.
        row(device, R.id.recyclerview, 2).findViewById(R.id.textView10).performClick();
        Intent ipIntent = nextStarted(device);
        assertEquals(2, ipIntent.getIntExtra("type", -1));
        DataActivity ip = Robolectric.buildActivity(DataActivity.class, ipIntent).setup().get();
        waitFor(() -> shown(ip, R.id.ip));
        assertEquals(ip.getString(R.string.last_login_ip) + "127.0.0.1", text(ip, R.id.ip));

        // Type 0 lists devices. The first row shows the device name that the Robolectric
        // environment reports, and the ip field stays hidden.
        DataActivity devices = open(DataActivity.class, 0);
        waitFor(() -> ((RecyclerView) devices.findViewById(R.id.recyclerView)).getAdapter() != null);
        assertFalse(shown(devices, R.id.ip));
        assertEquals("robolectric", ((TextView) row(devices, R.id.recyclerView, 0).findViewById(R.id.textView)).getText().toString());
    }
}
