/*
 * Holds one string constant, a permission name, under a nested permission class.
 */
package com.quaroren.logic;

public final class Manifest {

    public static final class permission {

        public static final String MAPS_RECEIVE="com.example.androidmapview.permission.MAPS_RECEIVE";
    }
}
