/*
 * Feeds a pager, through a RecyclerView adapter, with one page per verse in the given list, each
 * inflated from page_parable and filled with that verse's body. The list is stored as given, so a
 * change to it needs a notify call on the adapter.
 */
package com.lansano.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.bible.dao.Verse;
import com.lansano.bible.pt.R;
import com.lansano.view.MyHolder;

import java.util.List;

/**
 * One pager page per verse, showing its body.
 */
public class AdtParablesPager extends RecyclerView.Adapter<MyHolder> {
    private final Context context;
    private final List<Verse> verses;

    public AdtParablesPager(Context context, List<Verse> verses) {
        this.context = context;
        this.verses = verses;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches holder views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.page_parable, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTextBody.setText(verses.get(position).getBody());
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }
}
