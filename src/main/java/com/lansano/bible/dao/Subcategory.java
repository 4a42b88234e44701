/*
 * Holds one SUBCATEGORY row and resolves its Category lazily. category_id points at the Category's
 * _id. Once the entity is loaded or inserted through SubcategoryDao, the session is attached and
 * getCategory can load the Category on first use, then cache it against the key it was loaded for.
 */
package com.lansano.bible.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table SUBCATEGORY.
 */
public class Subcategory {

    private Long id;
    private Long category_id;
    private Long subcategory_id;
    private Long group_id;
    private String group_name;
    /**
     * Read by AdtFavourites as the chapter number in a verse reference.
     */
    private Long child_id;
    private String child_name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private Category category;
    /**
     * The category_id the cached category was loaded for; null means nothing is cached yet.
     */
    private Long category__resolvedKey;

    public Subcategory() {
    }

    public Subcategory(Long id, Long category_id, Long subcategory_id, Long group_id, String group_name, Long child_id, String child_name) {
        this.id = id;
        this.category_id = category_id;
        this.subcategory_id = subcategory_id;
        this.group_id = group_id;
        this.group_name = group_name;
        this.child_id = child_id;
        this.child_name = child_name;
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

    public Long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Long category_id) {
        this.category_id = category_id;
    }

    public Long getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(Long subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public Long getChild_id() {
        return child_id;
    }

    public void setChild_id(Long child_id) {
        this.child_id = child_id;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    /** To-one relationship, resolved on first access. */
    public Category getCategory() {
        Long __key = this.category_id;
        // Reloads when nothing is cached or category_id has changed since, e.g. after
        // setCategory_id(5) with a category cached for key 3.
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // A Subcategory built with new and never loaded or inserted through the DAO has no
                // session, so it cannot load.
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            Category categoryNew = targetDao.load(__key);
            // Object and key are stored together under the lock so another thread never sees one
            // without the other; the load itself runs outside it.
            synchronized (this) {
                category = categoryNew;
            	category__resolvedKey = __key;
            }
        }
        return category;
    }

    public void setCategory(Category category) {
        synchronized (this) {
            this.category = category;
            // Keeps category_id and the cache in step, so the next getCategory returns this object
            // without a query; null clears both.
            category_id = category == null ? null : category.getId();
            category__resolvedKey = category_id;
        }
    }

}
