/*
 * Stand-in for Realm's live results (io.realm.RealmResults): size(), get(i), clear() removes the
 * rows from the store (inside a write transaction), addChangeListener adds a change listener. The contents follow the store: the query runs again at each read. After a
 * commit that changed the contents, the listener runs on the thread the results were made on
 * (posted to its Looper when the commit came from another thread). As in Realm, hold the results
 * to keep their listener.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

public class RealmResults<E extends RealmModel> {
    private final RealmStore store;
    private final RealmQuery<?> query;
    private final Looper looper = Looper.myLooper();
    /** The app adds one listener to a result. */
    private RealmChangeListener listener;
    /** The contents as last told to the listener. */
    private String told;

    RealmResults(RealmStore store, RealmQuery<?> query) {
        this.store = store;
        this.query = query;
    }

    public int size() {
        return rows().size();
    }

    public E get(int index) {
        return rows().get(index);
    }

    /** Removes these rows from the store. */
    public void clear() {
        // Works outside a write transaction too; Realm throws there.
        for (E row : rows()) {
            ((RealmObject) row).removeFromRealm();
        }
    }

    public void addChangeListener(RealmChangeListener listener) {
        // Replaces any earlier listener; Realm keeps every listener added.
        this.listener = listener;
        told = contents();
        store.listen(this);
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        return (List<E>) (List<?>) query.run();
    }

    void onCommit() {
        if (looper != Looper.myLooper()) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    tellIfChanged();
                }
            });
        } else {
            tellIfChanged();
        }
    }

    private void tellIfChanged() {
        String now = contents();
        if (now.equals(told)) return;
        told = now;
        listener.onChange();
    }

    private String contents() {
        return JSON.toJSONString(rows(), SerializerFeature.DisableCircularReferenceDetect);
    }
}
