/*
 * Checks that the Gson the app gets from its Dagger component maps the dashboard's snake_case JSON
 * onto DashboardModel and DashboardGameModel. It also checks that writing a model back and reading
 * it again keeps the same document. Two edge cases are fixed: an absent list stays null while an
 * empty one is read as empty, and the category map keeps the JSON's order instead of sorting its
 * keys.
 */
package com.gartaren.remotrcloud.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartaren.remotrcloud.RemotrCloud;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import app.di.DaggerAppComponent;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardJsonTest {
    private Gson gson;

    @Before
    public void appGson() {
        // The injected instance is used rather than a plain new Gson, so the naming rules and
        // adapters the app registers take part in the test.
        gson = ((DaggerAppComponent) RemotrCloud.getAppComponent()).gsonProvider.get();
    }

    @Test
    public void dashboardReadsAndWritesWithListsAndMaps() {
        // Zeta comes before Alpha on purpose: a map that sorted its keys would give them the other
        // way round.
        String json = "{\"hot_games\":[{\"instance_id\":\"a\",\"name\":\"A\",\"cover_url\":\"c\",\"favourite\":true,"
                + "\"categories_list\":[\"Racing\",\"Action\"],\"steam_id\":910001,\"position\":2,\"state\":1,"
                + "\"wide_cover_url\":\"w\",\"proposed\":true}],"
                + "\"newest_games\":[],"
                + "\"categories_and_games\":{\"Zeta\":[{\"instance_id\":\"z\"}],\"Alpha\":[{\"instance_id\":\"a\"},{\"instance_id\":\"b\"}]}}";

        DashboardModel model = gson.fromJson(json, DashboardModel.class);

        DashboardGameModel hot = model.hotGamesList.get(0);
        assertEquals("a", hot.id);
        assertTrue(hot.favorite && hot.proposed);
        assertArrayEquals(new String[]{"Racing", "Action"}, hot.categories);
        assertEquals(910001, hot.steamAppId);
        assertEquals(2, hot.position);
        assertEquals(1, hot.state);
        assertEquals("w", hot.wideCoverUrl);
        assertTrue(model.recentlyAddedGamesList.isEmpty());
        assertNull(model.popularGamesList);
        assertEquals("[Zeta, Alpha]", new ArrayList<>(model.categoriesList.keySet()).toString());
        assertEquals("b", model.categoriesList.get("Alpha").get(1).id);

        // Written back and read again, the document keeps its content and its category order.
        String written = gson.toJson(model);
        // The null popular list is left out of the written JSON entirely; it is not written as a
        // null value.
        assertFalse(written.contains("popular_games"));
        DashboardModel again = gson.fromJson(written, DashboardModel.class);
        // Comparing parsed trees ignores spacing and the order of keys inside objects, which is
        // why the category order is checked again on its own below.
        assertEquals(JsonParser.parseString(written), JsonParser.parseString(gson.toJson(again)));
        assertEquals("[Zeta, Alpha]", new ArrayList<>(again.categoriesList.keySet()).toString());
        assertArrayEquals(hot.categories, again.hotGamesList.get(0).categories);
    }
}
