/*
 * Serves the health tests in two ways. One part makes direct MoonoApi calls that seed or read
 * server data as any account would. The other opens screens with Robolectric and presses their
 * views. Requests are single blocking calls whose results ok unwraps. Screens are built by open,
 * either from an intent or from the intent the app just started (follow). Rows come from laying a
 * RecyclerView out at a fixed size. The session token lives in AppPrefs, which as swaps, while
 * me() reads the primary user from UserSharePrefs, which as leaves alone.
 */
package com.peldelia.moonochina.module.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.module.health.activity.IssueDetailsActivity;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import app.dialog.InputDialog;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;

/** What the health screens' tests share: the API as other people use it, and a user's taps. */
abstract class HealthCase extends AppTest {

    static MoonoApi api() {
        // Builds a new service from ApiClient on each call rather than keeping one.
        return ApiClient.createService(MoonoApi.class);
    }

    static String me() {
        // Tests keep the value read right after each sign-in instead of calling this again later,
        // once another account has signed in.
        return UserSharePrefs.getInstance().getPrimaryUserId();
    }

    /** Runs requests with another account's session, as that person's phone would send them. */
    static <T> T as(AccountInfoBean who, Supplier<T> call) {
        // Read straight from prefs with "" as default, so a session without a token is put back as
        // an empty one.
        String mine = AppPrefs.getInstance().prefs.getString("token", "");
        AppPrefs.getInstance().setToken(who.getToken());
        try {
            // The finally block restores the signed-in token even when the call throws, so a
            // failing request never leaves later steps on the other account.
            return call.get();
        } finally {
            AppPrefs.getInstance().setToken(mine);
        }
    }

    static Intent screen(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static CommentBean comment(String userId, int articleId, int articleType, String content) {
        // pid 0 marks a comment that answers no other comment.
        return reply(userId, articleId, articleType, 0, content);
    }

    /** A reply to the comment pid, or a comment of its own with pid 0. */
    static CommentBean reply(String userId, int articleId, int articleType, int pid, String content) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("userId", userId);
        p.put("content", content);
        p.put("articleId", articleId);
        p.put("articleType", articleType);
        // type is 1 for a comment of its own and 2 for a reply, and pid is sent in both cases.
        p.put("type", pid == 0 ? 1 : 2);
        p.put("pid", pid);
        // blockingFirst waits for the first response before ok unwraps it.
        return ok(api().addComment(p).blockingFirst());
    }

    /** Asks a question as the signed-in user and returns its id. */
    static int ask(String question) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("userId", me());
        p.put("question", question);
        p.put("description", "Details of " + question);
        ok(api().addQuiz(p).blockingFirst());
        // The same map is reused for the lookup, so it is cleared of the question's fields first.
        p.clear();
        p.put("pageNum", 1);
        p.put("pageSize", 1);
        p.put("userId", me());
        // Takes the first row of a one-item first page of my questions as the question just asked.
        // This counts on the newest question coming first.
        return ok(api().pageMyQuiz(p).blockingFirst()).getRows().get(0).getId();
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup takes the activity through its lifecycle to resumed and visible before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the app just started, and checks that it is the expected one. */
    static <A extends Activity> A follow(Class<A> type) {
        // getNextStartedActivity consumes the recorded start, so each start can be followed once.
        // With no start pending, the intent is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Types into the input dialog on screen and sends it. */
    static void write(String text) {
        // The latest dialog must be an InputDialog, or the cast fails.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.inputField.setText(text);
        // Clicking clearButton is what submits the text in these tests.
        dialog.clearButton.performClick();
    }

    /** The row the list shows at an adapter position (laid out first, as the screen draws it). */
    static View row(RecyclerView list, int position) {
        // A RecyclerView that has not been laid out has no holders. Measuring it at exactly 1080
        // by 20000 and laying it out binds every row that fits in that height. A position outside
        // that height has no holder, and reading itemView from null throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return text((TextView) view.findViewById(id));
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Taps the view with this id on a screen, a dialog or a row. */
    static void tap(Object on, int id) {
        (on instanceof Activity ? ((Activity) on).findViewById(id) : on instanceof Dialog
                ? ((Dialog) on).findViewById(id) : ((View) on).findViewById(id)).performClick();
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so comparisons simply fail and awaits
        // keep polling instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static LoreDetailsActivity article(int loreId) {
        LoreDetailsActivity activity = open(LoreDetailsActivity.class,
                screen(LoreDetailsActivity.class).putExtra("loreId", loreId));
        // Ready once the details are in and either a comment has arrived or load-more is off. The
        // second case covers an article with no comments.
        await(() -> activity.loreDetails != null && (!activity.refresh.getLoadEnable() || activity.comments.size() > 0));
        return activity;
    }

    static IssueDetailsActivity question(int quizId) {
        IssueDetailsActivity activity = open(IssueDetailsActivity.class,
                screen(IssueDetailsActivity.class).putExtra("issueId", quizId));
        // Same readiness rule for a question, keyed on quiz instead of loreDetails.
        await(() -> activity.quiz != null && (!activity.refresh.getLoadEnable() || activity.comments.size() > 0));
        return activity;
    }

    static int indexOf(List<CommentBean> list, CommentBean comment) {
        for (int i = 0; i < list.size(); i++) {
            // Matches by id, since the beans come from different responses.
            if (list.get(i).getId() == comment.getId()) return i;
        }
        throw new AssertionError("comment " + comment.getContent() + " not listed");
    }

    static View rowOf(LoreDetailsActivity activity, CommentBean comment) {
        // Adds one because the adapter shows one row ahead of the comments: comments[0] is at
        // position 1.
        return row(activity.rvComment, indexOf(activity.comments, comment) + 1);
    }

    static CommentBean onServer(CommentBean comment) {
        // A fresh copy read as the signed-in user, used to check counts against the screen.
        return ok(api().getComment(me(), comment.getId()).blockingFirst());
    }
}
