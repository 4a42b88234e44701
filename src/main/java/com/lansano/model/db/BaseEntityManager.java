/*
 * Base for the per-table managers; it turns a JSON array into entities and inserts them. parseJson
 * parses the text and starts a background task that calls parseJSONReceived, which passes each
 * array element to add and hands the resulting list to addAllEntities. The defaults here do
 * nothing (countAll returns -1 and add returns null), so subclasses override add and
 * addAllEntities to fill a real table.
 */
package com.lansano.model.db;

import android.os.AsyncTask;

import com.lansano.tasks.AsyncDataLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseEntityManager {

    private static BaseEntityManager _instance;

    public static BaseEntityManager instance() {
        if (_instance == null) {
            _instance = new BaseEntityManager();
        }
        return _instance;
    }

	public long countAll() {
		return -1l;
	}

	public void deleteAll() {
	}

	public void addAllEntities(List<Object> list) {
	}

	public Object add(JSONObject o) {
		return null;
	}

    /*
     *  JSON PARSER
     */
    public void parseJson(String content) throws JSONException {
        // Parsing happens on the calling thread, so malformed JSON throws here. Building the
        // entities and inserting them run in the background, as a task of the loader's pool.
        JSONArray arr = new JSONArray(content);
        new AsyncTask<JSONArray, Void, Void>() {

            @Override
            protected void onPreExecute() {
                // Runs on the main thread; the same toString() value is passed to taskFinished, so
                // both calls name the same task.
                AsyncDataLoader.instance().newTaskStarted(toString());
            }

            @Override
            protected Void doInBackground(JSONArray... jsonArrays) {
                parseJSONReceived(jsonArrays[0]);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                AsyncDataLoader.instance().taskFinished(toString());
            }
        }.execute(arr);
    }

    protected void parseJSONReceived(JSONArray arr) {
        List<Object> saveThem = new ArrayList<>();
        for (int i = 0; i < arr.length(); ++i) {
            // optJSONObject returns null for an element that is not an object, and that null is
            // passed on to add.
            JSONObject o = arr.optJSONObject(i);
            Object entity = add(o);
            saveThem.add(entity);
        }

        addAllEntities(saveThem);
    }
}
