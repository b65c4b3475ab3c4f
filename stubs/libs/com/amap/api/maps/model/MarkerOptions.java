// Stand-in for the Amap SDK (com.amap.api:3dmap): what a marker is built from (the title would label it; nothing is drawn).
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }
}
