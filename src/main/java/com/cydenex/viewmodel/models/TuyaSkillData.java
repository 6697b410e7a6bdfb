/*
 * Stores one named skill as a Realm record: a string key with an int value, kept as an element of
 * TuyaCameraInfo.skills. Nothing here prevents two entries from having the same key.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

public class TuyaSkillData extends RealmObject {
    private String skillKey;
    private int skillValue;

    public String getSkillKey() {
        return skillKey;
    }

    public void setSkillKey(String skillKey) {
        this.skillKey = skillKey;
    }

    public int getSkillValue() {
        return skillValue;
    }

    public void setSkillValue(int skillValue) {
        this.skillValue = skillValue;
    }
}
