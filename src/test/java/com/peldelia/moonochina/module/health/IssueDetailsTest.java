/*
 * Tests the question screen against the live API. Questions and answers are seeded with ask and
 * with comment (articleType 2). The screen is opened with question, and its header, answer order,
 * answer box and owner menu are checked. listed scans the all-questions screen, so a change made
 * on the question screen can be seen reaching the list.
 */
package com.peldelia.moonochina.module.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.health.activity.IssueDetailsActivity;
import com.peldelia.moonochina.module.health.activity.IssueListActivity;
import com.peldelia.moonochina.module.health.activity.SendIssueActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A question with its answers, and its owner's menu. */
public class IssueDetailsTest extends HealthCase {

    static boolean listed(IssueListActivity list, int quizId) {
        // Linear scan by id; false when the list is empty.
        for (HealthQuizBean quiz : list.issues) {
            if (quiz.getId() == quizId) return true;
        }
        return false;
    }

    @Test
    public void questionShowsSortedAnswersAndTakesOne() {
        signedInAccount("Asker");
        int quizId = ask("Walk before or after meals?");
        CommentBean liked = comment(me(), quizId, 2, "After");
        signedInAccount("Helper");
        // Helper is now the signed-in user, so this answer is newer and written under another
        // account.
        CommentBean newer = comment(me(), quizId, 2, "Before");
        // Helper likes the older answer, so it leads by popularity and trails by time.
        ok(api().likeComment(liked.getId(), me(), 1).blockingFirst());
        IssueDetailsActivity question = question(quizId);
        assertEquals("Walk before or after meals?", text(question.headerHolder.tvTitle));
        assertEquals("Details of Walk before or after meals?", text(question.headerHolder.tvContent));
        assertEquals("Asker", text(question.nicknameView));
        assertEquals(liked.getId(), question.comments.get(0).getId());
        question.headerHolder.tvSortTime.performClick();
        // tvSortTime switches the screen to order type 2, newest first.
        await(() -> question.lastOrderType == 2);
        assertEquals(newer.getId(), question.comments.get(0).getId());

        tap(question.navigationBar, R.id.ttkit_navigation_right_two);
        // The navigation bar's second right button opens all questions. The question screen stays
        // usable afterwards.
        IssueListActivity all = follow(IssueListActivity.class);
        await(() -> listed(all, quizId));
        tap(question, R.id.tv_comment);
        write("Right after");
        // With time order still on, the new answer comes first and the total becomes 3 on screen
        // and on the server.
        await(() -> question.comments.size() == 3);
        assertEquals("Right after", question.comments.get(0).getContent());
        assertEquals("3", text(question.headerHolder.tvCommentNum));
        assertEquals(3, ok(api().getQuiz(quizId, me()).blockingFirst()).getCommentCount());
        // The list must refresh until this question, first in its issues, shows three comments.
        await(() -> all.ready && listed(all, quizId) && all.issues.get(0).getCommentCount() == 3);
    }

    @Test
    public void ownerEditsThenDeletesTheQuestion() {
        signedInAccount("Owner");
        int quizId = ask("Old title");
        IssueDetailsActivity question = question(quizId);
        // The first right button opens the owner's menu with modify and delete.
        tap(question.navigationBar, R.id.ttkit_navigation_right_one);
        tap(ShadowDialog.getLatestDialog(), R.id.action_modify);
        SendIssueActivity left = follow(SendIssueActivity.class);
        // Leaving the edit screen with back, without changes, just finishes it.
        left.onBackPressed();
        assertTrue(left.isFinishing());
        tap(question.navigationBar, R.id.ttkit_navigation_right_one);
        tap(ShadowDialog.getLatestDialog(), R.id.action_modify);
        SendIssueActivity edit = follow(SendIssueActivity.class);
        assertEquals("Old title", text(edit.mTitleView));
        edit.mTitleView.setText("New title");
        // Submitting the edit updates the question's header and finishes the edit screen, and the
        // server holds the new title.
        tap(edit.navigationBar, R.id.ttkit_navigation_right_one);
        await(() -> "New title".equals(text(question.headerHolder.tvTitle)));
        assertTrue(edit.isFinishing());
        assertEquals("New title", ok(api().getQuiz(quizId, me()).blockingFirst()).getQuestion());

        // Opened before the delete so the question's removal from the list can be watched.
        IssueListActivity all = open(IssueListActivity.class, screen(IssueListActivity.class));
        await(() -> listed(all, quizId));
        tap(question.navigationBar, R.id.ttkit_navigation_right_one);
        // Delete asks for confirmation in a TextDialog. Confirming finishes the question screen
        // and must stop the lookup from answering with code "0".
        tap(ShadowDialog.getLatestDialog(), R.id.action_delete);
        ((TextDialog) ShadowDialog.getLatestDialog()).tvConfirm.performClick();
        await(() -> question.isFinishing());
        assertFalse("0".equals(api().getQuiz(quizId, me()).blockingFirst().getCode()));
        await(() -> all.ready && !listed(all, quizId));
    }
}
