package io.realm;

/**
 * Stand-in for io.realm.RealmModel (Realm Java 10.x, whose native engine cannot load on a JVM):
 * the marker interface of model classes; in this tree every model extends {@link RealmObject}.
 */
public interface RealmModel {
}
