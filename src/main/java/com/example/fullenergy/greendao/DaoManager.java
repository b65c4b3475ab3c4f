/*
 * Holds one process-wide greenDAO session over the local database file. getInstance creates the
 * manager lazily, and init opens the database. init must run before getDaoSession, which returns
 * null until then. Calling init again with a different application context opens a new session
 * over the same file and replaces the old one.
 */
package com.example.fullenergy.greendao;

import android.content.Context;

/**
 * Shared greenDAO session over the local database "fullenergy.db" (offline swap records).
 */
public class DaoManager {

    private static final String DB_NAME = "fullenergy.db";
    private static DaoManager instance;

    private Context appContext;
    private DaoSession daoSession;

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * Opens the database once per application; later calls with the same application do nothing.
     */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (daoSession != null && app == appContext) {
            return;
        }
        appContext = app;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDb()).newDaoSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
