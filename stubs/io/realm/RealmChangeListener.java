package io.realm;

/**
 * Stand-in for io.realm.RealmChangeListener: called after a committed transaction changed the
 * object or list it was added to (or an object that one links to).
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
