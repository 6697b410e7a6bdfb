/*
 * Copies Z-Wave device records from the database into the view-side data objects that the screens
 * display. Each converter maps the device's fields and then feeds every command-class entry to
 * create_CmdStatus_obj, which gets the generic and specific values already copied. The list and
 * single versions copy the same fields; the multi-channel version skips the temperature, wakeup,
 * setpoint and colour fields, leaving those at ZwaveAllInfoData's defaults.
 */
package com.cydenex.utility;

import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmResults;

import java.util.ArrayList;

public class DeviceInfoConverter {
	/**
	 * 描述:Commad Node到界面数据显示.
	 *
	 * @param infos the infos
	 * @return the array list
	 */
	@SuppressWarnings("Duplicates")
	public static ArrayList<ZwaveAllInfoData> deviceInfoConverter(RealmResults<DeviceInfo> infos){
		// One output entry per result, in the query's order; an empty result gives an empty list.
		ArrayList<ZwaveAllInfoData> list = new ArrayList<>();
		for (DeviceInfo info : infos) {
			ZwaveAllInfoData data = new ZwaveAllInfoData();
			data.capability = info.getCapability();

			// The security field is filled from the end-point count.
			data.security = info.getNumber_of_end_point();
			data.inactive_hours = info.getInactive_hours();
			data.basic = info.getBasic();
			data.generic = info.getGeneric();
			data.specific = info.getSpecific();
			data.node_id = info.getNode_id();
			data.node_name = info.getNode_name();
			data.num_cmds = info.getNum_cmds();
			data.support_notification_type =info.getSupport_notification_type();
			data.support_routing_sensor_binary = info.getSupport_routing_sensor_binary();
			data.support_switch_type = info.getSupport_switch_type();
			data.support_sensor_type = info.getSupport_sensor_type();
			data.support_other_type = info.getSupport_other_type();

            // A negative colour value is not copied, so the field keeps the default
            // ZwaveAllInfoData gives it; zero and above are copied as they are.
            if (info.getIs_Red() >= 0) {
                data.is_Red= info.getIs_Red();
            }
            if (info.getIs_Green() >= 0) {
                data.is_Green= info.getIs_Green();
            }
            if ( info.getIs_Blue() >= 0) {
                data.is_Blue = info.getIs_Blue();
            }

			data.temperature_str = info.getTemperature_str();
			data.temperature_scale = info.getTemperature_scale();

			data.temperature_str_Thermostat = info.getTemperature_str_Thermostat();
			data.temperature_scale_Thermostat = info.getTemperature_scale_Thermostat();
			data.fanPower = info.getFanPower();
			data.airStatus = info.getAirStatus();
			data.hasWakeupFunc = info.isHasWakeupFunc();
			data.minWakeupTime = info.getMinWakeupTime();
			data.maxWakeupTime = info.getMaxWakeupTime();
			data.defWakeupTime = info.getDefWakeupTime();
			data.stepWakeupTime = info.getStepWakeupTime();
			data.wakeupTime = info.getWakeupTime();

			data.themostatSetpointTempValue = info.getThemostatSetpointTempValue();

			// Must run after generic and specific are set, since it passes data.generic and
			// data.specific; each entry is added in list order.
			for (CmdClassInfo cmdClassInfo : info.getCmdClassList()) {
				data.create_CmdStatus_obj(cmdClassInfo.getCmdLen(),cmdClassInfo.getCmd_class(),cmdClassInfo.getCmd(),
				cmdClassInfo.getParameters(),data.generic,data.specific,info.getSupport_notification_type(),
				info.getSupport_routing_sensor_binary());
			}
			list.add(data);
		}
		return list;
	}

	@SuppressWarnings("Duplicates")
	public static ZwaveAllInfoData SingleDeviceInfoConverter(DeviceInfo info){
			// The same field mapping as deviceInfoConverter, applied to a single record.
			ZwaveAllInfoData data = new ZwaveAllInfoData();
			data.capability = info.getCapability();

			data.security = info.getNumber_of_end_point();
			data.inactive_hours = info.getInactive_hours();
			data.basic = info.getBasic();
			data.generic = info.getGeneric();
			data.specific = info.getSpecific();
			data.node_id = info.getNode_id();
			data.node_name = info.getNode_name();
			data.num_cmds = info.getNum_cmds();
			data.support_notification_type =info.getSupport_notification_type();
			data.support_routing_sensor_binary = info.getSupport_routing_sensor_binary();
			data.support_switch_type = info.getSupport_switch_type();
			data.support_sensor_type = info.getSupport_sensor_type();
			data.support_other_type = info.getSupport_other_type();

			data.temperature_str = info.getTemperature_str();
			data.temperature_scale = info.getTemperature_scale();

			data.temperature_str_Thermostat = info.getTemperature_str_Thermostat();
			data.temperature_scale_Thermostat = info.getTemperature_scale_Thermostat();
			data.fanPower = info.getFanPower();
			data.airStatus = info.getAirStatus();
			data.hasWakeupFunc = info.isHasWakeupFunc();
			data.minWakeupTime = info.getMinWakeupTime();
			data.maxWakeupTime = info.getMaxWakeupTime();
			data.defWakeupTime = info.getDefWakeupTime();
			data.stepWakeupTime = info.getStepWakeupTime();
			data.wakeupTime = info.getWakeupTime();

			data.themostatSetpointTempValue = info.getThemostatSetpointTempValue();

            // Negative colour values are skipped here too, keeping the defaults.
            if (info.getIs_Red() >= 0) {
                data.is_Red= info.getIs_Red();
            }
            if (info.getIs_Green() >= 0) {
                data.is_Green= info.getIs_Green();
            }
            if ( info.getIs_Blue() >= 0) {
                data.is_Blue = info.getIs_Blue();
            }

			// Also runs after generic and specific are set, because it reads them from data.
			for (CmdClassInfo cmdClassInfo : info.getCmdClassList()) {
				data.create_CmdStatus_obj(cmdClassInfo.getCmdLen(),cmdClassInfo.getCmd_class(),cmdClassInfo.getCmd(),cmdClassInfo.getParameters(),data.generic,data.specific,info.getSupport_notification_type(),
						info.getSupport_routing_sensor_binary());
			}

		return data;
	}

	/**
	 * 描述:Commad Node到界面数据显示.
	 *
	 * @param info the info
	 * @return the zwave all info data
	 */
	public static ZwaveAllInfoData SingleMultiChannelDeviceInfoConverter(DeviceInfo info){
			// The mapping stops at the support fields, so temperature, fan, air, wakeup, setpoint
			// and colour values stay at their defaults.
			ZwaveAllInfoData data = new ZwaveAllInfoData();
			data.capability = info.getCapability();

			data.security = info.getNumber_of_end_point();
			data.inactive_hours = info.getInactive_hours();
			data.basic = info.getBasic();
			data.generic = info.getGeneric();
			data.specific = info.getSpecific();
			data.node_id = info.getNode_id();
			data.node_name = info.getNode_name();
			data.num_cmds = info.getNum_cmds();
			data.support_notification_type =info.getSupport_notification_type();
			data.support_routing_sensor_binary = info.getSupport_routing_sensor_binary();
			data.support_switch_type = info.getSupport_switch_type();
			data.support_sensor_type = info.getSupport_sensor_type();
			data.support_other_type = info.getSupport_other_type();

			// Command-class entries are still passed through, with the same generic and specific
			// values as in the other converters.
			for (CmdClassInfo cmdClassInfo : info.getCmdClassList()) {
				data.create_CmdStatus_obj(cmdClassInfo.getCmdLen(),cmdClassInfo.getCmd_class(),cmdClassInfo.getCmd(),cmdClassInfo.getParameters(),data.generic,data.specific,info.getSupport_notification_type(),
						info.getSupport_routing_sensor_binary());
			}
		return data;
	}
}
