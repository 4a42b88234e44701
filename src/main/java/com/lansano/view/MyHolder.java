/*
 * Holds a list row's view and caches its body text view, looked up once when the holder is
 * created.
 */
package com.lansano.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.bible.pt.R;

public class MyHolder extends RecyclerView.ViewHolder {
    public TextView mTextBody;

    public MyHolder(View itemView) {
        super(itemView);
        mTextBody = itemView.findViewById(R.id.tvParableBody);
    }
}
