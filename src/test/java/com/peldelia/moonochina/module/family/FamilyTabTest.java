/*
 * Exercises the Family tab in MainActivity. It checks paging through members, each member's unread
 * badge, last reading and card color, the invite dot, the 99+ cap and the empty view. openTab is
 * the shared entry point used by the other family tests. It builds MainActivity, taps the family
 * tab and returns the fragment once its refresh view exists. The session must already be the
 * account whose family is listed.
 */
package com.peldelia.moonochina.module.family;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.family.activity.AddFamilyActivity;
import com.peldelia.moonochina.module.family.fragment.FamilyFragment;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The Family tab: members page by page with their badge and last reading, and the empty view. */
public class FamilyTabTest extends FamilyTest {

    static FamilyFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_family).performClick();
        // The fragment and its refresh view may be set only after the tab click, so the helper
        // waits for both.
        await(() -> main.familyFragment != null && main.familyFragment.refresh != null);
        return main.familyFragment;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void membersPagedWithBadgeReadingAndInviteDot() {
        // Bob and Cid become Ann's members, while Dee only sends a pending invitation.
        AccountInfoBean a = signedInAccount("Ann"), b = signedInAccount("Bob"), c = signedInAccount("Cid"), d = signedInAccount("Dee");
        join(a, b);
        join(a, c);
        measure(b, "2024-03-01 08:00:00", 150, 95, 70);
        // One unread text from Bob gives his badge the value "1".
        send(b, a, 0, text("hi"));
        use(d);
        HashMap<String, String> invite = new HashMap<>();
        invite.put("userId", uid(d));
        invite.put("targetUserId", uid(a));
        ok(api().inviteJoinFamily(invite).blockingFirst());
        use(a);
        FamilyFragment tab = openTab();
        await(() -> tab.families.size() == 2);
        // The pending invitation from Dee shows the dot and animates the add icon.
        assertEquals(View.VISIBLE, tab.vDot.getVisibility());
        assertNotNull(tab.ivUserAdd.getAnimation());

        // With a page size of 1, a refresh loads only one member and enables load-more; loading
        // again brings the second.
        tab.pageSize = 1;
        tab.refresh.startRefresh();
        await(() -> tab.families.size() == 1);
        assertTrue(tab.refresh.getLoadEnable());
        tab.refresh.startLoad();
        await(() -> tab.families.size() == 2);
        View bob = row(tab.rvFamily, 0), cid = row(tab.rvFamily, 1);
        assertEquals("Bob", text(bob, R.id.tv_name));
        assertEquals("1", text(bob, R.id.tv_red));
        assertEquals("150/95", text(bob, R.id.tv_rate));
        // Bob's card takes the color color_f97726 for his 150/95 reading.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_f97726),
                ((CardView) bob.findViewById(R.id.common_card)).getCardBackgroundColor().getDefaultColor());
        assertEquals("Cid", text(cid, R.id.tv_name));
        // Cid has no messages and no readings: his badge and rl_relate are hidden, and his time
        // field shows no_data.
        assertEquals(View.GONE, cid.findViewById(R.id.tv_red).getVisibility());
        assertEquals(View.GONE, cid.findViewById(R.id.rl_relate).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_data), text(cid, R.id.tv_family_time));
    }

    @Test
    public void badgeCapsAtNinetyNine() {
        AccountInfoBean a = signedInAccount("Ann"), b = signedInAccount("Bob");
        join(a, b);
        // One hundred unread messages exceed the cap, so the badge reads "99+".
        for (int i = 0; i < 100; i++) {
            send(b, a, 0, text("m" + i));
        }
        use(a);
        FamilyFragment tab = openTab();
        await(() -> tab.families.size() == 1);
        assertEquals("99+", text(tab.rvFamily.getLayoutManager().findViewByPosition(0), R.id.tv_red));
    }

    @Test
    public void emptyTabOffersToAddFamily() {
        signedInAccount("Ann");
        FamilyFragment tab = openTab();
        // In empty mode the list holds a single child, the empty view, whose cv_add button opens
        // AddFamilyActivity.
        await(() -> tab.adapter.isEmptyMode() && tab.rvFamily.getChildCount() == 1);
        tab.rvFamily.getChildAt(0).findViewById(R.id.cv_add).performClick();
        assertEquals(AddFamilyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
