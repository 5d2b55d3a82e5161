/*
 * Tests the article screen against the live API. article opens a LoreDetailsActivity by id and
 * waits for its details and comments. Each test then acts through the header, the comment box or
 * the share sheet, and compares what the screen shows with getLore and the related lookups.
 * Sharing to a family member needs a family link first, with the invite accepted under the other
 * account's session through as.
 */
package com.peldelia.moonochina.module.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

/** An article: its body, its comments in two orders, writing, sharing and reporting. */
public class LoreDetailsTest extends HealthCase {

    @Test
    public void articleShowsItsBodyAndTakesAComment() {
        signedInAccount("Writer");
        LoreDetailsActivity activity = article(4);
        assertEquals("A walk a day", text(activity.headerHolder.tvTitle));
        assertTrue(text(activity.headerHolder.tvContent).startsWith("Regular moderate activity"));
        assertEquals("Health desk", text(activity.authorName));
        // The total is read from the header before commenting, so the test can check it goes up by
        // one both on screen and on the server.
        int count = Integer.parseInt(text(activity.headerHolder.tvCommentNum));

        tap(activity, R.id.rl_bottom_comment);
        write("I walk every morning");
        // The new comment must come first in comments and show on row 1, behind the adapter's
        // leading row.
        await(() -> activity.comments.size() > 0 && "I walk every morning".equals(activity.comments.get(0).getContent()));
        assertEquals("I walk every morning", text(row(activity.rvComment, 1), R.id.comment_title));
        assertEquals(String.valueOf(count + 1), text(activity.headerHolder.tvCommentNum));
        assertEquals(count + 1, ok(api().getLore(4, me()).blockingFirst()).getCommentCount());
    }

    @Test
    public void commentsSortByPopularityOrTime() {
        signedInAccount("Sorter");
        CommentBean liked = comment(me(), 3, 1, "Older but liked");
        CommentBean newer = comment(me(), 3, 1, "Newer");
        // liked is the older comment, and its single like puts it ahead of newer when sorting by
        // popularity.
        ok(api().likeComment(liked.getId(), me(), 1).blockingFirst());
        LoreDetailsActivity activity = article(3);
        assertTrue(indexOf(activity.comments, liked) < indexOf(activity.comments, newer));

        activity.headerHolder.ivSortTime.performClick();
        // ivSortTime sets order type 2; the test also waits for loading to end before reading the
        // newest-first list.
        await(() -> activity.lastOrderType == 2 && !activity.loading);
        assertEquals(newer.getId(), activity.comments.get(0).getId());
        assertTrue(indexOf(activity.comments, newer) < indexOf(activity.comments, liked));

        activity.headerHolder.ivSortPopularity.performClick();
        // ivSortPopularity sets order type 1, which puts liked ahead again.
        await(() -> activity.lastOrderType == 1);
        assertTrue(indexOf(activity.comments, liked) < indexOf(activity.comments, newer));
    }

    @Test
    public void shareToWeChatCountsAForward() {
        signedInAccount("Sharer");
        LoreDetailsActivity activity = article(1);
        int forwards = activity.loreDetails.getForwardCount();
        // The first right button opens the share sheet.
        tap(activity.navigationBar, R.id.ttkit_navigation_right_one);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(sheet, R.id.tv_more_join);
        // Tapping tv_more_join must add one forward on the server and in the header, then close
        // the sheet.
        await(() -> ok(api().getLore(1, me()).blockingFirst()).getForwardCount() == forwards + 1);
        assertEquals(String.valueOf(forwards + 1), text(activity.headerHolder.tvShareNum));
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void shareToFamilyMemberSendsAChatMessage() {
        AccountInfoBean kin = signedInAccount("Kin");
        String kinId = me();
        signedInAccount("Sender");
        HashMap<String, String> invite = new HashMap<>();
        invite.put("userId", me());
        invite.put("targetUserId", kinId);
        // Sender invites Kin. Kin then accepts the first listed invite with answer "1" under Kin's
        // own session.
        ok(api().inviteJoinFamily(invite).blockingFirst());
        as(kin, () -> {
            HashMap<String, String> p = new HashMap<>();
            p.put("userId", kinId);
            p.put("id", ok(api().getFamilyInvites(p).blockingFirst()).getRows().get(0).getId());
            p.put("answer", "1");
            return ok(api().handleInvite(p).blockingFirst());
        });

        LoreDetailsActivity activity = article(1);
        int forwards = activity.loreDetails.getForwardCount();
        tap(activity.navigationBar, R.id.ttkit_navigation_right_one);
        // Opening the sheet loads the family list, which must hold just Kin.
        await(() -> activity.families.size() == 1);
        assertEquals("Kin", text(row(activity.familyRecycler, 0), R.id.tv_ruser));
        // Tapping the member shares the article, shows "Shared" and adds one forward.
        row(activity.familyRecycler, 0).performClick();
        await(() -> "Shared".equals(toast()));
        assertEquals(String.valueOf(forwards + 1), text(activity.headerHolder.tvShareNum));

        // Read while Sender is still the signed-in user, before the lookup switches to Kin's
        // session.
        String sender = me();
        List<FamilyMessageBean> chat = as(kin, () -> {
            HashMap<String, Object> p = new HashMap<>();
            p.put("userId", kinId);
            p.put("otherUserId", sender);
            return ok(api().listFamilyMessages(p).blockingFirst());
        });
        // The first message in Kin's chat with Sender is msgType 2, and its content map carries
        // the article's title and loreId.
        assertEquals(2, chat.get(0).getMsgType());
        assertEquals("Reading the two numbers", chat.get(0).getContent().get("title"));
        // Cast to Number, so the check holds whether the parsed map stores an Integer or a Double.
        assertEquals(1, ((Number) chat.get(0).getContent().get("loreId")).intValue());
        await(() -> ok(api().getLore(1, me()).blockingFirst()).getForwardCount() == forwards + 1);
    }

    @Test
    public void reportArticle() {
        signedInAccount("Reporter");
        LoreDetailsActivity activity = article(2);
        tap(activity.navigationBar, R.id.ttkit_navigation_right_one);
        // tv_btn in the sheet reports the article, and the "Done" toast confirms it.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_btn);
        await(() -> "Done".equals(toast()));
    }
}
