/*
 * Before each test, points ApiClient at a MockWebServer, and shuts the server down afterwards.
 * Each test queues one reply and makes a real call through MoonoApi: logout with a
 * BaseCallbackObserver, or getVerificationCode with a BaseSubscriber. Both observers write into
 * the shared outcome array, slot 0 from onSuccess and slot 1 from onFailure. The tests then check
 * which slot was filled, what code 2 does to the login state and the next activity, what code a
 * dropped connection gets, and which headers the request carried.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.peldelia.moonochina.MyApplication;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.login.activity.LoginAsRegisterStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.CommonUtils;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.robolectric.Shadows.shadowOf;

/** A server reply through ApiClient, the interceptor and the two envelope observers. */
@RunWith(RobolectricTestRunner.class)
public class ServerReplyTest extends com.peldelia.moonochina.AppTest {
    private MockWebServer server;
    /**
     * Reset with each test instance, so a slot that is still null proves that callback never ran.
     */
    private final CallBackBean[] outcome = new CallBackBean[2];

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Has to be set before createService is called, because the services built afterwards are
        // the ones that send requests to the mock server.
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void reply(String json) {
        // The JSON content type is set so the reply is read as a JSON body.
        server.enqueue(new MockResponse().setBody(json).setHeader("Content-Type", "application/json"));
    }

    private void callObservable() {
        // The assertions read outcome right after subscribe, so they rely on the callback having
        // run before subscribe returns.
        ApiClient.createService(MoonoApi.class).logout("7").subscribe(new BaseCallbackObserver<CallBackBean>() {
            @Override public void onFailure(CallBackBean errorBean) { outcome[1] = errorBean; }
            @Override public void onSuccess(CallBackBean result) { outcome[0] = result; }
        });
    }

    private void callFlowable() {
        ApiClient.createService(MoonoApi.class).getVerificationCode("13900000000", 2, 1).subscribe(new BaseSubscriber<CallBackBean>() {
            @Override public void onFailure(CallBackBean errorBean) { outcome[1] = errorBean; }
            @Override public void onSuccess(CallBackBean result) { outcome[0] = result; }
        });
    }

    @Test
    public void codeZeroDeliversTheData() {
        // The empty data object is enough; success is decided by the code "0".
        reply("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{}}");
        callObservable();
        assertEquals("0", outcome[0].getCode());
        assertNull(outcome[1]);
    }

    @Test
    public void otherCodeFailsWithItsMessage() {
        reply("{\"code\":\"1\",\"msg\":\"Wrong code\"}");
        callFlowable();
        assertNull(outcome[0]);
        assertEquals("1", outcome[1].getCode());
        assertEquals("Wrong code", outcome[1].getMsg());
    }

    @Test
    public void codeTwoLogsOutAndOpensTheLoginEntry() {
        // Marks the session as logged in first, so the assertion that follows shows that code 2
        // cleared it.
        AppPrefs.getInstance().putBoolean("is_login", true);
        reply("{\"code\":\"2\",\"msg\":\"Please sign in again\"}");
        callObservable();
        assertEquals("2", outcome[1].getCode());
        assertFalse(CommonUtils.isLoggedIn());
        // The login entry activity has to be the next activity the application started.
        Intent started = shadowOf((MyApplication) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAsRegisterStartActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void brokenConnectionGivesCode8080() {
        // The connection drops before any reply, so no envelope exists and the failure code comes
        // from the client side.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        callFlowable();
        assertEquals("8080", outcome[1].getCode());
        assertEquals(MyApplication.context.getString(R.string.network_error), outcome[1].getMsg());
    }

    @Test
    public void interceptorAddsTheHeaders() throws Exception {
        // The token saved in AppPrefs has to appear as the Token header.
        AppPrefs.getInstance().setToken("tok-1");
        reply("{\"code\":\"0\",\"msg\":\"ok\"}");
        callObservable();
        RecordedRequest request = server.takeRequest();
        assertEquals("tok-1", request.getHeader("Token"));
        // DeviceToken is sent even when it is empty, and SystemType, AppId and VersionCode come
        // with fixed or derived values.
        assertEquals("", request.getHeader("DeviceToken"));
        assertEquals("2", request.getHeader("SystemType"));
        assertEquals("1", request.getHeader("AppId"));
        assertEquals(String.valueOf(CommonUtils.getVersionCode()), request.getHeader("VersionCode"));
    }
}
