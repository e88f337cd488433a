/*
 * Stand-in for Realm's query (io.realm.RealmQuery; the app never names it, it only chains on
 * Realm.where(Class)). Conditions: equalTo, isNotNull. Finders: findAll(), findAllSorted(field,
 * Sort) sorted by the field, findFirst() the first match or null.
 * Fields are the model class's own field names (no link paths: the app uses none).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> equalFields = new ArrayList<>();
    private final List<String> equalValues = new ArrayList<>();
    private final List<Field> notNullFields = new ArrayList<>();
    private Field sortField;
    private Sort sort;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /** Equal to. */
    public RealmQuery<E> equalTo(String field, String value) {
        // A field that is not a String just never matches here; Realm rejects the type.
        equalFields.add(RealmStore.field(clazz, field));
        equalValues.add(value);
        return this;
    }

    /** Not null. */
    public RealmQuery<E> isNotNull(String field) {
        notNullFields.add(RealmStore.field(clazz, field));
        return this;
    }

    /** All matches, sorted by the field. */
    public RealmResults<E> findAllSorted(String field, Sort sort) {
        sortField = RealmStore.field(clazz, field);
        this.sort = sort;
        return findAll();
    }

    /** All matches. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(store, this);
    }

    /** The first match, or null. */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        List<RealmObject> rows = run();
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    /** Runs the query on the store as it is now. */
    List<RealmObject> run() {
        List<RealmObject> rows = new ArrayList<>();
        for (RealmObject row : store.rows(clazz)) {
            if (matches(row)) rows.add(row);
        }
        if (sortField != null) {
            Collections.sort(rows, new Comparator<RealmObject>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(RealmObject left, RealmObject right) {
                    // A null value in the sort field throws here; Realm sorts nulls instead.
                    int order = ((Comparable) RealmStore.get(sortField, left)).compareTo(RealmStore.get(sortField, right));
                    return sort == Sort.DESCENDING ? -order : order;
                }
            });
        }
        return rows;
    }

    private boolean matches(RealmObject row) {
        for (int i = 0; i < equalFields.size(); i++) {
            if (!Objects.equals(RealmStore.get(equalFields.get(i), row), equalValues.get(i))) return false;
        }
        for (Field f : notNullFields) {
            if (RealmStore.get(f, row) == null) return false;
        }
        return true;
    }
}
