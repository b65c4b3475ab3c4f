/*
 * Checks runtime permissions for storage, camera and coarse location, and asks the user through
 * ActivityCompat.requestPermissions when any is missing. Each check method returns true only when
 * everything it covers is already granted. A false return means a request dialog was started, and
 * the answer arrives later through the activity's onRequestPermissionsResult with request code
 * 10000, so the caller has to retry its action after that. requestStoragePermissions returns
 * nothing and uses request code 1.
 */
package com.example.fullenergy.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理工具类
 */

public class PermissionUtils {

    /**
     * 写入文件存储的权限
     */
    public static boolean checkStoragePermission(Activity activity){
        
        //1、检测该应用组件是否具有相应的授权(PackageManager.PERMISSION_GRANTED--已授权)
        int storagePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // True here means the permission is not yet granted, which triggers the request.
        boolean checkPermissionStatus = storagePermission != PackageManager.PERMISSION_GRANTED;

        if (checkPermissionStatus) {
            //2、该应用组件不具备此项授权，申请权限
            //用户选择后回调Activity的onRequestPermissionsResult方法，requestCode是请求码

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
            // The caller gets false at once and must wait for the result callback before trying
            // again.
            return false;
        }

        return true;
    }

    /**
     * 存储和相机权限
     */
    public static boolean checkStorageAndCameraPermission(Activity activity){

        //1、检测该应用组件是否具有相应的授权(PackageManager.PERMISSION_GRANTED--已授权)
        int storagePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        // The three branches cover every combination with at least one denial and request only
        // what is missing; for example, storage denied with camera granted asks for storage alone.
        // Both granted falls through to true.
        if (storagePermission == PackageManager.PERMISSION_DENIED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            //未授权成功的权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
            return false;
        } else if (storagePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_DENIED){
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 10000);
            return false;
        } else if (storagePermission == PackageManager.PERMISSION_DENIED && cameraPermission == PackageManager.PERMISSION_DENIED){
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10000);
            return false;
        }
        return true;
    }


    /**
     * 相机权限
     */
    public static boolean checkCameraPermission(Activity activity){
        int cameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        boolean checkPermissionStatus = cameraPermission != PackageManager.PERMISSION_GRANTED;
        if (checkPermissionStatus) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 10000);
            return false;
        }
        return true;
    }


    /**
     * 位置权限
     */
    public static boolean checkLocationPermission(Activity activity){

        // Only ACCESS_COARSE_LOCATION is checked and requested; fine location is not part of this
        // check.
        int locationPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean checkPermissionStatus = locationPermission != PackageManager.PERMISSION_GRANTED;
        if (checkPermissionStatus) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10000);
            return false;
        }
        return true;
    }

    /**
     * 版本6.0后读写及相机权限动态获取
     */
    public static void requestStoragePermissions(Activity activity) {
        // Below API 23 permissions are granted at install, so nothing is requested. Nothing is
        // returned either; the outcome only arrives through onRequestPermissionsResult with code
        // 1. The missing ones go out in one request, since a second request made while the
        // first dialog is open is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missing = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.CAMERA);
            }
            // When all three are already granted, no dialog is shown and no callback arrives.
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
            }
        }
    }
}
