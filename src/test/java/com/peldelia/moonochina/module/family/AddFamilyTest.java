/*
 * Tests the add-family screen using FamilyTest's helpers use, join, api and row. search builds the
 * screen, submits an account through the search box's editor action and waits for exactly one
 * result. pendingInvites switches to the invited account and counts its invites with status 0.
 * Tapping a result either sends an invite, confirmed by a toast and one pending invite, or, for an
 * existing member, only shows the already-a-member toast.
 */
package com.peldelia.moonochina.module.family;

import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.family.activity.AddFamilyActivity;
import com.peldelia.moonochina.module.home.bean.AddFriendsBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

/** Add family: e-mail suggestions, search by account, invite; a member already in the family is not invited. */
public class AddFamilyTest extends FamilyTest {

    static AddFamilyActivity search(String account) {
        AddFamilyActivity screen = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        screen.mSearchView.setText(account);
        // The IME search action starts the search, as the keyboard's search key would.
        screen.mSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> screen.familyUserList.size() == 1);
        return screen;
    }

    static int pendingInvites(AccountInfoBean to) {
        use(to);
        HashMap<String, String> page = new HashMap<>();
        page.put("userId", uid(to));
        AddFriendsBean invites = ok(api().getFamilyInvites(page).blockingFirst());
        // Only invites whose status is 0 are counted, read with the invited account's token set by
        // use.
        return (int) invites.getRows().stream().filter(i -> i.getStatus() == 0).count();
    }

    @Test
    public void suggestsEmailsThenSearchesAndInvites() {
        AccountInfoBean b = signedInAccount("Bob");
        signedInAccount("Ann");
        AddFamilyActivity screen = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        // With a partial address typed and the field focused, the suggestion list shows addresses
        // completed from that prefix; here there is exactly one.
        screen.mSearchView.setText("ann@g");
        screen.mSearchView.requestFocus();
        assertEquals(View.VISIBLE, screen.mEmailListView.getVisibility());
        assertEquals(Arrays.asList("ann@gmail.com"), screen.emailList);

        screen = search(b.getAccount());
        assertEquals(View.VISIBLE, screen.mFamilyUserListView.getVisibility());
        View row = row(screen.mFamilyUserListView, 0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        row.performClick();
        // The invite goes through the backend, so the test waits for the added-member toast before
        // checking the invitee's side.
        await(() -> RuntimeEnvironment.getApplication().getString(R.string.added_member).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pendingInvites(b));
    }

    @Test
    public void memberAlreadyInFamilyIsNotInvitedAgain() {
        AccountInfoBean a = signedInAccount("Ann"), b = signedInAccount("Bob");
        // join makes the two accounts family beforehand, and use switches back to the first
        // account to do the search.
        join(a, b);
        use(a);
        AddFamilyActivity screen = search(b.getAccount());
        row(screen.mFamilyUserListView, 0).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.this_person_is_already_a_family_member),
                ShadowToast.getTextOfLatestToast());
        // No invite was created, so the invitee still has none pending.
        assertEquals(0, pendingInvites(b));
    }
}
