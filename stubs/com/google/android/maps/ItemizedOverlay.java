/*
 * Stand-in for the Google Maps add-on's ItemizedOverlay. No MapView draws the items here; a
 * subclass lists them through createItem and size, and onTap(index) is the tap on one of them.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> {
    private final Drawable defaultMarker;

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** Sets the marker's bounds so that the middle of its bottom edge stands on the item's point. */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        marker.setBounds(-width / 2, -marker.getIntrinsicHeight(), width - width / 2, 0);
        return marker;
    }

    /** Called after the items change; nothing is drawn here, so there is nothing to refresh. */
    protected final void populate() {
    }

    protected abstract Item createItem(int index);

    public abstract int size();

    /** Handles a tap on the item at index; returns whether it was handled. */
    protected boolean onTap(int index) {
        return false;
    }
}
