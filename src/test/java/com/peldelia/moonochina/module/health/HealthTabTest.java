/*
 * Tests the Health tab inside MainActivity. openTab taps the tab and waits for its three classes.
 * page finds the class page currently holding data, and quiz reads the question card out of that
 * page's items. The tests check tab labels and article titles, and that the first class lists two
 * articles and a question card on one page. They also check that opening an article or answering a
 * question shows up back on the list, and that a refresh with a replaced token signs the user out.
 */
package com.peldelia.moonochina.module.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.health.activity.CollectionsActivity;
import com.peldelia.moonochina.module.health.activity.IssueDetailsActivity;
import com.peldelia.moonochina.module.health.activity.IssueListActivity;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.fragment.HealthClassifyFragment;
import com.peldelia.moonochina.module.health.fragment.HealthFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.helper.CommonUtils;
import app.prefs.AppPrefs;

/** The Health tab: classification tabs, each class's article list with the question card. */
public class HealthTabTest extends HealthCase {

    static HealthFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_health);
        // Three classes are expected; the labels at tabs 0 and 2 are checked by the first test.
        await(() -> main.healthFragment != null && main.healthFragment.mList.size() == 3);
        return main.healthFragment;
    }

    static HealthClassifyFragment page(HealthFragment tab) {
        // A one-slot array, because the lambda cannot assign a local variable.
        HealthClassifyFragment[] shown = new HealthClassifyFragment[1];
        await(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // Every child fragment is cast to HealthClassifyFragment, so any other fragment
                // type there would throw. The pick is a resumed page with loading set and items
                // non-empty; if several match, the last one wins.
                if (f.isResumed() && ((HealthClassifyFragment) f).loading && !((HealthClassifyFragment) f).items.isEmpty()) {
                    shown[0] = (HealthClassifyFragment) f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    static HealthQuizBean quiz(HealthClassifyFragment page) {
        // With three items, the third is the question card. Otherwise an empty bean comes back, so
        // an await reading it keeps polling instead of failing on a cast or index.
        return page.items.size() == 3 ? (HealthQuizBean) page.items.get(2) : new HealthQuizBean();
    }

    @Test
    public void tabsShowEachClassArticlesAndOpenCollections() {
        signedInAccount("Reader");
        HealthFragment tab = openTab();
        assertEquals("Basics", tab.mClassifyLabelView.getTabAt(0).getText().toString());
        assertEquals("Daily life", tab.mClassifyLabelView.getTabAt(2).getText().toString());
        HealthClassifyFragment basics = page(tab);
        assertEquals("How to measure at home", text(row(basics.mHealthKnowledgeListView, 0), R.id.tv_title));

        tab.mClassifyLabelView.getTabAt(1).select();
        // page rescans on every poll, so this waits until a different class page, the one just
        // selected, has its data.
        await(() -> page(tab) != basics);
        assertEquals("Less salt, step by step", text(row(page(tab).mHealthKnowledgeListView, 0), R.id.tv_title));

        tap(tab.mNavigationBarView, R.id.ttkit_navigation_right_one);
        follow(CollectionsActivity.class);
    }

    @Test
    public void articleListCarriesQuestionCardRefreshesAndOpensItems() {
        signedInAccount("Reader");
        // Asked before the tab opens, so the card has a question to show.
        ask("Is coffee fine?");
        HealthClassifyFragment basics = page(openTab());
        assertEquals(3, basics.items.size());
        assertEquals(basics.adapter, basics.mHealthKnowledgeListView.getAdapter());
        View card = row(basics.mHealthKnowledgeListView, 2);
        assertEquals("Is coffee fine?", text(card, R.id.tv_title));
        // Everything fits on one page: one footer and load-more off.
        assertEquals(1, basics.adapter.getFooterCount());
        assertFalse(basics.refresh.getLoadEnable());

        View article = row(basics.mHealthKnowledgeListView, 1);
        // The row's read count is taken before the click. Opening the article, which carries
        // loreId 1, must raise it by one on the same row.
        int reads = Integer.parseInt(text(article, R.id.tv_content_count));
        article.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("loreId", 0));
        assertEquals(reads + 1, Integer.parseInt(text(row(basics.mHealthKnowledgeListView, 1), R.id.tv_content_count)));
        tap(card, R.id.tv_view_all);
        follow(IssueListActivity.class);

        ask("Is tea fine?");
        // After a new question, a pull refresh must move the card to the newest one.
        basics.refresh.setRefresh(true);
        await(() -> basics.loading && "Is tea fine?".equals(quiz(basics).getQuestion()));
        assertEquals("Is tea fine?", text(row(basics.mHealthKnowledgeListView, 2), R.id.tv_title));

        row(basics.mHealthKnowledgeListView, 2).performClick();
        IssueDetailsActivity question = follow(IssueDetailsActivity.class);
        await(() -> question.quiz != null);
        // The answer is written on the question screen started from the card. The tab's page must
        // reload until the card counts one comment.
        tap(question, R.id.tv_comment);
        write("Yes, in moderation");
        await(() -> basics.loading && quiz(basics).getCommentCount() == 1);
        assertEquals("1 comments", text(row(basics.mHealthKnowledgeListView, 2), R.id.tv_comment_tip));
    }

    @Test
    public void refreshAfterTheSessionIsDroppedSignsOut() {
        signedInAccount("Reader");
        HealthClassifyFragment basics = page(openTab());
        // Replacing the token with a made-up value and refreshing must end with the user signed
        // out.
        AppPrefs.getInstance().setToken("dropped");
        basics.refresh.setRefresh(true);
        await(() -> !CommonUtils.isLoggedIn());
    }
}
