package com.lansano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lansano.model.db.BaseEntityManager;
import com.lansano.model.db.CategoryManager;
import com.lansano.model.db.CoreDataManager;
import com.lansano.model.db.SubcategoryManager;
import com.lansano.model.db.VerseManager;
import com.lansano.tasks.AsyncDataLoader;
import com.lansano.view.AcSplash;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Plays the host for the tests and the start: a new process, and each started activity brought up
 * the way Android does. Background tasks run inline, their results on the main looper.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Forgets the app's singletons, as a new process does; files and preferences stay. */
    public static void newProcess() throws ReflectiveOperationException {
        Field open = CoreDataManager.class.getDeclaredField("_instance");
        open.setAccessible(true);
        if (open.get(null) != null) {
            ((CoreDataManager) open.get(null)).helper.close();
        }
        for (Class<?> c : new Class<?>[] {CoreDataManager.class, BaseEntityManager.class, CategoryManager.class,
                SubcategoryManager.class, VerseManager.class, AsyncDataLoader.class}) {
            Field instance = c.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AsyncDataLoader.loadingStarted = false;
        AcSplash.imported = false;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Launches the app as its launcher icon does and follows each started screen to the last. */
    public static Activity launch() throws ReflectiveOperationException {
        newProcess();
        Activity screen = Robolectric.buildActivity(AcSplash.class).setup().get();
        for (ActivityController<? extends Activity> started = next(screen); started != null; started = next(screen)) {
            screen = started.get();
        }
        return screen;
    }

    /** Brings up the activity that the given one started last, or returns null when it started none. */
    public static ActivityController<? extends Activity> next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }
}
