package com.peldelia.moonochina.module.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.home.bean.BloodPressureBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;

/** Setup the home tests share: readings through the app's upload call, another account's requests. */
abstract class HomeCase extends AppTest {
    static MoonoApi api() {
        return ApiClient.createService(MoonoApi.class);
    }

    static String userOf(AccountInfoBean account) {
        return account.getUserList().get(0).getId();
    }

    /** Uploads readings {systolic, diastolic, heart rate, ...}, one a second, the last one now (UTC). */
    static List<BloodPressureBean> upload(String userId, int... values) {
        List<BloodPressureBean> list = new ArrayList<>();
        LocalDateTime t = LocalDateTime.now(ZoneOffset.UTC).withNano(0).minusSeconds(values.length / 3);
        for (int i = 0; i < values.length; i += 3) {
            BloodPressureBean b = new BloodPressureBean();
            b.setUserId(userId);
            b.setHypertension(values[i]);
            b.setHypotension(values[i + 1]);
            b.setHeartRate(values[i + 2]);
            b.setMeasureTime(t.plusSeconds(i / 3 + 1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            list.add(b);
        }
        ok(api().uploadMeasureDatas(list).blockingFirst());
        return list;
    }

    /** Runs requests with another account's session, then goes back to the one signed in. */
    static void as(AccountInfoBean other, Runnable requests) {
        String mine = AppPrefs.getInstance().prefs.getString("token", "");
        AppPrefs.getInstance().setToken(other.getToken());
        try {
            requests.run();
        } finally {
            AppPrefs.getInstance().setToken(mine);
        }
    }

    /** A comment (type 1) or a reply to a comment (type 2) on the first article. */
    static CommentBean comment(String userId, String text, CommentBean parent) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("userId", userId);
        p.put("content", text);
        p.put("articleId", 1);
        p.put("articleType", 1);
        p.put("type", parent == null ? 1 : 2);
        if (parent != null) {
            p.put("pid", parent.getId());
        }
        return ok(api().addComment(p).blockingFirst());
    }

    static Intent nextStarted(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
