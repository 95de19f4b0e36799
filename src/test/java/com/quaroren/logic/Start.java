package com.quaroren.logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaroren.logic.utils.DataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does: the manifest's DataProvider first, then MainActivity. Robolectric
 * creates a manifest provider only at the first ContentResolver call, so the start creates it here.
 * Run it with the README's start command; it prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static ActivityController<MainActivity> launch() {
        Robolectric.setupContentProvider(DataProvider.class, DataProvider.CONTENT_PORT_LIST_URI.getAuthority());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Builds and shows the screen that from started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return shown(from, type).get();
    }

    /** As next, but hands back the screen's controller, to pause and resume it. */
    public static <T extends Activity> ActivityController<T> shown(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void start() {
        MainActivity main = launch().get();
        System.out.println(main.getTitle());
        ViewGroup screen = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < screen.getChildCount(); i++) {
            System.out.println("[ " + ((Button) screen.getChildAt(i)).getText() + " ]");
        }
    }
}
