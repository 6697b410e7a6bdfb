package io.realm.exceptions;

/**
 * Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException: thrown when an object is
 * added with a primary key value that is already stored.
 */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
