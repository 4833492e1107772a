/*
 * Starts the native core with a dispatcher, creates an index and a category in it, adds one item
 * with a point and JSON data, then searches by text within that category. The test checks that the
 * one hit brings back the same id, category, data and point. Each call after the index is created
 * takes the handle that createIndex returned, so this order of steps is required.
 */
package com.sysator.index.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sysator.cor3.client.Cor3MuxDispatcher;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.libmi9.cor3.Cor3Jni;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user's own places kept in a core index: saved, then found by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndexManagerTest {

    @Test
    public void savedPlaceIsFoundByName() throws Exception {
        Cor3MuxDispatcher mux = new Cor3MuxDispatcher();
        // The dispatcher is handed to the core as the receiver of its replies, and the manager
        // built below works through that same dispatcher.
        Cor3Jni.nativeInit("", 480, true, 800, mux, null);
        mux.isConnected();
        IndexManager index = new IndexManager(mux);
        String places = index.createIndex("favourites.idx").blockingGet();
        IndexCategory home = index.createCategory(places, null, new JSONObject().put("kind", "home"), null)
                .blockingGet();
        // the category handle can be kept in a saved state
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(home);
        IndexedItem saved = index.addItem(places, home, new JsonPoint(11.5f, 48.1f), new JSONObject().put("name", "Sweet home"), null)
                .blockingGet();
        // The singleton list limits the search to the home category; toList gathers every hit
        // before the assertions run.
        List<IndexedItem> found = index.search("home", null, null, Collections.singletonList(home), null, false)
                .toList().blockingGet();
        // Exactly one hit is expected, so an item indexed twice would fail here.
        assertEquals(1, found.size());
        assertEquals(saved.getId(), found.get(0).getId());
        assertEquals(home.getCategoryId(), found.get(0).getCategoryId());
        assertEquals("Sweet home", found.get(0).getData().getString("name"));
        // JsonPoint is compared with equals, so both floats must come back exactly as stored.
        assertEquals(new JsonPoint(11.5f, 48.1f), found.get(0).getCoordinate());
    }
}
