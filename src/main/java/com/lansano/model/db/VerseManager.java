/*
 * Wraps a greenDAO VerseDao to read, write and count Verse rows, and builds unsaved Verse entities
 * from JSON objects. The single instance takes its DAO from CoreDataManager on first request, so
 * that manager must be ready before instance() is first called. JSON import is two-step: add
 * builds one entity per object, then addAllEntities inserts the collected entities in one
 * transaction.
 */
package com.lansano.model.db;

import com.lansano.bible.dao.Verse;
import com.lansano.bible.dao.VerseDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Manager that manipulate with data.
 */
public class VerseManager extends BaseEntityManager {

	private static VerseManager _instance;

	public static VerseManager instance() {
		if (_instance == null) {
			_instance = new VerseManager();
		}
		return _instance;
	}

	private VerseDao parableDao;

	private VerseManager() {
		CoreDataManager coreDataManager = CoreDataManager.instance();
		this.parableDao = coreDataManager.verseDao;
	}

	public Verse findById(Long pk) {
		return parableDao.load(pk);
	}

	public List<Verse> findByCategory(Long subcategoryId) {
		QueryBuilder<Verse> qb = parableDao.queryBuilder();
		qb.where(VerseDao.Properties.Subcategory_id.eq(subcategoryId));
		return qb.list();
	}

    public List<Verse> getRandomCollection() {
        QueryBuilder<Verse> qb = parableDao.queryBuilder();
        // SQLite's RANDOM() shuffles the rows and the limit keeps at most three, so fewer come
        // back when the table holds fewer.
        qb.orderRaw("RANDOM()").limit(3);
        return qb.list();
    }

    public Verse getRandomParable() {
        QueryBuilder<Verse> qb = parableDao.queryBuilder();
        List<Verse> tempList = qb.orderRaw("RANDOM()").limit(1).list();
        // An empty table yields an empty list, and get(0) then throws IndexOutOfBoundsException.
        return tempList.get(0);
    }

	public List<Verse> findAll() {
		return parableDao.loadAll();
	}

	public List<Verse> findAllOrderedByCategory() {
		QueryBuilder<Verse> qb = parableDao.queryBuilder();
		qb.orderAsc(VerseDao.Properties.Subcategory_id);
		return qb.list();
	}

	public long countAllByCategory(Long subcategoryId) {
		QueryBuilder<Verse> qb = parableDao.queryBuilder();
		qb.where(VerseDao.Properties.Subcategory_id.eq(subcategoryId));
		return qb.count();
	}

	public List<Verse> findAllFavourites() {
		QueryBuilder<Verse> qb = parableDao.queryBuilder();
		qb.where(VerseDao.Properties.Is_favorite.eq(true));
		return qb.list();
	}

	public List<Verse> findAllFavouritesDeep(){
		// The raw clause treats any nonzero flag as favourite and groups results by subcategory; a
		// null argument array means no bound parameters.
		return parableDao.queryDeep("WHERE T.'IS_FAVORITE'!=0 ORDER BY T.'SUBCATEGORY_ID'", (String[]) null);
	}

	public long saveOrUpdate(Verse parable) {
		// A row with the same key is replaced rather than rejected.
		return parableDao.insertOrReplace(parable);
	}

	public void saveCollection(List<Verse> verses) {
		parableDao.insertInTx(verses);
	}

	public void delete(Verse parable) {
		parableDao.delete(parable);
	}

	@Override
	public void deleteAll() {
		parableDao.deleteAll();
	}

	@Override
	public long countAll() {
		return parableDao.count();
	}

	@Override
	public Object add(JSONObject o) {
		Verse verse = new Verse();
        // Missing keys give 0 and an empty string.
        verse.setSubcategory_id(o.optLong("subcategory_id"));
        verse.setBody(o.optString("body"));
        verse.setIs_favorite(false);
        return verse;
	}

	@Override
	public void addAllEntities(List<Object> list) {
		List<Verse> saveThem = new ArrayList<>();
		for (Object o : list) {
			// A non-Verse element throws ClassCastException before anything is inserted.
			saveThem.add((Verse)o);
		}
		parableDao.insertInTx(saveThem);
	}
}
