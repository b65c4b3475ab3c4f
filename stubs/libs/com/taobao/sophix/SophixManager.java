// Stand-in for the Sophix hot-fix service: keeps the settings, finds no patch and reports that to the listener.
package com.taobao.sophix;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    private static final String TAG = "SophixManager";
    private static final SophixManager INSTANCE = new SophixManager();

    private String appVersion;
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /**
     * These ids and keys are dropped, as are the context, AES key and debug flag. The Sophix SDK
     * uses them to fetch and verify patches.
     */
    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        Log.d(TAG, "initialize, app version " + appVersion);
    }

    public void queryAndLoadNewPatch() {
        if (listener != null) {
            listener.onLoad(0, 0, "no patch", 0); // the app acts only on codes 1 and 12
        }
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
