/*
 * Checks the home tab inside the main screen after sign-in. It covers the latest reading in the
 * stored unit with its local time, and the message badge after another account replies. It also
 * covers switching to a second user who has no readings. Readings and comments go through the
 * shared home helpers, and results are awaited on the views.
 */
package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.home.activity.MessageActivity;
import com.peldelia.moonochina.module.home.activity.UserDataActivity;
import com.peldelia.moonochina.module.home.fragment.HomeFragment;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

import app.helper.CommonUtils;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;

/** The home tab inside the main screen, as the app shows it after sign-in. */
public class HomeTabTest extends HomeCase {

    @Test
    public void latestReadingInTheChosenUnitWithItsTimeAndTheCountOpensHistory() {
        AccountInfoBean ann = signedInAccount("Ann");
        String last = upload(userOf(ann), 120, 80, 70, 135, 88, 75).get(1).getMeasureTime();
        // Setting sphygm_unit before the screen is built makes it start in kPa.
        AppPrefs.getInstance().prefs.edit().putString("sphygm_unit", "kPa").apply();
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        // The latest reading, 135/88, in kPa: 135 × 0.1333 is about 18.0, and 88 × 0.1333 is about
        // 11.7.
        await(() -> home.tvTopBp.getText().toString().equals("18.0/11.7"));
        assertEquals("75", home.tvTopheart.getText().toString());
        // Upload times are written in UTC, so the expected text is that instant in the device's
        // zone, cut to minutes.
        String local = LocalDateTime.parse(last, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        assertEquals(local, home.mEeasuringTimeView.getText().toString());
        // The centre background must start exactly at the bottom of the Bluetooth bar.
        assertEquals(home.rlBluetoothParent.getBottom(), ((ViewGroup.MarginLayoutParams) home.llBgCenter.getLayoutParams()).topMargin);

        home.getView().findViewById(R.id.iv_measuring_count).performClick();
        nextStarted(UserDataActivity.class);
    }

    @Test
    public void badgeHiddenAtZeroCountsRepliesWhenTheAppComesBackAndOpensTheMessageCentre() {
        AccountInfoBean ann = signedInAccount("Ann");
        AccountInfoBean bob = signedInAccount("Bob");
        // Bob signed in last, so Ann is stored as the account again and her token is restored
        // before the screen starts.
        UserSharePrefs.getInstance().saveAccountInfo(ann);
        AppPrefs.getInstance().setToken(ann.getToken());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = main.get().homeFragment;
        await(() -> "0".equals(home.tvNum.getText().toString()));
        assertEquals(View.GONE, home.tvNum.getVisibility());

        CommentBean hello = comment(userOf(ann), "Hello", null);
        // Bob replies to Ann's comment under his own token, and as() puts Ann's token back
        // afterwards.
        as(bob, () -> comment(userOf(bob), "Welcome", hello));
        // The new count is expected only after the screen goes through stop and restart, as when
        // the app comes back.
        main.pause().stop().restart().start().resume();
        await(() -> "1".equals(home.tvNum.getText().toString()));
        assertEquals(View.VISIBLE, home.tvNum.getVisibility());
        home.rlayMessage.performClick();
        nextStarted(MessageActivity.class);
    }

    @Test
    public void userSwitchShowsTheOtherUserWithTheirReadingsOrNone() {
        AccountInfoBean ann = signedInAccount("Ann");
        HashMap<String, Object> user = new HashMap<>();
        user.put("accountId", ann.getId());
        user.put("nickname", "Dad");
        // Adds a second user named Dad to Ann's account; only Ann gets a reading.
        UserSharePrefs.getInstance().updateUserList(ok(api().addUser(user).blockingFirst()), false);
        upload(userOf(ann), 118, 76, 66);
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        await(() -> home.tvTopBp.getText().toString().equals("118/76") && home.contentFragment.tempStatistics != null);
        assertEquals("Ann", home.tvUserName.getText().toString());
        // The drawable level is 1 for Ann here and 2 after switching to Dad below.
        assertEquals(1, home.ivUserType.getDrawable().getLevel());

        home.getView().findViewById(R.id.rlay_user_state).performClick();
        await(() -> home.tvTopBp.getText().toString().equals("--/--"));
        assertEquals("Dad", home.tvUserName.getText().toString());
        assertEquals(2, home.ivUserType.getDrawable().getLevel());
        await(() -> "--".equals(home.contentFragment.tvHypertension.getText().toString()));
        // With no readings the chart range runs from the week's first day to today.
        await(() -> home.contentFragment.tvChartNodata.getVisibility() == View.VISIBLE);
        // The range starts on the week's first day, as formatted by the app's helper, and ends on
        // today's date.
        assertEquals(CommonUtils.getWeekFormat("yyyy-MM-dd"), home.contentFragment.tvStartTimeLine.getText().toString());
        assertEquals(LocalDate.now().toString(), home.contentFragment.tvEndTimeLine.getText().toString());
        // Pending main-thread work runs before switching back, which must show Ann's 118/76 again.
        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(R.id.rlay_user_state).performClick();
        await(() -> home.tvTopBp.getText().toString().equals("118/76"));
    }
}
