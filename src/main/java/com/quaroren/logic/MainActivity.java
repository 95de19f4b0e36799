package com.quaroren.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quaroren.logic.utils.DataProvider;

/**
 * Application Main screen. This screen has menu options to search ports by
 * PortName/Country and to exit from the project.
 *
 */
public class MainActivity extends Activity {
	/** This holds the current context for this activity */
	private Context mContext;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		setContentView(R.layout.main);
	}

	/**
	 * This method checks whether the given table names exist in the database
	 * 
	 * @param tableName
	 *            Array of table names to be checked
	 * @return boolean True if any of the tables exists. Else False.
	 */
	public boolean isTableExists(String... tableName) {
		boolean isTableExists = false;
		Cursor cursor = null;
		try {
			// If the shared database has not been opened yet, no query runs and the result is
			// false.
			if (DataProvider.myDataBase != null) {
				for (int i = 0; i < tableName.length; i++) {
					// One lookup per name. A match on any name sets the flag, and names with no
					// rows leave it set. So ("Port", "Country") is true when only one of the two
					// tables exists.
					cursor = DataProvider.myDataBase.rawQuery(
							"select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
							new String[] { tableName[i] });
					if (cursor != null) {
						if (cursor.getCount() > 0) {
							isTableExists = true;
						}
					} else {
						isTableExists = false;
					}// else
					// Each cursor is closed before the next query reuses the variable. The finally
					// block covers a cursor left open by an exception.
					cursor.close();
				}// for
			}
		} catch (Exception e) {
			Log.e(getClass().getName(), e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return isTableExists;
	}// isTableExists()

	/**
	 * This method handles all the click events occur in this screen.
	 * 
	 * @param view
	 *            Instance of the View that has raised the click event
	 */
	public void myClickHandler(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.searchByPort:
			intent = new Intent(mContext, PortListActivity.class);
			intent.putExtra("searchBy", "PORT_NAME");
			break;

		case R.id.searchByCountry:
			intent = new Intent(mContext, PortListActivity.class);
			intent.putExtra("searchBy", "COUNTRY");
			break;
		case R.id.exit:
			// Ends the whole process, not just this screen. The intent stays null, so nothing is
			// started below.
			Process.killProcess(Process.myPid());
			break;
		}
		if (intent != null) {
			// The port list opens only when the Port or Country table is present. Otherwise a
			// message is shown.
			if (isTableExists("Port", "Country")) {
				startActivity(intent);
			} else {
				Toast.makeText(mContext, R.string.strDBMsg, Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
