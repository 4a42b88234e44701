package com.lansano;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lansano.bible.pt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric on a fresh install: AcSplash imports the data and opens the
 * home, whose list is printed. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity home = AppDriver.launch();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        ListAdapter items = ((ListView) home.findViewById(R.id.lvItems)).getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            System.out.println("  " + items.getItem(i));
        }
    }
}
