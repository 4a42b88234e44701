/*
 * Shows the user's favourite verses in a list and acts on one row at a time through a long-press
 * context menu: remove it, clear all, share or copy a formatted citation. onCreate loads every
 * favourite through VerseManager.findAllFavouritesDeep into an AdtFavourites adapter and registers
 * the list for context menus. onCreateContextMenu inflates the menu, and onContextItemSelected
 * finds the pressed row's verse by its adapter position. onResume hides the favourites button and
 * onDestroy shows it again.
 */
package com.lansano.view;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lansano.adapters.AdtFavourites;
import com.lansano.bible.dao.Verse;
import com.lansano.bible.pt.R;
import com.lansano.model.db.VerseManager;

import java.util.List;

public class AcViewFavourites extends AcParent {
    /**
     * Holds the loaded favourites, and removeItem and removeAll act on its rows.
     */
    private AdtFavourites adapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_favourites);
        VerseManager mgr = VerseManager.instance();
        listView = (ListView) findViewById(R.id.lvFavourites);
        List<Verse> favourites = mgr.findAllFavouritesDeep();
        adapter = new AdtFavourites(this, R.layout.list_item_favourites,favourites);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
        showFavouritesButton(false);
        setLogoWithoutArrow(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showFavouritesButton(true);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.context_menu_favorites, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info is an AdapterContextMenuInfo because the menu was registered on a
        // ListView, so info.position is the row's index in the adapter.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Verse v = adapter.getItem(info.position);
        String shareText = "";
        // A child_id of 0 gives a citation without a chapter part, for example "(Name 5)".
        // Otherwise the child id and verse_id are joined by a colon, so child 3 and verse 5 give
        // "(Name 3:5)". Both forms end with a line separator and the external_url string.
        if (v.getSubcategory().getChild_id()==0L) {
            shareText = v.getBody()+getString(R.string.line_separator)+"("+v.getSubcategory().getGroup_name()+" "+v.getVerse_id()+")"+getString(R.string.line_separator)+
                    getString(R.string.external_url);
        } else {
            shareText = v.getBody()+getString(R.string.line_separator)+
                    "("+v.getSubcategory().getGroup_name()+" "+v.getSubcategory().getChild_id() + ":" +v.getVerse_id()+")"+getString(R.string.line_separator)+
                    getString(R.string.external_url);
        }
        // The text is built before the switch for every item, but only the share and copy entries
        // use it.
        switch(item.getItemId()) {
            case R.id.context_menu_remove:
                adapter.removeItem(info.position);
                return true;
            case R.id.context_menu_share:
                share(getString(R.string.subject), shareText);
                return true;
            case R.id.context_menu_copy:
                copyToBuffer(shareText);
                return true;
            case R.id.context_menu_clear:
                adapter.removeAll();
                return true;
            // Returning false leaves unknown item ids to other handlers.
            default:
                return false;
        }
    }
}
