/*
 * Maps Subcategory objects to the SUBCATEGORY table and adds a deep query that loads each
 * Subcategory with its Category in one joined SELECT. Plain reads and writes follow the column
 * order of Properties and the CREATE statement, as in CategoryDao. Every entity this DAO attaches
 * gets the session, so its getCategory can load lazily. queryDeep appends the caller's text to the
 * cached join, reads the Subcategory columns from offset 0 and the Category columns from just
 * after them, and sets the Category on each entity so no later query is needed for it.
 */
package com.lansano.bible.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "SUBCATEGORY".
*/
public class SubcategoryDao extends AbstractDao<Subcategory, Long> {

    /**
     * Kept here, unlike in CategoryDao, because attachEntity and the deep query need the session
     * and its CategoryDao.
     */
    private DaoSession daoSession;

    public static final String TABLENAME = "SUBCATEGORY";

    /**
     * Join SQL built on first use and cached; null until getSelectDeep runs.
     */
    private String selectDeep;

    /**
     * Properties of entity Subcategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 1 (CATEGORY_ID) holds the _id of the related Category row, which the deep join
         * matches on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category_id = new Property(1, Long.class, "category_id", false, "CATEGORY_ID");
        public final static Property Subcategory_id = new Property(2, Long.class, "subcategory_id", false, "SUBCATEGORY_ID");
        public final static Property Group_id = new Property(3, Long.class, "group_id", false, "GROUP_ID");
        public final static Property Group_name = new Property(4, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Child_id = new Property(5, Long.class, "child_id", false, "CHILD_ID");
        public final static Property Child_name = new Property(6, String.class, "child_name", false, "CHILD_NAME");
    }

    public SubcategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Same table rules as CATEGORY: _id aliases the rowid, and every other column accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "'SUBCATEGORY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CATEGORY_ID' INTEGER," + // 1: category_id
                "'SUBCATEGORY_ID' INTEGER," + // 2: subcategory_id
                "'GROUP_ID' INTEGER," + // 3: group_id
                "'GROUP_NAME' TEXT," + // 4: group_name
                "'CHILD_ID' INTEGER," + // 5: child_id
                "'CHILD_NAME' TEXT);"); // 6: child_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUBCATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Subcategory entity) {
        // Clearing leaves null fields unbound, which SQLite stores as NULL, and stops a reused
        // statement from keeping the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(2, category_id);
        }
 
        Long subcategory_id = entity.getSubcategory_id();
        if (subcategory_id != null) {
            stmt.bindLong(3, subcategory_id);
        }
 
        Long group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(4, group_id);
        }
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(5, group_name);
        }
 
        Long child_id = entity.getChild_id();
        if (child_id != null) {
            stmt.bindLong(6, child_id);
        }
 
        String child_name = entity.getChild_name();
        if (child_name != null) {
            stmt.bindString(7, child_name);
        }
    }

    @Override
    protected void attachEntity(Subcategory entity) {
        // Runs when the DAO hands out or stores an entity; giving it the session is what lets
        // getCategory load.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Subcategory readEntity(Cursor cursor, int offset) {
        Subcategory entity = new Subcategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // category_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // subcategory_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // group_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_name
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // child_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // child_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Subcategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSubcategory_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGroup_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGroup_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChild_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setChild_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Subcategory entity, long rowId) {
        // SQLite returns the rowid, equal to _id here, and the entity takes it as its id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Subcategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns a fully-qualified "SELECT ..." query for the Subcategory entity joined with its Category. */
    protected String getSelectDeep() {
        // Built once per DAO instance, since the column lists do not change at run time.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Subcategory columns come first under alias T, at cursor indexes 0 to 6; the Category
            // columns follow under T0 at 7 to 12.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCategoryDao().getAllColumns());
            builder.append(" FROM SUBCATEGORY T");
            // LEFT JOIN keeps subcategories whose CATEGORY_ID matches no row; their Category
            // columns come back NULL.
            builder.append(" LEFT JOIN CATEGORY T0 ON T.'CATEGORY_ID'=T0.'_id'");
            // The trailing space lets the caller's text be appended directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Subcategory loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock comes from the caller; queryDeep passes false because it already holds the identity
        // scope lock.
        Subcategory entity = loadCurrent(cursor, 0, lock);
        // getAllColumns has 7 entries, so the Category is read starting at cursor column 7.
        int offset = getAllColumns().length;

        Category category = loadCurrentOther(daoSession.getCategoryDao(), cursor, offset);
        // setCategory also records the resolved key, so getCategory will not query again for this
        // key.
        entity.setCategory(category);

        return entity;    
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Subcategory> queryDeep(String where, String... selectionArg) {
        // where is concatenated verbatim after the join and must carry its own keyword, e.g.
        // "WHERE T.'CATEGORY_ID'=?"; selectionArg fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        try {
            // Sized to the row count up front; an empty result returns this list empty.
            List<Subcategory> list = new ArrayList<Subcategory>(cursor.getCount());
            if (cursor.moveToFirst()) {
                if (identityScope != null) {
                    // The scope lock is taken once for the whole loop and room for every row is
                    // reserved, instead of locking per row.
                    identityScope.lock();
                    identityScope.reserveRoom(cursor.getCount());
                }
                try {
                    do {
                        list.add(loadCurrentDeep(cursor, false));
                    } while (cursor.moveToNext());
                } finally {
                    // Unlocked in finally so a failure while reading a row does not leave the
                    // scope locked.
                    if (identityScope != null) {
                        identityScope.unlock();
                    }
                }
            }
            return list;
        } finally {
            // The cursor is closed whether the loop finishes or throws.
            cursor.close();
        }
    }
 
}
