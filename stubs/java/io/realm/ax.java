/*
 * Stand-in for Realm's live results (io.realm.RealmResults, named ax here): size(), a(i) get,
 * clear() removes the rows from the store (inside a write transaction), a(af) adds a change
 * listener. The contents follow the store: the query runs again after every change. After a
 * commit that changed the contents, the listeners run on the thread the results were made on
 * (posted to its Looper when the commit came from another thread). As in Realm, hold the results
 * to keep their listeners.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;

public class ax<E extends al> {
    private final RealmStore store;
    private final RealmQuery<?> query;
    private final Looper looper = Looper.myLooper();
    private final List<af> listeners = new ArrayList<>();
    private List<E> rows;
    private int seenChange;
    /** The contents as last told to the listeners. */
    private String told;

    ax(RealmStore store, RealmQuery<?> query) {
        this.store = store;
        this.query = query;
    }

    public int size() {
        return rows().size();
    }

    public E a(int index) {
        return rows().get(index);
    }

    /** Removes these rows from the store. */
    public void clear() {
        for (E row : rows()) {
            ((RealmObject) row).removeFromRealm();
        }
    }

    public void a(af listener) {
        if (listeners.isEmpty()) {
            told = contents();
            store.listen(this);
        }
        listeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        int change = store.changeCount();
        if (rows == null || seenChange != change) {
            rows = (List<E>) (List<?>) query.run();
            seenChange = change;
        }
        return rows;
    }

    void onCommit() {
        if (looper != null && looper != Looper.myLooper()) {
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
        for (af listener : new ArrayList<>(listeners)) {
            listener.a();
        }
    }

    private String contents() {
        return JSON.toJSONString(rows(), SerializerFeature.DisableCircularReferenceDetect);
    }
}
