/*
 * Checks where a tapped push notification leads once AppPushConfig.init has registered the click
 * handler before each test. When logged out, or when no messageType is given, the tap starts
 * StartActivity. Otherwise the first started screen is the one the type names, except for family
 * chat, which starts the launch screen first and the chat only after a backend answer. tap builds
 * the message from key and value pairs and returns the first intent started. The static helpers
 * family and message call the backend API, switching the saved token to act as the other account
 * and then switching it back.
 */
package com.peldelia.moonochina.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;
import com.peldelia.moonochina.module.family.activity.FamilyMessageActivity;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.family.bean.SendMessageBean;
import com.peldelia.moonochina.module.home.activity.MessageActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.bootstrap.AppPushConfig;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;

/** A tapped push notification opens the app, then the screen its message type names. */
public class PushClickTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each account from signedInAccount has a single user, whose id these helpers use as the
     * account's user id.
     */
    static String uid(AccountInfoBean account) {
        return account.getUserList().get(0).getId();
    }

    /** other invites me and I accept; returns other as my family member. The session stays mine. */
    static FamilyListBean.RowsBean family(AccountInfoBean me, AccountInfoBean other) {
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        // The invite is sent with other's token, as that account's own action.
        AppPrefs.getInstance().setToken(other.getToken());
        HashMap<String, String> p = new HashMap<>();
        p.put("userId", uid(other));
        p.put("targetUserId", uid(me));
        ok(api.inviteJoinFamily(p).blockingFirst());
        // Back on me's token, the first invite row is answered with "1", which accepts it.
        AppPrefs.getInstance().setToken(me.getToken());
        p.clear();
        p.put("userId", uid(me));
        p.put("id", ok(api.getFamilyInvites(p).blockingFirst()).getRows().get(0).getId());
        p.put("answer", "1");
        ok(api.handleInvite(p).blockingFirst());
        // Returns the first row of me's family list, which is other when me had no family before.
        return ok(api.getFamilyMembers(uid(me), 1, 10).blockingFirst()).getRows().get(0);
    }

    /** from sends to a chat message; the session stays to's. */
    static void message(AccountInfoBean from, AccountInfoBean to) {
        AppPrefs.getInstance().setToken(from.getToken());
        SendMessageBean m = new SendMessageBean();
        m.setUserId(uid(from));
        m.setToUserId(uid(to));
        // Message type 0 carrying a plain "msg" text. Afterwards the token is set back to the
        // receiver, so later calls act as that account.
        m.setMsgType(0);
        HashMap<String, Object> content = new HashMap<>();
        content.put("msg", "Hello");
        m.setContent(content);
        ok(ApiClient.createService(MoonoApi.class).sendFamilyMessage(m).blockingFirst());
        AppPrefs.getInstance().setToken(to.getToken());
    }

    @Before
    public void pushSetUpAsAfterThePrivacyAgreement() {
        AppPushConfig.init(app);
    }

    private Intent tap(String... extras) {
        UMessage message = new UMessage();
        // Extras come as pairs: each even index is a key and the next entry is its value. An odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            message.extra.put(extras[i], extras[i + 1]);
        }
        // Only the first intent the click started is returned; any later ones stay queued on the
        // application's shadow.
        PushAgent.getInstance(app).notificationClicked(app, message);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void loggedOutATapOnlyOpensTheApp() {
        assertEquals(StartActivity.class.getName(), tap("messageType", "4").getComponent().getClassName());
        // Logged out, the message type is ignored and nothing is started after the launch screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messagesOpenTheMessageCentreAtTheirTab() {
        signedInAccount("Ann");
        Intent notices = tap("messageType", "4");
        assertEquals(MessageActivity.class.getName(), notices.getComponent().getClassName());
        // Type 4 gives targetTab 0, and type 5 gives targetTab 1 on the same message centre
        // screen.
        assertEquals(0, notices.getIntExtra("targetTab", -1));
        assertEquals(1, tap("messageType", "5").getIntExtra("targetTab", -1));
    }

    @Test
    public void aTapWithoutAMessageTypeOnlyOpensTheApp() {
        signedInAccount("Ann");
        assertEquals(StartActivity.class.getName(), tap().getComponent().getClassName());
    }

    @Test
    public void familyReadingsOpenThatMembersCharts() {
        signedInAccount("Ann");
        // memberUserId is passed on unchanged as the chart screen's userId extra.
        Intent charts = tap("messageType", "3", "memberUserId", "42");
        assertEquals(FamilyBPDataActivity.class.getName(), charts.getComponent().getClassName());
        assertEquals("42", charts.getStringExtra("userId"));
    }

    @Test
    public void familyChatOpensTheChatWithThatMemberFromItsProfile() {
        AccountInfoBean bob = signedInAccount("Bob");
        AccountInfoBean ann = signedInAccount("Ann");
        FamilyListBean.RowsBean member = family(ann, bob);
        // The chat opens once the member's profile is back; tap() takes the app's own launch.
        tap("messageType", "6", "familyMemberId", member.getId());
        Intent[] chat = new Intent[1];
        // The one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        await(() -> (chat[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(FamilyMessageActivity.class.getName(), chat[0].getComponent().getClassName());
        FamilyListBean.RowsBean other = (FamilyListBean.RowsBean) chat[0].getSerializableExtra("otherUserBean");
        assertEquals("Bob", other.getNickname());
        // The serialized member carries the other account's nickname and the id of its first user.
        assertEquals(uid(bob), other.getMemberUserId());
    }
}
