// Stand-in for the Amap SDK (com.amap.api:3dmap): a marker held by the map stand-in (drawn by nothing).
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private Object object;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
