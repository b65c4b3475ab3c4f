/*
 * Runs the in-app update flow. showUpdateDialog asks the user; downloadApk clears old update files
 * from the public Downloads folder, queues the new file with the system DownloadManager and shows
 * a progress dialog; the receiver from registerDownloadReceiver installs the file when a
 * download-complete broadcast for this package arrives. That receiver must already be registered
 * when the download finishes, or no install follows. installApk hands the file to the system
 * installer only when its package name and signing set match the running app, then ends the
 * process through AppExitManager. The singleton holds the one progress dialog and receiver shared
 * by these steps.
 */
package com.example.fullenergy.util;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.util.dialog.CustomDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 应用更新
 */

public class AppUpdater {

    private static AppUpdater instance; //实例
    public String externalStorageDir = Environment.getExternalStorageDirectory() + "";
    public String updateDir = externalStorageDir + "/test/";
    /**
     * The download is saved under this name, which contains the "UpdateFullEnergy" text that
     * deleteApkFiles and the receiver search for, so the name and that text must change together.
     */
    public String apkFileName = "UpdateFullEnergy.apk";
    /**
     * Only the latest dialog is kept: showing another one replaces this reference, so
     * dismissProgressDialog closes only the newest.
     */
    private ProgressDialog progressDialog;  //下载进度
    private BroadcastReceiver downloadReceiver; //广播接收者

    private AppUpdater() {
    }

    public static AppUpdater getInstance() {
        // Creation happens under a lock on the class, so two threads cannot build two instances.
        synchronized (AppUpdater.class) {
            if (instance == null) {
                instance = new AppUpdater();
            }
            return instance;
        }
    }

    /**
     * 删除历史版本的Apk文件
     */
    public void deleteApkFiles(String filterText) {
        // Deletes every regular file in the public Downloads directory whose name contains
        // filterText, for example both "UpdateFullEnergy.apk" and "UpdateFullEnergy-1.apk" for
        // "UpdateFullEnergy". Subdirectories are left alone.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                for (File f : files) {
                    if (f.isFile()) {
                        String name = f.getName();
                        if (name.contains(filterText)) {
                            f.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * 1、APK下载
     */
    public void downloadApk(Context context, String url, boolean isForce) {

        //删除历史版本
        deleteApkFiles("UpdateFullEnergy");

        //创建下载任务
        DownloadManager downloadManager = (DownloadManager) MyApplication.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // Matching files were deleted just above, so the receiver's name search lands on this
        // download rather than an older copy. The MIME type is looked up from the URL's file
        // extension.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //不允许漫游状态下下载
        request.setAllowedOverRoaming(false);
        //设置文件类型
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        //下载通知栏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        // Saves into the same public Downloads directory that the receiver lists once the download
        // completes.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);

        //将下载请求加入下载队列，加入下载队列后会给该任务分配一个id,通过该id可以取消任务，重启任务、获取下载的文件在本地路径的uri
        downloadManager.enqueue(request);

        //显示进度对话框
        showProgressDialog(context, isForce);
    }

    /**
     * 注册APK下载广播监听
     */
    public void registerDownloadReceiver() {
        // On a download-complete broadcast for this package, installs the first regular file in
        // Downloads whose name contains "UpdateFullEnergy", then closes the progress dialog. The
        // receiver is registered on the application context rather than on an activity.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                    if (intent.getPackage().equals(MyApplication.getContext().getPackageName())) {
                        //获取下载的文件
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                        if (file.isDirectory()) {
                            File[] files = file.listFiles();
                            if (files.length > 0) {
                                for (File f : files) {
                                    if (f.isFile()) {
                                        String name = f.getName();
                                        if (name.contains("UpdateFullEnergy")) {
                                            //安装
                                            installApk(MyApplication.getContext(), f);
                                            // Stops at the first match, so only one install is
                                            // started per broadcast.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Runs whether or not a file was found, so the dialog closes even when
                        // nothing gets installed.
                        dismissProgressDialog();
                    }
                }
            }
        };
        MyApplication.getContext().registerReceiver(downloadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 2、安装APK文件
     */
    public void installApk(Context context, File apkFile) {
        // A missing file returns quietly and the app keeps running.
        if (!apkFile.exists()) {
            return;
        }
        //安装包须与当前应用包名一致且签名相同
        if (!isSignedAsCurrentApp(context, apkFile)) {
            // Any mismatch returns without installing and without exiting the app.
            return;
        }

        // 通过Intent的setDataAndType方法传递给系统安装器安装，兼容Android7.0
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri;
        // Below Android 7.0 a plain file URI is passed. From 7.0 on, file URIs cannot be shared
        // with other apps, so a FileProvider content URI under the authority packageName +
        // ".provider" is used, with read permission granted to the installer; that authority has
        // to match the provider the app declares.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fileUri = Uri.fromFile(apkFile);
        } else {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile);
        }

        install.setDataAndType(fileUri, "application/vnd.android.package-archive");
        context.startActivity(install);
        // The process ends right after the installer is launched, finishing every activity
        // registered with AppExitManager.
        AppExitManager.getInstance().exitApp();
    }

    /**
     * 校验APK的包名与签名是否与当前应用一致
     */
    private boolean isSignedAsCurrentApp(Context context, File apkFile) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        String packageName = context.getPackageName();
        if (!packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo currentInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (currentInfo.signatures == null || currentInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(currentInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 详细信息对话框提示
     */
    public void showUpdateDialog(final BaseActivity activity, String versionName, final String downloadUrl, String updateType) {

        // Only the text "1" sets isForce. With isForce, Cancel exits the app and the progress
        // dialog cannot be dismissed by the user.
        final boolean isForce = updateType.equals("1"); //强制更新

        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_server)
                .setText(R.id.tv_alert_title, "已发现新版本，是否下载？")
                .setText(R.id.tv_alert_msg, "V" + versionName)
                .setText(R.id.tv_alert_ok, "下载")
                .setText(R.id.tv_alert_cancel, "取消")
                .setWidthMatchParent()  //宽度全屏
                .setHorizontalMargin(ScreenUtil.dip2px(activity, 40.0F)) //左右边距
                .show();

        //点击确定
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the check starts a request and returns false, so the
                // dialog stays open and the user has to tap again once permission is granted.
                if (PermissionUtils.checkStoragePermission(activity)) {
                    AppUpdater.getInstance().downloadApk(activity, downloadUrl, isForce);
                    dialog.dismiss();
                }
            }
        });
        //取消
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isForce) {
                    //强制更新，直接退出应用程序
                    AppExitManager.getInstance().exitApp();
                }
            }
        });
        //屏蔽返回键
        dialog.setCancelable(false);
    }


    /**
     * 显示下载进度对话框
     */
    private void showProgressDialog(Context context, boolean isForce) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("更新应用");
        progressDialog.setMessage("后台正在下载，请稍等......");
        // For a forced update the dialog is non-cancelable, so it stays until the receiver
        // dismisses it.
        progressDialog.setCancelable(!isForce);
        progressDialog.show();
    }

    /**
     * 取消Apk下载进度
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
