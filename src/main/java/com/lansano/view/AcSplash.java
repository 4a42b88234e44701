package com.lansano.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lansano.bible.pt.R;
import com.lansano.tasks.AsyncDataLoader;
import com.lansano.tasks.AsyncTasksPoolListener;

/**
 * The launcher. Imports the initial data on the first launch and opens the home once it is in.
 */
public class AcSplash extends Activity implements AsyncTasksPoolListener {

    /**
     * True once the initial data is in: set by AsyncDataLoader on a later launch, and here when
     * the first import finishes.
     */
    public static boolean imported = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);
        AsyncDataLoader loader = AsyncDataLoader.instance();
        loader.setPoolListener(this);
        // A splash made again while the import runs waits for that import.
        if (!AsyncDataLoader.loadingStarted) {
            loader.importInitData();
        }
        if (imported) {
            openHome();
        }
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onAllTaskFinished() {
        imported = true;
        openHome();
    }

    private void openHome() {
        startActivity(new Intent(this, AcMain.class));
        finish();
    }
}
