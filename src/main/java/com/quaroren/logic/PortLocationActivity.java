/*
 * Shows a map centred on one port, with a marker titled by the port and its country. Latitude,
 * longitude, port name and country arrive as string intent extras. Latitude and longitude are
 * parsed as doubles, so onCreate throws if either is missing or not numeric. The camera first
 * jumps to the point and then animates to zoom level 5.
 */
package com.quaroren.logic;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class PortLocationActivity extends FragmentActivity {
    private GoogleMap map;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.map_view);
        ((TextView) findViewById(R.id.titlePort)).setText(getIntent().getStringExtra("port_name"));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.portLocation);
        map = mapFragment.getMap();
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setScrollGesturesEnabled(true);
        map.getUiSettings().setAllGesturesEnabled(true);
        Double lat = Double.parseDouble(getIntent().getStringExtra("latitude"));
        Double lng = Double.parseDouble(getIntent().getStringExtra("longitude"));
        // For example, "Lima" and "Peru" give "Lima,Peru", with no space after the comma.
        String markerTitle = getIntent().getStringExtra("port_name") + "," +getIntent().getStringExtra("country");
        LatLng latLng = new LatLng(lat, lng);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // The zoom is applied after the jump to the centre, so the port stays centred while
        // zooming.
        map.animateCamera(CameraUpdateFactory.zoomTo(5));
        map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title(markerTitle)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
        System.out.println("CounrtyNAme--------->" + markerTitle);
    }

    protected boolean isRouteDisplayed() {
        return true;
    }

    public void myClickHandler(View view) {
        switch (view.getId()) {
        case R.id.back:
            finish();
            break;
        }
    }

    /**
     * Sets the same target at zoom 5 with bearing and tilt reset to 0, so the map is north-up and
     * flat, in a single camera move.
     */
    private void setDefaultMapPosition(LatLng defaultLatLng) {
        CameraPosition camPos = new CameraPosition.Builder().target(defaultLatLng).zoom(5).bearing(0).tilt(0).build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(camPos));
    }
}
