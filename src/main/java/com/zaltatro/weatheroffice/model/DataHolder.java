/*
 * A process-wide string-keyed store whose values are held through weak references, so an entry
 * lasts only while something else keeps the object reachable.
 */
package com.zaltatro.weatheroffice.model;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DataHolder {

    private static DataHolder instance;

    Map<String, WeakReference<Object>> data = new HashMap<String, WeakReference<Object>>();

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        return instance;
    }

    public static DataHolder initInstance() {
        if (instance == null)
            instance = new DataHolder();
        return instance;
    }

    public void save(String id, Object object) {
        data.put(id, new WeakReference<>(object));
    }

    public Object retrieve(String id) {
        // This throws NullPointerException for an id that was never saved, and returns null once
        // the saved object has been garbage collected.
        return data.get(id).get();
    }

    public void remove(String id) {
        data.remove(id);
    }
}
