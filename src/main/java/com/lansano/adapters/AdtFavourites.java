/*
 * Binds favourite verses to list rows and unfavourites them. getView fills a recycled or newly
 * inflated row with the verse body and a reference built from its subcategory, which each verse
 * loads lazily through its DAO session. removeItem saves the cleared flag through VerseManager
 * before dropping the verse from the adapter, and removeAll repeats that for every row.
 */
package com.lansano.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lansano.bible.dao.Subcategory;
import com.lansano.bible.dao.Verse;
import com.lansano.bible.pt.R;
import com.lansano.model.db.VerseManager;

import java.util.List;

/**
 * The favourite verses, each row with its body and its reference.
 */
public class AdtFavourites extends ArrayAdapter<Verse> {
    private final int layout;

    public AdtFavourites(Context context, int layout, List<Verse> verses) {
        super(context, layout, verses);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        Verse verse = getItem(position);
        // Throws DaoException if the verse is not attached to a session. With group_name "Ps",
        // child_id 23 and verse_id 1 the reference reads "Ps 23:1"; with child_id 0 it reads "Ps
        // 1".
        Subcategory subcategory = verse.getSubcategory();
        // A one-chapter book (child_id 0) is referenced by book and verse only.
        String chapter = subcategory.getChild_id() == 0L ? "" : subcategory.getChild_id() + ":";
        ((TextView) row.findViewById(R.id.tvBody)).setText(verse.getBody());
        ((TextView) row.findViewById(R.id.tvReference)).setText(subcategory.getGroup_name() + " " + chapter + verse.getVerse_id());
        return row;
    }

    /**
     * Takes the verse out of the favourites and off the list.
     */
    public void removeItem(int position) {
        Verse verse = getItem(position);
        verse.setIs_favorite(false);
        // The flag is persisted before the verse leaves the list.
        VerseManager.instance().saveOrUpdate(verse);
        remove(verse);
    }

    public void removeAll() {
        // Walks from the end because each removal shifts later items down; counting up would skip
        // every second row.
        for (int i = getCount() - 1; i >= 0; i--) {
            removeItem(i);
        }
    }
}
