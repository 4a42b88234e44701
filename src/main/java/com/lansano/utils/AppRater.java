package com.lansano.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.lansano.bible.pt.R;
import com.lansano.constants.AppConst;

/**
 * Offers the rate dialog when the activity quits, unless the user chose to skip it. The choice is
 * kept in UserPreferences.
 */
public class AppRater {
    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final String LAUNCH_COUNT = "LAUNCH_COUNT";
    private static final String DATE_FIRST_LAUNCH = "DATE_FIRST_LAUNCH";
    private static final String DONT_SHOW_AGAIN = "DONT_SHOW_AGAIN";
    /**
     * Application title and the name of the application package. They are used later on the Rate dialog to generate
     * appropriate text of the title and membership to the appropriate application for the user by clicking Rate button
     */
    private String APP_TITLE;
    private String APP_PACKAGE_NAME;
    private Activity activity;
    private UserPreferences userPreferences;

    public AppRater(Activity context) {
        activity = context;
        userPreferences = new UserPreferences(activity);

        APP_TITLE = activity.getString(R.string.app_name);
        APP_PACKAGE_NAME = activity.getPackageName();
    }

    /**
     * The count is stored as a long but returned cast to int. On the first call it reads 0, then
     * stores and returns 1.
     */
    private int incrementLaunchCounter() {
        long launch_count = userPreferences.getLongPreference(LAUNCH_COUNT, 0) + 1;
        userPreferences.setLongPreference(LAUNCH_COUNT, launch_count);
        return (int) launch_count;
    }

    /**
     * A stored 0 means "unset". The first call records the current time, and later calls return
     * that same value.
     */
    private Long getDateOfFirstLaunch() {
        Long date_firstLaunch = userPreferences.getLongPreference(DATE_FIRST_LAUNCH, 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            userPreferences.setLongPreference(DATE_FIRST_LAUNCH, date_firstLaunch);
        }
        return date_firstLaunch;
    }

    /**
     * Called when the activity is about to quit. If the user disabled the rate dialog, the activity quits at once,
     * otherwise the rate dialog is shown.
     *
     * @param dontExit - when true, moveTaskToBack(true) is used instead of finish() to keep the activity alive
     */
    public void checkForRate(boolean dontExit) {
        // The same key is written by both dialog buttons below.
        if (userPreferences.getBooleanPreference(AppConst.Prefs.DONT_SHOW_RATE_DIALOG_AGAIN)) {
            if (dontExit)
                activity.moveTaskToBack(true);
            else
                activity.finish();
        } else {
            showRateDialog(activity, dontExit);
        }
    }

    public void showRateDialog(final Activity activity, final boolean dontExit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater factory = LayoutInflater.from(this.activity);
        // Null root because the dialog supplies the parent view.
        final View diaglogView = factory.inflate(R.layout.checkbox, null);
        final CheckBox skipCheckBox = (CheckBox) diaglogView.findViewById(R.id.skip);

        builder.setView(diaglogView);
        builder.setTitle(activity.getString(R.string.rate_title));
        builder.setMessage(activity.getString(R.string.main_title, APP_TITLE));
        builder.setPositiveButton(activity.getString(R.string.rate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The checkbox state is saved on either button, so an unchecked box writes false.
                // Dismissing with back saves nothing.
                userPreferences.setBooleanPreference(AppConst.Prefs.DONT_SHOW_RATE_DIALOG_AGAIN, skipCheckBox.isChecked());
                dialog.dismiss();
                // The market: URI opens the store listing for this app's package. Without a store
                // app nothing opens and the app stays as it is.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACKAGE_NAME)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(activity.getString(R.string.quit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                userPreferences.setBooleanPreference(AppConst.Prefs.DONT_SHOW_RATE_DIALOG_AGAIN, skipCheckBox.isChecked());
                dialog.dismiss();
                // Quitting mirrors checkForRate: moveTaskToBack keeps the activity alive, and
                // finish() closes it.
                if (dontExit)
                    activity.moveTaskToBack(true);
                else
                    activity.finish();
            }
        });
        builder.show();
    }
}
