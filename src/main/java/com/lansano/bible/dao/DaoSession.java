/*
 * Builds one DAO per entity type for a single database and identity scope, and lets entities reach
 * each other's DAO through it; Verse and Subcategory use these getters to load their related rows.
 */
package com.lansano.bible.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final VerseDao verseDao;
    private final SubcategoryDao subcategoryDao;
    private final CategoryDao categoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each DAO gets its own copy of the master's config, with an identity scope of the given type.
        DaoConfig verseDaoConfig = daoConfigMap.get(VerseDao.class).clone();
        // Each clone gets its own identity scope, so sessions made from one master do not share
        // cached entities.
        verseDaoConfig.initIdentityScope(type);
        DaoConfig subcategoryDaoConfig = daoConfigMap.get(SubcategoryDao.class).clone();
        subcategoryDaoConfig.initIdentityScope(type);
        DaoConfig categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        // Each DAO gets this session, which Subcategory and Verse DAOs attach to the entities they
        // load.
        verseDao = new VerseDao(verseDaoConfig, this);
        subcategoryDao = new SubcategoryDao(subcategoryDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);

        // Registration lets the session's generic calls by entity class find the matching DAO.
        registerDao(Verse.class, verseDao);
        registerDao(Subcategory.class, subcategoryDao);
        registerDao(Category.class, categoryDao);
    }

    public VerseDao getVerseDao() {
        return verseDao;
    }

    public SubcategoryDao getSubcategoryDao() {
        return subcategoryDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

}
