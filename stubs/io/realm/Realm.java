package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for io.realm.Realm (Realm Java 10.x): its engine is a native library built only for
 * Android devices, which cannot load on a JVM or under Robolectric. Every instance works on the
 * one in-memory store of the default configuration ({@link RealmStore}), kept while the app's
 * files folder stays the same. Objects found by a query are the stored objects themselves, so
 * setters called on them inside a transaction change the store; copyFromRealm gives detached
 * copies. As Realm does, getDefaultInstance hands each thread one instance and counts its
 * references: close takes one, and the instance closes when none is left.
 */
public class Realm implements Closeable {

    private static Context applicationContext;
    private static File storeFolder;

    /** As with Realm, one instance a thread, open while it has references (getDefaultInstance, close). */
    private static final ThreadLocal<Realm> THREAD_INSTANCE = new ThreadLocal<>();

    private final RealmStore store = RealmStore.INSTANCE;
    private boolean closed;
    private int references;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        // Realm keeps its file in the app's files folder: a new folder (a new install) starts empty.
        File folder = applicationContext.getFilesDir();
        if (storeFolder != null && !storeFolder.equals(folder)) RealmStore.INSTANCE.clear();
        storeFolder = folder;
    }

    public static Realm getDefaultInstance() {
        Realm realm = THREAD_INSTANCE.get();
        if (realm == null) {
            realm = new Realm();
            THREAD_INSTANCE.set(realm);
        }
        realm.references++;
        return realm;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(() -> (List<E>) store.all(clazz));
    }

    /**
     * Off the main thread, the transaction runs while the main thread waits between two of its
     * messages: as with Realm, whose main-thread instance moves to a new version only between looper
     * messages, the main thread (a list's adapter in a layout pass) never reads a transaction half
     * done. Where the main thread does not come to that wait in time, the transaction runs anyway.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        CountDownLatch done = pauseMainThread();
        try {
            store.beginTransaction();
            try {
                transaction.execute(this);
            } catch (Throwable e) {
                if (store.inTransaction()) store.cancelTransaction();
                throw e;
            }
            store.commitTransaction();
        } finally {
            done.countDown();
        }
    }

    /** Has the main thread wait, from its next message until the latch returned is counted down. */
    private static CountDownLatch pauseMainThread() {
        CountDownLatch done = new CountDownLatch(1);
        Looper main = Looper.getMainLooper();
        if (main == null || main.isCurrentThread()) return done;
        CountDownLatch waiting = new CountDownLatch(1);
        AtomicBoolean late = new AtomicBoolean();
        new Handler(main).post(() -> {
            if (late.get()) return;
            waiting.countDown();
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            if (!waiting.await(500, TimeUnit.MILLISECONDS)) late.set(true);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            late.set(true);
        }
        return done;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        return store.createObject(clazz, false, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return store.createObject(clazz, true, primaryKeyValue);
    }

    /** Stores a copy of the object and of the objects it links to; returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return store.copyToStore(object, false, new IdentityHashMap<>());
    }

    public void insert(RealmModel object) {
        checkOpen();
        store.copyToStore(object, false, new IdentityHashMap<>());
    }

    /** A detached deep copy of a stored object: changing it does not change the store. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (!(realmObject instanceof RealmObject) || !((RealmObject) realmObject).isManaged()
                || !((RealmObject) realmObject).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return store.copyFromStore(realmObject, new IdentityHashMap<>());
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.delete(new ArrayList<>(store.all(clazz)));
    }

    public boolean isClosed() {
        return closed;
    }

    /** Takes one reference; the thread's instance closes when none is left. */
    @Override
    public void close() {
        if (closed || --references > 0) return;
        closed = true;
        THREAD_INSTANCE.remove();
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
