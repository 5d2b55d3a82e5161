package com.peldelia.moonochina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.mine.activity.MeasurementGuidanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserInfoPrefs;
import app.prefs.UserSharePrefs;
import app.share.ActivityLifecycleTracker;
import app.share.Md5Util;
import stub.server.BackendServer;

/**
 * Base of the tests that run the app: the backend stand-in in this process, the app pointed at it,
 * and the app's static state dropped after each test (Robolectric makes a new application per test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    private static final AtomicInteger PHONES = new AtomicInteger();

    @Before
    public void pointAppAtBackend() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        ApiClient.baseUrl = server.baseUrl();
        MeasurementGuidanceActivity.guideBaseUrl = server.baseUrl();
    }

    @After
    public void dropAppState() throws Exception {
        // Robolectric never closes the screens a test opened: what they started (Main's reconnect
        // timer) would run on into the next test. Close them as Android would.
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : new ArrayList<>(ActivityLifecycleTracker.getInstance().activities)) {
            Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                android.callActivityOnPause(activity);
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                android.callActivityOnStop(activity);
            }
            android.callActivityOnDestroy(activity);
        }
        // A request still running would answer into the next test: let it land in this one.
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            quiet = ApiClient.httpClient.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(10);
        }
        AppPrefs.instance = null;
        UserSharePrefs.instance = null;
        UserInfoPrefs.instance = null;
        ActivityLifecycleTracker.instance = null;
        Field targets = EventBus.class.getDeclaredField("targets");
        targets.setAccessible(true);
        ((List<?>) targets.get(EventBus.getDefault())).clear();
        // ButterKnife's click debounce is static and re-enabled by a post that a test may leave unrun.
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /**
     * Runs the main looper until the condition holds: requests run on Rx threads and answer on it. The
     * clock moves a little each round, so a pending layout pass lets the answers through.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers an account with one user on the backend and keeps its session the way the app's
     * login does (account, token, is_login). Returns the account as the login gave it.
     */
    protected static AccountInfoBean signedInAccount(String nickname) {
        String phone = newPhone();
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        api.getVerificationCode(phone, 2, 1).blockingFirst();
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", phone);
        params.put("accountType", 2);
        params.put("password", Md5Util.md5("secret1"));
        params.put("verificationCode", server.lastCode(phone));
        AccountInfoBean account = ok(api.register(params).blockingFirst());
        AppPrefs.getInstance().setToken(account.getToken());
        HashMap<String, Object> user = new HashMap<>();
        user.put("accountId", account.getId());
        user.put("nickname", nickname);
        user.put("gender", 1);
        user.put("birthday", "1960-05-04");
        user.put("height", 170);
        user.put("weight", 70);
        ok(api.addUser(user).blockingFirst());
        HashMap<String, Object> login = new HashMap<>();
        login.put("account", phone);
        login.put("accountType", 2);
        login.put("loginType", 1);
        login.put("password", Md5Util.md5("secret1"));
        account = ok(api.login(login).blockingFirst());
        UserSharePrefs.getInstance().saveAccountInfo(account);
        AppPrefs.getInstance().setToken(account.getToken());
        AppPrefs.getInstance().putBoolean("is_login", true);
        return account;
    }

    protected static <T> T ok(CallBackBean<T> reply) {
        assertEquals(reply.getMsg(), "0", reply.getCode());
        return reply.getData();
    }
}
