/*
 * Article 1 is collected through the API, and article 3 is collected from its own screen with the
 * nav bar's second right button. The collections list then shows both, with article 3 first.
 * Opening article 3 from that list and tapping the same button uncollects it. The list, which is
 * still open, drops to article 1, and the counts fall back.
 */
package com.peldelia.moonochina.module.health;

import static org.junit.Assert.assertEquals;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.health.activity.CollectionsActivity;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;

import org.junit.Test;

/** Collecting an article, the collected list, and uncollecting from an article opened there. */
public class CollectionsTest extends HealthCase {

    @Test
    public void collectedArticlesAreListedOpenedAndUncollected() {
        signedInAccount("Keeper");
        ok(api().collectionLore(1, me(), 1).blockingFirst());
        LoreDetailsActivity salt = article(3);
        // The count is read before collecting, so the header is expected to show count + 1
        // afterwards and count again after uncollecting.
        int count = salt.loreDetails.getCollectionCount();
        tap(salt.navigationBar, R.id.ttkit_navigation_right_two);
        await(() -> "Added to collection".equals(toast()));
        assertEquals(String.valueOf(count + 1), text(salt.headerHolder.tvCollectNum));

        CollectionsActivity list = open(CollectionsActivity.class, screen(CollectionsActivity.class));
        await(() -> list.collections.size() == 2);
        assertEquals("Less salt, step by step", text(row(list.mCollectionsView, 0), R.id.tv_collection_title));
        assertEquals("2 collected", text(list.tvCollectionNum));
        row(list.mCollectionsView, 0).performClick();
        LoreDetailsActivity article = follow(LoreDetailsActivity.class);
        await(() -> article.loreDetails != null);
        tap(article.navigationBar, R.id.ttkit_navigation_right_two);
        // The list refreshes while the article screen is on top of it.
        await(() -> list.collections.size() == 1);
        assertEquals("Removed from collection", toast());
        assertEquals(String.valueOf(count), text(article.headerHolder.tvCollectNum));
        assertEquals("Reading the two numbers", text(row(list.mCollectionsView, 0), R.id.tv_collection_title));
        assertEquals("1 collected", text(list.tvCollectionNum));
    }
}
