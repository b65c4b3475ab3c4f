// Stand-in for the Amap SDK (com.amap.api:3dmap): the map controller; holds markers and camera, renders nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private OnMarkerClickListener onMarkerClickListener;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    /**
     * Unlike Amap, which returns only markers within the visible screen area, this stub returns
     * every added marker, since nothing is rendered.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target);
    }

    /** Null until the camera has been moved once. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /**
     * The stand-in's touch entry: a tap on {@code marker}, delivered to the registered listener as
     * the real map does on a touch. Returns the listener's answer (false if none or the marker is
     * not on this map).
     */
    public boolean performMarkerClick(Marker marker) {
        if (onMarkerClickListener == null || !markers.contains(marker)) {
            return false;
        }
        return onMarkerClickListener.onMarkerClick(marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
