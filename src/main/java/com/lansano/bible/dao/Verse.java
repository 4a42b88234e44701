/*
 * Holds one VERSE row and resolves its Subcategory lazily, the same way Subcategory resolves its
 * Category: subcategory_id is the key, the session comes from the DAO when the verse is loaded or
 * inserted, and the loaded Subcategory is cached against the key it was loaded for.
 */
package com.lansano.bible.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table VERSE.
 */
public class Verse {

    private Long id;
    private Long subcategory_id;
    /** Not-null value. */
    private String body;
    /**
     * Boxed, so it can be null as well as true or false; AdtFavourites sets it to false when a
     * verse is unfavourited.
     */
    private Boolean is_favorite;
    /**
     * Shown after the chapter in AdtFavourites references.
     */
    private Long verse_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private Subcategory subcategory;
    /**
     * Key the cached subcategory was loaded for; null means nothing is loaded yet.
     */
    private Long subcategory__resolvedKey;

    public Verse() {
    }

    public Verse(Long id, Long subcategory_id, String body, Boolean is_favorite, Long verse_id) {
        this.id = id;
        this.subcategory_id = subcategory_id;
        this.body = body;
        this.is_favorite = is_favorite;
        this.verse_id = verse_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(Long subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    /** Not-null value. */
    public String getBody() {
        return body;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setBody(String body) {
        this.body = body;
    }

    public Boolean getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(Boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public Long getVerse_id() {
        return verse_id;
    }

    public void setVerse_id(Long verse_id) {
        this.verse_id = verse_id;
    }

    /** To-one relationship, resolved on first access. */
    public Subcategory getSubcategory() {
        Long __key = this.subcategory_id;
        // E.g. with a subcategory cached for key 10, after setSubcategory_id(11) the next call
        // loads key 11.
        if (subcategory__resolvedKey == null || !subcategory__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Thrown for a Verse made with new and never loaded or inserted through a DAO.
                throw new DaoException("Entity is detached from DAO context");
            }
            SubcategoryDao targetDao = daoSession.getSubcategoryDao();
            Subcategory subcategoryNew = targetDao.load(__key);
            synchronized (this) {
                subcategory = subcategoryNew;
            	subcategory__resolvedKey = __key;
            }
        }
        return subcategory;
    }

    public void setSubcategory(Subcategory subcategory) {
        synchronized (this) {
            this.subcategory = subcategory;
            // Takes the key from the object so both agree and the next getSubcategory needs no
            // query; null clears key and cache.
            subcategory_id = subcategory == null ? null : subcategory.getId();
            subcategory__resolvedKey = subcategory_id;
        }
    }

}
