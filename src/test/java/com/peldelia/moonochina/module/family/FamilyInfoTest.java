/*
 * Opens a member's profile from the chat's nav button and checks editing the alias, the care
 * switch and removing the member. The static helpers openChat and openInfo are shared with other
 * tests. They walk from the family tab to the chat and then to the profile, building each activity
 * from the intent the previous click started, so they must be called in that order. Results are
 * read back from the server with profile() and from the screens still open beneath.
 */
package com.peldelia.moonochina.module.family;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.data.db.DBAccess;
import com.peldelia.moonochina.module.family.activity.FamilyInfoActivity;
import com.peldelia.moonochina.module.family.activity.FamilyMessageActivity;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.family.bean.FriendInfoBean;
import com.peldelia.moonochina.module.family.fragment.FamilyFragment;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.prefs.UserSharePrefs;

/** A member's profile: alias, care switch and removal, opened from the chat's nav button. */
public class FamilyInfoTest extends FamilyTest {

    /**
     * Robolectric records started intents without launching them; each call takes the next
     * recorded one.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Family tab → chat icon of the first member. */
    static FamilyMessageActivity openChat() {
        FamilyFragment tab = FamilyTabTest.openTab();
        await(() -> tab.families.size() == 1);
        // iv_mess is the chat icon on the member row.
        tab.rvFamily.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_mess).performClick();
        return Robolectric.buildActivity(FamilyMessageActivity.class, next()).setup().get();
    }

    static FamilyInfoActivity openInfo(FamilyMessageActivity chat) {
        chat.navigationBar.rightOneLayout.performClick();
        FamilyInfoActivity info = Robolectric.buildActivity(FamilyInfoActivity.class, next()).setup().get();
        // The profile loads asynchronously; callers read friendInfo right after this returns.
        await(() -> info.friendInfo != null);
        return info;
    }

    static FriendInfoBean profile(FamilyListBean.RowsBean row) {
        // Fetches the member's profile from the server for the row's id and the primary user id
        // stored in preferences.
        return ok(api().getFamilyMemberProfile(row.getId(), UserSharePrefs.getInstance().getPrimaryUserId()).blockingFirst());
    }

    static void confirm() {
        // Casts the latest dialog, so it throws if the latest dialog is not a TextDialog.
        TextDialog dialog = (TextDialog) ShadowDialog.getLatestDialog();
        dialog.tvConfirm.performClick();
    }

    static int careIcon(FamilyInfoActivity info) {
        // Compares icons by the drawable resource id they were created from.
        return shadowOf(info.ivSwitch.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void profileShowsAliasAndAlarmAndAliasEditRenamesTheChat() {
        AccountInfoBean a = signedInAccount("Ann"), b = signedInAccount("Bob");
        join(a, b);
        use(a);
        FamilyMessageActivity chat = openChat();
        FamilyInfoActivity info = openInfo(chat);
        assertEquals("Bob", info.etAlias.getText().toString());
        // The hint containing "140/90" appears only after an asynchronous load.
        await(() -> info.tvHint.getText().toString().contains("140/90"));

        info.findViewById(R.id.iv_alias_edit).performClick();
        info.etAlias.setText("Dad");
        // IME_ACTION_DONE saves the alias. The chat, still open beneath, updates its title, and
        // the server stores "Dad".
        info.etAlias.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "Dad".equals(chat.nicknameView.getText().toString()));
        assertEquals("Dad", profile(info.otherUserBean).getAlias());
    }

    @Test
    public void careTurnsOffAfterConfirmAndOnAtOnce() {
        AccountInfoBean a = signedInAccount("Ann"), b = signedInAccount("Bob");
        join(a, b);
        use(a);
        FamilyInfoActivity info = openInfo(openChat());
        assertEquals(R.drawable.btn_carelb, careIcon(info));
        // Turning care off first asks for confirmation. After confirming, the icon becomes
        // btn_carelb_off and the server's attention value is 2.
        info.ivSwitch.performClick();
        assertEquals(info.getString(R.string.confirm), ((TextDialog) ShadowDialog.getLatestDialog()).tvConfirm.getText().toString());
        confirm();
        await(() -> careIcon(info) == R.drawable.btn_carelb_off);
        assertEquals(2, profile(info.otherUserBean).getAttention());
        // Turning care back on needs no dialog; the icon returns to btn_carelb and the attention
        // value to 1.
        info.ivSwitch.performClick();
        await(() -> careIcon(info) == R.drawable.btn_carelb);
        assertEquals(1, profile(info.otherUserBean).getAttention());
    }

    @Test
    public void removingMemberClosesTheChatAndDropsItsCachedVoices() {
        AccountInfoBean a = signedInAccount("Ann"), b = signedInAccount("Bob");
        join(a, b);
        String url = voice(b, a);
        use(a);
        FamilyMessageActivity chat = openChat();
        await(() -> DBAccess.createVoiceData().hasOneVoice(url));
        File cached = new File(DBAccess.createVoiceData().getVoiceForForUserId(uid(b)).get(0).getCacheUrl());
        FamilyInfoActivity info = openInfo(chat);
        // Deleting the member after confirming finishes both the profile and the chat. It also
        // empties Ann's member list on the server and removes both the cached voice file and its
        // database record.
        info.findViewById(R.id.iv_alias_delete).performClick();
        confirm();
        await(() -> info.isFinishing() && chat.isFinishing());
        assertEquals(0, ok(api().getFamilyMembers(uid(a), 1, 20).blockingFirst()).getRows().size());
        assertFalse(cached.exists());
        assertFalse(DBAccess.createVoiceData().hasOneVoice(url));
    }
}
