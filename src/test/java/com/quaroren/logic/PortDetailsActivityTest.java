/*
 * Drives the port details screen and its section screens through the running app. Each test
 * searches by port name, taps the first result, and compares the shown fields with expected
 * literals or stored values. The helpers openPort, showPort, text and stored are also used by
 * PortLocationActivityTest. stored reads DataProvider.myDataBase directly, so it sees what the app
 * wrote, which the website test relies on after saving.
 */
package com.quaroren.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaroren.logic.utils.DataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PortDetailsActivityTest {

    /** Starts the app, searches by port name and taps the first port found. */
    static PortDetailsActivity openPort(String name) {
        return showPort(name).get();
    }

    /** As openPort, but hands back the details screen's controller. */
    static ActivityController<PortDetailsActivity> showPort(String name) {
        // Only the text is set and no button is tapped, so the list fills as the search text
        // changes.
        PortListActivity list = PortListActivityTest.openList(R.id.searchByPort);
        ((TextView) list.findViewById(R.id.searchKey)).setText(name);
        ListView ports = list.findViewById(R.id.portList);
        // Row 0 is the first match for name, so a prefix such as "Port O'C" opens Port O'Connor.
        ports.performItemClick(null, 0, ports.getAdapter().getItemId(0));
        return Start.shown(list, PortDetailsActivity.class);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The column of the named port, as the bundled database holds it. */
    static String stored(String name, String column) {
        // The name is a bound argument, so a quote in it needs no escaping; the column is spliced
        // into the SQL text and must be a real column.
        Cursor cursor = DataProvider.myDataBase.rawQuery("SELECT " + column + " FROM Port WHERE PORT_NAME = ?",
                new String[] {name});
        // Fails the test when no port has exactly that name, instead of reading an empty cursor.
        assertTrue(cursor.moveToFirst());
        return cursor.getString(0);
    }

    @Test
    public void tappedPortShowsItsDetails() {
        PortDetailsActivity details = openPort("Hamburg");
        // These literals are what the bundled database holds for Hamburg.
        assertEquals("Hamburg", text(details, R.id.titlePort));
        assertEquals("Germany", text(details, R.id.country));
        assertEquals("32130", text(details, R.id.indexNo));
        assertEquals("2320", text(details, R.id.regionNo));
        assertEquals("www.hafen-hamburg.de", text(details, R.id.website));
        assertEquals("http://www.hafen-hamburg.de", ((TextView) details.findViewById(R.id.website)).getUrls()[0].getURL());
        assertEquals("PUB 192", text(details, R.id.publication));
        assertEquals("36000", text(details, R.id.chart));
    }

    @Test
    public void websiteEditSavesOrCancels() {
        PortDetailsActivity details = openPort("Antwerp");
        // Tapping the website row opens an edit dialog prefilled with the current website.
        details.findViewById(R.id.layoutWebsite).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.website_edit);
        assertEquals("www.portofantwerp.com", edit.getText().toString());
        edit.setText("www.portofantwerpbruges.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click left queued on the main looper, so the screen and the database
        // are read after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("www.portofantwerpbruges.com", text(details, R.id.website));
        // Saving writes through to the Port row, not only to the screen.
        assertEquals("www.portofantwerpbruges.com", stored("Antwerp", "Website"));

        details.findViewById(R.id.layoutWebsite).performClick();
        edit.setText("www.example.org");
        // Cancelling drops the typed text, and both the screen and the row keep the value saved
        // above.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("www.portofantwerpbruges.com", text(details, R.id.website));
        assertEquals("www.portofantwerpbruges.com", stored("Antwerp", "Website"));
    }

    @Test
    public void sectionRowShowsThatSectionAloneWithThePortsValues() {
        PortDetailsActivity details = openPort("Mumbai");
        // A section row opens PortSubDetailsActivity, which shows only the tapped section's layout
        // and hides every other child of layoutDetails.
        details.findViewById(R.id.layoutPilotage).performClick();
        PortSubDetailsActivity sub = Start.next(details, PortSubDetailsActivity.class);
        ViewGroup sections = sub.findViewById(R.id.layoutDetails);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View section = sections.getChildAt(i);
            assertEquals(section.getId() == R.id.layoutPilotage ? View.VISIBLE : View.GONE, section.getVisibility());
        }
        assertEquals("Mumbai", text(sub, R.id.titlePort));
        // The shown values are compared with the stored columns rather than literals, so they hold
        // whatever the bundled data says.
        assertEquals(stored("Mumbai", "PILOT_REQUIRED"), text(sub, R.id.pilotRequired));
        assertEquals(stored("Mumbai", "PILOT_AVAILABLE"), text(sub, R.id.pilotAvail));
        assertEquals(stored("Mumbai", "LOC_ASSIST"), text(sub, R.id.locAssist));
        assertEquals(stored("Mumbai", "PILOT_ADVISABLE"), text(sub, R.id.pilotAdvis));

        details.findViewById(R.id.layoutLifts).performClick();
        sub = Start.next(details, PortSubDetailsActivity.class);
        // The lift fields pair with the columns as asserted here; for example, txt100plusTons
        // shows TONS50.
        assertEquals(stored("Mumbai", "TONS50"), text(sub, R.id.txt100plusTons));
        assertEquals(stored("Mumbai", "TONS50100"), text(sub, R.id.txt50to100tons));
        assertEquals(stored("Mumbai", "TONS2549"), text(sub, R.id.txt25to49Tons));
        assertEquals(stored("Mumbai", "TONS24"), text(sub, R.id.txt0to24Tons));
    }

    @Test
    public void returningToTheDetailsOrASectionKeepsOneOpenCursor() {
        // Controllers are kept so each screen can be taken through a stop and restart, as when the
        // user leaves and comes back.
        ActivityController<PortDetailsActivity> details = showPort("Hamburg");
        details.get().findViewById(R.id.layoutCranes).performClick();
        ActivityController<PortSubDetailsActivity> sub = Start.shown(details.get(), PortSubDetailsActivity.class);
        for (ActivityController<?> screen : new ActivityController<?>[] {details, sub}) {
            // The first managed cursor is the one the screen queried when it started.
            Cursor first = shadowOf(screen.get()).getManagedCursors().get(0);
            // After a full pause, stop, restart, start and resume cycle, each screen must have
            // closed its old cursor and keep exactly one.
            screen.pause().stop().restart().start().resume();
            assertTrue(first.isClosed());
            assertEquals(1, shadowOf(screen.get()).getManagedCursors().size());
        }
        // Both screens still show the port's data, now read from their new cursors.
        assertEquals("Hamburg", text(details.get(), R.id.titlePort));
        assertEquals(stored("Hamburg", "MOBILE"), text(sub.get(), R.id.mobile));
    }

    @Test
    public void backClosesEachScreen() {
        PortDetailsActivity details = openPort("Rotterdam");
        details.findViewById(R.id.layoutPortLocation).performClick();
        PortSubDetailsActivity sub = Start.next(details, PortSubDetailsActivity.class);
        sub.findViewById(R.id.portLocation).performClick();
        PortLocationActivity map = Start.next(sub, PortLocationActivity.class);
        PortListActivity list = PortListActivityTest.openList(R.id.searchByPort);
        // Each screen's back view finishes it, from the map screen down to a separately opened
        // port list.
        for (Activity screen : new Activity[] {map, sub, details, list}) {
            screen.findViewById(R.id.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
