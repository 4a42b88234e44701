/*
 * Reads one input stream into text on a background thread, then hands the text or a failure to its
 * callback and removes itself from the loader's pool under its toString name. That name must match
 * the one registered when the task started.
 */
package com.lansano.tasks;

import android.os.AsyncTask;

import com.lansano.utils.StringUtils;

import java.io.InputStream;

public class ReadInputStreamTask extends AsyncTask<InputStream, Void, String> {

    public interface Callback {
        /**
         * Runs upon success
         *
         * @param result - Json string
         */
        void onSuccess(String result);

        /**
         * Runs upon error
         */
        void onError();
    }

    private Callback callback;

    public ReadInputStreamTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(InputStream... inputStreams) {
        return StringUtils.convertStreamToString(inputStreams[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null)
            callback.onSuccess(result);
        else
            callback.onError();

        // The pool entry is removed on success and on failure alike, so the loader still sees the
        // pool empty and can finish.
        AsyncDataLoader.instance().taskFinished(this.toString());
    }
}
