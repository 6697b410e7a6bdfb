/*
 * Realm object holding one DayScheduleInfo reference, which stays null after the no-argument
 * constructor until the setter is called.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;

public class SelectDayScheduleInfo extends RealmObject {
    private DayScheduleInfo selectedDayScheduleInfo;

    public SelectDayScheduleInfo() {
    }

    public DayScheduleInfo getDayScheduleInfo() {
        return selectedDayScheduleInfo;
    }

    public void setDayScheduleInfo(DayScheduleInfo selectedDayScheduleInfo) {
        this.selectedDayScheduleInfo = selectedDayScheduleInfo;
    }

}
