package com.cydenex.utility;

import android.util.Log;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * A camera's video settings, read from the reply to the video settings request (command 0x0B)
 * and written back with OtherSettingRequestFactory.setVideoSettings. The reply is a version-one
 * message of type 0x0C whose elements carry the values below; elements that are absent keep
 * their defaults.
 */
public class VideoSettingsData implements Serializable
{
	private static final long serialVersionUID = 1L;
	static final String _TAG = "VideoSettingsData";

	public static final int GSS_MSG_GET_VIDEO_SETTINGS_REP = 0x0C;

	// element types of the video settings reply and of the set request
	public static final int TYPE_RESOLUTION_X = 0x20;
	public static final int TYPE_RESOLUTION_Y = 0x21;
	public static final int TYPE_FRAME_RATE = 0x22;
	public static final int TYPE_MIC_ENABLED = 0x23;
	public static final int TYPE_PREFERENCE = 0x24;
	public static final int TYPE_INDOOR_MODE = 0x25;
	public static final int TYPE_LIGHT_FREQUENCY = 0x26;
	public static final int TYPE_LOW_LIGHT_SENSITIVITY = 0x27;
	public static final int TYPE_LED_MODE = 0x28;
	public static final int TYPE_REMOTE_MOTOR = 0x29;
	public static final int TYPE_MODEL_ID = 0x2A;
	public static final int TYPE_CONNECTED_USER = 0x2B;
	public static final int TYPE_NAS_RECORDING = 0x2C;
	public static final int TYPE_SD_CARD_RECORDING = 0x2D;
	public static final int TYPE_TIME_LAPSE_RECORDING = 0x2E;
	public static final int TYPE_FIRMWARE_VERSION = 0x2F;
	/** the legacy GSS type of the motion sensitivity (TYPE_MOTION_SENSITIVITY) */
	public static final int TYPE_MOTION_SENSITIVITY = 134;

	public int resolutionX;
	public int resolutionY;
	public int frameRate;
	public int micEnabled;
	/** 0 video motion, 1 image quality, 2 better quality, 3 best quality */
	public int preference;
	/** 0 outdoor, 1 indoor, 2 indoor with sunlight */
	public int indoorMode;
	/** 0 is 60 Hz, any other value 50 Hz */
	public int lightFrequency;
	/** 0 high, 1 normal, 2 very high */
	public int lowLightSensitivity;
	/** 0 normal, 1 always off, 2 off after the network is connected */
	public byte ledMode;
	/** level 1 to 10 stored with an offset of -128; medium (5) until the camera says otherwise */
	public byte motionSensitivity = (byte) (5 - 128);
	public byte remoteMotorControllable;
	public int modelId;
	public int connected_user;
	public int nas_recording;
	public int sd_card_recording;
	/** 0 off, 1 recording, 2 time lapse not supported */
	public int timeLapseRecording = 2;
	public String firmwareVersion = "";

	public int Parse(byte[] pkt)
	{
		if (pkt == null || pkt.length < 6)
		{
			Log.e(_TAG, "packet too short");
			return -1;
		}
		if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD)
		{
			Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
			return -1;
		}
		GSScMessage message;
		try
		{
			message = new GSScMessage(pkt);
		}
		catch (RuntimeException e)
		{
			Log.e(_TAG, "malformed reply: " + e);
			return -2;
		}
		for (TLV tlv : message.getTlvs())
		{
			apply(tlv.getType(), tlv.getBuffer());
		}
		Log.d(_TAG, "Parse done!");
		return 0;
	}

	private void apply(int type, byte[] value)
	{
		if (value == null || value.length == 0)
			return;
		switch (type)
		{
			case TYPE_RESOLUTION_X: resolutionX = toInt(value); break;
			case TYPE_RESOLUTION_Y: resolutionY = toInt(value); break;
			case TYPE_FRAME_RATE: frameRate = toInt(value); break;
			case TYPE_MIC_ENABLED: micEnabled = toInt(value); break;
			case TYPE_PREFERENCE: preference = toInt(value); break;
			case TYPE_INDOOR_MODE: indoorMode = toInt(value); break;
			case TYPE_LIGHT_FREQUENCY: lightFrequency = toInt(value); break;
			case TYPE_LOW_LIGHT_SENSITIVITY: lowLightSensitivity = toInt(value); break;
			case TYPE_LED_MODE: ledMode = (byte) toInt(value); break;
			case TYPE_MOTION_SENSITIVITY: motionSensitivity = (byte) toInt(value); break;
			case TYPE_REMOTE_MOTOR: remoteMotorControllable = (byte) toInt(value); break;
			case TYPE_MODEL_ID: modelId = toInt(value); break;
			case TYPE_CONNECTED_USER: connected_user = toInt(value); break;
			case TYPE_NAS_RECORDING: nas_recording = toInt(value); break;
			case TYPE_SD_CARD_RECORDING: sd_card_recording = toInt(value); break;
			case TYPE_TIME_LAPSE_RECORDING: timeLapseRecording = toInt(value); break;
			case TYPE_FIRMWARE_VERSION: firmwareVersion = new String(value).trim(); break;
			default: break;
		}
	}

	/**
	 * The settings as the elements of a set request, in the order Parse reads them.
	 */
	public TLVArray toTLVArray()
	{
		TLVArray array = new TLVArray();
		array.add(new TLV(TYPE_RESOLUTION_X, ByteBuffer.allocate(4).putInt(resolutionX).array(), TLV.VERSION.ONE));
		array.add(new TLV(TYPE_RESOLUTION_Y, ByteBuffer.allocate(4).putInt(resolutionY).array(), TLV.VERSION.ONE));
		array.add(new TLV(TYPE_FRAME_RATE, new byte[]{(byte) frameRate}, TLV.VERSION.ONE));
		array.add(new TLV(TYPE_MIC_ENABLED, new byte[]{(byte) micEnabled}, TLV.VERSION.ONE));
		array.add(new TLV(TYPE_PREFERENCE, new byte[]{(byte) preference}, TLV.VERSION.ONE));
		array.add(new TLV(TYPE_INDOOR_MODE, new byte[]{(byte) indoorMode}, TLV.VERSION.ONE));
		array.add(new TLV(TYPE_LIGHT_FREQUENCY, new byte[]{(byte) lightFrequency}, TLV.VERSION.ONE));
		array.add(new TLV(TYPE_LOW_LIGHT_SENSITIVITY, new byte[]{(byte) lowLightSensitivity}, TLV.VERSION.ONE));
		array.add(new TLV(TYPE_LED_MODE, new byte[]{ledMode}, TLV.VERSION.ONE));
		array.add(new TLV(TYPE_MOTION_SENSITIVITY, new byte[]{motionSensitivity}, TLV.VERSION.ONE));
		array.add(new TLV(TYPE_REMOTE_MOTOR, new byte[]{remoteMotorControllable}, TLV.VERSION.ONE));
		return array;
	}

	/**
	 * Reads one to four bytes, most significant first; a single byte is taken as unsigned, except
	 * for the signed motion sensitivity, which the caller narrows back to a byte.
	 */
	static int toInt(byte[] value)
	{
		if (value.length == 1)
			return value[0] & 0xFF;
		int result = 0;
		for (int i = 0; i < value.length && i < 4; i++)
			result = (result << 8) | (value[i] & 0xFF);
		if (value.length == 2)
			result = (short) result;
		return result;
	}
}
