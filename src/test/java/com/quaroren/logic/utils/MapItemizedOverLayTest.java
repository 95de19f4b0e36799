/*
 * Checks the app's MapItemizedOverLay on top of the ItemizedOverlay stub, where nothing is drawn.
 * Items added with addOverlay are counted by size, and onTap on an index shows an alert whose
 * message is that item's title and snippet on separate lines.
 */
package com.quaroren.logic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapItemizedOverLayTest {

    @Test
    public void tappedItemShowsItsTitleAndSnippet() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MapItemizedOverLay overlay = new MapItemizedOverLay(new ColorDrawable(), screen);
        // GeoPoint takes millionths of a degree, so 51900000 is 51.9 degrees.
        overlay.addOverlay(new OverlayItem(new GeoPoint(51900000, 4483300), "Rotterdam", "Netherlands"));
        overlay.addOverlay(new OverlayItem(new GeoPoint(53550000, 9966700), "Hamburg", "Germany"));
        assertEquals(2, overlay.size());

        // onTap returns true when it handles the tap; index 1 is the second item added, Hamburg.
        assertTrue(overlay.onTap(1));
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("Hamburg\nGermany", message.getText().toString());
    }
}
