/*
 * Edits one day of the first stored thermostat schedule, chosen by the selectDays index into its
 * day list. The visible set points are the first numPoints entries of that day.
 * deleteSetPointFromRealm zeroes a point, sorts, pins the first point to 00:00, merges equal
 * neighbours and recounts numPoints, then signals notifyView. Add and edit screens get the day,
 * and for edit also the set point, through freshly replaced SelectDayScheduleInfo and
 * SelectSetPointInfo rows. A delete-mode flag for the view is kept here and dropped whenever the
 * day changes.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Collections;
import java.util.List;

public class RoomScheduleDetailViewModel extends ViewModel {

    private final String TAG = "ScheduleDetailViewModel";

    private Realm realm;
    private boolean deleteMode = false;
    private SingleLiveEvent<Void> notifyView = new SingleLiveEvent<>();
    private SingleLiveEvent<SetPointInfo> onDeleteSetPointInfoEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<SetPointInfo> onSelectSetPointInfoEvent = new SingleLiveEvent<>();

    /**
     * The first ThermostatScheduleInfo at construction, a live object read by every schedule
     * method; those methods assume one existed.
     */
    private ThermostatScheduleInfo scheduleInfo;
    /**
     * Index into getDayScheduleInfos(); starts at 0.
     */
    private int selectDays;

    public RoomScheduleDetailViewModel() {
        realm = Realm.getDefaultInstance();

        scheduleInfo = realm.where(ThermostatScheduleInfo.class).findFirst();
    }

    @Override
    protected void onCleared() {
        realm.close();
        super.onCleared();
    }

    public SingleLiveEvent<Void> getNotifyView() {
        return notifyView;
    }

    public SingleLiveEvent<SetPointInfo> getOnDeleteSetPointInfoEvent() {
        return onDeleteSetPointInfoEvent;
    }

    public SingleLiveEvent<SetPointInfo> getOnSelectSetPointInfoEvent() {
        return onSelectSetPointInfoEvent;
    }

    /**
     * Moving to a different day leaves delete mode; picking the same day keeps it.
     */
    public void setSelectDays(int days) {
        if (selectDays != days) {
            cancelDeleteMode();
        }
        selectDays = days;
    }

    public int getSelectDays() {
        return selectDays;
    }

    public void changeDeleteMode() {
        deleteMode = !deleteMode;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void cancelDeleteMode() {
        deleteMode = false;
    }


    public ThermostatScheduleInfo getScheduleInfo() {
        return scheduleInfo;
    }

    /**
     * Returns a subList view over the first numPoints entries, so it follows later changes to the
     * RealmList. A numPoints above the list size throws IndexOutOfBoundsException.
     */
    public List<SetPointInfo> getUsefulScheduleTime() {

        RealmList<SetPointInfo> setPoints = scheduleInfo.getDayScheduleInfos().get(selectDays).getSetPoints();
        int numPoint = scheduleInfo.getDayScheduleInfos().get(selectDays).getNumPoints();
        List<SetPointInfo> results;

        results = setPoints.subList(0, numPoint);

        return results;
    }

    /**
     * Removes the set point with the same hour and minute as info from the selected day and
     * re-normalises the day in one transaction. The view is told to refresh only after the commit.
     */
    public void deleteSetPointFromRealm(SetPointInfo info) {
        realm.executeTransaction(realm -> {

            DayScheduleInfo dayScheduleInfo = scheduleInfo.getDayScheduleInfos().get(selectDays);

            // The stored count is read as unsigned through & 0xff before one is subtracted.
            dayScheduleInfo.setNumPoints((byte) ((dayScheduleInfo.getNumPoints() & 0xff) - 1));
            SetPointInfo detailData = dayScheduleInfo.getSetPoints().where()
                    .equalTo("hour", info.getHour())
                    .equalTo("min", info.getMin())
                    .findFirst();

            if (detailData != null) {
                // Zeroing houseMode takes the entry out of the modes counted by
                // getUsefulScheduleTimeSize.
                detailData.setMin((byte) 0);
                detailData.setHour((byte) 0);
                detailData.setHouseMode((byte) 0);
                detailData.setTemperature((byte) 0);
            }
            Collections.sort(dayScheduleInfo.getSetPoints());

            // In both branches the first entry after sorting is set to 00:00, so the day's
            // schedule starts at midnight.
            if (dayScheduleInfo.getNumPoints() == 1) {
                SetPointInfo detail = dayScheduleInfo.getSetPoints().get(0);
                detail.setHour((byte) 0);
                detail.setMin((byte) 0);
            } else {
                if ((dayScheduleInfo.getSetPoints().get(0).getHour() > 0) || (dayScheduleInfo.getSetPoints().get(0).getMin() > 0)) {
                    SetPointInfo detail = dayScheduleInfo.getSetPoints().get(0);
                    detail.setHour((byte) 0);
                    detail.setMin((byte) 0);
                }
            }

            // clear neighbouring set points with the same mode until nothing more merges
            if (dayScheduleInfo.getNumPoints() > 1) {
                // Zeroes the later of two neighbours with the same useful mode, and for mode -1
                // only when their temperatures also match. Each pass sorts and recounts, and the
                // loop ends after a pass that merges nothing, which depends on checkUsefulMode
                // rejecting the zeroed mode 0. For example, modes 1, 2, 2 at 00:00, 08:00 and
                // 12:00 lose the 12:00 point, and numPoints becomes 2.
                boolean hasMerged = true;
                while (hasMerged) {
                    hasMerged = false;
                    for (int i = 1; i < dayScheduleInfo.getSetPoints().size(); i++) {

                        SetPointInfo preData = dayScheduleInfo.getSetPoints().get(i - 1);
                        SetPointInfo afterData = dayScheduleInfo.getSetPoints().get(i);

                        if (preData.getHouseMode() == afterData.getHouseMode()) {
                            if (preData.checkUsefulMode(preData.getHouseMode()) && afterData.checkUsefulMode(afterData.getHouseMode())) {

                                if (preData.getHouseMode() == -1) {
                                    if (preData.getTemperature() == afterData.getTemperature()) {
                                        afterData.setHouseMode((byte) 0);
                                        afterData.setTemperature((byte) 0);
                                        afterData.setHour((byte) 0);
                                        afterData.setMin((byte) 0);
                                        hasMerged = true;
                                    }
                                } else {
                                    afterData.setHouseMode((byte) 0);
                                    afterData.setTemperature((byte) 0);
                                    afterData.setHour((byte) 0);
                                    afterData.setMin((byte) 0);
                                    hasMerged = true;
                                }
                            }
                        }
                    }
                    Collections.sort(dayScheduleInfo.getSetPoints());
                    dayScheduleInfo.setNumPoints((byte) getUsefulScheduleTimeSize());
                }
            } else {

                // Deleting the last point leaves a single 00:00 entry in mode 1, so the day keeps
                // one set point; its temperature is left as it was.
                if (dayScheduleInfo.getNumPoints() == 0) {
                    dayScheduleInfo.setNumPoints((byte) 1);
                    SetPointInfo detail = dayScheduleInfo.getSetPoints().get(0);
                    detail.setHour((byte) 0);
                    detail.setMin((byte) 0);
                    detail.setHouseMode((byte) 1);
                }
                Collections.sort(dayScheduleInfo.getSetPoints());
                dayScheduleInfo.setNumPoints((byte) getUsefulScheduleTimeSize());
            }
        });

        notifyView.call();
    }

    /**
     * Counts entries anywhere in the day whose houseMode is 1, 2, 4 or -1; for modes 1, 0, 2, 0 it
     * returns 2.
     */
    public int getUsefulScheduleTimeSize() {

        int size = 0;

        RealmList<SetPointInfo> setPoints = scheduleInfo.getDayScheduleInfos().get(selectDays).getSetPoints();

        RealmResults<SetPointInfo> set = setPoints.where()
                .equalTo("houseMode", (byte) 1)
                .or().equalTo("houseMode", (byte) 2)
                .or().equalTo("houseMode", (byte) 4)
                .or().equalTo("houseMode", (byte) -1)
                .findAll();

        size = set.size();

        return size;
    }

    /**
     * Only publishes the visible set point at position; the stored data changes when
     * deleteSetPointFromRealm is called.
     */
    public void deleteSelectTime(int position) {
        SetPointInfo data = getUsefulScheduleTime().get(position);
        onDeleteSetPointInfoEvent.setValue(data);
    }

    /**
     * Replaces all SelectSetPointInfo and SelectDayScheduleInfo rows with one selection of the
     * current day and no selected set point.
     */
    public void setSelectDayScheduleForAddMode() {
        realm.executeTransaction(realm -> {
            RealmResults<SelectSetPointInfo> selectSetpoint = realm.where(SelectSetPointInfo.class).findAll();
            selectSetpoint.deleteAllFromRealm();

            RealmResults<SelectDayScheduleInfo> selectDayScheduleInfos = realm.where(SelectDayScheduleInfo.class).findAll();
            selectDayScheduleInfos.deleteAllFromRealm();

            SelectDayScheduleInfo selectDayScheduleInfo = realm.createObject(SelectDayScheduleInfo.class);
            selectDayScheduleInfo.setDayScheduleInfo(scheduleInfo.getDayScheduleInfos().get(selectDays));
        });
    }

    /**
     * Like setSelectDayScheduleForAddMode, but also stores setPoint as the single
     * SelectSetPointInfo, then fires onSelectSetPointInfoEvent after the transaction commits.
     */
    public void setSelectedSetPointInfoForEditMode(SetPointInfo setPoint) {
        realm.executeTransaction(realm -> {
            RealmResults<SelectSetPointInfo> selectSetpoint = realm.where(SelectSetPointInfo.class).findAll();
            selectSetpoint.deleteAllFromRealm();

            RealmResults<SelectDayScheduleInfo> selectDayScheduleInfos = realm.where(SelectDayScheduleInfo.class).findAll();
            selectDayScheduleInfos.deleteAllFromRealm();

            SelectSetPointInfo selectedSetpoint = realm.createObject(SelectSetPointInfo.class);
            selectedSetpoint.setSelectSetPointInfo(setPoint);

            SelectDayScheduleInfo selectDayScheduleInfo = realm.createObject(SelectDayScheduleInfo.class);
            selectDayScheduleInfo.setDayScheduleInfo(scheduleInfo.getDayScheduleInfos().get(selectDays));
        });

        onSelectSetPointInfoEvent.setValue(setPoint);
    }
}
