package io.realm.internal;

/**
 * Stand-in for io.realm.internal.RealmObjectProxy, the interface of Realm's generated proxy
 * classes. The in-memory store keeps the model classes themselves, so no object implements it;
 * the models' constructors test for it and call the one member below.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
