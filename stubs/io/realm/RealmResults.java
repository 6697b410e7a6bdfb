package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * Stand-in for io.realm.RealmResults (Realm Java 10.x, whose native engine cannot load on a JVM):
 * the live result of a query. Each read runs the query again, so later changes to the store show
 * (deleted objects drop out); iterating walks a snapshot taken when the iteration starts, as
 * Realm's iterators do.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Supplier<List<E>> query;

    RealmResults(Supplier<List<E>> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.get().get(location);
    }

    @Override
    public int size() {
        return query.get().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(query.get()).iterator();
    }

    public E first() {
        List<E> items = query.get();
        if (items.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return items.get(0);
    }

    public boolean isValid() {
        return true;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(query);
    }

    public boolean deleteAllFromRealm() {
        List<E> items = query.get();
        RealmStore.INSTANCE.delete(items);
        return !items.isEmpty();
    }
}
