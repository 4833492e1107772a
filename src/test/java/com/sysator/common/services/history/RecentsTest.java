package com.sysator.common.services.history;

import static com.sysator.ui.common.fragments.BootedServices.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.log.LoggerFactory;

import com.sysator.ui.common.fragments.BootedServices;
import com.sysator.ui.quick_search.PlacesStart;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start: the places picked in the search are listed under Recent places, the one picked again first, and one
 * is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentsTest {

    /** The errors the app logs. */
    static final List<String> ERRORS = new CopyOnWriteArrayList<>();

    static {
        LoggerFactory.plant(new LoggerFactory.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (t != null) {
                    ERRORS.add(tag + ": " + (t.getCause() == null ? t : t.getCause()));
                }
            }
        });
    }

    @Test
    public void pickedPlacesListedFromTheStart() throws Exception {
        try (PlacesStart app = PlacesStart.atLisboa()) {
            app.search("belem");
            app.tap("Pastéis de Belém");
            app.back();
            app.search("Avenida da Liberdade");
            app.tap("Avenida da Liberdade");
            app.back();
            // a place picked again is already a recent: it is moved first, with no error in the log
            app.search("belem");
            app.tap("Pastéis de Belém");
            app.back();
            String recents = app.tap(R.id.clear_text_btn);
            assertTrue(recents, recents.contains("\"Recent places\"") && recents.contains("\"Avenida da Liberdade\"\n    \"Lisboa, Portugal\"")
                    && recents.contains("\"Pastéis de Belém\"") && recents.indexOf("\"Pastéis de Belém\"") < recents.indexOf("\"Avenida da Liberdade\""));
            assertTrue(ERRORS.toString(), ERRORS.isEmpty());
            // a long tap selects one (the edit screen's counter says so), the Delete in its toolbar removes it from the
            // list at once and from the store
            String edit = app.longTap("Pastéis de Belém");
            assertTrue(edit, edit.contains("\"1 selected\""));
            View delete = app.activity.findViewById(R.id.action_delete);
            assertTrue("Delete shown", delete != null && delete.isShown() && delete.getWidth() > 0);
            edit = app.tap("Delete");
            assertTrue(edit, edit.contains("\"Select items\"") && edit.contains("\"Avenida da Liberdade\"") && !edit.contains("Pastéis"));
            // the edit screen's Up arrow leaves it
            ImageButton arrow = StartTest.find(app.activity.findViewById(R.id.toolbar), ImageButton.class);
            assertTrue("Up arrow shown", arrow != null && arrow.getWidth() > 0 && arrow.getHeight() > 0);
            arrow.performClick();
            String left = StartTest.settle(app.activity);
            assertTrue(left, left.contains("\"Recent places\"") && left.contains("\"Avenida da Liberdade\"") && !left.contains("Pastéis"));
            // the one place left is listed with no empty view laid over it
            assertTrue(left, !app.activity.findViewById(R.id.quick_recents_empty_view).isShown());
            List<HistoryItem> stored = await(RxJavaInterop.toV2Single(BootedServices.boot().recents().searchItems(null, null).toList().toSingle()));
            assertEquals(1, stored.size());
            assertEquals("Avenida da Liberdade", stored.get(0).getDescription());
        }
    }
}
