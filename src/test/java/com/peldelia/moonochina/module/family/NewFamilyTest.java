/*
 * Ann invites Bob through the API without accepting. Signed in as Bob, the invitations screen
 * lists the one request, and tapping its status icon accepts it. The request's status then turns
 * to 1, and the server's member list for Bob holds Ann.
 */
package com.peldelia.moonochina.module.family;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.family.activity.NewFamilyActivity;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

/** Received invitations, and accepting one. */
public class NewFamilyTest extends FamilyTest {

    @Test
    public void invitationListedAndAccepted() {
        AccountInfoBean a = signedInAccount("Ann"), b = signedInAccount("Bob");
        HashMap<String, String> invite = new HashMap<>();
        invite.put("userId", uid(a));
        invite.put("targetUserId", uid(b));
        use(a);
        ok(api().inviteJoinFamily(invite).blockingFirst());
        use(b);
        NewFamilyActivity screen = Robolectric.buildActivity(NewFamilyActivity.class).setup().get();
        await(() -> screen.friends.size() == 1);
        assertEquals("1 requests", screen.tvCount.getText().toString());
        // The request sits at adapter position 1, after the item at position 0.
        View row = row(screen.mFriendsRv, 1);
        // A pending request shows the ic_friend_add_yellow icon.
        assertEquals(R.drawable.ic_friend_add_yellow, shadowOf(((ImageView) row.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.iv_status).performClick();
        // Accepting updates the request's status locally to 1 before the server is checked.
        await(() -> screen.friends.get(0).getStatus() == 1);

        FamilyListBean members = ok(api().getFamilyMembers(uid(b), 1, 20).blockingFirst());
        assertEquals(uid(a), members.getRows().get(0).getMemberUserId());
    }
}
