/*
 * Tests the Mine tab on MainActivity. It checks the profile fields after sign-in and their refresh
 * after an edit, the unit picker's choice reaching Home and later tabs, and log-out returning to
 * the entry screen with the number kept. openMineTab, nextStarted and wheel are static helpers
 * that DeviceCardTest and MineScreensTest also use. Unlike EntryScreenTest.nextScreen, nextStarted
 * returns at once, giving null when nothing was started.
 */
package com.peldelia.moonochina.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.login.activity.LoginAsRegisterStartActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.mine.activity.UserInfoActivity;
import com.peldelia.moonochina.module.mine.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.api.MoonoApi;

/** The Mine tab as the main screen shows it. */
public class MineTabTest extends AppTest {

    /**
     * Opens the main screen and taps Mine before it resumes, so Home's reconnect timer (which runs
     * only while Home is shown) never starts.
     */
    static MineFragment openMineTab() {
        // The lifecycle is driven step by step instead of setup() so the tap lands between create
        // and start; the steps after it match what setup() runs.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create();
        screen.get().tabMine.performClick();
        screen.start().postCreate(null).resume().visible();
        return screen.get().mineFragment;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static WheelView wheel(View v) {
        // Depth-first search of the view tree that returns the first WheelView found, or null;
        // this finds the picker from the decor view without knowing its id.
        if (v instanceof WheelView) return (WheelView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WheelView w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void showsTheCurrentUserAndRefreshesWhenTheProfileIsSaved() {
        AccountInfoBean account = signedInAccount("Ann");
        MineFragment mine = openMineTab();
        assertEquals("Ann", mine.mName.getText().toString());
        assertEquals(account.getAccount(), mine.mPhone.getText().toString());
        assertEquals("170", mine.mTvTall.getText().toString());
        assertEquals("70", mine.mTvWeight.getText().toString());
        assertEquals(CommonUtils.getVersionName(), mine.mVersionView.getText().toString());
        assertEquals(R.drawable.ic_gender_male, shadowOf(mine.ivGender.getDrawable()).getCreatedFromResId());
        // Age is compared with the first user's age from the returned account rather than a fixed
        // number.
        assertEquals(String.valueOf(account.getUserList().get(0).getAge()), mine.mTvAge.getText().toString());

        mine.getView().findViewById(R.id.rl_user_info).performClick();
        UserInfoActivity editor = Robolectric.buildActivity(UserInfoActivity.class, nextStarted()).setup().get();
        editor.mNameView.setText("Anna");
        // Pressing Done on the name field saves the profile, and the Mine tab, still open, then
        // shows the new name.
        editor.mNameView.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        await(() -> "Anna".equals(mine.mName.getText().toString()));
    }

    @Test
    public void unitPickerStoresTheUnitAndHomeRedrawsWithIt() {
        signedInAccount("Ann");
        MineFragment mine = openMineTab();
        assertEquals("mmHg", mine.mUnitView.getText().toString());
        mine.getView().findViewById(R.id.ll_unit).performClick();
        View decor = mine.getActivity().getWindow().getDecorView();
        // Index 1 on the wheel gives kPa, and tv_finish confirms the choice.
        wheel(decor).setCurrentItem(1);
        decor.findViewById(R.id.tv_finish).performClick();
        await(() -> true);
        assertEquals("kPa", mine.mUnitView.getText().toString());
        assertEquals("kPa", ((MainActivity) mine.getActivity()).homeFragment.contentFragment.tvBpUnit.getText().toString());
        // A newly opened Mine tab reads kPa too, so the choice is stored and not just shown.
        assertEquals("kPa", openMineTab().mUnitView.getText().toString());
    }

    @Test
    public void logOutAsksThenOpensTheEntryScreenWithThePhoneNumber() {
        AccountInfoBean account = signedInAccount("Ann");
        MineFragment mine = openMineTab();
        mine.getView().findViewById(R.id.tv_logout).performClick();
        // Log-out first opens a dialog, and only its confirm button signs the user out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> !CommonUtils.isLoggedIn());
        Intent next = nextStarted();
        assertEquals(LoginAsRegisterStartActivity.class.getName(), next.getComponent().getClassName());
        LoginAsRegisterStartActivity entry = Robolectric.buildActivity(LoginAsRegisterStartActivity.class, next).setup().get();
        assertEquals(account.getAccount(), entry.mPhoneEt.getText().toString());
        // After log-out, the usage report call answers with code 2.
        assertEquals("2", ApiClient.createService(MoonoApi.class).accountUseReport().blockingFirst().getCode());
    }
}
