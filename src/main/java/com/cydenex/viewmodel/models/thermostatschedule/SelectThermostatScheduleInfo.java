/*
 * Realm object wrapping a single ThermostatScheduleInfo reference; the no-argument constructor
 * leaves it null until setScheduleInfo is called.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;

public class SelectThermostatScheduleInfo extends RealmObject {

    private ThermostatScheduleInfo selectedScheduleInfo;

    public SelectThermostatScheduleInfo() {

    }

    public ThermostatScheduleInfo getScheduleInfo() {
        return selectedScheduleInfo;
    }

    public void setScheduleInfo(ThermostatScheduleInfo selectedScheduleInfo) {
        this.selectedScheduleInfo = selectedScheduleInfo;
    }
}
