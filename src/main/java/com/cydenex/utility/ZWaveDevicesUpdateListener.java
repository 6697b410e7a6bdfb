/*
 * Runs a thread that receives UDP datagrams on local port 6038 and dispatches each by its type
 * byte at offset 5. Types 0x4f and 0x51 are scanned as tag-length-value variables for a password
 * error code; types 0xfe and 0xe4 are parsed into one update record and merged into the device
 * list taken by reference from the ZwaveParseData given to the constructor; type 0xf2 needs no
 * parsing. Each outcome reaches the caller's Handler as a Message whose what is UPDATE,
 * VIDEO_PW_ERROR or RECONNECT. closeListening ends the loop by setting the end flag and closing
 * the socket, which makes a blocked receive throw.
 */
package com.cydenex.utility;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

public class ZWaveDevicesUpdateListener extends Thread {
	/**
	 * Values placed in Message.what; the Handler tells the three outcomes apart by them.
	 */
	public static final int UPDATE = 5566;
	public static final int VIDEO_PW_ERROR = 5678;
	public static final int RECONNECT = 1234;

	public ZWaveDevicesUpdateListener(Handler mHandler,ZwaveParseData poZwaveParseData) {
		this.mHandler = mHandler;
		// Keeps a reference to the parser's list, not a copy, so merges in isUpdateStatus change
		// the same records that ZwaveParseData exposes.
		this.zDataSet = poZwaveParseData.ZwaveAllInfoDataArray;
	}

	private Handler mHandler;
	private final String _TAG = "ZWaveUpdateListener";
	private DatagramSocket socket = null;
	private boolean end = false;
	ArrayList<ZwaveAllInfoData> zDataSet = new ArrayList<ZwaveAllInfoData>();
	/**
	 * Holds at most one record: parseUpdateData clears it before adding the newest update.
	 */
	private ArrayList<ZwaveParseDataForLiveVideo> updateZDataSet = new ArrayList<ZwaveParseDataForLiveVideo>();
	private final int LISTEN_ADDRESS = 6038;

	@Override
	public void run() {
		byte[] packet = null;
		try {
			if (null == socket) {
				Log.e(_TAG, "Thread listen on " + LISTEN_ADDRESS + " start!");
				// Created unbound because reuse-address must be set before bind to take effect.
				socket = new DatagramSocket(null);
				socket.setReuseAddress(true);
				socket.setBroadcast(false);
				socket.bind(new InetSocketAddress(LISTEN_ADDRESS));
			}
			// One buffer is reused for every datagram; receive truncates longer datagrams to its
			// 1514 bytes.
			packet = new byte[1514];// MTU length = 1514
			DatagramPacket dp = new DatagramPacket(packet, packet.length);

			while (!end) {
				try {
					socket.receive(dp); // блок
					// Shorter datagrams lack the type byte at offset 5 and are skipped.
					if (dp.getLength() < 6) {
						continue;
					}
					// An exact-length copy, so parsers bounded by array length never read bytes
					// left over from an earlier, longer datagram.
					byte[] received = Arrays.copyOf(packet, dp.getLength());
					Log.e(_TAG, "msgType=" + Utility.toUnsigned(packet[5]));

					// parsePlayReply returns the value of variable 10; only 1 raises
					// VIDEO_PW_ERROR, and the negative header-error results are ignored.
					if (Utility.toUnsigned(packet[5]) == 0x4f) {
						int ret = parsePlayReply(received);
						if (ret == 1) {
							Log.e(_TAG, "Connection close, recover");
							Message msg = new Message();
							msg.what = VIDEO_PW_ERROR;
							mHandler.sendMessage(msg);
						}
					}else if (Utility.toUnsigned(packet[5]) == 0x51) {
						if(isVideoPasswordErrorWith4G(received)){
							Message msg = new Message();
							msg.what = VIDEO_PW_ERROR;
							mHandler.sendMessage(msg);
						}
					}else if (Utility.toUnsigned(packet[5]) == 0xfe) {
						parseUpdateData(packet);
						if(isUpdateStatus()){
							Log.e(_TAG, "UPDATE GO");
							Message msg = new Message();
							msg.what = UPDATE;
							mHandler.sendMessage(msg);
						}
					} else if (Utility.toUnsigned(packet[5]) == 0xe4) {
						parseUpdateData(packet);
						if(isUpdateStatus()){
							Log.e(_TAG, "UPDATE GO");
							Message msg = new Message();
							msg.what = UPDATE;
							mHandler.sendMessage(msg);
						}
					} else if (Utility.toUnsigned(packet[5]) == 0xf2) {
						Log.e(_TAG, "Connection close, recover");
						Message msg = new Message();
						msg.what = RECONNECT;
						mHandler.sendMessage(msg);
					}

				} catch (Exception e) {
					Log.e(_TAG, "socket close");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Thread.run does nothing here, since no Runnable was given to the constructor.
		super.run();
	}

	private boolean isVideoPasswordError(byte errcode) {
		return (errcode == 0x01);
	}
	
	/**
	 * Walks items of a one-byte tag, a one-byte length and that many bytes from offset 6; tag 3
	 * with length 2 at offset 6 moves the walk to offset 10. On tag 0x0a it adds 0xa to the first
	 * value byte and reports an error only when the sum is 0x0b, that is when the byte is 1.
	 */
	private boolean isVideoPasswordErrorWith4G(byte[] readBuffer) {
		boolean isErr = false;
		int ruleCount;
		int starturi;
		int enduri;
		int vHeartBeat;

		starturi = 6;
		// Big-endian length from bytes 2 and 3 plus the 4 leading bytes, capped at the array
		// length; 0x00 0x10 gives 20.
		enduri = (Utility.toUnsigned(readBuffer[2]) << 8) + Utility.toUnsigned(readBuffer[3]) + 4;
		enduri = Math.min(enduri, readBuffer.length);
		
		for (int var = starturi; var < enduri; ) {
			vHeartBeat = readBuffer[var];
			var++;
			if(vHeartBeat == 0x0a){
				// A tag 0x0a whose value byte would lie past the end reports no error.
				if (var + 1 >= enduri) {
					break;
				}
				int failedReason = readBuffer[var+1] + 0xa;
				Log.i("ClementDebug", "isVideoPasswordErrorWith4G: failedReason = " + failedReason);
				if(failedReason == 0x0b){
					isErr = true;
				}
				break;
			}
			if (var >= enduri) {
				break;
			}
			ruleCount = Utility.toUnsigned(readBuffer[var]);
			var = var + ruleCount + 1;
		}
		
		return isErr;
	}

	/**
	 * Merges the pending update into each stored device with the same node_id, at the first status
	 * entry with the same cmd_class. For 0x32 the first parameter must also match, and 0x71, 0x31
	 * and 0x9c defer to helpers that decide whether the entry counts; a failed check moves on to
	 * the next entry. An update of class 0x00 meeting an entry of another class stores a channel
	 * name keyed by cmd instead. A merge sets the result to true and a helper that finds no match
	 * sets it to false.
	 */
	private boolean isUpdateStatus() {
		boolean IsUpdate = false;
		if (updateZDataSet.size() > 0) {
			for (ZwaveParseDataForLiveVideo updData : updateZDataSet) {
				for (ZwaveAllInfoData data : zDataSet) {
					if (updData.node_id == data.node_id) {
						int count = data.cmd_Status_list.size();
						for (int i = 0; i < count; i++) {
							if (updData.cmd_class == data.cmd_Status_list
									.get(i).cmd_class) {
								// Classes 0x71 and 0x32 copy parameters only after their own
								// checks below.
								if (updData.cmd_class != 0x71 && updData.cmd_class != 0x32) {
									data.cmd_Status_list.get(i).parameters = updData.parameters;
								}

								if (updData.cmd_class == 0x32) {
									if (updData.parameters[0] == data.cmd_Status_list
											.get(i).parameters[0]) {
										data.cmd_Status_list.get(i).parameters = updData.parameters;
									}else{
										continue;
									}
								} else if (updData.cmd_class == 0x71) {
									IsUpdate = updateForNotification(updData,
											data.cmd_Status_list.get(i));
									if (IsUpdate) {
										break;
									}else{
										continue;
									}
								} else if (updData.cmd_class == 0x5b) {
									if (data.cmd_Status_list.get(i).support_scene_control == 2) {
										// Takes the low three bits of the second parameter; 0x0d
										// gives 5.
										data.cmd_Status_list.get(i).live_str = updData.parameters[1] & 0x07;
									} else {
										data.cmd_Status_list.get(i).live_str = updData.live_str;
									}
								} else if (updData.cmd_class == 0x2b) {
									data.cmd_Status_list.get(i).live_str = updData.live_str;
								} else if (updData.cmd_class == 0x60) {
									data.cmd_Status_list.get(i).cmd_multi_status = updData.cmd_multi_status;
									// cmd_on_off_status holds a 1-based channel here, so channel 1
									// uses slot 0; channels outside any of the four arrays are
									// skipped.
									int channel = updData.cmd_on_off_status - 1;
									if (channel >= 0
											&& channel < data.multi_status.length
											&& channel < updData.multi_status.length
											&& channel < data.multi_level_status.length
											&& channel < updData.multi_level_status.length) {
										data.multi_status[channel] = updData.multi_status[channel];
										data.multi_level_status[channel] = updData.multi_level_status[channel];
									}
									data.cmd_Status_list.get(i).live_str = updData.live_str;
									data.cmd_Status_list.get(i).scale_str = updData.scale_str;
								}else if(updData.cmd_class == 0x44){
									data.fanPower = updData.fanPower;
								}else if(updData.cmd_class == 0x40){
									data.airStatus = updData.airStatus;
								}else if (updData.cmd_class == 0x43) {
									data.temperature_str_Thermostat = updData.live_str;
									data.temperature_scale_Thermostat = updData.scale_str;
									data.cmd_Status_list.get(i).live_str = updData.live_str;
									data.cmd_Status_list.get(i).scale_str = updData.scale_str;
									data.themostatSetpointTempValue = -1;
								} else if (updData.cmd_class == 0x31) {
									IsUpdate = updateForSensorMultiLevel(
											updData,
											data.cmd_Status_list.get(i));
									if (IsUpdate) {
										break;
									}else{
										continue;
									}
								} else if (updData.cmd_class == 0x33) {
									// Copies only the first colour field above -1, checked red,
									// blue, then green.
									if (updData.is_Red > -1) {
										data.is_Red = updData.is_Red;
									} else if (updData.is_Blue > -1) {
										data.is_Blue = updData.is_Blue;
									} else if (updData.is_Green > -1) {
										data.is_Green = updData.is_Green;
									}
								}else if (updData.cmd_class == 0x9c) {
									IsUpdate = updateForSensorAlarm(
											updData,
											data.cmd_Status_list.get(i));
									if (IsUpdate) {
										break;
									}else{
										continue;
									}
								}else {
									data.colorful_power_on_off_status = updData.cmd_on_off_status;
									data.cmd_Status_list.get(i).cmd_on_off_status = updData.cmd_on_off_status;
									data.cmd_Status_list.get(i).live_str = updData.live_str;
									data.cmd_Status_list.get(i).scale_str = updData.scale_str;
								}
							}else if(updData.cmd_class == 0x00){
								data.multi_channel_name.put(updData.cmd, updData.scale_str);
							} else {
								continue;
							}
							IsUpdate = true;
							break;
						}
					}
				}
			}
		}
		return IsUpdate;
	}

	/**
	 * Copies state and parameters only when both sides flag the same sensor kind, checked in order
	 * from motion to CO; the first shared kind wins and false means none is shared.
	 */
	private boolean updateForNotification(
			ZwaveParseDataForLiveVideo updateDevice,
			ZwaveAllInfoData.CmdStatus updeteData) {
		if (updateDevice.support_motion == 1 && updeteData.support_motion == 1) {
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
			updeteData.parameters = updateDevice.parameters;
		} else if (updateDevice.support_window_door == 1
				&& updeteData.support_window_door == 1) {
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
			updeteData.parameters = updateDevice.parameters;
		} else if (updateDevice.support_tamper == 1
				&& updeteData.support_tamper == 1) {
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
			updeteData.parameters = updateDevice.parameters;
		} else if (updateDevice.support_panic == 1
				&& updeteData.support_panic == 1) {
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
			updeteData.parameters = updateDevice.parameters;
		} else if (updateDevice.support_water == 1
				&& updeteData.support_water == 1) {
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
			updeteData.parameters = updateDevice.parameters;
		} else if (updateDevice.support_intrusion == 1
				&& updeteData.support_intrusion == 1) {
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
			updeteData.parameters = updateDevice.parameters;
		} else if (updateDevice.support_smoke == 1
				&& updeteData.support_smoke == 1) {
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
			updeteData.parameters = updateDevice.parameters;
		} else if (updateDevice.support_co == 1 && updeteData.support_co == 1) {
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
			updeteData.parameters = updateDevice.parameters;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Same matching rule as updateForNotification, but only cmd_on_off_status is copied.
	 */
	private boolean updateForSensorAlarm(ZwaveParseDataForLiveVideo updateDevice,
			ZwaveAllInfoData.CmdStatus updeteData) {
		if (updateDevice.support_smoke == 1 && updeteData.support_smoke == 1) {
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
		}else if(updateDevice.support_co2 == 1 && updeteData.support_co2 == 1){
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
		}else if(updateDevice.support_heat == 1 && updeteData.support_heat == 1){
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
		}else if(updateDevice.support_water == 1 && updeteData.support_water == 1){
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
		}else if(updateDevice.support_water == 1 && updeteData.support_water == 1){
			updeteData.cmd_on_off_status = updateDevice.cmd_on_off_status;
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Copies value and scale text when both sides flag temperature, luminance, humidity or CH4.
	 * For the generic multilevel kind the copy also needs the first two parameters to match, and
	 * the method returns true whether or not they do.
	 */
	private boolean updateForSensorMultiLevel(
			ZwaveParseDataForLiveVideo updateDevice,
			ZwaveAllInfoData.CmdStatus updeteData) {
		if (updateDevice.support_temperature == 1
				&& updeteData.support_temperature == 1) {
			updeteData.live_str = updateDevice.live_str;
			updeteData.scale_str = updateDevice.scale_str;
		} else if (updateDevice.support_luminance == 1
				&& updeteData.support_luminance == 1) {
			updeteData.live_str = updateDevice.live_str;
			updeteData.scale_str = updateDevice.scale_str;
		} else if (updateDevice.support_humidity == 1
				&& updeteData.support_humidity == 1) {
			updeteData.live_str = updateDevice.live_str;
			updeteData.scale_str = updateDevice.scale_str;
		} else if (updateDevice.support_ch4 == 1
				&& updeteData.support_ch4 == 1) {
			updeteData.live_str = updateDevice.live_str;
			updeteData.scale_str = updateDevice.scale_str;
		} else if (updateDevice.support_multilevel_sensor == 1
				&& updeteData.support_multilevel_sensor == 1) {
			if (updateDevice.parameters[0] == updeteData.parameters[0]
					&& updateDevice.parameters[1] == updeteData.parameters[1]) {
				updeteData.live_str = updateDevice.live_str;
				updeteData.scale_str = updateDevice.scale_str;
			}
		} else {
			return false;
		}
		return true;

	}

	/**
	 * Leaves the newly parsed zd_live record as the only pending update, so it must run before
	 * isUpdateStatus for each packet.
	 */
	private void parseUpdateData(byte[] pktbuf) {
		ZwaveParseDataForLiveVideo pzpdcl_live = new ZwaveParseDataForLiveVideo();
		pzpdcl_live.Parse(pktbuf);
		updateZDataSet.clear();
		updateZDataSet.add(pzpdcl_live.zd_live);
	}

	/**
	 * Setting end before close means the loop, when receive fails, sees the flag and exits instead
	 * of receiving again.
	 */
	public void closeListening() {
		end = true;
		if (null != socket) {
			socket.close();
		}
	}

	/**
	 * Returns -1 on a short packet or wrong magic bytes 0xab 0xcd and -2 when byte 4 is not format
	 * version 1. Otherwise it returns the first value byte of the last tag 10 seen, or 0 without
	 * one.
	 */
	int parsePlayReply(byte[] readBuffer) {
		int adapterCount, version;
		int vPasswordError = 0;
		int starturi;
		int enduri;

		if (readBuffer.length < 6) {
			return -1;
		}

		if (readBuffer[0] != (byte) 0xab || readBuffer[1] != (byte) 0xcd) {
			Log.e(_TAG,
					String.format(
							"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
							readBuffer[0], readBuffer[1]));
			return -1;
		}

		final int MESSAGE_FORMAT_VERSION = 0x01;
		if (MESSAGE_FORMAT_VERSION != readBuffer[4]) {
			Log.e(_TAG, String.format(
					"message format version %d incorrect", readBuffer[4]));
			return -2;
		}

		starturi = 6;
		// Same end bound as isVideoPasswordErrorWith4G; 0x00 0x0c gives 16.
		enduri = (Utility.toUnsigned(readBuffer[2]) << 8) + Utility.toUnsigned(readBuffer[3]) + 4;
		enduri = Math.min(enduri, readBuffer.length);
		// Here the length byte follows the tag, so a tag at offset 6 with length 3 moves the walk
		// to 11; var + 2 < enduri makes sure the first value byte exists before any case reads it.
		for (int var = starturi; var + 2 < enduri; var = var + Utility.toUnsigned(readBuffer[var + 1]) + 2) {
			switch (readBuffer[var]) {
			case 1: {
				break;
			}
			case 10: {
				vPasswordError = readBuffer[var + 2];
				break;
			}
			case 9: {
				adapterCount = readBuffer[var + 2];
				break;
			}
			case 0x28:
				version = readBuffer[var + 2]; // RecorderProtocolVersion
				break;
			default:
				Log.e(_TAG,
						String.format("unknown variable 0x%x",
								readBuffer[var]));
				break;
			}
		}

		return vPasswordError;
	}
}
