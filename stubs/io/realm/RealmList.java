package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Stand-in for io.realm.RealmList (Realm Java 10.x, whose native engine cannot load on a JVM):
 * a list field of a model. Once its object is stored the list is managed: an unmanaged model
 * object added to it is copied into the store (updated by primary key if it has one), as Realm
 * does, and changes need a write transaction.
 */
public class RealmList<E> extends AbstractList<E> {

    final List<E> items = new ArrayList<>();
    boolean managed;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        items.addAll(Arrays.asList(objects));
    }

    private E toStore(E element) {
        if (!managed) return element;
        RealmStore.INSTANCE.checkInTransaction();
        if (!(element instanceof RealmObject)) return element;
        return RealmStore.INSTANCE.copyToStore(element,
                RealmStore.primaryKey(element.getClass()) != null, new IdentityHashMap<>());
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E element) {
        items.add(location, toStore(element));
    }

    @Override
    public E set(int location, E element) {
        return items.set(location, toStore(element));
    }

    @Override
    public E remove(int location) {
        if (managed) RealmStore.INSTANCE.checkInTransaction();
        return items.remove(location);
    }

    public void move(int oldPos, int newPos) {
        if (managed) RealmStore.INSTANCE.checkInTransaction();
        items.add(newPos, items.remove(oldPos));
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(items);
        RealmStore.INSTANCE.delete(all);
        return !all.isEmpty();
    }

    public boolean isManaged() {
        return managed;
    }

    public boolean isValid() {
        return true;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(items));
    }

    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        if (!managed) {
            throw new IllegalArgumentException("RealmList does not support change listeners in unmanaged mode.");
        }
        RealmStore.INSTANCE.addListener(this, listener);
    }

    public void removeAllChangeListeners() {
        RealmStore.INSTANCE.removeListeners(this);
    }
}
