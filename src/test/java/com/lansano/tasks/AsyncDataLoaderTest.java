/*
 * Checks the pool events of AsyncDataLoader through a listener that records what it hears.
 * Starting two tasks gives one onLoadingStarted, not two. Finishing the same task twice does not
 * empty the pool while the other task is still running. Only the last distinct finish gives
 * onAllTaskFinished and clears loadingStarted.
 */
package com.lansano.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lansano.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncDataLoaderTest {

    @Test
    public void poolReportsItsFirstStartAndItsEmptyingOnce() throws Exception {
        AppDriver.newProcess();
        final List<String> heard = new ArrayList<>();
        AsyncDataLoader loader = AsyncDataLoader.instance();
        loader.setPoolListener(new AsyncTasksPoolListener() {
            @Override
            public void onLoadingStarted() {
                heard.add("started");
            }

            @Override
            public void onAllTaskFinished() {
                heard.add("finished");
            }
        });
        loader.newTaskStarted("a");
        // The second start finds the pool already busy, so nothing new is heard.
        loader.newTaskStarted("b");
        assertTrue(AsyncDataLoader.loadingStarted);
        loader.taskFinished("a");
        // A repeated finish of "a" is not counted as the finish of "b", so "finished" must not be
        // heard yet.
        loader.taskFinished("a");
        assertEquals(List.of("started"), heard);
        loader.taskFinished("b");
        assertEquals(List.of("started", "finished"), heard);
        assertFalse(AsyncDataLoader.loadingStarted);
    }
}
