/*
 * Stand-in for Realm's live results (io.realm.RealmResults, named ax here): size(), a(i) get,
 * clear() removes the rows from the store (inside a write transaction), a(af) adds a change
 * listener. The contents follow the store: the query runs again at each read. After a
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

public class ax<E extends al> {
    private final RealmStore store;
    private final RealmQuery<?> query;
    private final Looper looper = Looper.myLooper();
    /** The app adds one listener to a result. */
    private af listener;
    /** The contents as last told to the listener. */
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
        listener.a();
    }

    private String contents() {
        return JSON.toJSONString(rows(), SerializerFeature.DisableCircularReferenceDetect);
    }
}
