/*
 * Tests the port list screen, reached from the main screen's search buttons. Typing into searchKey
 * lists ports whose names start with the text, or the ports of a country chosen from suggestions.
 * openList and shown are helpers shared with other tests. shown reads each row's portName through
 * the adapter's getView, so it sees what the rows would display.
 */
package com.quaroren.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PortListActivityTest {

    /** Starts the app and taps the given button of the main screen. */
    static PortListActivity openList(int button) {
        MainActivity main = Start.launch().get();
        main.findViewById(button).performClick();
        return Start.next(main, PortListActivity.class);
    }

    /** The port names that the list shows, top to bottom. */
    static List<String> shown(PortListActivity list) {
        ListView ports = list.findViewById(R.id.portList);
        ListAdapter adapter = ports.getAdapter();
        List<String> names = new ArrayList<String>();
        // An empty search leaves the list without an adapter, and the null check then gives an
        // empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, ports).findViewById(R.id.portName)).getText().toString());
        }
        return names;
    }

    @Test
    public void portSearchListsThePortsStartingWithTheTextByName() {
        PortListActivity list = openList(R.id.searchByPort);
        AutoCompleteTextView searchKey = list.findViewById(R.id.searchKey);
        assertEquals(list.getString(R.string.hntSearchByPort), searchKey.getHint().toString());
        searchKey.setText("a");
        // Lower-case "a" matches Amsterdam and Antwerp but not Hamburg, so the match is a prefix
        // and ignores case.
        assertEquals(Arrays.asList("Amsterdam", "Antwerp"), shown(list));
        // Keeps this keystroke's cursor, so the test can check below that the next keystroke
        // closes it.
        Cursor typedA = ((CursorAdapter) ((ListView) list.findViewById(R.id.portList)).getAdapter()).getCursor();
        searchKey.setText("port");
        assertEquals(Arrays.asList("Port O'Connor", "Portland"), shown(list));
        // The next keystroke's cursor replaces the last one.
        assertTrue(typedA.isClosed());
        assertEquals(1, shadowOf(list).getManagedCursors().size());
        // A quote in the typed text still narrows the match to Port O'Connor.
        searchKey.setText("Port O'");
        assertEquals(Arrays.asList("Port O'Connor"), shown(list));
        searchKey.setText("");
        // Clearing the text removes the adapter rather than listing every port.
        assertNull(((ListView) list.findViewById(R.id.portList)).getAdapter());
    }

    @Test
    public void countrySearchSuggestsCountriesAndListsTheChosenCountrysPorts() throws InterruptedException {
        PortListActivity list = openList(R.id.searchByCountry);
        AutoCompleteTextView searchKey = list.findViewById(R.id.searchKey);
        assertEquals(list.getString(R.string.hntSearchByCountry), searchKey.getHint().toString());
        searchKey.setText("ne");
        // In country mode, searchKey gets its own cursor adapter of country suggestions.
        CursorAdapter suggestions = (CursorAdapter) searchKey.getAdapter();
        // The suggestions are queried on the filter's own thread, then handed to the main thread.
        for (int i = 0; i < 250 && suggestions.getCursor().isClosed(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, suggestions.getCount());
        assertEquals("Netherlands", ((TextView) suggestions.getView(0, null, null)).getText().toString());
        // Robolectric never makes the window visible to the app, so the drop-down that Android
        // shows after filtering is shown here; the user taps its first row.
        searchKey.showDropDown();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertEquals("Netherlands", searchKey.getText().toString());
        // Choosing a suggestion fills searchKey with the country and lists that country's ports.
        assertEquals(Arrays.asList("Amsterdam", "Rotterdam"), shown(list));

        // Typing a full country name lists its ports without a pick from the suggestions.
        searchKey.setText("United States");
        assertEquals(Arrays.asList("Port O'Connor", "Portland"), shown(list));
    }
}
