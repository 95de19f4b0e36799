/*
 * Checks the main screen's buttons under Robolectric. Each search button opens the port list with
 * a searchBy extra naming its mode. A search whose tables are gone shows the strDBMsg toast
 * instead of opening the list. Exit kills the app's process and opens no other screen.
 */
package com.quaroren.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;

import com.quaroren.logic.utils.DataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void searchButtonsOpenThePortListInTheirMode() {
        MainActivity main = Start.launch().get();
        main.findViewById(R.id.searchByPort).performClick();
        assertEquals("PORT_NAME", Start.next(main, PortListActivity.class).getIntent().getStringExtra("searchBy"));
        main.findViewById(R.id.searchByCountry).performClick();
        assertEquals("COUNTRY", Start.next(main, PortListActivity.class).getIntent().getStringExtra("searchBy"));
    }

    @Test
    public void portListNeedsThePortOrTheCountryTable() {
        MainActivity main = Start.launch().get();
        // With only Port dropped, the by-port search still opens the list; the toast comes only
        // after Country is dropped as well.
        DataProvider.myDataBase.execSQL("DROP TABLE Port");
        main.findViewById(R.id.searchByPort).performClick();
        assertEquals(PortListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        DataProvider.myDataBase.execSQL("DROP TABLE Country");
        main.findViewById(R.id.searchByCountry).performClick();
        // getNextStartedActivity removed the intent it returned above, so null here means this
        // click started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.strDBMsg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitEndsTheProcess() {
        MainActivity main = Start.launch().get();
        main.findViewById(R.id.exit).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
