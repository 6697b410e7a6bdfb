/*
 * Carries a typed key-value payload between app components over an event bus, tagged with the
 * class names of the sender and of the intended receiver, which a subscriber can compare against.
 * Strings, ints, Booleans and Bundles sit in separate maps, so one key can hold one value of each
 * type, and a second put of the same key and type replaces the first.
 */
package com.cydenex.Fragments;

import android.os.Bundle;

import java.util.HashMap;

// event bus 事件
public class EventMessage {
    private HashMap<String, String> stringHashMap = new HashMap<>();
    private HashMap<String, Integer> integerHashMap = new HashMap<>();
    private HashMap<String, Boolean> booleanHashMap = new HashMap<>();
    private HashMap<String, Bundle> bundleHashMap = new HashMap<>();
    /**
     * Returned by getInt for a key that was never put; for example, getInt("x") on a fresh message
     * gives -999.
     */
    public static final int defaultIntValue = -999;
    private String sourceClass;

    public String getReciveClass() {
        return reciveClass;
    }

    public String getSourceClass() {
        return sourceClass;
    }

    private String reciveClass;

    public EventMessage(String sourceClass, String reciveClass) {
        this.sourceClass = sourceClass;
        this.reciveClass = reciveClass;
    }

    public void putString(String key, String value) {
        stringHashMap.put(key, value);
    }

    public void putInt(String key, int value) {
        integerHashMap.put(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        booleanHashMap.put(key, value);
    }

    public void putBundle(String key, Bundle value) {
        bundleHashMap.put(key, value);
    }

    public int getInt(String key) {
        return integerHashMap.get(key) != null ? integerHashMap.get(key) : defaultIntValue;
    }

    public String getString(String key) {
        return stringHashMap.get(key);
    }

    public Boolean getBoolean(String key) {
        return booleanHashMap.get(key);
    }

    public Bundle getBundle(String key) {
        return bundleHashMap.get(key);
    }
}
