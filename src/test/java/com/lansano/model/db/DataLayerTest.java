/*
 * Fills the category, subcategory and verse managers from the shipped raw JSON files before each
 * test, then checks their queries against the counts and names those files hold. The one test also
 * marks two verses as favourites, saves them, and deletes one of them. This shows that the
 * favourite lists, the deep lookups and lookup by id reflect those writes.
 */
package com.lansano.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lansano.AppDriver;
import com.lansano.AppManager;
import com.lansano.bible.dao.Subcategory;
import com.lansano.bible.dao.Verse;
import com.lansano.bible.pt.R;
import com.lansano.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Before
    public void fillFromShippedFiles() throws Exception {
        // Runs before any manager instance is fetched, so the three loads below act on whatever
        // AppDriver.newProcess sets up; the files are loaded categories first, then subcategories,
        // then verses.
        AppDriver.newProcess();
        load(CategoryManager.instance(), R.raw.categories_pt);
        load(SubcategoryManager.instance(), R.raw.subcategories_pt);
        load(VerseManager.instance(), R.raw.verses_pt);
    }

    /**
     * Reads the whole raw resource into one string and passes it as a JSON array to the manager's
     * parseJSONReceived, which does the inserts.
     */
    private static void load(BaseEntityManager manager, int raw) throws Exception {
        String json = StringUtils.convertStreamToString(AppManager.instance().getResources().openRawResource(raw));
        manager.parseJSONReceived(new JSONArray(json));
    }

    @Test
    public void managersQueryTheImportedRows() {
        CategoryManager categories = CategoryManager.instance();
        SubcategoryManager subcategories = SubcategoryManager.instance();
        VerseManager verses = VerseManager.instance();

        assertEquals(2, categories.countAll());
        assertEquals("Antigo Testamento", categories.findAllOrderedByName().get(0).getCgroup_name());
        assertEquals("Judas", categories.findByCategoryId(2).getCchild_name());
        // Category 1 holds two of the three subcategories, so category 2 holds only one.
        assertEquals(2, subcategories.findAllSubcategoriesByCategoryId(1).size());
        List<Subcategory> deep = subcategories.findAllByCategory(2);
        assertEquals("Novo Testamento", deep.get(0).getCategory().getCgroup_name());
        // getChild_id returns a Long, so the expected value must be a Long too; a plain 0 would
        // box to an Integer and never equal it.
        assertEquals(Long.valueOf(0), subcategories.findBySubcategoryId(3).getChild_id());

        assertEquals(5, verses.countAllByCategory(1L));
        // The list is ordered so that index 1 is a second verse; it is the one marked and later
        // deleted.
        List<Verse> chapter = verses.findByCategory(2L);
        assertEquals("Gênesis", chapter.get(0).getSubcategory().getGroup_name());
        assertEquals(3, verses.getRandomCollection().size());
        assertTrue(verses.getRandomParable().getBody().length() > 0);

        Verse verse = chapter.get(1);
        verse.setIs_favorite(true);
        verses.saveOrUpdate(verse);
        Verse first = verses.findByCategory(3L).get(0);
        first.setIs_favorite(true);
        verses.saveOrUpdate(first);
        // Two verses are marked, so two favourites; the total stays 11 because marking updates
        // rows and adds none.
        assertEquals(2, verses.findAllFavourites().size());
        // The deep list puts the Gênesis favourite before the Judas one and fills in each verse's
        // subcategory.
        List<Verse> favourites = verses.findAllFavouritesDeep();
        assertEquals(verse.getBody(), favourites.get(0).getBody());
        assertEquals("Judas", favourites.get(1).getSubcategory().getGroup_name());
        assertEquals(11, verses.countAll());

        // After the delete, findById gives null and only the Judas favourite remains.
        verses.delete(verse);
        assertNull(verses.findById(verse.getId()));
        assertEquals(1, verses.findAllFavouritesDeep().size());
    }
}
