/*
 * Lists the categories by name and opens AcSubcategories for the one tapped. Before starting it,
 * the tapped category's id and name go into a Bundle stored in AppManager under
 * AppConst.Bundle.BUNDLE, while the Intent itself carries no extras.
 */
package com.lansano.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lansano.AppManager;
import com.lansano.bible.dao.Category;
import com.lansano.bible.pt.R;
import com.lansano.constants.AppConst;
import com.lansano.model.db.CategoryManager;
import com.lansano.utils.AppRater;

import java.util.ArrayList;
import java.util.List;

/**
 * The home: lists the categories (the books); choosing one lists its subcategories.
 */
public class AcMain extends AcParent {
    /**
     * Kept so a click position can map back to its Category.
     */
    private List<Category> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        categories = CategoryManager.instance().findAllOrderedByName();
        List<String> names = new ArrayList<>();
        for (Category category : categories) {
            names.add(category.getCchild_name());
        }
        ListView listView = (ListView) findViewById(R.id.lvItems);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both lists because names was filled from categories one for
                // one, in the same order.
                Category category = categories.get(position);
                Bundle bundle = new Bundle();
                // category_id, not the row id, is what goes into the bundle.
                bundle.putLong(AppConst.Bundle.CATEGORY_ID, category.getCategory_id());
                bundle.putString(AppConst.Bundle.CATEGORY_NAME, category.getCchild_name());
                AppManager.instance().storeObject(AppConst.Bundle.BUNDLE, bundle);
                startActivity(new Intent(AcMain.this, AcSubcategories.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setLogoWithoutArrow(true);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so pressing back does not finish this screen here.
        new AppRater(this).checkForRate(false);
    }
}
