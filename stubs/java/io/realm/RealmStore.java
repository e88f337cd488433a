/*
 * Stand-in for Realm's shared database file (what every Realm instance of one configuration opens
 * in real Realm). One store per configuration (file and schema version) keeps the stored objects
 * themselves, one list per class, keyed by their @PrimaryKey field (read by reflection). Each
 * commit writes all rows to the configuration's file as JSON (fastjson), and opening a file saved
 * under an older schema version calls the configuration's migration.
 */
package io.realm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import io.realm.annotations.PrimaryKey;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> stores = new HashMap<>();

    private final RealmConfiguration configuration;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    /** Held by the thread in a write transaction; reads wait for its commit. */
    private final ReentrantLock lock = new ReentrantLock();
    /** Results with change listeners; weak, as Realm keeps them (hold the results to be told). */
    private final List<WeakReference<RealmResults<?>>> listened = new ArrayList<>();

    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        // Another schema version of the same file gets a second store; Realm refuses to open one
        // file with differing configurations.
        String key = configuration.file.getAbsolutePath() + "#" + configuration.schemaVersion;
        RealmStore store = stores.get(key);
        if (store == null) {
            store = new RealmStore(configuration);
            store.load();
            stores.put(key, store);
        }
        return store;
    }

    // ---- transactions ----

    void beginWrite() {
        lock.lock();
    }

    void commit() {
        save();
        lock.unlock();
        List<RealmResults<?>> toTell = new ArrayList<>();
        synchronized (listened) {
            for (Iterator<WeakReference<RealmResults<?>>> it = listened.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) it.remove();
                else toTell.add(results);
            }
        }
        for (RealmResults<?> results : toTell) {
            results.onCommit();
        }
    }

    void listen(RealmResults<?> results) {
        synchronized (listened) {
            listened.add(new WeakReference<RealmResults<?>>(results));
        }
    }

    // ---- writes ----

    /** Copies the object (and the objects it links to) into the stored row with the same key. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copyIn(E object) {
        RealmObject stored = findByKey(object);
        if (stored == null) stored = add(newInstance(object.getClass()));
        for (Field f : fields(object.getClass())) {
            Object value = get(f, object);
            set(f, stored, value instanceof RealmObject ? copyIn((RealmObject) value) : value);
        }
        return (E) stored;
    }

    <E extends RealmObject> E create(Class<E> clazz) {
        return add(newInstance(clazz));
    }

    /** Removes the row and clears the links that point at it. */
    void remove(RealmObject object) {
        table(object.getClass()).remove(object);
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                for (Field f : fields(row.getClass())) {
                    if (get(f, row) == object) set(f, row, null);
                }
            }
        }
    }

    // ---- reads ----

    /** A copy of the rows of one class, in the order they were added. */
    List<RealmObject> rows(Class<?> clazz) {
        lock.lock();
        try {
            return new ArrayList<>(table(clazz));
        } finally {
            lock.unlock();
        }
    }

    private RealmObject findByKey(RealmObject object) {
        Field key = primaryKey(object.getClass());
        for (RealmObject row : table(object.getClass())) {
            if (Objects.equals(get(key, row), get(key, object))) return row;
        }
        return null;
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private <E extends RealmObject> E add(E object) {
        object.realmStore = this;
        table(object.getClass()).add(object);
        return object;
    }

    // ---- the file ----

    private void load() {
        long savedVersion = configuration.schemaVersion;
        if (configuration.file.exists()) {
            try {
                JSONObject saved = JSON.parseObject(new String(Files.readAllBytes(configuration.file.toPath()),
                        StandardCharsets.UTF_8));
                savedVersion = saved.getLongValue("version");
                JSONObject savedTables = saved.getJSONObject("tables");
                for (String className : savedTables.keySet()) {
                    for (Object row : savedTables.getJSONArray(className).toJavaList(Class.forName(className))) {
                        add((RealmObject) row);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Links were read back as copies: point them at the stored rows.
            for (List<RealmObject> rows : tables.values()) {
                for (RealmObject row : rows) {
                    for (Field f : fields(row.getClass())) {
                        Object value = get(f, row);
                        if (value instanceof RealmObject) set(f, row, findByKey((RealmObject) value));
                    }
                }
            }
        }
        // A file saved under a newer version is kept and saved again as older; Realm throws on a
        // lower schema version.
        if (savedVersion < configuration.schemaVersion) {
            configuration.migration.migrate(new DynamicRealm(), savedVersion, configuration.schemaVersion);
        }
        save();
    }

    private void save() {
        JSONObject savedTables = new JSONObject();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            savedTables.put(table.getKey().getName(), table.getValue());
        }
        JSONObject saved = new JSONObject();
        saved.put("version", configuration.schemaVersion);
        saved.put("tables", savedTables);
        try {
            Files.write(configuration.file.toPath(), JSON.toJSONString(saved,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- reflection ----

    /** The stored fields of a model class. */
    static List<Field> fields(Class<?> clazz) {
        // Static and transient fields count as stored here; Realm leaves them out.
        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) f.setAccessible(true);
        return Arrays.asList(fields);
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E extends RealmObject> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
