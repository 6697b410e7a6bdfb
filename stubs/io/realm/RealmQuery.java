package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Stand-in for io.realm.RealmQuery (Realm Java 10.x, whose native engine cannot load on a JVM).
 * Conditions read the objects' declared fields by the names given; a dotted name follows links,
 * and through a list it matches when any element matches, as in Realm. Conditions in a row are
 * joined by AND; or() starts a new alternative, so AND binds tighter than OR; not() negates the
 * next condition.
 */
public class RealmQuery<E> {

    private final Supplier<List<E>> source;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private boolean negateNext;
    private String sortField;

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
        alternatives.add(new ArrayList<>());
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Predicate<Object> condition = o -> {
            for (Object value : values(o, fieldName)) {
                if (test.test(value)) return true;
            }
            return false;
        };
        alternatives.get(alternatives.size() - 1).add(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }

    /** The values found at the dotted path; one for a plain field, any number through lists. */
    private static List<Object> values(Object object, String path) {
        int dot = path.indexOf('.');
        Field f = RealmStore.field(object.getClass(), dot < 0 ? path : path.substring(0, dot));
        Object value = RealmStore.get(f, object);
        if (dot < 0) return Collections.singletonList(value);
        List<Object> result = new ArrayList<>();
        List<?> linked = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value)
                : value == null ? Collections.emptyList() : Collections.singletonList(value);
        for (Object o : linked) result.addAll(values(o, path.substring(dot + 1)));
        return result;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Arrays.deepEquals(new Object[]{a}, new Object[]{b});
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, Object value) {
        return add(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Object value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Object value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Object value) {
        return add(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, v -> v != null && v.toString().contains(value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    /** Results come in ascending order of the field (nulls first), as Sort.ASCENDING. */
    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    private List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (E object : source.get()) {
            if (object instanceof RealmObject && !((RealmObject) object).isValid()) continue;
            for (List<Predicate<Object>> conditions : alternatives) {
                boolean all = true;
                for (Predicate<Object> c : conditions) {
                    if (!c.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    result.add(object);
                    break;
                }
            }
        }
        if (sortField != null) {
            result.sort((a, b) -> {
                Object x = values(a, sortField).get(0), y = values(b, sortField).get(0);
                return x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
            });
        }
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this::evaluate);
    }

    public E findFirst() {
        List<E> result = evaluate();
        return result.isEmpty() ? null : result.get(0);
    }
}
