/*
 * Follows a port from the details screen to its location section and on to the map screen. It
 * checks that the map, written as text by the GoogleMap stub, is centred on the port at zoom 5
 * with one marker titled with the port name and country.
 */
package com.quaroren.logic;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortLocationActivityTest {

    @Test
    public void mapButtonShowsThePortOnTheMap() {
        // The prefix is enough because openPort taps the first match, Port O'Connor.
        PortDetailsActivity details = PortDetailsActivityTest.openPort("Port O'C");
        details.findViewById(R.id.layoutPortLocation).performClick();
        PortSubDetailsActivity location = Start.next(details, PortSubDetailsActivity.class);
        assertEquals("28", PortDetailsActivityTest.text(location, R.id.latDeg));
        assertEquals("W", PortDetailsActivityTest.text(location, R.id.lonHemi));
        location.findViewById(R.id.portLocation).performClick();
        PortLocationActivity map = Start.next(location, PortLocationActivity.class);

        assertEquals("Port O'Connor", PortDetailsActivityTest.text(map, R.id.titlePort));
        // The support library wraps the map fragment's own view in a frame.
        ViewGroup frame = (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.portLocation).getView();
        TextView shown = (TextView) frame.getChildAt(0);
        // Latitude 28.4333 agrees with the 28 in latDeg, and the longitude is negative, matching
        // the W hemisphere.
        assertEquals("Camera: 28.4333,-96.4167, zoom 5.0\nMarker: Port O'Connor,United States at 28.4333,-96.4167",
                shown.getText().toString());
    }
}
