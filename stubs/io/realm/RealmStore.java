package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm's native storage engine (librealm-jni, Android-only): one in-memory store
 * kept for the life of the process. A table per model class holds the managed objects
 * themselves, so a setter called on an object found by a query changes the store (Realm's live
 * objects). One write transaction at a time; its state at the start is kept so that a
 * transaction that fails is rolled back, and so that change listeners are told only of what
 * changed.
 */
final class RealmStore {

    static final RealmStore INSTANCE = new RealmStore();

    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Snapshot before;

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    // ---- schema: the persisted fields of a model class, read by reflection ----

    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    result.add(f);
                }
            }
            return result;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /** Empties the store, as a new install finds it. */
    synchronized void clear() {
        tables.clear();
        listeners.clear();
    }

    // ---- transactions ----

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void beginTransaction() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        before = new Snapshot();
    }

    void commitTransaction() {
        checkInTransaction();
        try {
            adoptUnmanagedLinks();
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        Snapshot snapshot = before;
        before = null;
        List<Listener> changed = new ArrayList<>();
        for (Listener l : listeners) {
            if (snapshot.changed(l.target, Collections.newSetFromMap(new IdentityHashMap<>()))) changed.add(l);
        }
        writeLock.unlock();
        for (Listener l : changed) l.deliver();
    }

    void cancelTransaction() {
        checkInTransaction();
        before.restore();
        before = null;
        writeLock.unlock();
    }

    // ---- reading ----

    synchronized List<RealmObject> all(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    private synchronized List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private RealmObject findByPrimaryKey(Class<?> clazz, Field pk, Object value) {
        for (RealmObject o : all(clazz)) {
            if (Objects.equals(get(pk, o), value)) return o;
        }
        return null;
    }

    // ---- writing ----

    <E> E createObject(Class<E> clazz, boolean withKey, Object primaryKeyValue) {
        checkInTransaction();
        Field pk = primaryKey(clazz);
        if (pk != null && !withKey) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        if (pk == null && withKey) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        }
        E object = newInstance(clazz);
        if (pk != null) {
            if (findByPrimaryKey(clazz, pk, primaryKeyValue) != null) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
            }
            set(pk, object, primaryKeyValue);
        }
        RealmObject managed = (RealmObject) object;
        for (Field f : fields(clazz)) {
            if (RealmList.class.isAssignableFrom(f.getType())) set(f, managed, new RealmList<>());
        }
        manage(managed);
        return object;
    }

    private void manage(RealmObject o) {
        for (Field f : fields(o.getClass())) {
            if (RealmList.class.isAssignableFrom(f.getType()) && get(f, o) != null) ((RealmList<?>) get(f, o)).managed = true;
        }
        o.managed = true;
        o.deleted = false;
        synchronized (this) {
            table(o.getClass()).add(o);
        }
    }

    /** copyToRealm (update false) / the copy a managed list or link makes (update if keyed). */
    @SuppressWarnings("unchecked")
    <E> E copyToStore(E object, boolean update, Map<Object, Object> done) {
        RealmObject source = (RealmObject) object;
        if (source.managed) return object;
        if (done.containsKey(source)) return (E) done.get(source);
        checkInTransaction();
        Class<?> clazz = source.getClass();
        Field pk = primaryKey(clazz);
        RealmObject target = null;
        if (pk != null) {
            target = findByPrimaryKey(clazz, pk, get(pk, source));
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + get(pk, source));
            }
        }
        boolean isNew = target == null;
        if (isNew) target = (RealmObject) newInstance(clazz);
        done.put(source, target);
        for (Field f : fields(clazz)) {
            Object value = get(f, source);
            if (value instanceof RealmObject) {
                value = copyToStore(value, primaryKey(value.getClass()) != null, done);
            } else if (value instanceof RealmList || (value == null && RealmList.class.isAssignableFrom(f.getType()))) {
                Object old = isNew ? null : get(f, target);
                RealmList<Object> list = old instanceof RealmList ? (RealmList<Object>) old : new RealmList<>();
                List<Object> items = value == null ? new ArrayList<>() : new ArrayList<>((RealmList<Object>) value);
                list.items.clear();
                for (Object item : items) {
                    list.items.add(item instanceof RealmObject ? copyToStore(item, primaryKey(item.getClass()) != null, done) : item);
                }
                value = list;
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            set(f, target, value);
        }
        if (isNew) manage(target);
        return (E) target;
    }

    /** Realm's setters copy an unmanaged object put into a managed link or list; done here at commit. */
    @SuppressWarnings("unchecked")
    private void adoptUnmanagedLinks() {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<RealmObject> objects = new ArrayList<>();
        synchronized (this) {
            for (List<RealmObject> table : tables.values()) objects.addAll(table);
        }
        for (RealmObject o : objects) {
            for (Field f : fields(o.getClass())) {
                Object value = get(f, o);
                if (value instanceof RealmObject && !((RealmObject) value).managed) {
                    set(f, o, copyToStore(value, primaryKey(value.getClass()) != null, done));
                } else if (value == null && RealmList.class.isAssignableFrom(f.getType())) {
                    RealmList<Object> list = new RealmList<>();
                    list.managed = true;
                    set(f, o, list);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) value;
                    list.managed = true;
                    for (int i = 0; i < list.items.size(); i++) {
                        Object item = list.items.get(i);
                        if (item instanceof RealmObject && !((RealmObject) item).managed) {
                            list.items.set(i, copyToStore(item, primaryKey(item.getClass()) != null, done));
                        }
                    }
                }
            }
        }
    }

    /** Deletes the objects; as in Realm, links to them become null and lists drop them. */
    void delete(Collection<?> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object o : objects) {
            RealmObject ro = (RealmObject) o;
            if (!ro.managed) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            if (!ro.deleted) gone.add(ro);
        }
        if (gone.isEmpty()) return;
        List<RealmObject> remaining = new ArrayList<>();
        synchronized (this) {
            for (List<RealmObject> table : tables.values()) {
                table.removeIf(gone::contains);
                remaining.addAll(table);
            }
        }
        for (Object o : gone) ((RealmObject) o).deleted = true;
        for (RealmObject o : remaining) {
            for (Field f : fields(o.getClass())) {
                Object value = get(f, o);
                if (value instanceof RealmList) {
                    ((RealmList<?>) value).items.removeIf(gone::contains);
                } else if (value != null && gone.contains(value)) {
                    set(f, o, null);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    <E> E copyFromStore(E object, Map<Object, Object> done) {
        if (!(object instanceof RealmObject)) return object;
        if (done.containsKey(object)) return (E) done.get(object);
        Object copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field f : fields(object.getClass())) {
            Object value = get(f, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) list.items.add(copyFromStore(item, done));
                value = list;
            } else if (value instanceof RealmObject) {
                value = copyFromStore(value, done);
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            set(f, copy, value);
        }
        return (E) copy;
    }

    // ---- change listeners ----

    void addListener(Object target, RealmChangeListener<?> listener) {
        listeners.add(new Listener(target, listener, Looper.myLooper()));
    }

    void removeListeners(Object target) {
        listeners.removeIf(l -> l.target == target);
    }

    private static final class Listener {
        final Object target;
        final RealmChangeListener<Object> listener;
        final Looper looper;

        @SuppressWarnings("unchecked")
        Listener(Object target, RealmChangeListener<?> listener, Looper looper) {
            this.target = target;
            this.listener = (RealmChangeListener<Object>) listener;
            this.looper = looper;
        }

        void deliver() {
            if (looper == null) {
                listener.onChange(target);
            } else {
                new Handler(looper).post(() -> listener.onChange(target));
            }
        }
    }

    /** The store as it was when the transaction began. */
    private final class Snapshot {
        final Map<Class<?>, List<RealmObject>> tableCopies = new HashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        final Map<Object, Object[]> lists = new IdentityHashMap<>();

        Snapshot() {
            synchronized (RealmStore.this) {
                for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
                    tableCopies.put(e.getKey(), new ArrayList<>(e.getValue()));
                }
            }
            for (List<RealmObject> table : tableCopies.values()) {
                for (RealmObject o : table) {
                    List<Field> fs = fields(o.getClass());
                    Object[] v = new Object[fs.size()];
                    for (int i = 0; i < v.length; i++) {
                        v[i] = get(fs.get(i), o);
                        if (v[i] instanceof byte[]) v[i] = ((byte[]) v[i]).clone();
                        if (v[i] instanceof RealmList) lists.put(v[i], ((RealmList<?>) v[i]).items.toArray());
                    }
                    values.put(o, v);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            synchronized (RealmStore.this) {
                for (List<RealmObject> table : tables.values()) {
                    for (RealmObject o : table) {
                        if (!values.containsKey(o)) o.deleted = true;
                    }
                }
                tables.clear();
                tables.putAll(tableCopies);
            }
            for (Map.Entry<Object, Object[]> e : values.entrySet()) {
                RealmObject o = (RealmObject) e.getKey();
                List<Field> fs = fields(o.getClass());
                for (int i = 0; i < fs.size(); i++) set(fs.get(i), o, e.getValue()[i]);
                o.managed = true;
                o.deleted = false;
            }
            for (Map.Entry<Object, Object[]> e : lists.entrySet()) {
                RealmList<Object> list = (RealmList<Object>) e.getKey();
                list.items.clear();
                list.items.addAll(Arrays.asList(e.getValue()));
            }
        }

        /** Whether the object or list, or anything it links to, differs from the snapshot. */
        boolean changed(Object target, Set<Object> seen) {
            if (!seen.add(target)) return false;
            if (target instanceof RealmList) {
                Object[] old = lists.get(target);
                Object[] now = ((RealmList<?>) target).items.toArray();
                if (old == null || old.length != now.length) return true;
                for (int i = 0; i < now.length; i++) {
                    if (now[i] instanceof RealmObject ? old[i] != now[i] || changed(now[i], seen)
                            : !Objects.equals(old[i], now[i])) return true;
                }
                return false;
            }
            if (!(target instanceof RealmObject)) return false;
            Object[] old = values.get(target);
            if (old == null || ((RealmObject) target).deleted) return true;
            List<Field> fs = fields(target.getClass());
            for (int i = 0; i < fs.size(); i++) {
                Object now = get(fs.get(i), target);
                if (now instanceof RealmObject || now instanceof RealmList) {
                    if (now != old[i] || changed(now, seen)) return true;
                } else if (!Objects.deepEquals(now, old[i])) {
                    return true;
                }
            }
            return false;
        }
    }
}
