/*
 * Realm object wrapping a single SetPointInfo reference, exposed through one getter and one
 * setter.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;

public class SelectSetPointInfo extends RealmObject {
    /**
     * Null until the setter is called.
     */
    private SetPointInfo selectSetPointInfo;

    public SelectSetPointInfo() {
    }

    public SetPointInfo getSelectSetPointInfo() {
        return selectSetPointInfo;
    }

    public void setSelectSetPointInfo(SetPointInfo selectSetPointInfo) {
        this.selectSetPointInfo = selectSetPointInfo;
    }
}
