// Stand-in for the Amap SDK (com.amap.api:3dmap): a marker held by the map stand-in (drawn by nothing).
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private final String title;
    private Object object;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
