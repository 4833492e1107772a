package com.sysator.ui.people;

import static org.junit.Assert.assertTrue;

import android.provider.ContactsContract;

import com.sysator.stubs.contacts.ContactsProvider;
import com.sysator.ui.details.DetailsFragment;
import com.sysator.ui.quick_search.PlacesStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer's People from the start, with contacts in the device's contacts provider: the list holds
 * the contacts that have an address, and a contact picked has its address text resolved to a point on
 * the map (the core's address geocoding) in its details.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Test
    public void aContactsAddressIsResolvedToItsPoint() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        try (PlacesStart app = PlacesStart.atLisboa("android.permission.READ_CONTACTS")) {
            String people = app.drawer("People");
            assertTrue(people, people.contains("\"Bruno Costa\"\n    \"Avenida da Liberdade, Lisboa\"\n    \"Rita Gomes\"\n    \"Rua de Santa Catarina, Porto\""));
            // a contact without an address is not listed
            assertTrue(people, !people.contains("Hugo Pinto"));

            String rita = app.tap("Rita Gomes");
            assertTrue(rita, rita.contains(DetailsFragment.class.getName()));
            assertTrue(rita, rita.contains("\"41.149601, -8.606300\"") && rita.contains("\"rita.gomes@example.org\""));
            app.back();
            String bruno = app.tap("Bruno Costa");
            assertTrue(bruno, bruno.contains("\"38.719700, -9.145600\"") && bruno.contains("\"+351 21 000 1111\""));
        }
    }
}
