package com.lansano;

import android.app.Application;

import com.lansano.bible.pt.R;
import com.lansano.model.Resource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application. Gives the running instance to the code that has no Context, lists the raw
 * resources to import and keeps the objects that one screen hands to the next.
 */
public class AppManager extends Application {

    private static AppManager _instance;

    private final Map<String, Object> storedObjects = new HashMap<>();

    public static AppManager instance() {
        return _instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;
    }

    /**
     * One Resource for every field of R.raw: its id and its resource name.
     */
    public List<Resource> getRawResourceList() {
        List<Resource> list = new ArrayList<>();
        for (Field field : R.raw.class.getFields()) {
            try {
                list.add(new Resource(field.getInt(null), field.getName()));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public void storeObject(String key, Object object) {
        storedObjects.put(key, object);
    }

    public Object getStoredObject(String key) {
        return storedObjects.get(key);
    }
}
