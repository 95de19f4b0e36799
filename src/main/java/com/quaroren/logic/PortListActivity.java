/*
 * Lists ports whose name or country starts with the typed text, and opens a details screen for a
 * tapped port. The "searchBy" intent extra chooses both the screen title and the column that is
 * searched. Each text change calls search, which builds a LIKE prefix filter, sets a new
 * cursor-backed adapter on the list and then closes the previous cursor. For a country search,
 * onResume also attaches an autocomplete adapter that suggests country names from the country
 * content URI. The intent must carry "searchBy", because both onResume and every search read it.
 */
package com.quaroren.logic;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaroren.logic.utils.DataProvider;

public class PortListActivity extends Activity {
    private Context mContext;
    /**
     * COLLATE LOCALIZED orders the names by the device locale rather than by raw byte order.
     */
    private String SORT_ORDER = "PORT_NAME COLLATE LOCALIZED ASC";
    /**
     * Only the row id and name are queried; CursorAdapter needs the "_id" column, and that value
     * becomes the id passed to onItemClick.
     */
    private final String[] projection = new String[] {"_id", "PORT_NAME"};
    private ListView mPortList = null;
    private AutoCompleteTextView searchKey;
    private TextView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.port_list);
        mContext = this;
        init();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
        // Any value other than "PORT_NAME" (case ignored) is treated as a country search.
        if (getIntent().getStringExtra("searchBy").equalsIgnoreCase("PORT_NAME")) {
            mTitle.setText(getString(R.string.hntSearchByPort));
            searchKey.setHint(getString(R.string.hntSearchByPort));
        }
        else {
        	mTitle.setText(getString(R.string.hntSearchByCountry));
            searchKey.setHint(getString(R.string.hntSearchByCountry));
            // Runs on every resume, so the suggestions are rebuilt from the current country rows
            // each time the screen returns.
            Cursor searchCursor = getContentResolver().query(DataProvider.CONTENT_COUNTRY_LIST_URI,
					new String[] { "_id", "COUNTRY" },
					null, null, "COUNTRY COLLATE LOCALIZED ASC");
            CountryListAdapter autoAdapter = new CountryListAdapter(PortListActivity.this, searchCursor);
            // The adapter keeps its cursor open; the one of the last resume is closed.
            if (searchKey.getAdapter() != null) {
                ((CursorAdapter) searchKey.getAdapter()).changeCursor(null);
            }
			searchKey.setAdapter(autoAdapter);
        }
    }

    /**
     * This method will initialize variables in this screen
     */
    private void init() {
        mTitle = (TextView) findViewById(R.id.titlePort);
        searchKey = (AutoCompleteTextView) findViewById(R.id.searchKey);
        // Every edit, including clearing the field, triggers a fresh search.
        searchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The extra is read on each keystroke, so the searched column is whatever the
                // caller passed, for example "PORT_NAME" or "COUNTRY".
                search(getIntent().getStringExtra("searchBy"));
            }
        });
        mPortList = (ListView) findViewById(R.id.portList);
        mPortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PortDetailsActivity.class);
                // The id is the row's "_id" value from the cursor, and the details screen uses it
                // to select the port.
                intent.putExtra("PORT_ID", id);
                startActivity(intent);
            }
        });
    }

    /**
     * This method is used to handles all the click events occur in this screen.
     * 
     * @param view
     *            Instance of the View that has raised the click event
     */
    public void myClickHandler(View view) {
        switch (view.getId()) {
        case R.id.back:
            finish();
            break;

        }
    }

    /**
     * This method searches the ports matching the entered text
     * 
     * @param column
     *            Column to search by
     */
    private void search(String column) {
        Editable searchValues = searchKey.getText();
        StringBuilder selection = new StringBuilder();
        // "1" is an always-true base, so each further condition can be appended with " AND ".
        selection.append("1");
        // The cursor of the last keystroke is closed once the list no longer shows it.
        CursorAdapter lastAdapter = (CursorAdapter) mPortList.getAdapter();
        if (searchValues.length() > 0) {
            // For example, typing O'Ma with column COUNTRY gives "1 AND COUNTRY LIKE 'O''Ma%'":
            // the quote is doubled so the text stays inside the SQL literal, and the trailing %
            // turns it into a prefix match.
            selection.append(" AND " + column + " LIKE '" + (searchValues.toString().replace("'", "''") + "%'"));
            mPortList.setAdapter(new MyPortAdapter(mContext, managedQuery(DataProvider.CONTENT_PORT_LIST_URI,
                    projection, selection.toString(), null, SORT_ORDER)));
        }
        else {
            // Empty text clears the list instead of showing every port.
            mPortList.setAdapter(null);
        }
        // The old cursor is closed only after the new adapter is in place, so the list never shows
        // a closed cursor; stopManagingCursor keeps the activity from requerying or closing it
        // again later.
        if (lastAdapter != null) {
            stopManagingCursor(lastAdapter.getCursor());
            lastAdapter.getCursor().close();
        }
    }

    /**
     * Caches the name view of a recycled row so that getView can skip findViewById.
     */
    static class ViewHolder {
        TextView txtPortName;

    }

    /** Custom adapter to display the searched list */
    private class MyPortAdapter extends CursorAdapter {
        /**
         * This is the same cursor the superclass holds, and getView reads from it directly.
         */
        private Cursor mCursor;

        public MyPortAdapter(Context context, Cursor c) {
            super(context, c);
            mCursor = c;
        }

        /**
         * Replaces CursorAdapter's own getView, so newView and bindView below are not used here.
         * Each new row inflates the whole port_list layout, hides every child of mainLayout and
         * shows only the portName view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder = null;
            if (convertView == null) {
                mViewHolder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(R.layout.port_list, null);
                LinearLayout mainLayout = (LinearLayout) convertView.findViewById(R.id.mainLayout);

                for (int i = 0; i < mainLayout.getChildCount(); i++) {
                    View tempView = mainLayout.getChildAt(i);
                    tempView.setVisibility(View.GONE);
                }

                View portName = mainLayout.findViewById(R.id.portName);
                portName.setVisibility(View.VISIBLE);
                mViewHolder.txtPortName = (TextView) convertView.findViewById(R.id.portName);

                convertView.setTag(mViewHolder);
                convertView.setBackgroundDrawable(null);
            }
            else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // Positions the shared cursor on this row before its name is read.
            mCursor.moveToPosition(position);
            mViewHolder.txtPortName.setText(mCursor.getString(mCursor.getColumnIndex("PORT_NAME")));
            return convertView;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return null;
        }

    }

    /** Custom adapter to suggest country names while typing */
    public static class CountryListAdapter extends CursorAdapter {
        /**
         * Kept so that filter queries can run from runQueryOnBackgroundThread without a context.
         */
        private ContentResolver mContentResolver;

        public CountryListAdapter(Context context, Cursor cursor) {
            super(context, cursor);
            mContentResolver = context.getContentResolver();
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            final TextView view = (TextView) inflater.inflate(R.layout.auto_text, parent, false);
            // Index 1 is "COUNTRY", from the projection { "_id", "COUNTRY" } used by both queries
            // that feed this adapter.
            view.setText(cursor.getString(1));
            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            final TextView autoCompleteTextView = (TextView) view;
            autoCompleteTextView.setText(cursor.getString(1));
        }

        @Override
        public String convertToString(Cursor cursor) {
            // Supplies the text placed in the search field when a suggestion is chosen.
            return cursor.getString(1);
        }

        /**
         * Called by the adapter's filter as the user types; a FilterQueryProvider, if one is set,
         * takes precedence over the query below.
         */
        @Override
        public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
            if (getFilterQueryProvider() != null) {
                return getFilterQueryProvider().runQuery(constraint);
            }
            System.out.println("Constraint " + constraint);
            StringBuilder buffer = null;
            String[] args = null;
            // A null constraint queries all countries. For example, "ind" becomes UPPER(COUNTRY)
            // GLOB 'IND*': GLOB is case-sensitive, so both sides are upper-cased to get a
            // case-insensitive prefix match, and the value is bound as an argument.
            if (constraint != null) {
                buffer = new StringBuilder();
                buffer.append("UPPER(");
                buffer.append("COUNTRY");
                buffer.append(") GLOB ?");
                args = new String[] {constraint.toString().toUpperCase() + "*"};
            }
            return mContentResolver.query(DataProvider.CONTENT_COUNTRY_LIST_URI,
					new String[] { "_id", "COUNTRY" },
					buffer == null ? null : buffer.toString(), args, "COUNTRY COLLATE LOCALIZED ASC");

        }
    }
}
