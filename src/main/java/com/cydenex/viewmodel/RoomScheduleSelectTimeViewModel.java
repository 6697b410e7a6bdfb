/*
 * Backs a screen that adds or edits one time range of a single day's thermostat schedule stored in
 * Realm. The constructor loads the schedule and the selected day. If a set point was selected, it
 * copies that point's mode, start time and temperature into plain int fields and takes the
 * following point as the end time. The screen changes those fields through the setters and the
 * temperature step methods. checkTimesLogic, checkSelectedMode and canSetData can validate the
 * fields, and updateSetInfoData rewrites the day's set point list in one transaction, then fires
 * an event. Every Realm object here comes from the one instance opened in the constructor and
 * closed in onCleared.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A day's set points sit in a list of slots. A blanked slot has hour, minute, mode and temperature
 * all zero, and getNumPoints() counts the slots in use.
 */
public class RoomScheduleSelectTimeViewModel extends ViewModel {

    private Realm realm;
    /**
     * EDITMODE when a selected set point existed at construction, ADDMODE otherwise.
     */
    private MODE mode;
    private ThermostatScheduleInfo thermostatScheduleInfo;
    private DayScheduleInfo dayScheduleInfo;

    /**
     * In edit mode the start is the selected point, and in add mode it is the first slot past
     * those in use. endSetPointInfo stays null unless findStartTime finds a following point.
     */
    private SetPointInfo startSetPointInfo;
    private SetPointInfo endSetPointInfo;

    /**
     * House mode values 1, 2, 4 and 0xff are the ones treated as in use, and 0 marks a blanked
     * slot. 0xff is the custom mode whose temperature is written from setTemperature.
     */
    private int selectedMode = 0;
    /**
     * Times hold 0..255 after masking the stored bytes. Start and end both at 00:00 mean the whole
     * day, and an end of 00:00 alone means end of day.
     */
    private int startHour = 0;
    private int startMin = 0;
    private int endHour = 0;
    private int endMin = 0;
    /**
     * Held in the unit of the schedule's temperature scale: the step methods keep it in 10..28 on
     * scale 0 and 50..82 on any other scale.
     */
    private int setTemperature = 0;

    /**
     * Fired by changeHouseModeValue; the finish event is fired after updateSetInfoData's
     * transaction has run.
     */
    private SingleLiveEvent<Void> doRefreshUIEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> updateDataInfoFinishEvent = new SingleLiveEvent<>();


    public RoomScheduleSelectTimeViewModel() {
        // Held until onCleared, and every Realm object read through it stays tied to this
        // instance.
        realm = Realm.getDefaultInstance();
        thermostatScheduleInfo = realm.where(ThermostatScheduleInfo.class).findFirst();

        // When no day is selected, dayScheduleInfo stays null.
        if (realm.where(SelectDayScheduleInfo.class).findFirst() != null) {
            dayScheduleInfo = realm.where(SelectDayScheduleInfo.class).findFirst().getDayScheduleInfo();
        }

        if (realm.where(SelectSetPointInfo.class).findFirst() != null) {
            mode = MODE.EDITMODE;
            startSetPointInfo = realm.where(SelectSetPointInfo.class).findFirst().getSelectSetPointInfo();
            // The & 0xff mask turns the stored signed bytes into 0..255, so a custom mode stored
            // as (byte) 0xff reads as 255 and matches the 0xff checks elsewhere.
            selectedMode = startSetPointInfo.getHouseMode() & 0xff;
            startHour = startSetPointInfo.getHour() & 0xff;
            startMin = startSetPointInfo.getMin() & 0xff;
            setTemperature = startSetPointInfo.getTemperature() & 0xff;
            findStartTime();
        } else {
            mode = MODE.ADDMODE;
            selectedMode = 1;
            // The start is the slot at index getNumPoints(), e.g. index 3 when 3 points are in
            // use. Its time and temperature fields stay 0, and the mode starts at 1.
            startSetPointInfo = dayScheduleInfo.getSetPoints().get(dayScheduleInfo.getNumPoints());
        }

    }

    public SingleLiveEvent<Void> getDoRefreshUIEvent() {
        return doRefreshUIEvent;
    }

    public SingleLiveEvent<Void> getUpdateDataInfoFinishEvent() {
        return updateDataInfoFinishEvent;
    }

    /**
     * Takes the first point matching the start time and uses the next point as the end, but only
     * if that index is below getNumPoints(). For the last point in use, the end fields stay 0,
     * i.e. 00:00. If nothing matches, indexOf gives -1, index + 1 is 0 and the first point becomes
     * the end.
     */
    private void findStartTime() {
        SetPointInfo setPointInfo = dayScheduleInfo.getSetPoints().where()
                .equalTo("hour", startSetPointInfo.getHour())
                .equalTo("min", startSetPointInfo.getMin())
                .findFirst();
        int index = dayScheduleInfo.getSetPoints().indexOf(setPointInfo);
        if (index + 1 >= 0 && index + 1 < dayScheduleInfo.getNumPoints()) {
            endSetPointInfo = dayScheduleInfo.getSetPoints().get(index + 1);
            endHour = endSetPointInfo.getHour() & 0xff;
            endMin = endSetPointInfo.getMin() & 0xff;
        }
    }

    public MODE getMode() {
        return mode;
    }

    public ThermostatScheduleInfo getThermostatScheduleInfo() {
        return thermostatScheduleInfo;
    }

    public DayScheduleInfo getDayScheduleInfo() {
        return dayScheduleInfo;
    }


    public SetPointInfo getStartSetPointInfo() {
        return startSetPointInfo;
    }

    /**
     * Returns null in add mode, or when findStartTime found no following point.
     */
    public SetPointInfo getEndTimeInfo() {
        return endSetPointInfo;
    }


    public int getSelectedMode() {
        return selectedMode;
    }

    public int getSetTemperature() {
        return setTemperature;
    }


    public int getStartHour() {
        return startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    /**
     * Returns the day's points in modes 1, 2, 4 or 0xff, the same set checkSelectedMode accepts;
     * blanked slots with mode 0 are left out. Each call runs a fresh query, so counts taken inside
     * the write transaction see earlier edits.
     */
    public RealmResults<SetPointInfo> getUsefulScheduleTime() {
        return dayScheduleInfo.getSetPoints().where()
                .equalTo("houseMode", (byte) 1).or()
                .equalTo("houseMode", (byte) 2).or()
                .equalTo("houseMode", (byte) 4).or()
                .equalTo("houseMode", (byte) 0xff).findAll();
    }


    /**
     * Setters store raw values with no range check; checkTimesLogic and canSetData are the checks
     * on them.
     */
    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public void setSetTemperature(int setTemperature) {
        this.setTemperature = setTemperature;
    }

    //當使用者有做設定時
    public void changeHouseModeValue(int value) {
        // Only this setter notifies the UI; the time and temperature setters do not fire
        // doRefreshUIEvent.
        this.selectedMode = value;
        doRefreshUIEvent.call();
    }


    /**
     * Steps up by one inside the scale's range, and pulls an out-of-range value to the nearest
     * bound instead of stepping. On scale 0, 15 becomes 16, 5 becomes 10, 30 becomes 28 and 28
     * stays 28.
     */
    public void addCustomTemperature() {
        if (thermostatScheduleInfo.getTemperatureScale() == 0) {
            if (setTemperature >= 10 && setTemperature < 28) {
                setTemperature += 1;
            } else if (setTemperature < 10) {
                setTemperature = 10;
            } else if (setTemperature > 28) {
                setTemperature = 28;
            }
        } else {
            if (setTemperature >= 50 && setTemperature < 82) {
                setTemperature += 1;
            } else if (setTemperature < 50) {
                setTemperature = 50;
            } else if (setTemperature > 82) {
                setTemperature = 82;
            }
        }
    }

    /**
     * Steps down by one above the lower bound and raises a value below the range to that bound. A
     * value at the lower bound or above the upper bound is left as is: on a non-zero scale, 60
     * becomes 59, 40 becomes 50, 50 stays 50 and 90 stays 90.
     */
    public void lessCustomTemperature() {
        if (thermostatScheduleInfo.getTemperatureScale() == 0) {
            if (setTemperature > 10 && setTemperature <= 28) {
                setTemperature -= 1;
            } else if (setTemperature < 10) {
                setTemperature = 10;
            }
        } else {
            if (setTemperature > 50 && setTemperature <= 82) {
                setTemperature -= 1;
            } else if (setTemperature < 50) {
                setTemperature = 50;
            }
        }
    }

    /**
     * executeTransaction runs the write synchronously, so the finish event fires only after the
     * points are rewritten.
     */
    public void updateSetInfoData() {
        addSetInfoData();
        updateDataInfoFinishEvent.call();
    }

    /**
     * Handles three cases. Both times 00:00 turns the day into one point, and an empty day gets
     * two or three fresh points. Otherwise the range is merged into the existing points: covered
     * points are blanked, start and end points are inserted, then neighbours with the same mode
     * are merged.
     */
    private void addSetInfoData() {
        realm.executeTransaction(realm -> {
            if (startHour == 0 && startMin == 0 &&
                    endHour == 0 && endMin == 0) {
                //如果更新起始時間與結束時間都是0 代表 全部時段都是這個狀態
                dayScheduleInfo.setNumPoints((byte) 1);

                // Every slot is blanked, including those past getNumPoints(), and then slot 0 gets
                // the selected mode at 00:00.
                for (SetPointInfo setPointInfo : dayScheduleInfo.getSetPoints()) {
                    setPointInfo.setTemperature((byte) 0);
                    setPointInfo.setHour((byte) 0);
                    setPointInfo.setMin((byte) 0);
                    setPointInfo.setHouseMode((byte) 0);
                }

                SetPointInfo setPointInfo1 = dayScheduleInfo.getSetPoints().get(0);
                setPointInfo1.setHouseMode((byte) selectedMode);
                // A temperature is stored only for custom mode 0xff; the other modes keep 0.
                if (selectedMode == 0xff) {
                    setPointInfo1.setTemperature((byte) setTemperature);
                } else {
                    setPointInfo1.setTemperature((byte) 0);
                }
                setPointInfo1.setHour((byte) 0);
                setPointInfo1.setMin((byte) 0);
            } else if (dayScheduleInfo.getNumPoints() == 0) {
                // A range starting at 00:00 needs no filler, e.g. 00:00–08:00 in mode 2 gives
                // 00:00 mode 2 and 08:00 mode 1.
                if (startHour == 0 && startMin == 0) {
                    dayScheduleInfo.setNumPoints((byte) 2);

                    SetPointInfo setPointInfo1 = dayScheduleInfo.getSetPoints().get(0);
                    setPointInfo1.setHouseMode((byte) selectedMode);
                    if (selectedMode == 0xff) {
                        setPointInfo1.setTemperature((byte) setTemperature);
                    } else {
                        setPointInfo1.setTemperature((byte) 0);
                    }
                    setPointInfo1.setHour((byte) startHour);
                    setPointInfo1.setMin((byte) startMin);

                    SetPointInfo setPointInfo2 = dayScheduleInfo.getSetPoints().get(1);
                    setPointInfo2.setHouseMode((byte) 1);
                    setPointInfo2.setHour((byte) endHour);
                    setPointInfo2.setMin((byte) endMin);
                } else {
                    // A later start needs a mode 1 point at 00:00 for the time before it, e.g.
                    // 09:00–17:00 in mode 2 gives 00:00 mode 1, 09:00 mode 2 and 17:00 mode 1.
                    dayScheduleInfo.setNumPoints((byte) 3);

                    SetPointInfo setPointInfo1 = dayScheduleInfo.getSetPoints().get(0);
                    setPointInfo1.setHouseMode((byte) 1);
                    setPointInfo1.setHour((byte) 0);
                    setPointInfo1.setMin((byte) 0);

                    SetPointInfo setPointInfo2 = dayScheduleInfo.getSetPoints().get(1);
                    setPointInfo2.setHouseMode((byte) selectedMode);
                    if (selectedMode == 0xff) {
                        setPointInfo2.setTemperature((byte) setTemperature);
                    } else {
                        setPointInfo2.setTemperature((byte) 0);
                    }
                    setPointInfo2.setHour((byte) startHour);
                    setPointInfo2.setMin((byte) startMin);

                    SetPointInfo setPointInfo3 = dayScheduleInfo.getSetPoints().get(2);
                    setPointInfo3.setHouseMode((byte) 1);
                    setPointInfo3.setHour((byte) endHour);
                    setPointInfo3.setMin((byte) endMin);
                }
            } else {
                // Copying into ArrayLists fixes which objects each loop visits, even after their
                // fields are blanked below. The lists select by hour only: start points have hour
                // <= startHour, end points hour >= endHour, and middle points startHour <= hour <=
                // endHour, since not() negates just the next condition. The loops then refine by
                // minute.
                ArrayList<SetPointInfo> startPoint = new ArrayList<>(getUsefulScheduleTime().where()
                        .lessThanOrEqualTo("hour", startHour)
                        .findAll());

                ArrayList<SetPointInfo> endPoint = new ArrayList<>(getUsefulScheduleTime().where()
                        .greaterThanOrEqualTo("hour", endHour).findAll());

                ArrayList<SetPointInfo> middlePoints = new ArrayList<>(getUsefulScheduleTime().where()
                        .not().lessThan("hour", startHour)
                        .not().greaterThan("hour", endHour).findAll());

                // An end of 00:00 runs the range to end of day, so both lists become every point
                // from the start hour on, e.g. points at 22 and 23 for a 22:00 start.
                if (endHour == 0 && endMin == 0) {
                    endPoint = new ArrayList<>(getUsefulScheduleTime().where()
                            .greaterThanOrEqualTo("hour", startHour).lessThanOrEqualTo("hour", 24).findAll());
                    middlePoints = new ArrayList<>(getUsefulScheduleTime().where()
                            .greaterThanOrEqualTo("hour", startHour).lessThanOrEqualTo("hour", 24).findAll());
                }

                // These carry the mode and temperature that resume at the end time, and 0 means
                // none was found.
                byte newHouseMode = 0;
                byte MiddleTemperature = 0;
                // Each point strictly inside the range is blanked, and the last one blanked in
                // list order leaves its mode and temperature behind. E.g. range 08:00–12:00 over
                // 09:00 mode 2 and 11:00 mode 4 blanks both and carries mode 4.
                for (SetPointInfo setPoint : middlePoints) {
                    //找尋中間點，小於結束, 大於開始
                    if (setPoint.getHour() > startHour && (setPoint.getHour() < endHour ||
                            (setPoint.getHour() == endHour && setPoint.getMin() < endMin))) {
                        MiddleTemperature = setPoint.getTemperature();
                        newHouseMode = setPoint.getHouseMode();
                        setPoint.setHour((byte) 0);
                        setPoint.setMin((byte) 0);
                        setPoint.setHouseMode((byte) 0);
                        setPoint.setTemperature((byte) 0);
                    }
                    //判斷如果小時等於開始小時 且分鐘大於開始分鐘
                    else if (setPoint.getHour() == startHour && setPoint.getMin() > startMin
                            && (startHour < endHour || setPoint.getMin() < endMin || (endHour == 0 && endMin == 0))) {
                        MiddleTemperature = setPoint.getTemperature();
                        newHouseMode = setPoint.getHouseMode();
                        setPoint.setHour((byte) 0);
                        setPoint.setMin((byte) 0);
                        setPoint.setHouseMode((byte) 0);
                        setPoint.setTemperature((byte) 0);
                    }
                    //特殊處理 結束時間為 0:0
                    else if (endHour == 0 && endMin == 0 && setPoint.getHour() > startHour) {
                        // With an end of 00:00, any later hour falls inside the range whatever its
                        // minute.
                        MiddleTemperature = setPoint.getTemperature();
                        newHouseMode = setPoint.getHouseMode();
                        setPoint.setHour((byte) 0);
                        setPoint.setMin((byte) 0);
                        setPoint.setHouseMode((byte) 0);
                        setPoint.setTemperature((byte) 0);
                    } else if (endHour == 0 && endMin == 0 && setPoint.getHour() > startHour
                            && setPoint.getHour() <= 23 && setPoint.getMin() == startMin) {
                        MiddleTemperature = setPoint.getTemperature();
                        newHouseMode = setPoint.getHouseMode();
                        setPoint.setHour((byte) 0);
                        setPoint.setMin((byte) 0);
                        setPoint.setHouseMode((byte) 0);
                        setPoint.setTemperature((byte) 0);
                    }


                }

                // Every point at or before the start time sets the carried mode and temperature,
                // but a point cleared in the middle takes precedence, so the end point falls back
                // to the latest earlier point only when nothing in the middle was cleared.
                byte clearedHouseMode = newHouseMode;
                byte clearedTemperature = MiddleTemperature;
                // The last kept start point in list order gives the mode in force before the
                // range, e.g. 00:00 mode 1 and 06:00 mode 2 with start 08:00 carry mode 2.
                for (SetPointInfo setPoint : startPoint) {
                    //要將同樣的起始要砍掉
                    if (setPoint.getHour() == startHour && setPoint.getMin() > startMin) {
                        continue;
                    }
                    MiddleTemperature = setPoint.getTemperature();
                    newHouseMode = setPoint.getHouseMode();
                    // Points later in the start hour were skipped above, so this matches only a
                    // point exactly at the start time, which the new start point replaces.
                    if (setPoint.getHour() == startHour && setPoint.getMin() >= startMin) {
                        setPoint.setHour((byte) 0);
                        setPoint.setMin((byte) 0);
                        setPoint.setHouseMode((byte) 0);
                        setPoint.setTemperature((byte) 0);
                    }
                }
                if (clearedHouseMode != 0) {
                    newHouseMode = clearedHouseMode;
                    MiddleTemperature = clearedTemperature;
                }

                // Points in the end hour before the end minute lie inside the range. The second
                // test keeps a point before the start when both times share an hour: range
                // 10:20–10:40 keeps a point at 10:10.
                for (SetPointInfo setPoint : endPoint) {
                    //要將同樣的結束要砍掉
                    if (setPoint.getHour() == endHour && setPoint.getMin() < endMin
                            && (endHour > startHour || setPoint.getMin() > startMin)) {
                        setPoint.setHour((byte) 0);
                        setPoint.setMin((byte) 0);
                        setPoint.setHouseMode((byte) 0);
                        setPoint.setTemperature((byte) 0);
                    }
                }

                // Sorts with SetPointInfo's own ordering. The writes below index slots by the
                // in-use count, so they rely on that ordering keeping in-use points ahead of
                // blanked ones.
                Collections.sort(dayScheduleInfo.getSetPoints());

                //因為起始值會重新設定 故多加1個點
                dayScheduleInfo.setNumPoints((byte) (getUsefulScheduleTime().size() + 1));
                // Writes the new start into the slot at index equal to the in-use count, e.g. with
                // 4 points left the count becomes 5 and slot 4 is written.
                SetPointInfo setPointInfo1 = dayScheduleInfo.getSetPoints().get(dayScheduleInfo.getNumPoints() - 1);
                setPointInfo1.setHouseMode((byte) selectedMode);
                if (selectedMode == 0xff) {
                    setPointInfo1.setTemperature((byte) setTemperature);
                } else {
                    setPointInfo1.setTemperature((byte) 0);
                }
                setPointInfo1.setHour((byte) startHour);
                setPointInfo1.setMin((byte) startMin);


                //因為要補進去結束值 故再多加1個點
                //表示是不同 所以要再插入一個不同的點
                if (getUsefulScheduleTime().where().equalTo("hour", endHour)
                        .equalTo("min", endMin).findFirst() == null && getUsefulScheduleTime().size() + 1 <= 8) {
                    // Added only when no point sits at the end time and the day stays within 8
                    // points. It takes the carried mode, or mode 1 when none was carried, and
                    // copies the carried temperature only when checkUsefulMode accepts that mode.
                    dayScheduleInfo.setNumPoints((byte) (getUsefulScheduleTime().size() + 1));
                    SetPointInfo setPointInfo2 = dayScheduleInfo.getSetPoints().get(dayScheduleInfo.getNumPoints() - 1);
                    if (newHouseMode == 0) {
                        newHouseMode = 1;
                    }
                    setPointInfo2.setHouseMode(newHouseMode);
                    if (setPointInfo2.checkUsefulMode(newHouseMode)) {
                        setPointInfo2.setTemperature(MiddleTemperature);
                    }
                    setPointInfo2.setHour((byte) endHour);
                    setPointInfo2.setMin((byte) endMin);
                }

                // Sorts again so the merge below compares neighbours in the list's sorted order
                // with the new points in place.
                Collections.sort(dayScheduleInfo.getSetPoints());


                // Adjacent points with the same usable mode merge by blanking the later one, and
                // passes repeat until one blanks nothing. E.g. 00:00 mode 1, 08:00 mode 2 and
                // 12:00 mode 2 end as two points.
                if (dayScheduleInfo.getNumPoints() > 1) {
                    boolean checked = true;
                    while (checked) {
                        checked = false;
                        for (int index = 1; dayScheduleInfo.getNumPoints() > index; index++) {
                            SetPointInfo last = dayScheduleInfo.getSetPoints().get(index - 1);
                            SetPointInfo current = dayScheduleInfo.getSetPoints().get(index);

                            if (last.getHouseMode() == current.getHouseMode() && last.checkUsefulMode(last.getHouseMode())
                                    && current.checkUsefulMode(current.getHouseMode())) {
                                if (last.getHouseMode() == (byte) 0xff) {
                                    //如果是custom 溫度也要相同 才可以刪掉後面的資料
                                    if (last.getTemperature() != current.getTemperature()) {
                                        // Skips just this pair, so neighbouring custom points with
                                        // different temperatures both stay.
                                        continue;
                                    }
                                    current.setHouseMode((byte) 0);
                                    current.setTemperature((byte) 0);
                                    current.setHour((byte) 0);
                                    current.setMin((byte) 0);
                                } else {
                                    //不為custom可以直接刪除資料
                                    current.setHouseMode((byte) 0);
                                    current.setTemperature((byte) 0);
                                    current.setHour((byte) 0);
                                    current.setMin((byte) 0);
                                }
                                checked = true;
                            }
                        }
                        Collections.sort(dayScheduleInfo.getSetPoints());
                        // The recount is needed because the loop bound reads getNumPoints(), and
                        // blanked points must drop out of the next pass.
                        dayScheduleInfo.setNumPoints((byte) (getUsefulScheduleTime().size()));
                    }
                } else {
                    // With one point or none there is no pair to merge, so the points are only
                    // sorted and recounted.
                    Collections.sort(dayScheduleInfo.getSetPoints());
                    dayScheduleInfo.setNumPoints((byte) (getUsefulScheduleTime().size()));
                }

                Log.e("Morgan", "usefulData Size:" + getUsefulScheduleTime().size());
            }
        });
    }


    /**
     * Accepts the whole-day case and any start before the end. An end of 00:00 also counts as end
     * of day when the start hour is above 0. E.g. 08:30–08:45 and 22:00–00:00 pass, while
     * 09:00–08:00 and 00:30–00:00 fail.
     */
    public boolean checkTimesLogic() {
        if (endHour == 0 && endMin == 0 && startHour == 0 && startMin == 0) {
            return true;
        }
        return startHour < endHour || (startHour == 0 && endHour == 0 && startMin < endMin)
                || (startHour == endHour && startMin < endMin)
                || (startHour > 0 && endHour == 0 && endMin == 0);
    }


    /**
     * Accepts the same mode values that getUsefulScheduleTime keeps.
     */
    public boolean checkSelectedMode() {
        return selectedMode == 1 || selectedMode == 2 || selectedMode == 4 || selectedMode == 0xff;
    }

    /**
     * Reports whether writing the range keeps the day within 8 points. It counts the existing
     * points the range would replace, then adds the points it inserts.
     */
    public boolean canSetData() {

        ArrayList<SetPointInfo> usefulDataList = new ArrayList<>(getUsefulScheduleTime());

        // With 0 to 6 points in use, two added points still fit in 8, so only a fuller day is
        // counted here. A whole-day setting also returns true, since it leaves one point.
        if ((startHour != 0 || startMin != 0 || endHour != 0 || endMin != 0)
                && (dayScheduleInfo.getNumPoints() < 0 || dayScheduleInfo.getNumPoints() > 6)) {
            if (endHour == 0 && endMin == 0) { //如果選到00:00 直接加入要輸入的資料
                // Points at or after the start are replaced and one start point is added, e.g. 8
                // points with 3 from the start on gives 8 − 3 + 1 = 6, which fits.
                int a = 0;
                for (SetPointInfo data : usefulDataList) {
                    if (data.getHour() > startHour) {
                        a += 1;
                    } else if (data.getHour() == startHour && data.getMin() >= startMin) {
                        a += 1;
                    }
                }
                if (getUsefulScheduleTime().size() - a + 1 > 8) {  //更新加入1筆數據
                    return false;
                }
            } else {
                // Points at the start, inside the range or at the end are replaced, and a start
                // and an end are added. E.g. 7 points with 1 in range give 8 and pass, while 7
                // with none give 9 and fail.
                int a = 0;
                for (SetPointInfo data : usefulDataList) {
                    if (data.getHour() == startHour && data.getMin() == startMin) {
                        a += 1;
                    } else if (data.getHour() > startHour && data.getHour() < endHour) {
                        a += 1;
                    } else if (data.getHour() == startHour && data.getMin() > startMin) {
                        a += 1;
                    } else if (data.getHour() == endHour && data.getMin() < endMin) {
                        a += 1;
                    } else if (data.getHour() == endHour && data.getMin() == endMin) {
                        a += 1;
                    }
                }
                //更新加入2筆數據
                if (getUsefulScheduleTime().size() - a + 2 > 8) {
                    return false;
                }
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * Closes the Realm opened in the constructor, after which the Realm objects this view model
     * holds must not be read.
     */
    @Override
    protected void onCleared() {
        realm.close();
        super.onCleared();
    }

    /**
     * Set by the constructor: EDITMODE when a SelectSetPointInfo exists, ADDMODE otherwise.
     */
    public static enum MODE {
        ADDMODE,
        EDITMODE;
    }
}
