/*
 * Home map screen: it reads the device's last known location, centres the AMap view there, asks
 * the presenter for the user's data and nearby cabinets, and then draws one marker per cabinet,
 * each carrying its cabinet bean. EventBus drives later updates: a FlagHolder event relocates and
 * reloads, while a BooleanHolder event reloads and also asks for recommended cabinets, whose first
 * entry becomes the camera target. Tapping a marker opens a CabinetMarkerPopup, and only one is
 * open at a time. initData must run before any event arrives, because it creates aMap and
 * registers the subscriber.
 */
package com.example.fullenergy.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.bean.RecCabResponse;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.contract.CabinetMapContract;
import com.example.fullenergy.holder.BooleanHolder;
import com.example.fullenergy.holder.FlagHolder;
import com.example.fullenergy.presenter.CabinetPresenter;
import com.example.fullenergy.util.CabinetFilter;
import com.example.fullenergy.widget.CabinetMarkerPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 首页地图：用户位置、电柜标记、推荐电柜
 */
public class MapFragment extends BaseFragment<CabinetMapContract.Presenter> implements CabinetMapContract.View {

    /**
     * Zoom level for both camera moves: onto the user and onto the best recommended cabinet.
     */
    private static final float ZOOM = 15f;

    private MapView mapView;
    /**
     * Null until initData obtains it from mapView; every handler that moves the camera or adds
     * markers depends on it.
     */
    private AMap aMap;
    /**
     * At most one popup exists at a time, and its dismiss callback sets this field back to null.
     */
    private CabinetMarkerPopup cabinetPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initViews() {
        // Must be assigned before initData, whose first onLocate call already uses the presenter.
        presenter = new CabinetPresenter();
        mapView = getRootView().findViewById(R.id.map_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMap is used; the saved state lets the map
        // restore its own state.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker gets its cabinet through setObject in showUserAndCabinets, so this
                // cast holds; returning true consumes the click, so AMap's default marker handling
                // does not also run.
                showCabinetDialog((UserAndCabinetResponse.ListsBean) marker.getObject());
                return true;
            }
        });
        // Registering here lets this object receive posted FlagHolder and BooleanHolder events;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // Called directly with a fresh FlagHolder rather than posted, so the first load needs no
        // other component; the handler never reads the event's contents.
        onLocate(new FlagHolder(true));
    }

    //定位：移到用户位置，加载首页数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocate(FlagHolder event) {
        if (readLocation()) {
            // The strings just stored by readLocation are read back from MyApplication and parsed
            // to doubles for the camera.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(Double.parseDouble(MyApplication.getUserLatitude()), Double.parseDouble(MyApplication.getUserLongitude())), ZOOM));
            // This screen always sends the city code empty.
            presenter.fetchUserAndCabinets(MyApplication.getUserLatitude(), MyApplication.getUserLongitude(), "");
        }
    }

    //刷新：重新加载首页数据和推荐电柜
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BooleanHolder event) {
        // Unlike onLocate this does not move the camera itself; showRecCabinets moves it once the
        // recommendations arrive.
        if (readLocation()) {
            presenter.fetchUserAndCabinets(MyApplication.getUserLatitude(), MyApplication.getUserLongitude(), "");
            // Both requests go out together, and each reply is handled by its own show method.
            presenter.fetchRecCabinets(MyApplication.getUserLatitude(), MyApplication.getUserLongitude());
        }
    }

    /**
     * Stores the newest last known location of the enabled providers as the user's position
     * (userLatitude and userLongitude, as CabinetMarkerPopup and CabinetInfoActivity read them).
     * False when there is none.
     */
    private boolean readLocation() {
        LocationManager manager = (LocationManager) getAttachedContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers; a provider without a cached fix
            // returns null and is skipped.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the greatest getTime: GPS at time 1000 and network at time
                // 5000 picks the network fix, even if GPS is more precise.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // 未授予定位权限
            return false;
        }
        // No enabled provider had a cached fix, so the stored position stays as it was and callers
        // skip loading.
        if (best == null) {
            return false;
        }
        // Stored as strings through String.valueOf, the form that the presenter calls take.
        MyApplication.setUserLatitude(String.valueOf(best.getLatitude()));
        MyApplication.setUserLongitude(String.valueOf(best.getLongitude()));
        return true;
    }

    @Override
    public void showUserAndCabinets(UserAndCabinetResponse response) {
        // The full response is reposted on EventBus before drawing, so other subscribers get the
        // user data even when the cabinet list is null.
        EventBus.getDefault().post(response);
        // clear removes every earlier marker, so each reply replaces the map's contents instead of
        // adding to them.
        aMap.clear();
        List<UserAndCabinetResponse.ListsBean> cabinets = response.getCab_lists();
        if (cabinets == null) {
            return;
        }
        for (UserAndCabinetResponse.ListsBean cabinet : cabinets) {
            // wei is parsed as the latitude and jing as the longitude; a non-numeric value makes
            // parseDouble throw NumberFormatException.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(cabinet.getWei()), Double.parseDouble(cabinet.getJing())))
                    .title(cabinet.getCabinet_name()));
            // Attaching the bean lets the marker click listener recover the cabinet without a
            // lookup.
            marker.setObject(cabinet);
        }
    }

    @Override
    public void showRecCabinets(RecCabResponse response) {
        // CabinetFilter chooses and orders the results; when it returns null, the toast is shown
        // and the camera stays where it is.
        List<RecCabResponse.ResultBean> recommended = new CabinetFilter().filterCabinets(response);
        if (recommended == null) {
            showToast("附近暂无可用电柜");
            return;
        }
        // 移到最优的推荐电柜
        RecCabResponse.ResultBean best = recommended.get(0);
        // Only the camera moves here; the markers still come from showUserAndCabinets.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(Double.parseDouble(best.getWei()), Double.parseDouble(best.getJing())), ZOOM));
    }

    private void showCabinetDialog(UserAndCabinetResponse.ListsBean cabinet) {
        // Closes any open popup first, so a second marker tap replaces the window instead of
        // stacking another one.
        dismissCabinetDialog();
        cabinetPopup = new CabinetMarkerPopup(getActivity());
        cabinetPopup.setDismissCallback(new CabinetMarkerPopup.DismissCallback() {
            @Override
            public void onDismissed() {
                // Clearing the field on dismissal makes isCabinetDialogShowing return false
                // afterwards and drops the reference to the popup.
                cabinetPopup = null;
            }
        });
        cabinetPopup.show(cabinet);
    }

    public boolean isCabinetDialogShowing() {
        // Returns false both when no popup was ever created and after its dismiss callback has
        // run.
        return cabinetPopup != null && cabinetPopup.isShowing();
    }

    public void dismissCabinetDialog() {
        if (isCabinetDialogShowing()) {
            cabinetPopup.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        // Forwards the BaseView callback to BaseFragment's short toast helper.
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> cls) {
        launchActivity(cls);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because mapView is assigned only in initViews.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters first so that no event reaches the map after it is destroyed below, and
        // dismisses the popup before the map goes away.
        EventBus.getDefault().unregister(this);
        dismissCabinetDialog();
        mapView.onDestroy();
        super.onDestroyView();
    }
}
