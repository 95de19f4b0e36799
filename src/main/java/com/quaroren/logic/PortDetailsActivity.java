package com.quaroren.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaroren.logic.utils.DataProvider;

/**
 * This screen will display the details about the selected Port.
 * 
 * 
 */
public class PortDetailsActivity extends Activity {
	/** This holds the current context for this activity */
	private Context mContext;
	/** Holds PORT_ID from previous screen */
	private long PORT_ID = -1;
	/** Reference for {@link Cursor} to hold the Port details values */
	private Cursor mCursor = null;
	/** This will display the selected Port's name */
	private TextView mPortName;
	/** This will display the selected Port's Country */
	private TextView mCountry;
	/** This will display the selected Port's Index number */
	private TextView mIndexNo;
	/** This will display the selected Port's Region number */
	private TextView mRegionNo;
	/** This will display the selected Port's Website */
	private TextView mWebsite;
	/** This will display the selected Port's Publication */
	private TextView mPublication;
	/** This will display the selected Port's Chart */
	private TextView mChart;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.port_details);
		mContext = this;
		// -1 is kept when no PORT_ID extra was passed, and onResume then queries "_id=-1".
		PORT_ID = getIntent().getLongExtra("PORT_ID", -1);
		init();
	}

	/**
	 * This holds the variables initialization
	 */
	private void init() {
		mPortName = (TextView) findViewById(R.id.titlePort);
		mCountry = (TextView) findViewById(R.id.country);
		mIndexNo = (TextView) findViewById(R.id.indexNo);
		mRegionNo = (TextView) findViewById(R.id.regionNo);
		mWebsite = (TextView) findViewById(R.id.website);
		mPublication = (TextView) findViewById(R.id.publication);
		mChart = (TextView) findViewById(R.id.chart);

		Linkify.addLinks(mWebsite, Linkify.WEB_URLS);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		/** Getting the selected port's details, in place of the cursor of the last resume */
		if (mCursor != null) {
			stopManagingCursor(mCursor);
			mCursor.close();
		}
		mCursor = managedQuery(DataProvider.CONTENT_PORT_LIST_URI, null,
				"_id=" + PORT_ID, null, null);
		// The query is rerun on every resume, so edits made elsewhere show up when the user
		// returns. managedQuery ties the cursor to this activity's lifecycle. Only the first row
		// is read, and no row leaves the labels unchanged.
		if (mCursor.moveToFirst()) {
			mPortName.setText(mCursor.getString(mCursor
					.getColumnIndex("PORT_NAME")));
			mCountry.setText(mCursor.getString(mCursor
					.getColumnIndex("COUNTRY")));
			mIndexNo.setText(mCursor.getString(mCursor
					.getColumnIndex("WORLD_PORT_INDEX_No")));
			mRegionNo.setText(mCursor.getString(mCursor
					.getColumnIndex("REGION_NO")));
			mWebsite.setText(mCursor.getString(mCursor
					.getColumnIndex("Website")));
			mPublication.setText(mCursor.getString(mCursor
					.getColumnIndex("PUBLICATION")));
			mChart.setText(mCursor.getString(mCursor
					.getColumnIndex("CHART")));
		}// if
	}

	/**
	 * This method handles all the click events occur in this screen.
	 * 
	 * @param view
	 *            Instance of the View that has raised the click event
	 */
	public void myClickHandler(View view) {
		if (view.getId() == R.id.back) {
			finish();
		} else if (view.getId() == R.id.layoutWebsite) {
			// The id must match "case 1" in onCreateDialog. showDialog builds the dialog once and
			// reuses it, so the edit box keeps the text it was first filled with.
			showDialog(1);
		} else {
			// Any other clickable view opens the sub-details screen. All incoming extras,
			// including PORT_ID, are copied, and the clicked view's id is passed as layoutId.
			Intent intent = new Intent(mContext, PortSubDetailsActivity.class);
			intent.putExtras(getIntent());
			intent.putExtra("layoutId", view.getId());
			startActivity(intent);
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog_action = null;

		switch (id) {
		case 1: {
			LayoutInflater factory = LayoutInflater.from(mContext);
			final View textEntryView = factory.inflate(
					R.layout.alert_dialog_text_entry, null);

			final EditText website_edit = (EditText) textEntryView
					.findViewById(R.id.website_edit);
			// Prefilled from the label's current text, not re-read from the database.
			website_edit.setText(mWebsite.getText().toString());

			dialog_action = new AlertDialog.Builder(mContext)
					.setTitle("Website")
					.setView(textEntryView)
					.setPositiveButton("Save",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									/* Save the edited website for this port */

									ContentValues value = new ContentValues();
									value.put("Website", website_edit
											.getText().toString());
									// Updates the row addressed by the port URI with the id
									// appended, e.g. ".../5" for PORT_ID 5. The label changes only
									// when at least one row was updated.
									int updateStatus = getContentResolver()
											.update(Uri.withAppendedPath(
													DataProvider.CONTENT_PORT_LIST_URI,
													PORT_ID + ""), value, null,
													null);
									if (updateStatus > 0) {
										mWebsite.setText(website_edit.getText()
												.toString());
									}

								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
			break;
		}
		default: {
			break;
		}
		}
		// null for any id other than 1.
		return dialog_action;
	}
}
