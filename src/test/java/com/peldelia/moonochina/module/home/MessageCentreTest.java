/*
 * Robolectric tests of the message centre screen. Each test builds comments, likes or questions on
 * the backend through api(), opens MessageActivity and waits for one tab's MessageFragment to
 * load. It then reads that tab's rows or clicks them. annWithReplies fills the three fields for
 * later steps. It ends by saving the first account's info and token, so the screen loads that
 * account's messages. page waits until a tab has loaded, and row then scrolls that tab's list and
 * returns one row view, so a tab is passed through page before its rows are read.
 */
package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.module.health.activity.CommentDetailsActivity;
import com.peldelia.moonochina.module.health.activity.IssueDetailsActivity;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.home.activity.MessageActivity;
import com.peldelia.moonochina.module.home.fragment.MessageFragment;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.stream.IntStream;

import app.prefs.UserSharePrefs;

/** The message centre: Ann's comment gets replies and a like from Bob. */
public class MessageCentreTest extends HomeCase {
    /**
     * Only annWithReplies sets these three fields, so they stay null in tests that do not call it.
     */
    AccountInfoBean ann;
    AccountInfoBean bob;
    CommentBean hello;

    /** Signs Ann in after Bob has acted on her comment: replies, then a like. */
    void annWithReplies(int replies) {
        // A second account is signed in after the first. The last two steps of this method save
        // the first account's info and token again, so screens opened afterwards act as the
        // account that owns the commented post.
        ann = signedInAccount("Ann");
        hello = comment(userOf(ann), "Hello", null);
        bob = signedInAccount("Bob");
        // Every reply is a child of hello. With 11 replies the texts run from "Reply 0" to "Reply
        // 10".
        for (int i = 0; i < replies; i++) {
            comment(userOf(bob), "Reply " + i, hello);
        }
        ok(api().likeComment(hello.getId(), userOf(bob), 1).blockingFirst());
        UserSharePrefs.getInstance().saveAccountInfo(ann);
        app.prefs.AppPrefs.getInstance().setToken(ann.getToken());
    }

    /**
     * totalPage above 0 shows that a page response has been handled. An empty tab is awaited by
     * other means in the empty-tab test rather than through this helper.
     */
    static MessageFragment page(MessageActivity centre, int tab) {
        MessageFragment page = (MessageFragment) centre.fragments.get(tab);
        await(() -> page.isResumed() && page.totalPage > 0);
        return page;
    }

    /**
     * Scrolling first and idling the main looper lets a layout pass bind a holder at that
     * position. Without it, findViewHolderForAdapterPosition returns null for a row that is not
     * laid out, and reading itemView throws.
     */
    static View row(MessageFragment page, int position) {
        page.rlvMessage.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return page.rlvMessage.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void twoTabsPageTheRepliesAndNoticesAndTheBannerOpensNotificationSettings() {
        // Eleven replies against a first page of 10 rows. Rows come newest first, so row 0 is
        // "Reply 10". Loading more brings "Reply 0" as row 10, after which load-more is off and
        // one footer is shown.
        annWithReplies(11);
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are switched off before the activity is built, so the banner asking to
        // open them is visible at start.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(View.VISIBLE, centre.rlayOpenNoti.getVisibility());

        MessageFragment replies = page(centre, 0);
        assertEquals(10, replies.messages.size());
        assertEquals("Reply 10", ((TextView) row(replies, 0).findViewById(R.id.tv_sub_title)).getText().toString());
        // The first idle lets the finished load settle before the pull-up. The second lets the
        // load-more request that setLoad starts actually run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        replies.refreshView.setLoad(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> replies.messages.size() == 11);
        assertFalse(replies.refreshView.getLoadEnable());
        assertEquals("Reply 0", ((TextView) row(replies, 10).findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals(1, replies.adapter.getFooterCount());

        // Selecting the second tab swaps its custom icon to the "on" drawable. That tab holds
        // exactly one entry, whose row shows the delete label.
        centre.tabMessage.getTabAt(1).select();
        ImageView icon = centre.tabMessage.getTabAt(1).getCustomView().findViewById(R.id.iv_tab_icon);
        assertEquals(R.drawable.ic_tab_notice_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        MessageFragment notices = page(centre, 1);
        assertEquals(1, notices.messages.size());
        assertEquals(app.getString(R.string.del), ((TextView) row(notices, 0).findViewById(R.id.tv_go_manage)).getText().toString());

        // The banner's button starts the app-notification settings screen for a result. Once
        // notifications are enabled and that result is delivered, the banner is gone.
        centre.tvOnpen.performClick();
        Intent settings = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        shadowOf(centre).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(View.GONE, centre.rlayOpenNoti.getVisibility());
    }

    /**
     * Counts the VacancyHintView children of the fragment's layout. The empty-tab test expects
     * exactly 1, both before and after a refresh.
     */
    static long hints(MessageFragment page) {
        return IntStream.range(0, page.rlayMessage.getChildCount())
                .filter(i -> page.rlayMessage.getChildAt(i) instanceof VacancyHintView).count();
    }

    @Test
    public void anEmptyTabKeepsOneHintThroughARefresh() {
        // No replies are created, so the replies tab has nothing to show. The wait needs the
        // fragment resumed, one hint shown and canLoadMore set before the refresh starts.
        signedInAccount("Ann");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageFragment replies = (MessageFragment) centre.fragments.get(0);
        await(() -> replies.isResumed() && hints(replies) == 1 && replies.canLoadMore);
        replies.refreshView.setRefresh(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> replies.canLoadMore);
        assertEquals(1, hints(replies));
    }

    @Test
    public void tapOpensTheReplyThreadTheArticleOrTheQuestion() {
        // The setup leaves one reply, and the answer on the question is added after it. Newest
        // first, row 0 is the answer, which opens the question, and row 1 is the reply, which
        // opens the comment thread.
        annWithReplies(1);
        HashMap<String, Object> quiz = new HashMap<>();
        quiz.put("userId", userOf(ann));
        quiz.put("question", "Is coffee fine?");
        ok(api().addQuiz(quiz).blockingFirst());
        HashMap<String, Object> mine = new HashMap<>();
        mine.put("userId", userOf(ann));
        int quizId = ok(api().pageMyQuiz(mine).blockingFirst()).getRows().get(0).getId();
        HashMap<String, Object> answer = new HashMap<>();
        answer.put("userId", userOf(bob));
        answer.put("content", "Two cups");
        answer.put("articleId", quizId);
        answer.put("articleType", 2);
        answer.put("type", 1);
        as(bob, () -> ok(api().addComment(answer).blockingFirst()));

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageFragment replies = page(centre, 0);
        row(replies, 0).performClick();
        assertEquals(quizId, nextStarted(IssueDetailsActivity.class).getIntExtra("issueId", 0));
        row(replies, 1).performClick();
        // The thread screen is waited for, whereas the question screen is checked right after its
        // click.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CommentBean thread = nextStarted(CommentDetailsActivity.class).getParcelableExtra("commentBean");
        assertEquals(hello.getId(), thread.getId());

        centre.tabMessage.getTabAt(1).select();
        row(page(centre, 1), 0).performClick();
        assertEquals(1, nextStarted(LoreDetailsActivity.class).getIntExtra("loreId", 0));
    }

    @Test
    public void longPressOnAReplyReportsItOrCopiesIt() {
        // A long press on the reply text opens reportPopup. Its iv_arrow_up item reports the
        // reply, and here that ends with the record_info_failure toast, the popup closed and no
        // loading dialog. A second long press then uses the copy item, which puts the reply text
        // on the clipboard.
        annWithReplies(1);
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageFragment replies = page(centre, 0);
        row(replies, 0).findViewById(R.id.tv_sub_title).performLongClick();
        replies.reportPopup.getContentView().findViewById(R.id.iv_arrow_up).performClick();
        await(() -> centre.getString(R.string.record_info_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(replies.reportPopup.isShowing());
        assertFalse(replies.loadingDialog.isShowing());

        row(replies, 0).findViewById(R.id.tv_sub_title).performLongClick();
        replies.reportPopup.getContentView().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Reply 0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(centre.getString(R.string.copy_action_success), ShadowToast.getTextOfLatestToast());
    }
}
