package com.lansano.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lansano.AppManager;
import com.lansano.bible.dao.Subcategory;
import com.lansano.bible.pt.R;
import com.lansano.constants.AppConst;
import com.lansano.model.db.SubcategoryManager;
import com.lansano.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the subcategories (the chapters) of the category stored under "BUNDLE"; choosing one opens
 * its verses at the page saved for it.
 */
public class AcSubcategories extends AcParent {
    private final List<String> names = new ArrayList<>();
    private List<Subcategory> subcategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        Bundle bundle = (Bundle) AppManager.instance().getStoredObject(AppConst.Bundle.BUNDLE);
        // Made again after the process was killed, the stored bundle is gone: go home, as the
        // reader does.
        if (bundle == null) {
            onLogoClickHandler(null);
            finish();
            return;
        }
        subcategories = SubcategoryManager.instance().findAllSubcategoriesByCategoryId(bundle.getLong(AppConst.Bundle.CATEGORY_ID));
        for (Subcategory subcategory : subcategories) {
            // A one-chapter book has an empty chapter name, so only the book is shown.
            names.add((subcategory.getGroup_name() + " " + subcategory.getChild_name()).trim());
        }
        ListView listView = (ListView) findViewById(R.id.lvItems);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = names.get(position);
                Bundle bundle = new Bundle();
                bundle.putLong(AppConst.Bundle.SUB_CATEGORY_ID, subcategories.get(position).getId());
                bundle.putString(AppConst.Bundle.SUB_CATEGORY_NAME, name);
                // AcViewParable.onPause saves the page under the subcategory name.
                bundle.putInt(AppConst.Bundle.PARABLE_POSITION, new UserPreferences(AcSubcategories.this).getIntPreference(name));
                AppManager.instance().storeObject(AppConst.Bundle.BUNDLE, bundle);
                startActivity(new Intent(AcSubcategories.this, AcViewParable.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setLogoWithoutArrow(false);
    }
}
