package com.lansano.tasks;

import android.content.Context;
import android.util.Log;

import com.lansano.AppManager;
import com.lansano.constants.AppConst;
import com.lansano.model.Resource;
import com.lansano.model.db.CategoryManager;
import com.lansano.model.db.SubcategoryManager;
import com.lansano.model.db.VerseManager;
import com.lansano.utils.UserPreferences;
import com.lansano.view.AcSplash;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Singleton that imports the raw JSON resources through background read and insert tasks.
 * Outstanding tasks are tracked by name, and the listener hears when the pool first fills and when
 * it empties.
 */
public class AsyncDataLoader {

    private static AsyncDataLoader _instance;
    public static boolean loadingStarted = false;

    private final int ENTITY_TYPE_PARABLES = 1;
    private final int ENTITY_TYPE_CATEGORY = 2;
    private final int ENTITY_TYPE_SUBCATEGORY = 3;

    private AsyncTasksPoolListener poolListener;

    /**
     * Set when a read of this import fails, so the import is not recorded as done
     */
    private boolean readFailed = false;

    /**
     * Pool of the Read Stream tasks
     */
    private List<String> asyncTasksPool;

    private AsyncDataLoader() {
        asyncTasksPool = new ArrayList<>();
    }

    /**
     * Helper method to access Singleton
     *
     * @return the single loader instance
     */
    public static AsyncDataLoader instance() {
        if (_instance == null) {
            _instance = new AsyncDataLoader();
        }
        return _instance;
    }

    /**
     * Process the given json content with the manager matching the json resource name
     *
     * @param jsonFilename - given json filename to process
     * @param json         - given json string content to process
     */
    private void processGivenJson(String jsonFilename, String json) {
        try {
            // Names without a known prefix map to 0, which matches no case, so their content is
            // ignored.
            switch (defineEntityType(jsonFilename)) {
                case ENTITY_TYPE_PARABLES:
                    VerseManager.instance().parseJson(json);
                    break;
                case ENTITY_TYPE_CATEGORY:
                    CategoryManager.instance().parseJson(json);
                    break;
                case ENTITY_TYPE_SUBCATEGORY:
                    SubcategoryManager.instance().parseJson(json);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Define the entity type by the prefix of the json file name
     *
     * @param jsonFileName - name of the json file
     * @return - Entity type which is declared in the json file, 0 if unknown
     */
    private int defineEntityType(String jsonFileName) {
        // The prefixes do not overlap ("subcategories_" does not start with "categories_"), so the
        // order of the checks does not matter.
        if (jsonFileName.startsWith("verses_"))
            return ENTITY_TYPE_PARABLES;
        else if (jsonFileName.startsWith("categories_"))
            return ENTITY_TYPE_CATEGORY;
        else if (jsonFileName.startsWith("subcategories_"))
            return ENTITY_TYPE_SUBCATEGORY;
        return 0;
    }

    /**
     * Import initial data from the raw resources, once
     */
    public void importInitData() {
        AppManager app = AppManager.instance();
        UserPreferences userPreferences = new UserPreferences(app);

        // The flag is set in taskFinished once every read and insert is done and no read failed,
        // so an import cut short starts again from empty tables. The else branch runs only when
        // an earlier launch already set the flag.
        if (!userPreferences.getBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED)) {
            readFailed = false;
            CategoryManager.instance().deleteAll();
            SubcategoryManager.instance().deleteAll();
            VerseManager.instance().deleteAll();
            for (final Resource res : AppManager.instance().getRawResourceList()) {
                importJSON(app, res);
            }
        } else {
            AcSplash.imported = true;
        }
    }

    /**
     * Read json raw resource in the background and process its content
     *
     * @param context - context to access resources
     * @param res     - raw resource to read
     */
    private void importJSON(Context context, final Resource res) {
        // The stream is closed by StringUtils.convertStreamToString once it has been read.
        InputStream ins = context.getResources().openRawResource(res.id);
        ReadInputStreamTask readTask = new ReadInputStreamTask(new ReadInputStreamTask.Callback() {
            @Override
            public void onSuccess(String result) {
                processGivenJson(res.name, result);
            }

            @Override
            public void onError() {
                readFailed = true;
                Log.d("##", "Read init data failed.");
            }
        });
        // onPostExecute is posted to the UI thread. When this runs on that thread, the task cannot
        // report finishing before newTaskStarted registers its name below.
        readTask.execute(ins);

        // The name must be the same toString() value that ReadInputStreamTask passes to
        // taskFinished.
        newTaskStarted(readTask.toString());
    }

    /**
     * Each time when task starts its working call this method to store it in the pool to track work.
     *
     * @param taskName - task signature
     */
    public void newTaskStarted(String taskName) {
        // Only the first task of a batch, added to an empty pool, sets loadingStarted and notifies
        // the listener.
        if (asyncTasksPool.isEmpty()) {
            loadingStarted = true;
            if (poolListener != null)
                poolListener.onLoadingStarted();
        }
        asyncTasksPool.add(taskName);
    }

    /**
     * Each time when task finishes its working call this method to remove it from the pool (if it exists)
     *
     * @param taskName - task signature
     */
    public void taskFinished(String taskName) {
        // A List keeps duplicate names, and remove drops only one of them. An unknown name is only
        // logged, but the empty check below still runs, so onAllTaskFinished can fire again.
        if (asyncTasksPool.contains(taskName))
            asyncTasksPool.remove(taskName);
        else
            Log.d("##", "Removable task does not exist in the pool! - " + taskName);

        if (asyncTasksPool.isEmpty()) {
            loadingStarted = false;
            if (!readFailed)
                new UserPreferences(AppManager.instance()).setBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED, true);
            if (poolListener != null)
                poolListener.onAllTaskFinished();
        }
    }

    /**
     * Setter for the listener which executes the 'onXXX' methods.
     *
     * @param listener - listener to execute appropriate methods
     */
    public void setPoolListener(AsyncTasksPoolListener listener) {
        // May be null; notifications are then skipped.
        poolListener = listener;
    }
}
