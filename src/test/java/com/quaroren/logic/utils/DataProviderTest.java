/*
 * Exercises the app's content provider through the application's ContentResolver, against the
 * bundled db_maritime database of 7 ports and 5 countries. Before each test, Start.launch
 * registers the provider and opens MainActivity, so the database is installed before any call.
 * Ports are addressed by the list URI, with an _id optionally appended; countries only by their
 * list URI. Some checks read or change DataProvider.myDataBase directly instead of going through
 * the resolver.
 */
package com.quaroren.logic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quaroren.logic.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private static final Uri PORTS = DataProvider.CONTENT_PORT_LIST_URI;
    private static final Uri COUNTRIES = DataProvider.CONTENT_COUNTRY_LIST_URI;
    /**
     * A path the provider does not match; each operation tested with it throws
     * IllegalArgumentException.
     */
    private static final Uri UNKNOWN = Uri.parse("content://com.quaroren.logic.utils.DataProvider/other");
    private ContentResolver resolver;

    @Before
    public void start() {
        Start.launch();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private String port(long id, String column) {
        // Appending the id addresses a single port row.
        Cursor cursor = resolver.query(Uri.withAppendedPath(PORTS, "" + id), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // The column is looked up by name because a null projection returns every column.
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private int count(Uri uri, String selection, String... args) {
        // An empty args array is passed as null, so a selection without placeholders needs no
        // arguments.
        return resolver.query(uri, null, selection, args.length == 0 ? null : args, null).getCount();
    }

    @Test
    public void firstStartInstallsTheBundledDatabaseAndALaterStartKeepsIt() {
        // The first start has put a database file at the app's database path.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("db_maritime").isFile());
        assertEquals(7, count(PORTS, null));
        assertEquals(5, count(COUNTRIES, null));
        assertEquals("Rotterdam", port(1, "PORT_NAME"));
        assertEquals("Mumbai", port(7, "PORT_NAME"));

        ContentValues website = new ContentValues();
        website.put("Website", "www.example.org");
        assertEquals(1, resolver.update(Uri.withAppendedPath(PORTS, "3"), website, null, null));
        // A second launch keeps the edited database rather than copying the bundle over it, so the
        // edit and the count of 7 both survive.
        Start.launch();
        assertEquals("www.example.org", port(3, "Website"));
        assertEquals(7, count(PORTS, null));
    }

    @Test
    public void aStartAfterAnUpdateReplacesTheOlderDatabaseWithTheBundledOne() {
        // Deleting a port and setting the version to 1 leaves an altered, out-of-date database;
        // closing it makes the next launch open the file afresh.
        resolver.delete(PORTS, "COUNTRY = ?", new String[] {"India"});
        DataProvider.myDataBase.setVersion(1);
        DataProvider.myDataBase.close();
        Start.launch();
        // The launch replaced it: the version is 2, the file passes the integrity check, and all 7
        // ports are back.
        assertEquals(2, DataProvider.myDataBase.getVersion());
        Cursor check = DataProvider.myDataBase.rawQuery("PRAGMA integrity_check", null);
        assertTrue(check.moveToFirst());
        assertEquals("ok", check.getString(0));
        assertEquals(7, count(PORTS, null));
        assertEquals(5, count(COUNTRIES, null));
    }

    @Test
    public void queryReadsPortsOnePortOrCountries() {
        // Selection arguments bind to the ? placeholders, and two ports are in the Netherlands.
        assertEquals(2, count(PORTS, "COUNTRY = ?", "Netherlands"));
        // The projection limits the cursor to PORT_NAME, so column 0 is the name.
        Cursor one = resolver.query(Uri.withAppendedPath(PORTS, "4"), new String[] {"PORT_NAME"}, null, null, null);
        assertEquals(1, one.getCount());
        assertTrue(one.moveToFirst());
        assertEquals("Hamburg", one.getString(0));
        // The sort order passes through: in descending order, United States comes first.
        Cursor countries = resolver.query(COUNTRIES, new String[] {"COUNTRY"}, null, null, "COUNTRY DESC");
        assertTrue(countries.moveToFirst());
        assertEquals("United States", countries.getString(0));
    }

    @Test
    public void insertAddsAPortOrACountryAndRefusesOtherUris() {
        ContentValues port = new ContentValues();
        port.put("PORT_NAME", "Le Havre");
        port.put("COUNTRY", "France");
        // Insert returns the list URI with the new row's id appended; here the id is 8, after the
        // 7 bundled ports.
        assertEquals(Uri.withAppendedPath(PORTS, "8"), resolver.insert(PORTS, port));
        assertEquals("Le Havre", port(8, "PORT_NAME"));

        ContentValues country = new ContentValues();
        country.put("COUNTRY", "France");
        assertEquals(Uri.withAppendedPath(COUNTRIES, "6"), resolver.insert(COUNTRIES, country));
        assertEquals(1, count(COUNTRIES, "COUNTRY = ?", "France"));

        // Insert takes only a list URI; a URI naming one port, or an unknown path, throws.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(Uri.withAppendedPath(PORTS, "1"), port));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(UNKNOWN, port));
    }

    @Test
    public void updateChangesTheAddressedRowsAndRefusesOtherUris() {
        ContentValues values = new ContentValues();
        values.put("CHART", "1000");
        // On a single-port URI the selection applies on top of the id: port 1 is not in India, so
        // nothing changes, while port 7 is updated.
        assertEquals(0, resolver.update(Uri.withAppendedPath(PORTS, "1"), values, "COUNTRY = ?", new String[] {"India"}));
        assertEquals(1, resolver.update(Uri.withAppendedPath(PORTS, "7"), values, "COUNTRY = ?", new String[] {"India"}));
        assertEquals("1000", port(7, "CHART"));
        // On the list URI the selection alone picks the rows: both United States ports. Together
        // with port 7, that makes 3 rows with CHART 1000.
        assertEquals(2, resolver.update(PORTS, values, "COUNTRY = ?", new String[] {"United States"}));
        assertEquals(3, count(PORTS, "CHART = '1000'"));

        ContentValues country = new ContentValues();
        country.put("COUNTRY", "Deutschland");
        assertEquals(1, resolver.update(COUNTRIES, country, "COUNTRY = ?", new String[] {"Germany"}));
        assertEquals(1, count(COUNTRIES, "COUNTRY = ?", "Deutschland"));

        assertThrows(IllegalArgumentException.class, () -> resolver.update(UNKNOWN, values, null, null));
    }

    @Test
    public void deleteRemovesTheAddressedRowsAndRefusesOtherUris() {
        assertEquals(1, resolver.delete(Uri.withAppendedPath(PORTS, "2"), null, null));
        assertEquals(0, count(PORTS, "_id = 2"));
        // After port 2 and the two United States ports are gone, 4 of the 7 remain.
        assertEquals(2, resolver.delete(PORTS, "COUNTRY = ?", new String[] {"United States"}));
        assertEquals(4, count(PORTS, null));
        assertEquals(1, resolver.delete(COUNTRIES, "COUNTRY = ?", new String[] {"India"}));
        assertEquals(4, count(COUNTRIES, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(UNKNOWN, null, null));
    }

    @Test
    public void getTypeTellsListsFromOnePortAndRefusesOtherUris() {
        // Both list URIs report the dir type and a single port reports the item type, with the
        // same subtype throughout.
        assertEquals("vnd.android.cursor.dir/vnd.test.datauri", resolver.getType(PORTS));
        assertEquals("vnd.android.cursor.item/vnd.test.datauri", resolver.getType(Uri.withAppendedPath(PORTS, "1")));
        assertEquals("vnd.android.cursor.dir/vnd.test.datauri", resolver.getType(COUNTRIES));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(UNKNOWN));
    }
}
