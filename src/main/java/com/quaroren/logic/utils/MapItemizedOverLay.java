package com.quaroren.logic.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * 
 * Class name : MapItemizedOverLay
 * 
 * Functionality : Map locations.
 * 
 */
public class MapItemizedOverLay extends ItemizedOverlay<OverlayItem> 
{
	private ArrayList<OverlayItem> mapsItems = new ArrayList<OverlayItem>();
	private Context viewContext;

	/**
	 * Constructor
	 * 
	 * This method will set the Member param values.
	 * 
	 * @param defaultMarker
	 *            passing drawable
	 * @param context
	 *            passing context form current app state
	 */
	public MapItemizedOverLay(Drawable defaultMarker, Context context) 
	{

		super(boundCenterBottom(defaultMarker));
		setViewContext(context);

	}

	/**
	 * Adding an overlay
	 * 
	 * This method will Adding an overLay and invoking populate
	 * 
	 * @param overlay
	 *            instance OverlayItem
	 */
	public void addOverlay(OverlayItem overlay) 
	{
		mapsItems.add(overlay);
		populate();

	}

	/**
	 * Referencing overlayItem data
	 * 
	 * This method will Referencing overlayItem data
	 * 
	 * @param index
	 *            int
	 * 
	 * @return OverlayItem instance This will return OverlayItem instance
	 */
	protected OverlayItem createItem(int index) 
	{
		return (mapsItems.get(index));
	}

	/**
	 * Size of the Overlay
	 * 
	 * This method will return ArrayList overlayItem size
	 * 
	 * @return int ArrayList mapsItems size
	 */
	public int size() 
	{

		return (mapsItems.size());

	}

	/**
	 * Showing dialog box with tapped item title and summary
	 * 
	 * This method will showing dialog box with tapped item title and summary
	 * 
	 * 
	 */
	protected boolean onTap(int index) 
	{
		OverlayItem item = mapsItems.get(index);
		AlertDialog.Builder dialog = new AlertDialog.Builder(viewContext);
		dialog.setCancelable(true);
		dialog.setMessage(item.getTitle() + "\n" + item.getSnippet());
		dialog.show();

		return true;
	}

	/**
	 * Setting of context to maps items
	 * 
	 * This method will Setting context to maps Items
	 * 
	 * @param context
	 *            instane Context
	 */
	public void setViewContext(Context context) 
	{
		this.viewContext = context;
	}

	/**
	 * Getting of context to maps items
	 * 
	 * This method will Getting context from maps Items
	 *            
	 * @return viewContext instance context
	 *            
	 */
	public Context getViewContext() 
	{
		return viewContext;
	}
}
