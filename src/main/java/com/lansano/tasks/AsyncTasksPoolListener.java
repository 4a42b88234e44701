package com.lansano.tasks;

/**
 * Listener for processing onXXX-methods during the async tasks pool events
 */
public interface AsyncTasksPoolListener {

    /**
     * Fires when the first task enters an empty pool.
     */
    void onLoadingStarted();

    /**
     * Fires whenever a finish leaves the pool empty.
     */
    void onAllTaskFinished();
}
