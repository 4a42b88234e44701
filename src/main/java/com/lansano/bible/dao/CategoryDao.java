/*
 * Maps Category objects to the CATEGORY table through greenDAO's AbstractDao. Writes go through
 * bindValues, which binds fields by 1-based statement position, and reads go through readKey and
 * readEntity, which take columns at a cursor offset in the order given by the Properties ordinals
 * and the CREATE statement. The offset lets the same code read a Category out of the tail of a
 * joined row, as SubcategoryDao does. These three orders must change together or fields land in
 * the wrong columns.
 */
package com.lansano.bible.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CATEGORY".
*/
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category_id = new Property(1, Long.class, "category_id", false, "CATEGORY_ID");
        public final static Property Cgroup_id = new Property(2, Long.class, "cgroup_id", false, "CGROUP_ID");
        public final static Property Cgroup_name = new Property(3, String.class, "cgroup_name", false, "CGROUP_NAME");
        public final static Property Cchild_id = new Property(4, Long.class, "cchild_id", false, "CCHILD_ID");
        public final static Property Cchild_name = new Property(5, String.class, "cchild_name", false, "CCHILD_NAME");
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing; without it,
        // SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared INTEGER PRIMARY KEY is an alias of SQLite's rowid, so an insert without an
        // id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CATEGORY_ID' INTEGER," + // 1: category_id
                "'CGROUP_ID' INTEGER," + // 2: cgroup_id
                "'CGROUP_NAME' TEXT," + // 3: cgroup_name
                "'CCHILD_ID' INTEGER," + // 4: cchild_id
                "'CCHILD_NAME' TEXT);"); // 5: cchild_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // The statement is reused across entities, so clearing first keeps one entity's values
        // from carrying into the next; a null field is left unbound and so written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(2, category_id);
        }
 
        Long cgroup_id = entity.getCgroup_id();
        if (cgroup_id != null) {
            stmt.bindLong(3, cgroup_id);
        }
 
        String cgroup_name = entity.getCgroup_name();
        if (cgroup_name != null) {
            stmt.bindString(4, cgroup_name);
        }
 
        Long cchild_id = entity.getCchild_id();
        if (cchild_id != null) {
            stmt.bindLong(5, cchild_id);
        }
 
        String cchild_name = entity.getCchild_name();
        if (cchild_name != null) {
            stmt.bindString(6, cchild_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 of this entity's columns is the key; a NULL column reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; with offset 7, as in the Subcategory
        // join, cchild_name comes from cursor column 12.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // category_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // cgroup_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cgroup_name
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // cchild_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // cchild_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Refreshes an existing object in place, so holders of that object see the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCgroup_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCgroup_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCchild_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCchild_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // The rowid SQLite returns is the _id, because of the INTEGER PRIMARY KEY alias.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
        // A null entity gives a null key instead of throwing.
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
    
}
