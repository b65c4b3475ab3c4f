/*
 * Builds URIs that open external map apps, or a web map page, for route planning, place display
 * and search, and computes a straight-line distance label. Coordinates arrive as strings and are
 * concatenated unchanged; the app URIs put latitude first, while the web navigation URI puts
 * longitude first. Only openAmapRoute and openAmapPoiSearch catch ActivityNotFoundException and
 * show a toast. The other launchers call startActivity directly, so isPackageInstalled lets a
 * caller check for the app first.
 */
package com.example.fullenergy.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航实现类
 */

public class MapNavigator {
    /**
     * 1、调用百度地图APP之路线规划，跳转百度地图自行车导航
     */
    public static void openBaiduMapRoute(Context context, String startLatStr, String startLonStr, String endLatStr, String endLonStr) {
        // Asks for a riding route and declares the coordinates as gcj02, so the start and end must
        // already be in that system. The intent is pinned to one package, which has to be
        // installed.
        String baiduUri = "baidumap://map/direction?origin=name:我的位置|latlng:" + startLatStr + "," + startLonStr + "&destination=name:目的地|latlng:" + endLatStr + "," + endLonStr + "&mode=riding&coord_type=gcj02";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baiduUri));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }

    /**
     * 2、调用高德地图APP之路线规划
     * slat、slon  起点的纬度、经度
     * sname  起点名称
     * dlat、dlon  终点的纬度、经度
     * dname  终点名称
     * dev  起终点是否偏移，0：坐标已加密，不需要偏移
     * t  导航方式，3：骑行
     */
    public static void openAmapRoute(Context context, String startLatStr, String startLonStr, String endLatStr, String endLonStr) {
        String amapUri = "amapuri://route/plan/?slat=" + startLatStr +
                "&slon=" + startLonStr +
                "&sname=我的位置&dlat=" +
                endLatStr + "&dlon=" + endLonStr + "&dname=目的地&dev=0&t=" + 3;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(amapUri));
        intent.setPackage("com.autonavi.minimap");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "请使用最新版高德地图");
            e.getMessage();
        }

    }

    /**
     * 3、调用腾讯地图APP之路线规划
     */
    public static void openQqMapRoute(Context context, String startLatStr, String startLonStr, String endLatStr, String endLonStr) {
        // Asks for a walking route and is not pinned to a package, so any app that handles the
        // qqmap scheme may respond.
        String uri = "qqmap://map/routeplan?referer=com.example.fullenergy&type=walk&from=我的位置&fromcoord=" + startLatStr + "," + startLonStr + "&to=目的地&tocoord=" + endLatStr + "," + endLonStr + "&policy=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }

    //调起导航前，最好先做应用安装检测，以保证应用存在，防止出现崩溃
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Lists all installed packages and checks for an exact name match. On newer Android
        // versions, package visibility rules can hide packages the app has not declared, so the
        // list may be incomplete.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                packageNames.add(name);
            }
        }
        return packageNames.contains(packageName);

    }

    /**
     * 计算两点间直线距离的工具
     */
    public static String calculateDistanceText(String startLatStr, String startLonStr, String endLatStr, String endLonStr) {
        // Parses the four strings as doubles, so a non-number throws NumberFormatException, and
        // measures the straight-line distance in metres. Below 1000 the metres are truncated:
        // 999.7 gives "距您 999 米". Otherwise kilometres are rounded half-up to two places (1234.5 m
        // gives 1.2345, which becomes 1.23), and doubleValue drops trailing zeros, so 2.50 prints
        // as 2.5.
        float distance = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(startLatStr), Double.parseDouble(startLonStr)),
                new LatLng(Double.parseDouble(endLatStr), Double.parseDouble(endLonStr)));
        if (distance < 1000) {
            return "距您 " + (int) distance + " 米";
        } else {
            //千米
            float km = distance / 1000;
            BigDecimal bigDecimal = new BigDecimal(km);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return "距您 " + bigDecimal.doubleValue() + " 千米";
        }
    }


    //通过高德地图网页拉起导航
    public static void openAmapNavigation(Context context, String beginLatStr, String beginLonStr, String beginNameStr, String endLatStr, String endLonStr, String endNameStr) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Longitude comes before latitude here, the reverse of the parameter order. The place
        // names are URI-encoded, and car mode with callnative=0 is passed as fixed values.
        intent.setData(Uri.parse("http://uri.amap.com/navigation"+"?from=" +beginLonStr+","+beginLatStr+","+Uri.encode(beginNameStr)+"&to="+
                endLonStr+","+endLatStr+","+Uri.encode(endNameStr)+"&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0"));
        context.startActivity(intent);
    }


    /**
     2. 跳转百度地图地点展示
     *
     * @param context
     * @param address 地址
     */
    public static void openBaiduMapGeocode(Context context, String address) {
        // The address is URI-encoded so that spaces and Chinese text survive. The intent is pinned
        // to one package without a catch.
        String baiduUri = "baidumap://map/geocoder?src=com.example.fullenergy&address="+ Uri.encode(address);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baiduUri));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }



    /**
     4. 跳转腾讯地图和搜索地点
     *
     * @param context
     * @param address 地址
     */
    public static void openQqMapSearch(Context context, String address) {
        // Not pinned to a package, so any handler of the qqmap scheme may respond.
        Uri mUri = Uri.parse("qqmap://map/search?referer=com.example.fullenergy&keyword=" + Uri.encode(address));
        context.startActivity(new Intent(Intent.ACTION_VIEW, mUri));
    }


    /**
     1. 跳转高德地图地点展示
     *
     * @param context
     * @param address 地址
     */
    public static void openAmapPoiSearch(Context context, String address) {
        // If the pinned package is missing, the catch below turns the failure into a toast.
        String amapUri =  "androidamap://poi?sourceApplication=com.example.fullenergy&keywords=" + Uri.encode(address);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(amapUri));
        intent.setPackage("com.autonavi.minimap");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {// 如果没安装会进入异常，提示用户
            ToastUtils.show(context, "请使用最新版高德地图");
            e.getMessage();
        }
    }


    /**
     3. 跳转高德地图和搜索地点
     *
     * @param context
     * @param keyword 搜索关键词
     */
    public static void openAmapSearch(Context context, String keyword) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Opened as a web link, so a browser or any app that handles the link can respond.
        intent.setData(Uri.parse("http://uri.amap.com/search?keyword=" + Uri.encode(keyword)));
        context.startActivity(intent);
    }

}
