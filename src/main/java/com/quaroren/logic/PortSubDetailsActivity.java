/*
 * Shows the stored details of one port in a single screen. onCreate reads the port id from the
 * launching Intent and binds every TextView once. onResume does the rest each time the screen
 * comes to the front: it hides all sections but the one the caller asked for, queries the content
 * provider for the matching row, and copies its columns into the views as text. myClickHandler
 * then reads further columns from that same cursor to open a location screen, or it closes the
 * activity, so it depends on onResume having left the cursor on the port's row.
 */
package com.quaroren.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaroren.logic.utils.DataProvider;

/**
 * A detail screen driven entirely by two Intent extras: "PORT_ID" (a long) picks the row, and
 * "layoutId" (a view id) picks the visible section.
 */
public class PortSubDetailsActivity extends Activity {
	
	/**
	 * Always this activity, set in onCreate. It is used as the Context when building the Intent in
	 * myClickHandler.
	 */
	private Context mContext;
	/**
	 * Replaced on every onResume and read again in myClickHandler. Between the two, it stays
	 * positioned on the first matching row if there was one.
	 */
	private Cursor mCursor;
	/**
	 * Stays -1 when the launching Intent has no "PORT_ID" extra. The value is concatenated into
	 * the SQL selection, not bound as an argument.
	 */
	private long PORT_ID = -1;
	
	/**
	 * Each view below is bound once in init to one layout id and filled in onResume from one named
	 * column.
	 */
	private TextView mPortName;
	private TextView mLatDeg;
	private TextView mLatMin;
	private TextView mLatHemi;
	private TextView mLongDeg;
	private TextView mLongMin;
	private TextView mLongHemi;
	private TextView mHarborSize;
	private TextView mHarborType;
	private TextView mShelterAfforded;
	private TextView mEntranceTide;
	private TextView mEntranceSwell;
	private TextView mEntranceIce;
	private TextView mEntryOther;
	private TextView mOverheadLimitations;
	private TextView mChannelDepth;
	private TextView mAnchorDepth;
	private TextView mCargoPierDepth;
	private TextView mOilTerminalDepth;
	private TextView mTideRange;
	private TextView mMaxSizeVessel;
	private TextView mHoldGround;
	private TextView mTurningArea;
	private TextView mPortOfEntry;
	private TextView mUsRepr;
	private TextView mEtaMsg;
	private TextView mPilotReq;
	private TextView mPilotAvail;
	private TextView mLocAssist;
	private TextView mPilotAdvis;
	private TextView mSalvage;
	private TextView mAssist;
	private TextView mPratique;
	private TextView mSSCCCert;
	private TextView mQuarOther;
	private TextView mPhone;
	private TextView mFax;
	private TextView mRadio;
	private TextView mVHF;
	private TextView mAir;
	private TextView mRail;
	private TextView mWharves;
	private TextView mAnchor;
	private TextView mMedMoor;
	private TextView mBeachMoor;
	private TextView mIceMoor;
	private TextView mMedicalFacilities;
	private TextView mGarbage;
	private TextView mDegauss;
	private TextView mDirtyBallast;
	private TextView mFixed;
	private TextView mMobile;
	private TextView mFloat;
	private TextView m100Tons;
	private TextView m50Tons;
	private TextView m25Tons;
	private TextView m0Tons;

	private TextView mLongsHore;
	private TextView mElectrical;
	private TextView mSteam;
	private TextView mNavEquip;
	private TextView mElecRepair;
	private TextView mProvisions;
	private TextView mWater;
	private TextView mFuelOil;
	private TextView mDieselOil;
	private TextView mDeckSupply;
	private TextView mEngSupply;
	private TextView mRepairCode;
	private TextView mDryDock;
	private TextView mRailway;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.port_sub_details);
		
		mContext = this;
		
		// The Intent is read here only once, so PORT_ID keeps its first value for the life of this
		// activity instance.
		PORT_ID = getIntent().getLongExtra("PORT_ID", -1);
		
		init();
	}
	
	/**
	 * Each lookup returns null if the id is not in port_sub_details, and that null only surfaces
	 * later as a failure in onResume's setText. A cast fails right here if the id belongs to a
	 * view that is not a TextView.
	 */
	private void init() {
		mPortName = (TextView) findViewById(R.id.titlePort);
		mLatDeg = (TextView) findViewById(R.id.latDeg);
		mLatMin= (TextView) findViewById(R.id.latMin);
		mLatHemi= (TextView) findViewById(R.id.latHemi);
		mLongDeg = (TextView) findViewById(R.id.lonDeg);
		mLongMin= (TextView) findViewById(R.id.lonMin);
		mLongHemi = (TextView) findViewById(R.id.lonHemi);
		mHarborSize = (TextView) findViewById(R.id.harborSize);
		mHarborType = (TextView) findViewById(R.id.harborType);
		mShelterAfforded= (TextView) findViewById(R.id.shelterAfforded);
		mEntranceTide = (TextView) findViewById(R.id.entranceTide);
		mEntranceSwell= (TextView) findViewById(R.id.entranceSwell);
		mEntranceIce = (TextView) findViewById(R.id.entranceIce);
		mEntryOther= (TextView) findViewById(R.id.entryOther);
		mOverheadLimitations = (TextView) findViewById(R.id.overheadLimitation);
		mChannelDepth = (TextView) findViewById(R.id.channelDepth);
		mAnchorDepth= (TextView) findViewById(R.id.anchorageDepth);
		mCargoPierDepth = (TextView) findViewById(R.id.cargoDepth);
		mOilTerminalDepth = (TextView) findViewById(R.id.oilTerminalDepth);
		mTideRange = (TextView) findViewById(R.id.tideRange);
		mMaxSizeVessel = (TextView) findViewById(R.id.maxSizeVessel);
		mHoldGround = (TextView) findViewById(R.id.holdGround);
		mTurningArea= (TextView) findViewById(R.id.turningArea);
		mPortOfEntry = (TextView) findViewById(R.id.portOfEntry);
		mUsRepr = (TextView) findViewById(R.id.usRepr);
		mEtaMsg= (TextView) findViewById(R.id.etaMsg);
		mPilotReq = (TextView) findViewById(R.id.pilotRequired);
		mPilotAvail = (TextView) findViewById(R.id.pilotAvail);
		mLocAssist= (TextView) findViewById(R.id.locAssist);
		mPilotAdvis = (TextView) findViewById(R.id.pilotAdvis);
		mSalvage= (TextView) findViewById(R.id.salvage);
		mAssist = (TextView) findViewById(R.id.assist);
		mPratique = (TextView) findViewById(R.id.pratique);
		mSSCCCert = (TextView) findViewById(R.id.ssccCert);
		mQuarOther = (TextView) findViewById(R.id.quarOther);
		mPhone = (TextView) findViewById(R.id.phone);
		mFax= (TextView) findViewById(R.id.fax);
		mRadio= (TextView) findViewById(R.id.radio);
		mVHF= (TextView) findViewById(R.id.vhf);
		mAir = (TextView) findViewById(R.id.air);
		mRail = (TextView) findViewById(R.id.rail);
		mWharves = (TextView) findViewById(R.id.wharves);
		mAnchor= (TextView) findViewById(R.id.anchor);
		mMedMoor = (TextView) findViewById(R.id.medMoor);
		mBeachMoor = (TextView) findViewById(R.id.BeachMoor);
		mIceMoor = (TextView) findViewById(R.id.iceMoor);
		mMedicalFacilities = (TextView) findViewById(R.id.medicalFacilities);
		mGarbage= (TextView) findViewById(R.id.garbage);
		mDegauss = (TextView) findViewById(R.id.degauss);
		mDirtyBallast = (TextView) findViewById(R.id.dirtyBallast);
		mFixed = (TextView) findViewById(R.id.fixed);
		mMobile = (TextView) findViewById(R.id.mobile);
		mFloat = (TextView) findViewById(R.id.floatTxt);
		m100Tons= (TextView) findViewById(R.id.txt100plusTons);
		m50Tons = (TextView) findViewById(R.id.txt50to100tons);
		m25Tons = (TextView) findViewById(R.id.txt25to49Tons);
		m0Tons = (TextView) findViewById(R.id.txt0to24Tons);
		
		mLongsHore = (TextView) findViewById(R.id.longsHore);
		mElectrical = (TextView) findViewById(R.id.electrical);
		mSteam= (TextView) findViewById(R.id.steam);
		mNavEquip = (TextView) findViewById(R.id.navEquip);
		mElecRepair= (TextView) findViewById(R.id.elecRepair);
		mProvisions =  (TextView) findViewById(R.id.provisions);
		mWater =  (TextView) findViewById(R.id.water);
		mFuelOil = (TextView) findViewById(R.id.fuelOil);
		mDieselOil =  (TextView) findViewById(R.id.dieselOil);
		mDeckSupply = (TextView) findViewById(R.id.deckSupply);
		mEngSupply =  (TextView) findViewById(R.id.engSupply);
		mRepairCode = (TextView) findViewById(R.id.repairCode);
		mDryDock= (TextView) findViewById(R.id.dryDock);
		mRailway= (TextView) findViewById(R.id.railway);
	}

	
	@Override
	public void onResume() {
		// Runs after onCreate and again each time the activity returns to the foreground. So the
		// section choice and the query are redone on every resume, and the views show the row as
		// it is now.
		super.onResume();
		
		// Hide every section, then show only the one requested by the caller
		LinearLayout details = (LinearLayout) findViewById(R.id.layoutDetails);
		// Only direct children of layoutDetails are hidden; views nested inside a child keep their
		// own visibility. A child made visible on an earlier resume is hidden again before the
		// choice below.
		for (int k = 0; k < details.getChildCount(); k++) {
			details.getChildAt(k).setVisibility(View.GONE);
		}
		// If the caller sends no "layoutId", the default is the container itself. The container is
		// then set visible while all its children stay GONE, so no section shows. With a child's
		// id, for example, only that child reappears.
		int detailsId = getIntent().getIntExtra("layoutId", R.id.layoutDetails);
		// The id must exist in this layout, or findViewById returns null and this call throws.
		findViewById(detailsId).setVisibility(View.VISIBLE);
		
		// The selection is built from PORT_ID, so a missing extra queries _ID=-1. When no row
		// matches, moveToFirst returns false and every field keeps its layout text. managedQuery
		// hands the cursor to the activity, which deactivates and requeries it across the
		// lifecycle. Each resume makes a new one, so the one from the last resume is closed here.
		if (mCursor != null) {
			stopManagingCursor(mCursor);
			mCursor.close();
		}
		// With PORT_ID 42, the selection becomes "_id=42". The null projection asks for every
		// column, which is why myClickHandler can later read LATITUDE, LONGITUDE and COUNTRY even
		// though no view shows them.
		mCursor = managedQuery(DataProvider.CONTENT_PORT_LIST_URI, null, BaseColumns._ID+"="+PORT_ID, null, null);
		// Only the first row is read. If the selection matched more than one row, the rest would
		// be ignored.
		if( mCursor.moveToFirst() ){
			
			// Every column is read with getString, whatever its stored type, so numeric values are
			// shown in the cursor's text form. Each lookup is by column name, so the order of
			// these lines does not matter.
			mPortName.setText(mCursor.getString(mCursor.getColumnIndex("PORT_NAME")));
			mLatDeg.setText(mCursor.getString(mCursor.getColumnIndex("LAT_DEG")));
			mLatMin.setText(mCursor.getString(mCursor.getColumnIndex("LAT_MIN")));
			mLatHemi.setText(mCursor.getString(mCursor.getColumnIndex("LAT_HEMI")));
			mLongDeg.setText(mCursor.getString(mCursor.getColumnIndex("LONG_DEG")));
			mLongMin.setText(mCursor.getString(mCursor.getColumnIndex("LONG_MIN")));
			mLongHemi.setText(mCursor.getString(mCursor.getColumnIndex("LONG_HEMI")));
			mHarborSize.setText(mCursor.getString(mCursor.getColumnIndex("HARBOR_SIZE")));
			mHarborType.setText(mCursor.getString(mCursor.getColumnIndex("HARBOR_TYPE")));
			mShelterAfforded.setText(mCursor.getString(mCursor.getColumnIndex("SHELTER_AFFORDED")));
			mEntranceTide.setText(mCursor.getString(mCursor.getColumnIndex("ENTRANCE_TIDE")));
			mEntranceSwell.setText(mCursor.getString(mCursor.getColumnIndex("ENTRANCE_SWELL")));
			mEntranceIce.setText(mCursor.getString(mCursor.getColumnIndex("ENTRANCE_ICE")));
			mEntryOther.setText(mCursor.getString(mCursor.getColumnIndex("ENTRYOTHER")));
			mOverheadLimitations.setText(mCursor.getString(mCursor.getColumnIndex("OVERHEAD_LIMITATIONS")));
			mChannelDepth.setText(mCursor.getString(mCursor.getColumnIndex("CHANNEL_DEPTH")));
			mAnchorDepth.setText(mCursor.getString(mCursor.getColumnIndex("ANCHORAGE_DEPTH")));
			mCargoPierDepth.setText(mCursor.getString(mCursor.getColumnIndex("CARGO_PIER_DEPTH")));
			mOilTerminalDepth.setText(mCursor.getString(mCursor.getColumnIndex("OIL_TERMINAL_DEPTH")));
			mTideRange.setText(mCursor.getString(mCursor.getColumnIndex("TIDE_RANGE")));
			mMaxSizeVessel.setText(mCursor.getString(mCursor.getColumnIndex("MAX_SIZE_VESSEL")));
			mHoldGround.setText(mCursor.getString(mCursor.getColumnIndex("HOLD_GROUND")));
			mTurningArea.setText(mCursor.getString(mCursor.getColumnIndex("TURNING_AREA")));
			mPortOfEntry.setText(mCursor.getString(mCursor.getColumnIndex("PORT_OF_ENTRY")));
			mUsRepr.setText(mCursor.getString(mCursor.getColumnIndex("US_REPR")));
			mEtaMsg.setText(mCursor.getString(mCursor.getColumnIndex("ETA_MESSAGE")));
			mPilotReq.setText(mCursor.getString(mCursor.getColumnIndex("PILOT_REQUIRED")));
			mPilotAvail.setText(mCursor.getString(mCursor.getColumnIndex("PILOT_AVAILABLE")));
			mLocAssist.setText(mCursor.getString(mCursor.getColumnIndex("LOC_ASSIST")));
			mPilotAdvis.setText(mCursor.getString(mCursor.getColumnIndex("PILOT_ADVISABLE")));
			mSalvage.setText(mCursor.getString(mCursor.getColumnIndex("SALVAGE")));
			mAssist.setText(mCursor.getString(mCursor.getColumnIndex("ASSIST")));
			mPratique.setText(mCursor.getString(mCursor.getColumnIndex("PRATIQUE")));
			mSSCCCert.setText(mCursor.getString(mCursor.getColumnIndex("SSCC_CERT")));
			mQuarOther.setText(mCursor.getString(mCursor.getColumnIndex("QUAR_OTHER")));
			mPhone.setText(mCursor.getString(mCursor.getColumnIndex("PHONE")));
			mFax.setText(mCursor.getString(mCursor.getColumnIndex("FAX")));
			mRadio.setText(mCursor.getString(mCursor.getColumnIndex("RADIO")));
			mVHF.setText(mCursor.getString(mCursor.getColumnIndex("VHF")));
			mAir.setText(mCursor.getString(mCursor.getColumnIndex("AIR")));
			mRail.setText(mCursor.getString(mCursor.getColumnIndex("RAIL")));
			mWharves.setText(mCursor.getString(mCursor.getColumnIndex("WHARVES")));
			mAnchor.setText(mCursor.getString(mCursor.getColumnIndex("ANCHOR")));
			mMedMoor.setText(mCursor.getString(mCursor.getColumnIndex("MED_MOOR")));
			mBeachMoor.setText(mCursor.getString(mCursor.getColumnIndex("BEACH_MOOR")));
			mIceMoor.setText(mCursor.getString(mCursor.getColumnIndex("ICE_MOOR")));
			mMedicalFacilities.setText(mCursor.getString(mCursor.getColumnIndex("MEDICAL_FACILITIES")));
			mGarbage.setText(mCursor.getString(mCursor.getColumnIndex("GARBAGE")));
			mDegauss.setText(mCursor.getString(mCursor.getColumnIndex("DEGAUSS")));
			mDirtyBallast.setText(mCursor.getString(mCursor.getColumnIndex("DIRTY_BALLAST")));
			mFixed.setText(mCursor.getString(mCursor.getColumnIndex("FIXED")));
			mMobile.setText(mCursor.getString(mCursor.getColumnIndex("MOBILE")));
			mFloat.setText(mCursor.getString(mCursor.getColumnIndex("FLOAT")));
			m100Tons.setText(mCursor.getString(mCursor.getColumnIndex("TONS50")));
			m50Tons.setText(mCursor.getString(mCursor.getColumnIndex("TONS50100")));
			m25Tons.setText(mCursor.getString(mCursor.getColumnIndex("TONS2549")));
			m0Tons.setText(mCursor.getString(mCursor.getColumnIndex("TONS24")));

			// Same name-to-view copying as above. No section logic applies here, so every view is
			// filled even when its section is hidden.
			mLongsHore.setText(mCursor.getString(mCursor.getColumnIndex("LONGSHORE")));
			mElectrical.setText(mCursor.getString(mCursor.getColumnIndex("ELECTRICAL")));
			mSteam.setText(mCursor.getString(mCursor.getColumnIndex("STEAM")));
			mNavEquip.setText(mCursor.getString(mCursor.getColumnIndex("NAV_EQUIPMENT")));
			mElecRepair.setText(mCursor.getString(mCursor.getColumnIndex("ELEC_REPAIR")));
			mProvisions.setText(mCursor.getString(mCursor.getColumnIndex("PROVISIONS")));
			mWater.setText(mCursor.getString(mCursor.getColumnIndex("WATER")));
			mFuelOil.setText(mCursor.getString(mCursor.getColumnIndex("FUEL_OIL")));
			mDieselOil.setText(mCursor.getString(mCursor.getColumnIndex("DIESEL_OIL")));
			mDeckSupply.setText(mCursor.getString(mCursor.getColumnIndex("DECK_SUPPLY")));
			mEngSupply.setText(mCursor.getString(mCursor.getColumnIndex("ENG_SUPPLY")));
			mRepairCode.setText(mCursor.getString(mCursor.getColumnIndex("REPAIRCODE")));
			mDryDock.setText(mCursor.getString(mCursor.getColumnIndex("DRYDOCK")));
			mRailway.setText(mCursor.getString(mCursor.getColumnIndex("RAILWAY")));
			
		}	
	}
	
	/**
	 * Public with a single View parameter, the shape the layout's android:onClick attribute calls
	 * by name. Ids other than the two handled cases fall through and do nothing.
	 */
	public void myClickHandler(View view) {
		switch(view.getId()){
		case R.id.portLocation:
			Intent intent = new Intent(mContext, PortLocationActivity.class);
			// Reads from the row onResume moved to, so it requires that the query found a port.
			// The coordinates go out as strings, in the form the cursor returns them, with no
			// parsing here.
			intent.putExtra("latitude", mCursor.getString(mCursor.getColumnIndex("LATITUDE")));
			intent.putExtra("longitude", mCursor.getString(mCursor.getColumnIndex("LONGITUDE")));
			intent.putExtra("port_name", mCursor.getString(mCursor.getColumnIndex("PORT_NAME")));
			intent.putExtra("country", mCursor.getString(mCursor.getColumnIndex("COUNTRY")));
			// The new activity is started on top of this one. When it comes back, onResume runs
			// again and re-queries the port.
			startActivity(intent);
			break;
		case R.id.back:
			// Ends this screen and returns to whichever activity launched it. Because the cursor
			// was obtained through managedQuery, it is left to the activity to release.
			finish();
			break;
		}
	}
	
	


}
