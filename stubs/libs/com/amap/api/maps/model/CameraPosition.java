// Stand-in for the Amap SDK (com.amap.api:3dmap): where the map's camera looks.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
