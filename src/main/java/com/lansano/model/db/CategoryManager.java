/*
 * Reads and writes the Category table through the CategoryDao taken from the shared
 * CoreDataManager. It also supplies the add and addAllEntities steps that
 * BaseEntityManager.parseJson uses to import categories from JSON.
 */
package com.lansano.model.db;

import com.lansano.bible.dao.Category;
import com.lansano.bible.dao.CategoryDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryManager extends BaseEntityManager {

    private static CategoryManager _instance;

    public static CategoryManager instance() {
        if (_instance == null) {
            _instance = new CategoryManager();
        }
        return _instance;
    }

    private CategoryDao categoryDao;

    /**
     * The constructor is private, so instance() is the only way in; creating the first instance
     * also creates CoreDataManager if it does not exist yet.
     */
    private CategoryManager() {
        CoreDataManager coreDataManager = CoreDataManager.instance();
        this.categoryDao  = coreDataManager.categoryDao;
    }

    public Category findById(Long pk) {
        return categoryDao.load(pk);
    }

    public List<Category> findAll() {
        return categoryDao.loadAll();
    }

    public List<Category> findAllOrderedByName() {
        QueryBuilder<Category> qb = categoryDao.queryBuilder();
        qb.orderAsc(CategoryDao.Properties.Cgroup_name);
        return qb.list();
    }

    public Category findByCategoryId(long categoryId) {
        QueryBuilder<Category> qb = categoryDao.queryBuilder();
        qb.where(CategoryDao.Properties.Category_id.eq(categoryId));
        // greenDAO's unique() returns null when no row matches and throws a DaoException when more
        // than one does.
        return qb.unique();
    }

    @Override
    public void deleteAll() {
        categoryDao.deleteAll();
    }

    @Override
    public long countAll() {
        return categoryDao.count();
    }

    @Override
    public Object add(JSONObject o) {
        Category category = new Category();
        // org.json's optLong gives 0 and optString gives "" for a missing key, so absent fields
        // are stored as 0 or empty text rather than NULL.
        category.setCategory_id(o.optLong("category_id"));
        category.setCgroup_id(o.optLong("cgroup_id"));
        category.setCgroup_name(o.optString("cgroup_name"));
        category.setCchild_id(o.optLong("cchild_id"));
        category.setCchild_name(o.optString("cchild_name"));
        return category;
    }

    @Override
    public void addAllEntities(List<Object> list) {
        List<Category> saveThem = new ArrayList<>();
        for (Object o : list) {
            saveThem.add((Category)o);
        }
        // insertInTx writes the whole list in one transaction, so a failed insert leaves none of
        // the batch saved.
        categoryDao.insertInTx(saveThem);
    }

}
