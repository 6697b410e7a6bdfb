package io.realm;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;

public interface com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface {
    public byte realmGet$enabled();
    public void realmSet$enabled(byte value);
    public byte realmGet$setpointType();
    public void realmSet$setpointType(byte value);
    public byte realmGet$temperatureScale();
    public void realmSet$temperatureScale(byte value);
    public byte realmGet$scheduleType();
    public void realmSet$scheduleType(byte value);
    public byte[] realmGet$houseMode();
    public void realmSet$houseMode(byte[] value);
    public byte[] realmGet$reserved();
    public void realmSet$reserved(byte[] value);
    public RealmList<DayScheduleInfo> realmGet$dayScheduleInfos();
    public void realmSet$dayScheduleInfos(RealmList<DayScheduleInfo> value);
}
