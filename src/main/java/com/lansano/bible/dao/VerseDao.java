/*
 * Maps Verse entities to rows of the VERSE table and back, for the greenDAO base class that runs
 * the inserts, loads and queries. Columns are read and bound by position, so the Properties
 * ordinals, the createTable column order, the bind indices in bindValues and the cursor offsets in
 * readEntity must stay in step. The deep methods join each verse with its Subcategory:
 * getSelectDeep builds and caches the joined SELECT, loadCurrentDeep splits one joined row into
 * both entities, and loadDeep, loadAllDeepFromCursor and queryDeep run that SQL and walk the
 * cursor.
 */
package com.lansano.bible.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "VERSE".
*/
public class VerseDao extends AbstractDao<Verse, Long> {

    /**
     * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * read it.
     */
    private DaoSession daoSession;

    public static final String TABLENAME = "VERSE";

    /**
     * Joined SELECT text, built on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;

    /**
     * Properties of entity Verse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: readEntity reads it at offset plus that
         * number, and bindValues binds it at that number plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subcategory_id = new Property(1, Long.class, "subcategory_id", false, "SUBCATEGORY_ID");
        public final static Property Body = new Property(2, String.class, "body", false, "BODY");
        public final static Property Is_favorite = new Property(3, Boolean.class, "is_favorite", false, "IS_FAVORITE");
        public final static Property Verse_id = new Property(4, Long.class, "verse_id", false, "VERSE_ID");
    }

    public VerseDao(DaoConfig config) {
        super(config);
    }
    
    public VerseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'VERSE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SUBCATEGORY_ID' INTEGER," + // 1: subcategory_id
                "'BODY' TEXT NOT NULL ," + // 2: body
                "'IS_FAVORITE' INTEGER," + // 3: is_favorite
                "'VERSE_ID' INTEGER);"); // 4: verse_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VERSE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Verse entity) {
        // The statement is reused across entities, so old bindings are cleared first; otherwise a
        // null field, which is skipped below, would insert the previous entity's value instead of
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long subcategory_id = entity.getSubcategory_id();
        if (subcategory_id != null) {
            stmt.bindLong(2, subcategory_id);
        }
        // BODY is NOT NULL and is bound without a check; Android's bindString throws
        // IllegalArgumentException for a null value.
        stmt.bindString(3, entity.getBody());
 
        Boolean is_favorite = entity.getIs_favorite();
        if (is_favorite != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns
            // any nonzero value back into true.
            stmt.bindLong(4, is_favorite ? 1L: 0L);
        }
 
        Long verse_id = entity.getVerse_id();
        if (verse_id != null) {
            stmt.bindLong(5, verse_id);
        }
    }

    @Override
    protected void attachEntity(Verse entity) {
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
    public Verse readEntity(Cursor cursor, int offset) {
        Verse entity = new Verse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // subcategory_id
            cursor.getString(offset + 2), // body
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // is_favorite
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // verse_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Verse entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubcategory_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBody(cursor.getString(offset + 2));
        entity.setIs_favorite(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setVerse_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Verse entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so aliases SQLite's rowid, which means the rowid
        // returned by the insert is the new entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Verse entity) {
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
    
    /** Returns a fully-qualified "SELECT ..." query for the Verse entity joined with its Subcategory. */
    protected String getSelectDeep() {
        // T is VERSE and T0 is SUBCATEGORY, with the verse columns first. The LEFT JOIN keeps
        // verses whose SUBCATEGORY_ID is null or matches no row, and their subcategory columns
        // come back null. The trailing space lets callers append "WHERE ..." directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getSubcategoryDao().getAllColumns());
            builder.append(" FROM VERSE T");
            builder.append(" LEFT JOIN SUBCATEGORY T0 ON T.'SUBCATEGORY_ID'=T0.'_id'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Verse loadCurrentDeep(Cursor cursor, boolean lock) {
        Verse entity = loadCurrent(cursor, 0, lock);
        // Subcategory columns begin right after the verse columns: with the five VERSE columns,
        // the first one is read at index 5.
        int offset = getAllColumns().length;

        Subcategory subcategory = loadCurrentOther(daoSession.getSubcategoryDao(), cursor, offset);
        entity.setSubcategory(subcategory);

        return entity;    
    }
    
    public Verse loadDeep(Long key) {
        // The single-primary-key check runs before anything else; after it, a null key returns
        // null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and a second row raises IllegalStateException with the row count;
            // the finally closes the cursor either way.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Verse objects. */
    public List<Verse> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Verse> list = new ArrayList<Verse>(count);
        
        // For an empty cursor, moveToFirst is false, the scope is never locked and an empty list
        // is returned.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, which is why each row is
            // loaded with lock set to false; reserveRoom sizes it for count rows up front, and the
            // finally unlocks it even if a row fails to load.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<Verse> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Verse> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the cached SELECT, so it must begin with a clause
        // keyword such as WHERE or ORDER BY and must name columns through the T and T0 aliases;
        // the cursor is closed after loading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
