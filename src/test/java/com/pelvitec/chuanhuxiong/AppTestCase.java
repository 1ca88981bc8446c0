package com.pelvitec.chuanhuxiong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import unicstar.oknet.okhttp.OkDomain;

/**
 * Shared test setup: the API stand-in on a loopback port (the app reaches it through OkDomain's
 * setting), fresh app singletons for each test, and waits for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ApiServer server;

    /** What a reply's handler threw; on a device each would crash the app. */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @After
    public void noReplyCrashed() {
        if (!crashes.isEmpty()) {
            throw new AssertionError("a reply crashed the app", crashes.get(0));
        }
    }

    @Before
    public void setUpApp() throws Exception {
        crashes.clear();
        RxJavaPlugins.setErrorHandler(crashes::add);
        if (server == null) {
            deliverRetrofitCallbacksOnMainThread();
            server = new ApiServer().start();
            System.setProperty(OkDomain.PROPERTY, server.baseUrl());
        }
        reset(EventBus.class, "defaultInstance");
        reset(LoginTypeUtils.class, "mInstance");
    }

    /**
     * Retrofit picks its callback thread by the VM's name once per class loader, as this class
     * starts its server: on a device (Dalvik) callbacks run on the main thread, on this JVM on the
     * network thread, where they would race the main looper.
     */
    private static void deliverRetrofitCallbacksOnMainThread() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Retrofit.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    protected static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (replies come from a network thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the step while the API stand-in answers the path as in an outage. */
    protected static void duringOutage(String path, Runnable step) {
        server.broken.add(path);
        try {
            step.run();
        } finally {
            server.broken.remove(path);
        }
    }

    /** Runs the main looper for the given real time, for replies that leave nothing to wait for. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The row at the position of the activity's list, laid out so it can be tapped. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Signs the phone in on the server, as the login screen would, and stores "login". */
    protected static LoginEntity signIn(String phone) throws Exception {
        post("msg/sp/send/code?mobile=" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("mobile", phone);
        body.addProperty("verifyCode", server.codes.get(phone));
        body.addProperty("equipmentNo", "test-device");
        body.addProperty("brand", "robolectric");
        LoginEntity entity = new Gson().fromJson(post("api/sp/login", body).get("data"), LoginEntity.class);
        SPUtil.setObject(RuntimeEnvironment.getApplication(), "login", entity);
        return entity;
    }

    protected static JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject();
        }
    }
}
