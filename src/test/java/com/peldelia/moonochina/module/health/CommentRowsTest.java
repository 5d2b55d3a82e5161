/*
 * Drives the action row of comments in an article's list and in a question's list. Each test
 * creates comments through the API, sometimes under a different signed-in account, then opens the
 * screen and taps the like icon or long-presses to open the menu. Liking toggles the count. The
 * delete icon removes the user's own comment but reports someone else's with a "Done" toast.
 * Copying fills the clipboard, long text expands beyond five lines, and tapping the text opens the
 * thread. Results are checked on the screen and on the server.
 */
package com.peldelia.moonochina.module.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.health.activity.CommentDetailsActivity;
import com.peldelia.moonochina.module.health.activity.IssueDetailsActivity;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The actions on a comment row, in an article's and in a question's list. */
public class CommentRowsTest extends HealthCase {

    /** Long-presses the comment text and taps an icon of the menu that opens. */
    static void menu(View row, com.peldelia.moonochina.module.health.adapter.CommentAdapter adapter, int icon) {
        // The long press opens the adapter's popup; it must be showing before an icon inside its
        // content view is tapped.
        row.findViewById(R.id.comment_title).performLongClick();
        assertTrue(adapter.dialog.isShowing());
        tap(adapter.dialog.getContentView(), icon);
    }

    @Test
    public void likeTogglesWithItsCount() {
        signedInAccount("Liker");
        // The third argument of comment() is 1 for an article's comments, while the question test
        // passes 2 for its answers.
        CommentBean mine = comment(me(), 2, 1, "Like me");
        LoreDetailsActivity activity = article(2);
        // The first tap likes the comment (count "1", like status 1 on the server); the second
        // unlikes it (count "0").
        tap(rowOf(activity, mine), R.id.parise_icon);
        await(() -> "1".equals(text(rowOf(activity, mine), R.id.parise_count)));
        assertEquals(1, onServer(mine).getLikeStatus());

        tap(rowOf(activity, mine), R.id.parise_icon);
        await(() -> "0".equals(text(rowOf(activity, mine), R.id.parise_count)));
        assertEquals(0, onServer(mine).getLikeCount());
    }

    @Test
    public void deletingOwnCommentDropsItAndTheCount() {
        signedInAccount("Deleter");
        CommentBean mine = comment(me(), 2, 1, "Delete me");
        comment(me(), 2, 1, "Keep me");
        LoreDetailsActivity activity = article(2);
        // The header count and the row count are read before deleting; both should drop by one.
        int count = activity.loreDetails.getCommentCount();
        int rows = activity.comments.size();
        menu(rowOf(activity, mine), activity.commentAdapter, R.id.comment_delete_icon);
        await(() -> activity.comments.size() == rows - 1);
        assertEquals(String.valueOf(count - 1), text(activity.headerHolder.tvCommentNum));
        // After deletion, the server no longer answers the lookup with code "0".
        assertFalse("0".equals(api().getComment(me(), mine.getId()).blockingFirst().getCode()));
        for (CommentBean left : activity.comments) {
            assertTrue(left.getId() != mine.getId());
        }
    }

    @Test
    public void othersCommentIsReportedCopiedExpandedAndOpensItsThread() {
        signedInAccount("Other");
        // The seven lines exceed the five shown when collapsed, so the expand icon appears.
        CommentBean theirs = comment(me(), 1, 1, "one\ntwo\nthree\nfour\nfive\nsix\nseven");
        // Signing in as Reader makes the comment someone else's, so the delete icon reports it and
        // shows "Done" instead of removing it.
        signedInAccount("Reader");
        LoreDetailsActivity activity = article(1);
        menu(rowOf(activity, theirs), activity.commentAdapter, R.id.comment_delete_icon);
        await(() -> "Done".equals(toast()));

        menu(rowOf(activity, theirs), activity.commentAdapter, R.id.comment_copy_icon);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(theirs.getContent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", toast());

        View row = rowOf(activity, theirs);
        await(() -> row.findViewById(R.id.expand_icon).getVisibility() == View.VISIBLE);
        assertEquals(5, ((TextView) row.findViewById(R.id.comment_title)).getMaxLines());
        tap(row, R.id.expand_icon);
        // Expanding lifts the line limit from 5 to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, ((TextView) row.findViewById(R.id.comment_title)).getMaxLines());

        // Tapping the text opens the comment's thread, passing the comment, showComment true and
        // articleType 1.
        tap(row, R.id.comment_title);
        Intent thread = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(theirs.getId(), ((CommentBean) thread.getParcelableExtra("commentBean")).getId());
        assertTrue(thread.getBooleanExtra("showComment", false));
        assertEquals(1, thread.getIntExtra("articleType", 0));
    }

    @Test
    public void answerRowsOnAQuestionReportLikeAndDelete() {
        AccountInfoBean other = signedInAccount("Other");
        String otherId = me();
        signedInAccount("Asker");
        int quizId = ask("Salt or sugar?");
        // otherId is taken while Other is signed in, since me() follows the current sign-in. as()
        // then creates the answer under Other's account.
        CommentBean theirs = as(other, () -> comment(otherId, quizId, 2, "Sugar"));
        CommentBean answer = comment(me(), quizId, 2, "Neither");
        IssueDetailsActivity question = question(quizId);
        // Positions in rvComment are one ahead of indexes in question.comments.
        menu(row(question.rvComment, indexOf(question.comments, theirs) + 1), question.commentAdapter, R.id.comment_delete_icon);
        await(() -> "Done".equals(toast()));

        tap(row(question.rvComment, indexOf(question.comments, answer) + 1), R.id.parise_icon);
        await(() -> "1".equals(text(row(question.rvComment, indexOf(question.comments, answer) + 1), R.id.parise_count)));
        assertEquals(1, onServer(answer).getLikeCount());

        menu(row(question.rvComment, indexOf(question.comments, answer) + 1), question.commentAdapter, R.id.comment_delete_icon);
        // Deleting Asker's own answer leaves only Other's. The count then reads 1 on the screen
        // and on the server.
        await(() -> question.comments.size() == 1);
        assertEquals(theirs.getId(), question.comments.get(0).getId());
        assertEquals("1", text(question.headerHolder.tvCommentNum));
        assertEquals(1, ok(api().getQuiz(quizId, me()).blockingFirst()).getCommentCount());
    }
}
