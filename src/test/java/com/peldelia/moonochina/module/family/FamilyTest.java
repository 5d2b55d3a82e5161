package com.peldelia.moonochina.module.family;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.module.family.bean.SendMessageBean;
import com.peldelia.moonochina.module.home.bean.AddFriendsBean;
import com.peldelia.moonochina.module.home.bean.BloodPressureBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.moonochina.common.bean.UploadBean;

import java.util.Collections;
import java.util.HashMap;

import app.network.api.UploadApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;

/** Two phones: each test signs in accounts and switches the session between them. */
abstract class FamilyTest extends AppTest {

    /** Makes this phone's session the given account's, as signing in on it would. */
    static AccountInfoBean use(AccountInfoBean account) {
        UserSharePrefs.getInstance().saveAccountInfo(account);
        AppPrefs.getInstance().setToken(account.getToken());
        return account;
    }

    static String uid(AccountInfoBean account) {
        return account.getUserList().get(0).getId();
    }

    static MoonoApi api() {
        return ApiClient.createService(MoonoApi.class);
    }

    /** a invites b and b accepts, through the API; leaves the session on b. */
    static void join(AccountInfoBean a, AccountInfoBean b) {
        use(a);
        HashMap<String, String> invite = new HashMap<>();
        invite.put("userId", uid(a));
        invite.put("targetUserId", uid(b));
        ok(api().inviteJoinFamily(invite).blockingFirst());
        use(b);
        HashMap<String, String> page = new HashMap<>();
        page.put("userId", uid(b));
        AddFriendsBean invites = ok(api().getFamilyInvites(page).blockingFirst());
        HashMap<String, String> answer = new HashMap<>();
        answer.put("id", invites.getRows().get(0).getId());
        answer.put("answer", "1");
        ok(api().handleInvite(answer).blockingFirst());
    }

    /** The session's account sends a message to another user. */
    static void send(AccountInfoBean from, AccountInfoBean to, int type, HashMap<String, Object> content) {
        use(from);
        SendMessageBean m = new SendMessageBean();
        m.setUserId(uid(from));
        m.setToUserId(uid(to));
        m.setMsgType(type);
        m.setContent(content);
        ok(api().sendFamilyMessage(m).blockingFirst());
    }

    static void measure(AccountInfoBean who, String time, int sys, int dia, int rate) {
        use(who);
        BloodPressureBean b = new BloodPressureBean();
        b.setUserId(uid(who));
        b.setMeasureTime(time);
        b.setHypertension(sys);
        b.setHypotension(dia);
        b.setHeartRate(rate);
        ok(api().uploadMeasureDatas(Collections.singletonList(b)).blockingFirst());
    }

    static HashMap<String, Object> text(String msg) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("msg", msg);
        return m;
    }

    /** from uploads a recording and sends it to to as a voice message; returns its url. */
    static String voice(AccountInfoBean from, AccountInfoBean to) {
        use(from);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("operatorId", uid(from))
                .addFormDataPart("files", "v.aac", RequestBody.create(MediaType.parse("audio/aac"), new byte[]{1, 2, 3, 4})).build();
        UploadBean file = ok(ApiClient.createService(UploadApi.class).uploadFile(body).blockingFirst()).get(0);
        HashMap<String, Object> m = new HashMap<>();
        m.put("dur", "3000");
        m.put("url", file.getUrl());
        m.put("size", file.getFileSize());
        m.put("ext", file.getFileType());
        send(from, to, 1, m);
        return file.getUrl();
    }

    /** Lays the list out on a phone-sized screen and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
