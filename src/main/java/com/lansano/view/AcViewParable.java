/*
 * Shows the verses of one subcategory in a ViewPager2, one verse per page, with an "n of count"
 * label, previous and next arrows, a favourite checkbox and a dialog that jumps to a typed page
 * number. onCreate reads the subcategory id, name and start position from a Bundle stored in
 * AppManager, loads the verses through workaround, and only then builds the pager. Swipes, arrows
 * and the dialog all go through loadGreetingByIndex, which updates currentParableIndex, the label
 * and the arrows through setCurrentParableIndex, and syncs the checkbox. The favourite and copy
 * handlers act on the verse at currentParableIndex. onPause saves the current page under the
 * subcategory name in UserPreferences.
 */
package com.lansano.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lansano.AppManager;
import com.lansano.adapters.AdtParablesPager;
import com.lansano.bible.dao.Verse;
import com.lansano.bible.pt.R;
import com.lansano.constants.AppConst;
import com.lansano.model.db.VerseManager;
import com.lansano.utils.StringUtils;
import com.lansano.utils.UserPreferences;

import java.util.List;

/**
 * This is an activity to show the list of parables for category
 */
public class AcViewParable extends AcParent {
    private TextView tvParableNumber;
    private Button btnLeftArrow;
    private Button btnRightArrow;
    private CheckBox cbFavourite;
    /**
     * The index of the page being shown, where -1 means no page has been selected yet.
     */
    private int currentParableIndex = -1;
    private VerseManager verseManager;
    private List<Verse> verses;
    /**
     * Stays null when no bundle was stored, and workaround then sends the user home.
     */
    private Long subcategory;
    private ViewPager2 viewPager2;
    private AdtParablesPager adapter;
    private Bundle bundle;
    private TextView parableDescription;
    private UserPreferences userPreferences;
    /**
     * The subcategory name, used as the preference key under which onPause saves the page.
     */
    private String subcategoryBookmark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int startIndex = 0;
        overridePendingTransition(0,0);
        setContentView(R.layout.ac_view_parable);
        btnLeftArrow = (Button) findViewById(R.id.left);
        btnRightArrow = (Button) findViewById(R.id.right);
        tvParableNumber = (TextView) findViewById(R.id.pager);
        cbFavourite = (CheckBox) findViewById(R.id.favourite);
        userPreferences = new UserPreferences(this);

        parableDescription = (TextView) findViewById(R.id.viewGreetingDescription);

        AppManager appManager = AppManager.instance();

        bundle = (Bundle) appManager.getStoredObject(AppConst.Bundle.BUNDLE);
        if (bundle!=null) {
            parableDescription.setText(bundle.getString(AppConst.Bundle.SUB_CATEGORY_NAME));
            subcategoryBookmark = bundle.getString(AppConst.Bundle.SUB_CATEGORY_NAME);
            // The start page is 0-based and defaults to 0 when no bundle is stored.
            startIndex = bundle.getInt(AppConst.Bundle.PARABLE_POSITION);
            subcategory = bundle.getLong(AppConst.Bundle.SUB_CATEGORY_ID);
        }

        // Must run before setCurrentParableIndex and the adapter, which both read verses. A
        // missing manager, subcategory or empty list leads to goHome, and onCreate stops there.
        workaround();
        if (isFinishing()) {
            return;
        }

        // With index -1 the label reads "0 of N" and both arrows are disabled until
        // loadGreetingByIndex(startIndex) sets the real page below.
        setCurrentParableIndex(-1);

        viewPager2 = (ViewPager2) findViewById(R.id.view_pager);
        adapter = new AdtParablesPager(this, verses);
        viewPager2.setAdapter(adapter);


        // This is called directly because the page-change callback is registered only after the
        // first setCurrentItem.
        loadGreetingByIndex(startIndex);
        viewPager2.setCurrentItem(startIndex, true);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Routes every swipe through the same update as the arrows and the dialog, so the
                // label, arrows and checkbox follow the page.
                loadGreetingByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tvParableNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = creatingDialog();
                // Asks for the soft keyboard to be visible so the page number can be typed at
                // once.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            }
        });
    }

    /**
     * Fills verseManager and verses. It calls goHome if the manager or subcategory is null or the
     * list is null or empty. goHome's finish makes the isFinishing check in onCreate stop setup.
     */
    private void workaround() {
        verseManager = VerseManager.instance();
        if (verseManager != null && subcategory != null) {
            verses = verseManager.findByCategory(subcategory);
            if (verses == null || verses.size() == 0) {
                // looks like something went wrong, so show main page.
                goHome();
            }
        } else {
            goHome();
        }
    }

    /**
     * Runs the inherited logo-click handling, then finish closes this activity.
     */
    private void goHome() {
        onLogoClickHandler(null);
        finish();
    }

    /**
     * Creates an AlertDialog which ask user to enter number of the search page and the on click function of
     * its positive btn used to change a page of the pager.
     * @return new created AlertDialog
     */
    private AlertDialog creatingDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view  = getLayoutInflater().inflate(R.layout.dialog, null);

        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView) view.findViewById(R.id.tvPage);
                if (tv != null && StringUtils.isNullOrEmpty(tv.getText().toString())) {
                    showToast(getString(R.string.illegal_input));
                    return;
                }
                // The typed number is a 1-based page number, not an index.
                int pageToChange = Integer.parseInt(tv.getText().toString());
                // fix the rare case of uncorrect input page number
                pageToChange = checkForCorrectPageNumber(pageToChange, verses.size());
                loadGreetingByIndex(pageToChange);
                viewPager2.setCurrentItem(pageToChange, true);
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        return dialogBuilder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current page when the activity returns, so the checkbox again reflects the
        // verse's favourite flag.
        loadGreetingByIndex(currentParableIndex);
        setLogoWithoutArrow(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the pager's own current item, which is a 0-based page index.
        userPreferences.setIntPreference(subcategoryBookmark, viewPager2.getCurrentItem());
    }

    /**
     * position is expected to be a valid index into verses. The checkbox is only set when that
     * verse is non-null.
     */
    private void loadGreetingByIndex(int position) {
        setCurrentParableIndex(position);
        if (!verses.isEmpty()) {
            Verse verse = verses.get(position);
            if (verse != null) {
                cbFavourite.setChecked(verse.getIs_favorite());
            }
        }
    }

    public void setCurrentParableIndex(int currentParableIndex) {
        this.currentParableIndex = currentParableIndex;
        String from = "";

        if (!verses.isEmpty()) {
            // The label shows the 1-based page, so index 2 of 5 verses reads as "3" of "5".
            from = getString(R.string.number_from_count, Integer.toString(currentParableIndex+1), Integer.toString(verses.size()));
        } else {
            from = getString(R.string.number_from_count_if_empty);
        }

        tvParableNumber.setText(from);

        // Both arrows start disabled so each branch below only has to enable what applies. With 5
        // verses, index 0 leaves only right enabled, index 2 enables both, and index 4 leaves only
        // left enabled.
        btnLeftArrow.setEnabled(false);
        btnRightArrow.setEnabled(false);
        if (currentParableIndex != -1) {
            if (currentParableIndex == 0) {
                btnLeftArrow.setEnabled(false);
                btnRightArrow.setEnabled(true);
            } else {
                btnLeftArrow.setEnabled(true);
                btnRightArrow.setEnabled(true);
            }
        } else {
            btnLeftArrow.setEnabled(false);
            btnRightArrow.setEnabled(false);
        }
        // Checked last so the final page overrides the earlier settings. With a single verse,
        // index 0 ends with both arrows disabled.
        if (currentParableIndex == verses.size()-1) {
            btnLeftArrow.setEnabled(currentParableIndex > 0);
            btnRightArrow.setEnabled(false);
        }
    }

    /**
     * Writes the checkbox state to the current verse and sets its verse_id to the 1-based page
     * before saving. AcViewFavourites later shows that verse_id in its citation.
     */
    public void onMarkAsFavouriteHandler(View v) {
        CheckBox cb = (CheckBox) v;
        Verse v1 = verses.get(currentParableIndex);
        v1.setIs_favorite(cb.isChecked());
        v1.setVerse_id(currentParableIndex+1L);
        verseManager.saveOrUpdate(v1);
    }

    /**
     * Builds the same citation as the favourites screen, but uses the 1-based page instead of
     * verse_id. Index 4 with child 3 gives "(Name 3:5)".
     */
    public void onCopyToBufferHandler(View v) {
        Verse v1 = verses.get(currentParableIndex);
        String shareText = "";
        if (v1.getSubcategory().getChild_id()==0L) {
            shareText = v1.getBody()+getString(R.string.line_separator)+"("+v1.getSubcategory().getGroup_name()+" "+(currentParableIndex+1)+")"+getString(R.string.line_separator)+
                    getString(R.string.external_url);
        } else {
            shareText = v1.getBody()+getString(R.string.line_separator)+
                    "("+v1.getSubcategory().getGroup_name()+" "+v1.getSubcategory().getChild_id() + ":" +(currentParableIndex+1)+")"+getString(R.string.line_separator)+
                    getString(R.string.external_url);
        }
        copyToBuffer(shareText);
    }

    /**
     * Moves back one page. The arrow is disabled on the first page by setCurrentParableIndex,
     * which keeps the index from dropping below 0.
     */
    public void onLeftClickHandler(View v) {
        --currentParableIndex;
        loadGreetingByIndex(currentParableIndex);
        viewPager2.setCurrentItem(currentParableIndex, true);
    }

    /**
     * Moves forward one page. The arrow is disabled on the last page, which keeps the index within
     * verses.
     */
    public void onRightClickHandler(View v) {
        ++currentParableIndex;
        loadGreetingByIndex(currentParableIndex);
        viewPager2.setCurrentItem(currentParableIndex, true);
    }

    /**
     * Maps a 1-based page to a 0-based index within [0, versesSize-1]. With 10 verses, 12 or 10
     * gives 9, 5 gives 4, and 1, 0 or a negative number gives 0.
     */
    private int checkForCorrectPageNumber(int pageToChange, int versesSize) {
        if(pageToChange >= versesSize) {
            return versesSize-1;
        } else if (pageToChange <= 1) {
            return 0;
        }
        return pageToChange-1;
    }
}
