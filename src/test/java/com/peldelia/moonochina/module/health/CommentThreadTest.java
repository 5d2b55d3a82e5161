/*
 * Drives a comment's reply screen against the live API. Comments and replies are posted through
 * HealthCase's request helpers, then the article or question screen is opened and a row is tapped.
 * The screen that tap starts is built with follow. Each test then acts on the thread and checks
 * that three places agree: the thread's own list, the row or header of the screen it came from,
 * and the server's copy. In the thread list, position 0 holds the head comment and the replies
 * follow it newest first.
 */
package com.peldelia.moonochina.module.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.health.activity.CommentDetailsActivity;
import com.peldelia.moonochina.module.health.activity.IssueDetailsActivity;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reply thread of one comment, opened from an article's list and kept in step with it. */
public class CommentThreadTest extends HealthCase {

    /**
     * Taps the view with id tap on the head comment's row in the article, then waits until loading
     * ends with as many replies as head.getReplyCount() gives. That count comes from the local
     * bean, which is why callers set it before opening the thread. A count larger than what the
     * first page delivers would make the wait never end.
     */
    static CommentDetailsActivity thread(LoreDetailsActivity article, CommentBean head, int tap) {
        tap(rowOf(article, head), tap);
        CommentDetailsActivity thread = follow(CommentDetailsActivity.class);
        await(() -> !thread.isLoading && thread.comments.size() == head.getReplyCount());
        return thread;
    }

    /** Long-presses a text of the thread and taps an icon of the menu that opens. */
    static void menu(CommentDetailsActivity thread, View text, int icon) {
        // The icon is looked up in commentPopup's content view only after the long press, on the
        // screen that owns the pressed text.
        text.performLongClick();
        tap(thread.commentPopup.getContentView(), icon);
    }

    @Test
    public void repliesGoToTheCommentOrToAReplyAuthorAndTheLikeReachesTheArticle() {
        // The other account's id is read right after its sign-in and kept, because later steps run
        // with Replier signed in.
        AccountInfoBean other = signedInAccount("Other");
        String otherId = me();
        signedInAccount("Replier");
        // The article comments in these tests pass articleType 1. The bean comes back from
        // creation counting no replies.
        CommentBean head = comment(me(), 4, 1, "Head comment");
        // as swaps only the session token, so Other's id has to be passed in as well.
        as(other, () -> reply(otherId, 4, 1, head.getId(), "First reply"));
        // Raising the local count to 1 lets thread wait for the one reply that exists.
        head.setReplyCount(1);
        LoreDetailsActivity article = article(4);
        assertEquals("1 replies", text(rowOf(article, head), R.id.reply_count));
        CommentDetailsActivity thread = thread(article, head, R.id.reply_count);

        // Tapping the thread's root opens the input dialog without picking a reply, so the text
        // answers the head comment.
        tap(thread, R.id.ll_root);
        write("Second reply");
        await(() -> thread.comments.size() == 2);
        // The new reply must also move the article row's count from 1 to 2, and the server's count
        // with it.
        assertEquals("2 replies", text(rowOf(article, head), R.id.reply_count));
        assertEquals(2, onServer(head).getReplyCount());

        // Replies are newest first. After "Second reply", row 1 is the signed-in user's reply and
        // row 2 is Other's "First reply", so tapping row 2's message aims the next reply at Other.
        tap(row(thread.rvComment, 2), R.id.tv_message);
        write("Thanks");
        await(() -> thread.comments.size() == 3);
        // The newest reply sits on row 1, prefixed with the author it answers.
        assertEquals("Reply to Other：Thanks", text(row(thread.rvComment, 1), R.id.tv_message));

        // The thread's like acts on the head comment: the count goes from 0 to 1 in the thread, on
        // the article's row and on the server.
        thread.likeIconView.performClick();
        await(() -> "1".equals(text(thread.likeCountText)));
        assertEquals("1", text(rowOf(article, head), R.id.parise_count));
        assertEquals(1, onServer(head).getLikeCount());
    }

    @Test
    public void popupDeletesReportsAndCopiesAndDeletingTheHeadClosesTheThread() {
        AccountInfoBean other = signedInAccount("Other");
        String otherId = me();
        signedInAccount("Owner");
        CommentBean head = comment(me(), 4, 1, "My head comment");
        as(other, () -> reply(otherId, 4, 1, head.getId(), "Their reply"));
        // Posted after Other's reply, so it is listed first: row 1 is "My reply" and row 2 is
        // "Their reply".
        CommentBean mine = reply(me(), 4, 1, head.getId(), "My reply");
        head.setReplyCount(2);
        LoreDetailsActivity article = article(4);
        // The article's comment total before anything is deleted, so the end of the test can check
        // that it drops by one.
        int count = article.loreDetails.getCommentCount();
        // Opening from the comment title also puts up a dialog, which is closed before the popup
        // is used.
        CommentDetailsActivity thread = thread(article, head, R.id.comment_title);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // On the signed-in user's own reply, the iv_zan icon deletes it. The thread drops to one
        // reply and the article row's count falls from 2 to 1.
        menu(thread, row(thread.rvComment, 1).findViewById(R.id.tv_message), R.id.iv_zan);
        await(() -> thread.comments.size() == 1);
        assertEquals("1 replies", text(rowOf(article, head), R.id.reply_count));
        // The deleted reply's lookup must stop answering with code "0".
        assertFalse("0".equals(api().getComment(me(), mine.getId()).blockingFirst().getCode()));

        // Row 1 is now Other's reply. On someone else's text the same icon reports it, which the
        // "Done" toast confirms.
        menu(thread, row(thread.rvComment, 1).findViewById(R.id.tv_message), R.id.iv_zan);
        await(() -> "Done".equals(toast()));
        menu(thread, row(thread.rvComment, 1).findViewById(R.id.tv_message), R.id.iv_copy);
        // The copy goes to the application's clipboard service, which Robolectric keeps, so it can
        // be read back here.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Their reply", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Row 0 is the head comment. Deleting it through its own text finishes the thread and
        // removes the comment from the article's list and from its total.
        menu(thread, row(thread.rvComment, 0).findViewById(R.id.tv_comment_text), R.id.iv_zan);
        await(thread::isFinishing);
        for (CommentBean left : article.comments) {
            assertTrue(left.getId() != head.getId());
        }
        assertEquals(String.valueOf(count - 1), text(article.headerHolder.tvCommentNum));
    }

    @Test
    public void threadChangesReachTheQuestionsAnswers() {
        // A fresh account, so the question and its single answer are the only data this test
        // reads.
        signedInAccount("Asker");
        int quizId = ask("Salt or sugar?");
        // Question answers pass articleType 2 with the question id.
        comment(me(), quizId, 2, "Neither");
        IssueDetailsActivity question = question(quizId);
        // The question list's row 1 is the answer. Unlike thread, this waits only for loading to
        // end, since the answer has no replies to count.
        tap(row(question.rvComment, 1), R.id.comment_title);
        CommentDetailsActivity thread = follow(CommentDetailsActivity.class);
        await(() -> !thread.isLoading);
        tap(thread, R.id.ll_root);
        write("Why not?");
        // The reply has to reach the answer's row on the question screen, which goes from no
        // replies to "1 replies".
        await(() -> "1 replies".equals(text(row(question.rvComment, 1), R.id.reply_count)));

        // Deleting the only answer through its thread empties the question's list and sets its
        // header total to "0".
        menu(thread, row(thread.rvComment, 0).findViewById(R.id.tv_comment_text), R.id.iv_zan);
        await(thread::isFinishing);
        assertTrue(question.comments.isEmpty());
        assertEquals("0", text(question.headerHolder.tvCommentNum));
    }

    @Test
    public void repliesPageUntilTheLastPage() {
        signedInAccount("Talker");
        CommentBean quiet = comment(me(), 3, 1, "No replies here");
        CommentBean busy = comment(me(), 3, 1, "Many replies here");
        // Only busy gets replies, 21 of them, so its thread needs a second page.
        for (int i = 0; i < 21; i++) {
            reply(me(), 3, 1, busy.getId(), "Reply " + i);
        }
        // 20 rather than 21: the first page holds 20 replies, so thread waits for that page alone,
        // and the 21st comes by loading more.
        busy.setReplyCount(20);
        LoreDetailsActivity article = article(3);
        CommentDetailsActivity empty = thread(article, quiet, R.id.reply_count);
        // No reply comes to wait for: the answer shows in load-more being turned off.
        await(() -> !empty.refresh.getLoadEnable());

        CommentDetailsActivity thread = thread(article, busy, R.id.reply_count);
        // Load-more stays on while a further page exists, and turns off once the 21st reply has
        // arrived.
        assertTrue(thread.refresh.getLoadEnable());
        thread.refresh.setLoad(true);
        await(() -> thread.comments.size() == 21);
        assertFalse(thread.refresh.getLoadEnable());
        // Newest first, so the first reply written, "Reply 0", is last at index 20.
        assertEquals("Reply 0", thread.comments.get(20).getContent());
    }
}
