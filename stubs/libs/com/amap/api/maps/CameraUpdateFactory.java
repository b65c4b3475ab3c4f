// Stand-in for the Amap SDK (com.amap.api:3dmap): builds camera moves (no renderer, so the zoom is not kept).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng);
    }
}
