/*
 * Stand-in for Google Play services' SupportMapFragment. No map is drawn here: its view shows,
 * as plain text, what the map was told.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        map = new GoogleMap(view);
        return view;
    }

    /** The map of this fragment's view, or null before the view is created. */
    public final GoogleMap getMap() {
        return map;
    }
}
