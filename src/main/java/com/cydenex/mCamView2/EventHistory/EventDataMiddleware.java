package com.cydenex.mCamView2.EventHistory;

import android.content.Context;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveLogEventData;
import com.cydenex.viewmodel.GatewayEventHistoryViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Turns the view model's (mask-filtered) event history into the rows the list shows: icon, event
 * text (camera event, or the device / room / scene name), action text and time, newest first. A
 * date range (seconds, 0 to 0: none) keeps the events within it; a search string keeps only the
 * rows whose texts contain it.
 */
public class EventDataMiddleware {
    public interface ParseCallback {
        void onParseDone();
    }

    private final Context mContext;
    private final GatewayEventHistoryViewModel viewModel;
    private final String camId;
    private ArrayList<EventHistoryItem> allItems = new ArrayList<>();
    private ArrayList<EventHistoryItem> shownItems = new ArrayList<>();
    private String filterString = "";
    private DateRangeData dateRange = new DateRangeData(0L, 0L);

    public EventDataMiddleware(Context context, GatewayEventHistoryViewModel viewModel, String camId) {
        this.mContext = context;
        this.viewModel = viewModel;
        this.camId = camId;
    }

    public ArrayList<EventHistoryItem> getEventHistoryItems() {
        return shownItems;
    }

    public void setFiliterString(String filter) {
        filterString = filter == null ? "" : filter;
        applyFilter();
    }

    /** Takes effect at the next startParse. */
    public void setDateRange(DateRangeData range) {
        dateRange = range;
    }

    /** Rebuilds the rows off the main thread (names come from Realm), then calls back there too. */
    public void startParse(ParseCallback callback) {
        ArrayList<ZwaveLogEventData.ZwaveLogEventObject> events = new ArrayList<>(viewModel.getEventHistoryList());
        new Thread(() -> {
            ArrayList<EventHistoryItem> items = new ArrayList<>();
            for (ZwaveLogEventData.ZwaveLogEventObject event : events) {
                if (dateRange.getEndTime() == 0
                        || (event.time >= dateRange.getStartTime() && event.time <= dateRange.getEndTime())) {
                    items.add(toItem(event));
                }
            }
            Collections.reverse(items);
            synchronized (this) {
                allItems = items;
            }
            applyFilter();
            if (callback != null) {
                callback.onParseDone();
            }
        }).start();
    }

    private synchronized void applyFilter() {
        String key = filterString.trim().toLowerCase(Locale.getDefault());
        ArrayList<EventHistoryItem> result = new ArrayList<>();
        for (EventHistoryItem item : allItems) {
            if (key.isEmpty()
                    || item.getEvent().toLowerCase(Locale.getDefault()).contains(key)
                    || item.getAction().toLowerCase(Locale.getDefault()).contains(key)
                    || item.getTime().contains(key)) {
                result.add(item);
            }
        }
        shownItems = result;
    }

    private EventHistoryItem toItem(ZwaveLogEventData.ZwaveLogEventObject d) {
        EventHistoryItem item;
        if (d.isCamera) {
            item = new EventHistoryItem(EventType.CAMERA, d.time, R.drawable.playback_event_camera);
            String text = eventText(d, item);
            if (4 == d.event) {
                // For event 4 the id holds the number of viewers.
                text = d.id + " " + text;
            } else if (51 == d.event) {
                text = mContext.getString(R.string.pan_tilt_preset_point) + " NO." + (d.id + 1) + " " + text;
            }
            item.setEvent(text);
        } else if (d.isDevice) {
            boolean isDoorLock = viewModel.isDoorLock(camId, d);
            item = new EventHistoryItem(isDoorLock ? EventType.DOOR_LOCK : EventType.DEVICE, d.time, R.drawable.zwave_info_scene_list);
            String text = eventText(d, item);
            String name = viewModel.getDeviceNameByDeviceId(d.id, camId);
            item.setEvent(name.isEmpty() ? text : name);
        } else if (d.isRoom) {
            item = new EventHistoryItem(EventType.ROOM, d.time, R.drawable.playback_event_room);
            item.setEvent(viewModel.getRoomNameByRoomId(d.id, camId));
        } else {
            item = new EventHistoryItem(EventType.SCENE, d.time, R.drawable.playback_event_if);
            item.setEvent(viewModel.getSceneNameBySceneId(d.id, camId));
        }
        item.setAction(actionText(d));
        return item;
    }

    /** The event's text; where the event has its own icon, it is set on the item. */
    private String eventText(ZwaveLogEventData.ZwaveLogEventObject d, EventHistoryItem item) {
        boolean on = 6 == d.action;
        switch (d.event) {
            case 1: return s(R.string.system_start);
            case 2: return s(R.string.normal_reboot);
            case 3: return s(R.string.abnormal_reboot);
            case 4:
                item.setImgResourcesId(R.drawable.playback_event_online_user);
                return s(1 < d.id ? R.string.viewers_online : R.string.viewer_online);
            case 5:
                item.setImgResourcesId(R.drawable.new_home_sd_icon_dropbox);
                return s(R.string.info_sdCard_record);
            case 6:
                item.setImgResourcesId(R.drawable.new_home_nas_icon_dropbox);
                return s(R.string.info_nas_record);
            case 7:
                item.setImgResourcesId(R.drawable.new_home_playback_icon_dropbox);
                return s(R.string.dropbox_record);
            case 8:
                item.setImgResourcesId(R.drawable.new_home_sd_icon_dropbox);
                return s(R.string.conmenu_get_sd_card_playback);
            case 9:
                item.setImgResourcesId(R.drawable.new_home_nas_icon_dropbox);
                return s(R.string.nas_playback);
            case 10: return s(R.string.schedule_schedule_speaker_alarm);
            case 11: return s(R.string.temperature_sensor);
            case 12: return s(R.string.pir_sensor);
            case 13: return s(R.string.motion_detector);
            case 14: return s(R.string.sound_detector);
            case 15:
                item.setImgResourcesId(R.drawable.zwave_scene_list_email);
                return s(R.string.schedule_sendemail);
            case 16: return s(R.string.firmware_upgrade);
            case 17:
                item.setImgResourcesId(R.drawable.zwave_scene_list_colorful);
                return s(R.string.zwave_device_color_bulb);
            case 18:
                item.setImgResourcesId(on ? R.drawable.zwave_scene_list_door_close : R.drawable.zwave_scene_list_door_open);
                return s(R.string.zwave_device_door_lock);
            case 19: return s(R.string.zwave_device_switch);
            case 20:
                item.setImgResourcesId(on ? R.drawable.zwave_scene_list_dimmer_on : R.drawable.zwave_scene_list_dimmer_off);
                return s(R.string.dimmer_control);
            case 21:
                item.setImgResourcesId(R.drawable.sensorc_on);
                return s(R.string.zwave_device_general_purpose);
            case 22:
                item.setImgResourcesId(R.drawable.zwave_scene_list_smoke_on);
                return s(R.string.zwave_device_smoke);
            case 23:
                item.setImgResourcesId(R.drawable.scene_co_on);
                return s(R.string.zwave_device_co);
            case 24: return s(R.string.zwave_device_co2);
            case 25: return s(R.string.zwave_device_heat);
            case 26:
                item.setImgResourcesId(on ? R.drawable.zwave_scene_list_flooded : R.drawable.housenoflooding_scene);
                return s(R.string.zwave_device_water);
            case 27: return s(R.string.zwave_device_freeze);
            case 28:
                item.setImgResourcesId(R.drawable.tamper_on_scene);
                return s(R.string.zwave_device_tamper);
            case 29: return s(R.string.zwave_device_aux);
            case 30:
                item.setImgResourcesId(on ? R.drawable.zwave_scene_list_window_open : R.drawable.zwave_scene_list_window_close);
                return s(R.string.zwave_device_door_window);
            case 31: return s(R.string.zwave_device_tilt);
            case 32:
                item.setImgResourcesId(R.drawable.zwave_scene_list_trigger);
                return s(R.string.zwave_device_motion);
            case 33:
                item.setImgResourcesId(R.drawable.zwave_scene_list_glass_trigger);
                return s(R.string.zwave_device_glass_break);
            case 34:
                item.setImgResourcesId(R.drawable.zwave_scene_list_trigger);
                return s(R.string.zwave_device_intrusion);
            case 35:
                item.setImgResourcesId(R.drawable.zwave_scene_list_trigger);
                return s(R.string.zwave_device_temperature);
            case 36:
                item.setImgResourcesId(R.drawable.zwave_scene_list_trigger);
                return s(R.string.zwave_device_luminance);
            case 37:
                item.setImgResourcesId(R.drawable.zwave_scene_list_trigger);
                return s(R.string.zwave_device_power);
            case 38:
                item.setImgResourcesId(R.drawable.zwave_scene_list_trigger);
                return s(R.string.zwave_device_humidity);
            case 40: return s(R.string.zwave_device_gas_meter);
            case 41:
                item.setImgResourcesId(on ? R.drawable.zwave_scene_list_flooded : R.drawable.housenoflooding_scene);
                return s(R.string.zwave_device_water_meter);
            case 42:
            case 43:
                item.setImgResourcesId(R.drawable.airconditioner_scene);
                return s(R.string.zwave_device_thermostat);
            case 44:
                item.setImgResourcesId(R.drawable.thermostat_c_scene);
                return s(R.string.zwave_device_thermostat);
            case 45:
                item.setImgResourcesId(on ? R.drawable.garage_door_open_scene : R.drawable.garage_door_close_scene);
                return s(R.string.zwave_device_barrier);
            case 46:
                item.setImgResourcesId(R.drawable.remote_scene);
                return s(R.string.zwave_specific_remote_control);
            case 47:
                item.setImgResourcesId(R.drawable.panic_on_scene);
                return s(R.string.zwave_device_panic);
            case 49:
                if (d.action == 1) item.setImgResourcesId(R.drawable.modehome);
                else if (d.action == 2) item.setImgResourcesId(R.drawable.modesleep);
                else if (d.action == 4) item.setImgResourcesId(R.drawable.modeaway);
                return s(R.string.show_house_mode_history);
            case 50:
                item.setImgResourcesId(R.drawable.playback_event_formatsd);
                return s(R.string.sd_card_format);
            case 51:
                item.setImgResourcesId(R.drawable.camera_partol_eventlog);
                return s(R.string.has_been_changed);
            default:
                return "";
        }
    }

    /** The action's text; for event 49 the house mode, for 6 and 7 the wording of the device kind. */
    private String actionText(ZwaveLogEventData.ZwaveLogEventObject d) {
        if (d.event == 49) {
            switch (d.action) {
                case 1: return s(R.string.show_house_mode_history_home);
                case 2: return s(R.string.show_house_mode_history_sleep);
                case 4: return s(R.string.show_house_mode_history_away);
                default: return "";
            }
        }
        switch (d.action) {
            case 1: return s(R.string.armed);
            case 2: return s(R.string.disarmed);
            case 3: return s(R.string.scene_triggered);
            case 4: return s(R.string.started);
            case 5: return s(R.string.stopped);
            case 6:
            case 7:
                boolean on = d.action == 6;
                if (d.isDevice && viewModel.isDoorLock(camId, d)) return s(on ? R.string.lock : R.string.unlock);
                if (d.isDevice && viewModel.isCurtainByID(camId, d)) return s(on ? R.string.open : R.string.close);
                return s(on ? R.string.on : R.string.off);
            case 8: return s(R.string.failed);
            case 9: return s(R.string.excuted);
            case 10: return s(R.string.push_alarmed);
            case 11: return s(R.string.user_on);
            case 12: return s(R.string.user_off);
            case 13: return s(R.string.user_remove);
            case 14: return s(R.string.system_remove);
            default: return "";
        }
    }

    private String s(int id) {
        return mContext.getString(id);
    }
}
