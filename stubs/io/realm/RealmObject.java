package io.realm;

/**
 * Stand-in for io.realm.RealmObject (Realm Java 10.x, whose native engine cannot load on a JVM):
 * the base class of the models. An object is managed once the in-memory store holds it
 * ({@link RealmStore}); a deleted one stays managed but is no longer valid.
 */
public abstract class RealmObject implements RealmModel {

    boolean managed;
    boolean deleted;

    public final boolean isManaged() {
        return managed;
    }

    /** Queries here run at once (no async queries), so an object is always loaded. */
    public final boolean isLoaded() {
        return true;
    }

    public final boolean isValid() {
        return !deleted;
    }

    /** The Realm of a stored object (any instance: all share the one store); null if unmanaged. */
    public Realm getRealm() {
        return managed ? Realm.getDefaultInstance() : null;
    }

    public final void deleteFromRealm() {
        if (!managed) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        RealmStore.INSTANCE.delete(java.util.Collections.singletonList(this));
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (!managed) {
            throw new IllegalArgumentException("Only managed objects can have change listeners.");
        }
        RealmStore.INSTANCE.addListener(this, listener);
    }

    public final void removeAllChangeListeners() {
        RealmStore.INSTANCE.removeListeners(this);
    }
}
