/*
 * Reads and writes the Subcategory table through the SubcategoryDao of the shared CoreDataManager.
 * It offers lookups by key, by subcategory id and by category, plus the add and addAllEntities
 * steps that BaseEntityManager.parseJson needs to import subcategories from JSON.
 */
package com.lansano.model.db;

import com.lansano.bible.dao.Subcategory;
import com.lansano.bible.dao.SubcategoryDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubcategoryManager extends BaseEntityManager {

	private static SubcategoryManager _instance;

	public static SubcategoryManager instance() {
		if (_instance == null) {
			_instance = new SubcategoryManager();
		}
		return _instance;
	}

	private SubcategoryDao subcategoryDao;

	/**
	 * The constructor is private, so instance() is the only way to get one; it also brings up
	 * CoreDataManager on first use.
	 */
	private SubcategoryManager() {
		CoreDataManager coreDataManager = CoreDataManager.instance();
		this.subcategoryDao = coreDataManager.subcategoryDao;
	}

	public Subcategory findById(Long pk) {
		return subcategoryDao.load(pk);
	}

	public List<Subcategory> findAll() {
		return subcategoryDao.loadAll();
	}

	public List<Subcategory> findAllOrderedByName() {
		QueryBuilder<Subcategory> qb = subcategoryDao.queryBuilder();
		qb.orderAsc(SubcategoryDao.Properties.Group_name);
		return qb.list();
	}

	public List<Subcategory> findAllSubcategoriesByCategoryId(long categoryId) {
		QueryBuilder<Subcategory> qb = subcategoryDao.queryBuilder();
		qb.where(SubcategoryDao.Properties.Category_id.eq(categoryId));
		// Rows for one category come back sorted by Group_id, ascending.
		qb.orderAsc(SubcategoryDao.Properties.Group_id);
		return qb.list();
	}

	public List<Subcategory> findAllByCategory(long categoryId) {
		// The long id is concatenated into the clause, so no selection arguments are passed; for
		// example, 7 yields "WHERE T.'CATEGORY_ID'=7". T must match the alias in SubcategoryDao's
		// deep SELECT.
		return subcategoryDao.queryDeep("WHERE T.'CATEGORY_ID'=" + categoryId, (String[]) null);
	}

	public Subcategory findBySubcategoryId(long subcategoryId) {
		QueryBuilder<Subcategory> qb = subcategoryDao.queryBuilder();
		qb.where(SubcategoryDao.Properties.Subcategory_id.eq(subcategoryId));
		// unique() returns null when no row matches and throws when several rows share the
		// subcategory id.
		return qb.unique();
	}

	@Override
	public void deleteAll() {
		subcategoryDao.deleteAll();
	}

	@Override
	public long countAll() {
		return subcategoryDao.count();
	}

	@Override
	public Object add(JSONObject o) {
		Subcategory subcategory = new Subcategory();
        // Through optLong and optString, missing numeric keys become 0 and missing strings become
        // "".
        subcategory.setCategory_id(o.optLong("category_id"));
        subcategory.setSubcategory_id(o.optLong("subcategory_id"));
        subcategory.setGroup_id(o.optLong("group_id"));
        subcategory.setGroup_name(o.optString("group_name"));
        subcategory.setChild_id(o.optLong("child_id"));
        subcategory.setChild_name(o.optString("child_name"));
        return subcategory;
	}

	@Override
	public void addAllEntities(List<Object> list) {
		List<Subcategory> saveThem = new ArrayList<>();
		for (Object o : list) {
			saveThem.add((Subcategory)o);
		}
		// The whole batch is inserted in one transaction.
		subcategoryDao.insertInTx(saveThem);
	}

}
