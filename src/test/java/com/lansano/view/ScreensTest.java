/*
 * Tests the app's screens under Robolectric, starting from a home screen launched fresh before
 * each test. They cover the book and chapter lists, the reader's paging and its go-to-page dialog,
 * the favourite and copy buttons, the favourites list's context actions, and the rate dialog shown
 * on back. The helpers turn list clicks into the next started activity, read view texts and the
 * clipboard, and press dialog buttons. The data has 5 verses in Gênesis 1, 3 in Gênesis 2 and 3 in
 * the one chapter of Judas.
 */
package com.lansano.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lansano.AppDriver;
import com.lansano.AppManager;
import com.lansano.bible.dao.Verse;
import com.lansano.bible.pt.R;
import com.lansano.constants.AppConst;
import com.lansano.model.db.VerseManager;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Every copied or shared text ends with this line, after the verse reference.
     */
    private static final String URL = "https://play.google.com/store/apps/details?id=com.lansano.bible.pt";

    private Activity home;

    @Before
    public void launch() throws Exception {
        home = AppDriver.launch();
    }

    /**
     * The row click passes a null view and id 0, then AppDriver.next hands back the controller of
     * the activity the click started.
     */
    private static ActivityController<? extends Activity> pick(Activity screen, int position) throws Exception {
        ((ListView) screen.findViewById(R.id.lvItems)).performItemClick(null, position, 0);
        return AppDriver.next(screen);
    }

    /**
     * The first index picks the book on the home screen and the second picks the chapter: (0, 0)
     * is Gênesis 1 and (1, 0) is the one chapter of Judas.
     */
    private ActivityController<? extends Activity> chapter(int book, int chapter) throws Exception {
        return pick(pick(home, book).get(), chapter);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String clipboard(Activity screen) {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Idling the main looper runs the work the click posted before the test asserts anything.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicking the page label opens the dialog, and the text typed into tvPage is submitted with
     * the positive button.
     */
    private static void goToPage(Activity reader, String page) {
        reader.findViewById(R.id.pager).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.tvPage)).setText(page);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void homeListsBooksThenChaptersThenOpensTheReader() throws Exception {
        ListView books = home.findViewById(R.id.lvItems);
        assertEquals(2, books.getCount());
        assertEquals("Gênesis", books.getItemAtPosition(0));
        Activity chapters = pick(home, 0).get();
        assertEquals("Gênesis 2", ((ListView) chapters.findViewById(R.id.lvItems)).getItemAtPosition(1));

        Activity reader = pick(chapters, 1).get();
        assertEquals("Gênesis 2", text(reader, R.id.viewGreetingDescription));
        // The label reads "position + 1 de count", so the first of the 3 verses of Gênesis 2 shows
        // "1 de 3".
        assertEquals("1 de 3", text(reader, R.id.pager));
        assertEquals("Assim os céus, a terra e todo o seu exército foram acabados.", text(reader, R.id.tvParableBody));

        reader.findViewById(R.id.ivLogo).performClick();
        Intent toHome = shadowOf(reader).getNextStartedActivity();
        assertEquals(AcMain.class.getName(), toHome.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the chapter and reader screens above the
        // existing home, so no second home is stacked.
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void readerPagesMarksCopiesAndKeepsItsBookmark() throws Exception {
        ActivityController<? extends Activity> controller = chapter(0, 0);
        Activity reader = controller.get();
        View left = reader.findViewById(R.id.left);
        View right = reader.findViewById(R.id.right);
        ViewPager2 pager = reader.findViewById(R.id.view_pager);
        // On page index 0 the left arrow is off.
        assertFalse(left.isEnabled());

        right.performClick();
        assertEquals("2 de 5", text(reader, R.id.pager));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(left.isEnabled());

        // The jump skips the arrows, so the label and the right arrow follow the pager itself:
        // index 4 is the last of 5 pages.
        pager.setCurrentItem(4, false);
        assertEquals("5 de 5", text(reader, R.id.pager));
        assertFalse(right.isEnabled());
        left.performClick();
        assertEquals(3, pager.getCurrentItem());

        // Empty input gives the illegal_input toast. "99" goes past the 5 pages and lands on the
        // last one. "2" is one-based, so it becomes pager index 1.
        goToPage(reader, "");
        assertEquals(reader.getString(R.string.illegal_input), ShadowToast.getTextOfLatestToast());
        goToPage(reader, "99");
        assertEquals("5 de 5", text(reader, R.id.pager));
        goToPage(reader, "2");
        assertEquals(1, pager.getCurrentItem());

        // The page at index 1 is verse 2, so that is the favourite saved.
        reader.findViewById(R.id.favourite).performClick();
        Verse favourite = VerseManager.instance().findAllFavourites().get(0);
        assertEquals(Long.valueOf(2), favourite.getVerse_id());
        reader.findViewById(R.id.copy).performClick();
        // The copy is the body, then "(Book chapter:verse)", then the store link, each on its own
        // line.
        assertEquals(favourite.getBody() + "\n(Gênesis 1:2)\n" + URL, clipboard(reader));

        // After the reader is destroyed and reopened, it comes back on page 2 with the favourite
        // box checked.
        controller.pause().stop().destroy();
        Activity again = chapter(0, 0).get();
        assertEquals("2 de 5", text(again, R.id.pager));
        assertEquals(1, ((ViewPager2) again.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(((CheckBox) again.findViewById(R.id.favourite)).isChecked());
    }

    @Test
    public void aOneVerseChapterKeepsBothArrowsOff() throws Exception {
        VerseManager verses = VerseManager.instance();
        // Deleting index 2 first keeps index 1 valid for the second lookup; in the other order the
        // list would have only two items left when get(2) runs. Judas is left with one verse.
        verses.delete(verses.findByCategory(3L).get(2));
        verses.delete(verses.findByCategory(3L).get(1));
        Activity reader = chapter(1, 0).get();
        assertEquals("1 de 1", text(reader, R.id.pager));
        assertFalse(reader.findViewById(R.id.left).isEnabled());
        assertFalse(reader.findViewById(R.id.right).isEnabled());
    }

    @Test
    public void chaptersAndReaderMadeAgainWithoutTheirBundleGoHome() throws Exception {
        // With no bundle stored, each screen, built only through create, must finish and start
        // AcMain.
        AppManager.instance().storeObject(AppConst.Bundle.BUNDLE, null);
        for (Class<? extends Activity> type : List.of(AcSubcategories.class, AcViewParable.class)) {
            Activity screen = Robolectric.buildActivity(type).create().get();
            assertTrue(screen.isFinishing());
            assertEquals(AcMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void copyOfAOneChapterBookLeavesTheChapterOut() throws Exception {
        Activity reader = chapter(1, 0).get();
        reader.findViewById(R.id.copy).performClick();
        assertTrue(clipboard(reader).startsWith("Judas, servo de Jesus Cristo"));
        // A one-chapter book is cited as "(Judas 1)", with the verse number and no chapter.
        assertTrue(clipboard(reader).endsWith("\n(Judas 1)\n" + URL));
    }

    /**
     * The proxy MenuItem returns the id for getItemId; every other call, getMenuInfo included,
     * gets the AdapterContextMenuInfo holding the row position.
     */
    private static MenuItem contextItem(int id, int position) {
        AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, 0);
        return (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[] {MenuItem.class},
                (proxy, method, args) -> method.getName().equals("getItemId") ? (Object) id : info);
    }

    /**
     * The verse number is overwritten so that the reference shows it: Gênesis 1 index 2 marked
     * with 3 reads "Gênesis 1:3".
     */
    private static void mark(Verse verse, long number) {
        verse.setIs_favorite(true);
        verse.setVerse_id(number);
        VerseManager.instance().saveOrUpdate(verse);
    }

    @Test
    public void favouritesListShareCopyRemoveAndClear() throws Exception {
        VerseManager verses = VerseManager.instance();
        mark(verses.findByCategory(1L).get(2), 3);
        mark(verses.findByCategory(3L).get(0), 1);
        home.findViewById(R.id.btnFavourites).performClick();
        Activity favourites = AppDriver.next(home).get();
        assertEquals(View.GONE, favourites.findViewById(R.id.btnFavourites).getVisibility());
        ListView list = favourites.findViewById(R.id.lvFavourites);
        assertEquals(2, list.getCount());
        // Passing a null convertView makes the adapter build the row afresh.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Gênesis 1:3", ((TextView) row.findViewById(R.id.tvReference)).getText().toString());

        // Share on row 1, Judas, starts a chooser whose EXTRA_INTENT carries the text to send.
        favourites.onContextItemSelected(contextItem(R.id.context_menu_share, 1));
        Intent chooser = shadowOf(favourites).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n(Judas 1)\n" + URL));
        favourites.onContextItemSelected(contextItem(R.id.context_menu_copy, 0));
        assertEquals("E disse Deus: Haja luz; e houve luz.\n(Gênesis 1:3)\n" + URL, clipboard(favourites));

        // Remove drops one row from the list and from the database; clear then empties both.
        favourites.onContextItemSelected(contextItem(R.id.context_menu_remove, 0));
        assertEquals(1, list.getCount());
        assertEquals(1, verses.findAllFavourites().size());
        favourites.onContextItemSelected(contextItem(R.id.context_menu_clear, 0));
        assertEquals(0, list.getCount());
        assertEquals(0, verses.findAllFavourites().size());
    }

    @Test
    public void backOnTheHomeOffersTheRateDialogUntilSkipped() throws Exception {
        // The first back on the home shows the rate dialog. Its positive button opens the market
        // URI and leaves the home open.
        home.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.main_title, "Bíblia"), shadowOf(rate).getMessage().toString());
        press(rate, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.lansano.bible.pt", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());

        // With skip checked, the negative button finishes the home.
        home.onBackPressed();
        rate = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) rate.findViewById(R.id.skip)).setChecked(true);
        press(rate, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());

        // On a new launch, back finishes at once, and the latest dialog is still the old one, so
        // no new rate dialog was shown.
        Activity again = AppDriver.launch();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateWithNoStoreAppKeepsTheAppOpen() throws Exception {
        // With checkActivities on, Robolectric makes startActivity throw when nothing resolves the
        // market intent; the home must still stay open.
        shadowOf(home.getApplication()).checkActivities(true);
        home.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(home.isFinishing());
    }
}
