package com.quaroren.logic.utils;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quaroren.logic.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Class name : DataProvider
 * 
 * Functionality : To provide single instance to access database.
 * 
 */
public class DataProvider extends ContentProvider 
{
	private static String DB_PATH = "/data/data/com.quaroren.logic/databases/";
	private static final String DATABASE_NAME = "db_maritime";
	public static final String TBL_PORT = "Port";
	public static final String TBL_COUNTRY = "Country";

	private static final int DATABASE_VERSION = 2;

	public static final String ID = "_id";
	public static final String COUNTRY = "COUNTRY";
	public static final String PORT_NAME = "PORT_NAME";
	public static final String REGION_NO = "REGION_NO";
	public static final String PUBLICATION = "PUBLICATION";
	public static final String CHART = "CHART";
	public static final String LATITUDE = "LATITUDE";
	public static final String LONGITUDE = "LONGITUDE";
	public static final String LAT_DEG = "LAT_DEG";
	public static final String LAT_MIN = "LAT_MIN";
	public static final String LAT_HEMI = "LAT_HEMI";
	public static final String LONG_DEG = "LONG_DEG";
	public static final String LONG_MIN = "LONG_MIN";
	public static final String LONG_HEMI = "LONG_HEMI";
	public static final String HARBOR_TYPE = "HARBOR_TYPE";
	public static final String HARBOR_SIZE = "HARBOR_SIZE";
	public static final String ENTRANCE_ICE = "ENTRANCE_ICE";
	public static final String CHANNEL_DEPTH = "CHANNEL_DEPTH";
	public static final String OVERHEAD_LIMITATIONS = "OVERHEAD_LIMITATIONS";
	public static final String OIL_TERMINAL_DEPTH = "OIL_TERMINAL_DEPTH";
	public static final String CARGO_PIER_DEPTH = "CARGO_PIER_DEPTH";
	public static final String ANCHORAGE_DEPTH = "ANCHORAGE_DEPTH";
	public static final String TIDE_RANGE = "TIDE_RANGE";
	public static final String ENTRANCE_TIDE = "ENTRANCE_TIDE";
	public static final String SHELTER_AFFORDED = "SHELTER_AFFORDED";
	public static final String ENTRANCE_SWELL = "ENTRANCE_SWELL";
	public static final String ICE_MOOR = "ICE_MOOR";
	public static final String HOLD_GROUND = "HOLD_GROUND";
	public static final String DRYDOCK = "DRYDOCK";
	public static final String FLOAT = "FLOAT";
	public static final String FIXED = "FIXED";
	public static final String MED_MOOR = "MED_MOOR";
	public static final String BEACH_MOOR = "BEACH_MOOR";
	public static final String LOC_ASSIST = "LOC_ASSIST";
	public static final String PILOT_REQUIRED = "PILOT_REQUIRED";
	public static final String MAX_SIZE_VESSEL = "MAX_SIZE_VESSEL";
	public static final String TONS50 = "TONS50";
	public static final String TONS2549 = "TONS2549";
	public static final String TONS24 = "TONS24";
	public static final String TONS50100 = "TONS50100";
	public static final String PILOT_ADVISABLE = "PILOT_ADVISABLE";
	public static final String TURNING_AREA = "TURNING_AREA";
	public static final String STEAM = "STEAM";
	public static final String LONGSHORE = "LONGSHORE";
	public static final String WHARVES = "WHARVES";
	public static final String DIRTY_BALLAST = "DIRTY_BALLAST";
	public static final String FAX = "FAX";
	public static final String RAILWAY = "RAILWAY";
	public static final String RAIL = "RAIL";
	public static final String PHONE = "PHONE";
	public static final String PILOT_AVAILABLE = "PILOT_AVAILABLE";
	public static final String SALVAGE = "SALVAGE";
	public static final String DEGAUSS = "DEGAUSS";
	public static final String SSCC_CERT = "SSCC_CERT";
	public static final String REPAIRCODE = "REPAIRCODE";
	public static final String WATER = "WATER";
	public static final String PROVISIONS = "PROVISIONS";
	public static final String FUEL_OIL = "FUEL_OIL";
	public static final String ENG_SUPPLY = "ENG_SUPPLY";
	public static final String DECK_SUPPLY = "DECK_SUPPLY";
	public static final String US_REPR = "US_REPR";
	public static final String ANCHOR = "ANCHOR";
	public static final String MOBILE = "MOBILE";
	public static final String PRATIQUE = "PRATIQUE";
	public static final String AIR = "AIR";
	public static final String MEDICAL_FACILITIES = "MEDICAL_FACILITIES";
	public static final String WORLD_PORT_INDEX_No = "WORLD_PORT_INDEX_No";
	public static final String ETA_MESSAGE = "ETA_MESSAGE";
	public static final String PORT_OF_ENTRY = "PORT_OF_ENTRY";
	public static final String ENTRYOTHER = "ENTRYOTHER";
	public static final String QUAR_OTHER = "QUAR_OTHER";
	public static final String ASSIST = "ASSIST";
	public static final String DIESEL_OIL = "DIESEL_OIL";
	public static final String ELECTRICAL = "ELECTRICAL";
	public static final String ELEC_REPAIR = "ELEC_REPAIR";
	public static final String WEBSITE = "Website";
	public static final String GARBAGE = "GARBAGE";
	public static final String NAV_EQUIPMENT = "NAV_EQUIPMENT";
	public static final String RADIO = "RADIO";
	public static final String VHF = "VHF";



	public static SQLiteDatabase myDataBase; 

	/**
	 * Content URIs for the port list and the country list
	 */
	public static final Uri CONTENT_PORT_LIST_URI = Uri
			.parse("content://com.quaroren.logic.utils.DataProvider/datauri");
	public static final Uri CONTENT_COUNTRY_LIST_URI = Uri
			.parse("content://com.quaroren.logic.utils.DataProvider/datauri/country");

	private static final int GETALL = 1;
	private static final int GETBYID = 2;
	private static final int GETBYCOUNTRY = 3;
	/**
	 * Matches incoming URIs to the port list, a single port or the country list.
	 */
	private static final UriMatcher uriMatcher;

	/** Creating Country Table **/
	private static final String CREATE_TBL_COUNTRY = "CREATE TABLE " + TBL_COUNTRY + "("
			+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ COUNTRY + " TEXT UNIQUE" + ")";

	static 
	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher
		.addURI("com.quaroren.logic.utils.DataProvider", "datauri", GETALL);
		uriMatcher.addURI("com.quaroren.logic.utils.DataProvider", "datauri/#",
				GETBYID);
		uriMatcher.addURI("com.quaroren.logic.utils.DataProvider",
				"datauri/country", GETBYCOUNTRY);

	}

	/**
	 * 
	 * internal Class name : MyDataBaseHelper
	 * 
	 * Functionality : To create database.
	 * 
	 */
	private class MyDataBaseHelper extends SQLiteOpenHelper 
	{
		private Context mContext = null;
		/**
		 * Constructor
		 * 
		 * This method will set the database param values.
		 * 
		 * @param context
		 *            passing context current app state context
		 * @param name
		 *            passing databasename
		 * @param factory
		 *            passing CursorFactory
		 * @param version
		 *            passing version
		 */
		public MyDataBaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) 
		{

			super(context, name, factory, version);
			mContext = context;
		}

		/**
		 * Creating country table
		 * 
		 * This method will creating table
		 * 
		 * @param db
		 *            Instance SQLiteDatabase
		 */
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			/** Creating Country Table Query **/
			db.execSQL(CREATE_TBL_COUNTRY);
		}

		/**
		 * 
		 * Abstract class : SQLiteOpenHelper onUpgrade
		 * 
		 * This method will call when database upgrade calls.
		 * 
		 * @param db
		 *            instance SQLiteDatabase
		 * @param oldVersion
		 *            passing old version
		 * @param newVersion
		 *            passing new version
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			/** Dropping the existing table **/
			db.execSQL("DROP TABLE IF EXISTS " + TBL_COUNTRY);
			/** Creating again **/
			onCreate(db);
			/** createDataBase copies the database files once this upgrade has ended and the database is closed **/
		}

		/**
		 * Creates a empty database on the system and rewrites it with your own
		 * database.
		 * 
		 * @return false if the database could not be copied
		 * */
		public boolean createDataBase() 
		{
			boolean dbExist = checkDataBase();

			if (dbExist) 
			{
    			// do nothing - database already exist
    		} 
			else 
			{
    			// By calling this method an empty database will be created into
    			// the default system path of your application so we are gonna be able
    			// to overwrite that database with our database.
    			this.getReadableDatabase();
    			// Closed so that no open connection is left on the file that the copy overwrites.
    			this.close();

    			try 
    			{
    				copyDataBaseFiles();

    			} 
    			catch (IOException e) 
    			{
    				Log.e("Exceptiopn", e.getMessage(), e);
    				// A partly copied database is not kept; the next start copies it again.
    				mContext.deleteDatabase(DATABASE_NAME);
    				return false;
    			}
    		}
			return true;
		}
		/**
		 * Check if the database already exist to avoid re-copying the file each
		 * time you open the application. A database of an older version is copied
		 * again, as an upgrade.
		 * 
		 * @return true if it exists at this version, false if it doesn't
		 */

		private boolean checkDataBase() 
		{

			SQLiteDatabase checkDB = null;		
			boolean current = false;
			try 
			{
				String myPath = DB_PATH + DATABASE_NAME;
				checkDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READONLY);

			} 
			catch (SQLiteException e) 
			{
			}
			if (checkDB != null) 
			{

				current = checkDB.getVersion() >= DATABASE_VERSION;
				checkDB.close();

			}

			return current;
		}

		/**
		 * Copies your database from the raw resources to the just created
		 * empty database in the system folder, from where it can be accessed and
		 * handled. This is done by transfering bytestream.
		 * */
		private void copyDataBaseFiles() throws IOException 
		{
			String outFileName = DB_PATH + DATABASE_NAME;
			/** Open the empty db as the output stream **/
			OutputStream myOutput = new FileOutputStream(outFileName);
			try
			{
				/** transfer bytes from the inputfile to the outputfile **/
				byte[] buffer = new byte[1024];
				int length;
				int[] dbAssets = new int[] { R.raw.db_maritime_1, R.raw.db_maritime_2, R.raw.db_maritime_3, R.raw.db_maritime_4 };
				/** Parts of the database to be copied in order **/
				for (int i = 0; i < dbAssets.length; i++) 
				{
					InputStream myInput = mContext.getResources().openRawResource(dbAssets[i]);
					try
					{
						/** Copying file **/
						while ((length = myInput.read(buffer)) > 0) 
						{
							myOutput.write(buffer, 0, length);
							myOutput.flush();
						}
					}
					finally
					{
						/** Close the input stream **/
						myInput.close();
					}
				}
				myOutput.flush();
			}
			finally
			{
				/** Close the output stream **/
				myOutput.close();
			}
		}
	}

	/**
	 * ContentProvider abstract class onCreate
	 * 
	 * This method will create database
	 * 
	 * 
	 */
	@Override
	public boolean onCreate() 
	{
		DB_PATH = getContext().getDatabasePath(DATABASE_NAME).getParent() + "/";
		MyDataBaseHelper myDataHelper = new MyDataBaseHelper(getContext(),
				DATABASE_NAME, null, DATABASE_VERSION);		
		if (myDataHelper.createDataBase())
		{
			myDataBase = myDataHelper.getWritableDatabase();
		}
		return myDataBase != null;
	}

	/**
	 * Gets the MIME type associated with the given content URI.
	 * 
	 * This method will returning based on uri
	 * 
	 * @param uri
	 *            instance Uri
	 * 
	 */
	@Override
	public String getType(Uri uri) 
	{
		/** chooses the MIME type based on the incoming URI pattern **/
		switch (uriMatcher.match(uri)) 
		{
		case GETALL:
			/** Port list, returns the directory content type. **/
			return "vnd.android.cursor.dir/vnd.test.datauri";

		case GETBYID:
			/** Single port, returns the item content type. **/
			return "vnd.android.cursor.item/vnd.test.datauri";
		case GETBYCOUNTRY:
			/** Country list, returns the directory content type. **/
			return "vnd.android.cursor.dir/vnd.test.datauri";
		default:
			throw new IllegalArgumentException("Invalid URI : " + uri);
		}
	}

	/**
	 * Inserts a row into the port or country table.
	 * 
	 * 
	 * @return The URI of the inserted row.
	 * 
	 * @param uri
	 *            - Uri object
	 * @param values
	 *            - ContentValues object
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) 
	{

		long lRowId = 0;
		Uri contentUri = null;
		switch (uriMatcher.match(uri)) 
		{
		case GETALL:
			lRowId = myDataBase.insert(TBL_PORT, "datauri", values);
			if (lRowId > 0) 
			{
				contentUri = ContentUris.withAppendedId(CONTENT_PORT_LIST_URI,lRowId);
				getContext().getContentResolver().notifyChange(contentUri, null);
				return contentUri;
			} 			
			break;
		case GETBYCOUNTRY:
			lRowId = myDataBase.insert(TBL_COUNTRY, "datauri", values);
			if (lRowId > 0) 
			{
				contentUri = ContentUris.withAppendedId(CONTENT_COUNTRY_LIST_URI, lRowId);
				getContext().getContentResolver().notifyChange(contentUri, null);
				return contentUri;
			}
			break;
		default:
			break;
		}
		throw new IllegalArgumentException("Invalid URI : " + uri);
	}

	/**
	 * Perform query on uri
	 * 
	 * @param uri
	 *            - Uri object
	 * @param projection
	 *            - projection object
	 * @param selection
	 *            - selection object
	 * @param selectionArgs
	 *            - selectionArgs object
	 * @param sortOrder
	 *            - sortOrder object
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) 
	{
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		switch (uriMatcher.match(uri)) 
		{
		case GETALL:
			qBuilder.setTables(TBL_PORT);
			break;

		case GETBYID:
			String pathSegment = uri.getPathSegments().get(1);
			qBuilder.setTables(TBL_PORT); qBuilder.appendWhere(ID + "=" +
					pathSegment); 
			break;
		case GETBYCOUNTRY:
			qBuilder.setTables(TBL_COUNTRY);
			break;
		}

		Cursor queryCursor = qBuilder.query(myDataBase, projection, selection,
				selectionArgs, null, null, sortOrder);

		/* Make sure that potential listeners are getting notified */

		queryCursor.setNotificationUri(getContext().getContentResolver(), uri);

		return queryCursor;
	}

	/**
	 * Update table with values
	 * 
	 * @param uri
	 *            - Uri object
	 * @param values
	 *            - ContentValues object
	 * @param selection
	 *            - selection object
	 * @param selectionArgs
	 *            - selectionArgs object
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) 
	{
		int count = 0;
		String segment;
		switch (uriMatcher.match(uri)) 
		{
		case GETALL:
			count = myDataBase.update(TBL_PORT, values, selection, selectionArgs);
			break;
		case GETBYID:
			segment = uri.getPathSegments().get(1);
			count = myDataBase.update(TBL_PORT, values, ID + "=" + segment
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs); 
			break;
		case GETBYCOUNTRY:
			count = myDataBase.update(TBL_COUNTRY, values, selection,
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Invalid URI:" + uri);
		}
		/**
		 * Get a handle to the content resolver object for the current context,
		 * and notify it that the incoming URI changed. The object passes this
		 * along to the resolver framework, and observers that have registered
		 * themselves for the provider are notified.
		 */

		getContext().getContentResolver().notifyChange(uri, null);
		return count;

	}
	/**
	 * Delete rows
	 * 
	 * @param uri
	 *            - Uri object
	 * @param selection
	 *            - selection object
	 * @param selectionArgs
	 *            - selectionArgs object
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) 
	{
		/** Arbitrary variable to take the number of rows deleted **/
		int count = 0;
		/** If the incoming pattern is for ports, delete records based on the selection and selection arguments. **/
		switch (uriMatcher.match(uri)) 
		{
		case GETALL:
			count = myDataBase.delete(TBL_PORT, selection, selectionArgs);
			break;
			/** If the incoming URI matches a single record ID, do the delete based on the  selection  and selection
		   arguments, but limit it to the record ID already in the URI. **/
		case GETBYID:
			String segment = uri.getPathSegments().get(1);
			count = myDataBase.delete(TBL_PORT, ID + "=" + segment + (!TextUtils.isEmpty(selection) ? " AND (" 
					+ selection + ')' : ""), selectionArgs);
			break;
		/**
		 * If the incoming pattern is for countries, delete from the country
		 * table based on the selection and selection arguments.
		 */
		case GETBYCOUNTRY:
			count = myDataBase.delete(TBL_COUNTRY, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Invalid URI : " + uri);
		}
		/* Get a handle to the content resolver object for the current context, and notify it that the incoming URI
         changed. The object passes this along to the resolver framework, and observers that have registered themselves
         for the provider are notified. */
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
