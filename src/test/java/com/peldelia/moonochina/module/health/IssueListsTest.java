/*
 * Tests the question lists and the ask screen. MyIssueActivity, IssueListActivity and
 * SendIssueActivity are opened, reached from one another with follow, and checked against
 * pageMyQuiz and pageQuiz. The ask screen keeps an unsent draft across closes and clears it once
 * the question is sent. My list badges answers from others, and all questions load 20 at a time up
 * to the server's total.
 */
package com.peldelia.moonochina.module.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.health.activity.IssueListActivity;
import com.peldelia.moonochina.module.health.activity.MyIssueActivity;
import com.peldelia.moonochina.module.health.activity.SendIssueActivity;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;

import java.util.HashMap;

/** All questions, my questions, and asking one with its draft. */
public class IssueListsTest extends HealthCase {

    @Test
    public void askingKeepsTheDraftUntilSent() {
        signedInAccount("Drafter");
        MyIssueActivity mine = open(MyIssueActivity.class, screen(MyIssueActivity.class));
        // btnSend on my questions opens the ask screen.
        tap(mine, R.id.btnSend);
        SendIssueActivity ask = follow(SendIssueActivity.class);
        ask.mTitleView.setText("Morning or evening?");
        ask.mContentView.setText("When should I measure?");
        // Back with text typed finishes the screen without sending and keeps the draft.
        ask.onBackPressed();
        assertTrue(ask.isFinishing());

        tap(mine, R.id.btnSend);
        SendIssueActivity again = follow(SendIssueActivity.class);
        assertEquals("Morning or evening?", text(again.mTitleView));
        assertEquals("When should I measure?", text(again.mContentView));
        // Sending finishes the ask screen and also my-questions, with a "Question submitted"
        // toast.
        tap(again.navigationBar, R.id.ttkit_navigation_right_one);
        await(again::isFinishing);
        assertEquals("Question submitted", toast());
        assertTrue(mine.isFinishing());
        HashMap<String, Object> p = new HashMap<>();
        p.put("userId", me());
        // Only userId is sent, and the first row is taken as the question just asked.
        HealthQuizBean asked = ok(api().pageMyQuiz(p).blockingFirst()).getRows().get(0);
        assertEquals("Morning or evening?", asked.getQuestion());
        assertEquals("When should I measure?", asked.getDescription());
        // A fresh ask screen starts empty, so the draft was cleared after sending.
        assertEquals("", text(open(SendIssueActivity.class, screen(SendIssueActivity.class)).mTitleView));
    }

    @Test
    public void myQuestionsBadgeNewAnswers() {
        AccountInfoBean helper = signedInAccount("Helper");
        String helperId = me();
        signedInAccount("Asker");
        int quizId = ask("Is walking enough?");
        // Helper's answer is posted under Helper's session, with the id captured before Asker
        // signed in.
        as(helper, () -> comment(helperId, quizId, 2, "Yes"));
        MyIssueActivity mine = open(MyIssueActivity.class, screen(MyIssueActivity.class));
        await(() -> mine.issues.size() == 1);
        View row = row(mine.rvContent, 0);
        // Someone else's answer shows a red dot and one new answer on the row, and the header
        // counts Asker's single question.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvCommentRedDot).getVisibility());
        assertEquals("1 new answers", text(row, R.id.tvAnswerCount));
        assertEquals("1 questions", text(mine.tvCount));

    }

    @Test
    public void allQuestionsPageToTheEndAndLeadToMineAndAsking() {
        signedInAccount("Curious");
        for (int i = 0; i < 21; i++) {
            ask("Question " + i);
        }
        HashMap<String, Object> p = new HashMap<>();
        p.put("userId", me());
        // The server's total can include questions beyond these 21, so paging runs to that total
        // rather than to a fixed number.
        int total = ok(api().pageQuiz(p).blockingFirst()).getTotalRecords();
        IssueListActivity all = open(IssueListActivity.class, screen(IssueListActivity.class));
        await(() -> all.issues.size() == 20);
        // The first page holds 20, newest first, so "Question 20" tops it.
        assertEquals("Question 20", text(row(all.rvContent, 0), R.id.text01));
        while (all.issues.size() < total) {
            int shown = all.issues.size();
            all.refresh.setLoad(true);
            // Each load must add rows, or this await never ends.
            await(() -> all.ready && all.issues.size() > shown);
        }
        // After the last page, load-more is off and one footer is shown.
        assertFalse(all.refresh.getLoadEnable());
        assertEquals(1, all.adapter.getFooterCount());

        // tvMyQution leads to my questions and ivSearch to the ask screen.
        all.tvMyQution.performClick();
        follow(MyIssueActivity.class);
        tap(all, R.id.ivSearch);
        follow(SendIssueActivity.class);
    }
}
