/*
 * Tests the games grid opened from the dashboard. It checks each mode's title and games, that a
 * tile opens details, the error panel and its retry, and reloading on resume. The tests change the
 * backend.url system property and two static flags. restore puts all three back after each test so
 * later tests see a working backend.
 */
package com.gartaren.remotrcloud.activities;

import static com.gartaren.remotrcloud.activities.DashboardTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.models.GameModel;


import id.skyegrid.skyegrid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowMoreActivityTest {
    @After
    public void restore() {
        System.setProperty("backend.url", Host.BACKEND.url());
        ShowMoreActivity.shouldRefreshOnResume = false;
        DashboardActivity.needsReload = false;
    }

    static ShowMoreActivity loaded(ShowMoreActivity showMore) {
        // A load ends either with games in the adapter or with the error panel showing, so both
        // end the wait.
        Host.idleUntil(() -> showMore.adapter.games != null || showMore.errorRefreshView.getVisibility() == View.VISIBLE);
        Host.settle();
        return showMore;
    }

    /** The grid in a mode, started as the dashboard's show-more buttons start it. */
    static ShowMoreActivity showMore(DashboardActivity dashboard, ShowMoreActivity.Mode mode, String category) {
        // The same extras the dashboard's buttons send; the category is used only by CATEGORY
        // mode.
        dashboard.startActivity(new Intent(dashboard, ShowMoreActivity.class).putExtra("Mode", mode).putExtra("CategoryName", category));
        return loaded((ShowMoreActivity) Host.follow(dashboard));
    }

    static List<String> ids(List<GameModel> games) {
        return games.stream().map(GameModel::getId).collect(Collectors.toList());
    }

    @Test
    public void rowShowMoreOpensTheGridWithItsTitleAndAPickOpensDetails() {
        DashboardActivity dashboard = DashboardTest.dashboard((String) null);
        // Drops the dashboard's startup starts, so only the grid launched next is seen.
        shadowOf(dashboard).clearNextStartedActivities();
        // The first "Show more" on the dashboard opens the popular games row, as the title checked
        // below shows.
        DashboardTest.click(dashboard, "Show more");
        ShowMoreActivity showMore = loaded((ShowMoreActivity) Host.follow(dashboard));
        assertEquals(dashboard.getString(R.string.popular_games), showMore.getSupportActionBar().getTitle());
        assertTrue(Host.visibleTexts(showMore).contains("Iron Harbor"));
        DashboardTest.click(showMore, "Iron Harbor");
        assertEquals("iron-harbor", shadowOf(showMore).getNextStartedActivity().getStringExtra("GAME_ID"));
    }

    @Test
    public void everyModeLoadsItsGamesAndTitle() {
        // Links a Steam id and adds ember-tide as a favourite before the dashboard opens, so
        // FAVORITES and STEAM modes have data.
        String token = GameDetailsTest.linkedSteam("76561190000000001");
        call("POST", "/users/" + token + "/favourites", "{\"game_instance_id\":\"ember-tide\"}");
        DashboardActivity dashboard = DashboardTest.dashboard(token);
        shadowOf(dashboard).clearNextStartedActivities();

        ShowMoreActivity all = showMore(dashboard, ShowMoreActivity.Mode.ALL, null);
        assertEquals(dashboard.getString(R.string.all_games), all.getSupportActionBar().getTitle());
        List<String> catalog = ids(all.adapter.games);
        assertEquals(6, catalog.size());

        List<GameModel> popular = showMore(dashboard, ShowMoreActivity.Mode.POPULAR, null).adapter.games;
        // POPULAR must be in ascending position; equal positions are allowed.
        for (int i = 1; i < popular.size(); i++) {
            assertTrue(popular.get(i - 1).getPosition() <= popular.get(i).getPosition());
        }

        // RECENTLY_ADDED must be exactly the ALL order reversed.
        List<String> reversed = new ArrayList<>(catalog);
        Collections.reverse(reversed);
        ShowMoreActivity recent = showMore(dashboard, ShowMoreActivity.Mode.RECENTLY_ADDED, null);
        assertEquals(dashboard.getString(R.string.recently_added), recent.getSupportActionBar().getTitle());
        assertEquals(reversed, ids(recent.adapter.games));

        assertEquals(Arrays.asList("ember-tide"), ids(showMore(dashboard, ShowMoreActivity.Mode.FAVORITES, null).adapter.games));

        ShowMoreActivity racing = showMore(dashboard, ShowMoreActivity.Mode.CATEGORY, "Racing");
        assertEquals("Racing", racing.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("skyline-rally", "neon-drift"), ids(racing.adapter.games));
        // The category list is cached under the lowercase name "racing", while the title keeps
        // "Racing".
        assertEquals(racing.adapter.games, racing.gameService.cache.get("racing"));

        ShowMoreActivity steam = showMore(dashboard, ShowMoreActivity.Mode.STEAM, null);
        assertEquals(dashboard.getString(R.string.steam_games), steam.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("skyline-rally", "neon-drift"), ids(steam.adapter.games));
    }

    @Test
    public void errorPanelRetryAndRefreshOnResume() {
        DashboardActivity dashboard = DashboardTest.dashboard((String) null);
        shadowOf(dashboard).clearNextStartedActivities();
        // Points requests at a path that makes the load fail, so the error panel shows.
        System.setProperty("backend.url", Host.BACKEND.url() + "/down");
        ShowMoreActivity all = showMore(dashboard, ShowMoreActivity.Mode.ALL, null);
        assertEquals(View.VISIBLE, all.errorRefreshView.getVisibility());

        // The working URL is restored before retry so the retry succeeds.
        System.setProperty("backend.url", Host.BACKEND.url());
        all.errorRefreshView.findViewById(R.id.retry).performClick();
        loaded(all);
        assertEquals(View.GONE, all.errorRefreshView.getVisibility());
        assertEquals(6, all.adapter.games.size());

        // A favourite changed elsewhere: the grid loads again when it is shown.
        all.adapter.games = null;
        ShowMoreActivity.shouldRefreshOnResume = true;
        DashboardTest.resume(all);
        assertEquals(6, loaded(all).adapter.games.size());
        // The flag is cleared once the resume has used it.
        assertFalse(ShowMoreActivity.shouldRefreshOnResume);
    }
}
