/*
 * Opens the app's database once and holds the greenDAO objects every manager shares: the helper,
 * the writable database, the DaoMaster, one session and its three DAOs.
 */
package com.lansano.model.db;

import android.database.sqlite.SQLiteDatabase;

import com.lansano.AppManager;
import com.lansano.bible.dao.CategoryDao;
import com.lansano.bible.dao.DaoMaster;
import com.lansano.bible.dao.DaoSession;
import com.lansano.bible.dao.SubcategoryDao;
import com.lansano.bible.dao.VerseDao;
import com.lansano.constants.AppConst;

public class CoreDataManager {

    private static CoreDataManager _instance;

    public static CoreDataManager instance() {
        if (_instance == null) {
            _instance = new CoreDataManager();
        }
        return _instance;
    }

    public DaoMaster.DevOpenHelper helper;
    public SQLiteDatabase db;
    public DaoMaster daoMaster;
    public DaoSession daoSession;
    public VerseDao verseDao;
    public SubcategoryDao subcategoryDao;
    public CategoryDao categoryDao;

    /**
     * Runs when instance() is first called. AppManager.instance() is passed as the helper's
     * context, and getWritableDatabase creates or upgrades the database file on the calling
     * thread; the session must exist before the DAOs are fetched from it.
     */
    public CoreDataManager() {
        helper = new DaoMaster.DevOpenHelper(AppManager.instance(), AppConst.DB.DB_NAME, null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        verseDao = daoSession.getVerseDao();
        subcategoryDao = daoSession.getSubcategoryDao();
        categoryDao = daoSession.getCategoryDao();
    }
}
