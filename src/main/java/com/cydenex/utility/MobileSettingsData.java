package com.cydenex.utility;

import android.util.Log;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * A camera's mobile (3GPP) stream settings, read from the reply to the mobile settings request
 * and written back with OtherSettingRequestFactory.setMobileSettings. The elements share their
 * types with VideoSettingsData.
 */
public class MobileSettingsData implements Serializable
{
	private static final long serialVersionUID = 1L;
	static final String _TAG = "MobileSettingsData";

	public static final int TYPE_SPECIAL_FEATURE = 0x30;

	public int resolutionX;
	public int resolutionY;
	public int frameRate;
	public int micEnabled;
	/** 1 when the model offers the 640 x 480 mobile stream */
	public byte specialFeature;

	public int Parse(byte[] pkt)
	{
		if (pkt == null || pkt.length < 6 || pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD)
		{
			Log.e(_TAG, "not a settings reply");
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
			byte[] value = tlv.getBuffer();
			if (value == null || value.length == 0)
				continue;
			switch (tlv.getType())
			{
				case VideoSettingsData.TYPE_RESOLUTION_X: resolutionX = VideoSettingsData.toInt(value); break;
				case VideoSettingsData.TYPE_RESOLUTION_Y: resolutionY = VideoSettingsData.toInt(value); break;
				case VideoSettingsData.TYPE_FRAME_RATE: frameRate = VideoSettingsData.toInt(value); break;
				case VideoSettingsData.TYPE_MIC_ENABLED: micEnabled = VideoSettingsData.toInt(value); break;
				case TYPE_SPECIAL_FEATURE: specialFeature = value[0]; break;
				default: break;
			}
		}
		return 0;
	}

	public TLVArray toTLVArray()
	{
		TLVArray array = new TLVArray();
		array.add(new TLV(VideoSettingsData.TYPE_RESOLUTION_X, ByteBuffer.allocate(4).putInt(resolutionX).array(), TLV.VERSION.ONE));
		array.add(new TLV(VideoSettingsData.TYPE_RESOLUTION_Y, ByteBuffer.allocate(4).putInt(resolutionY).array(), TLV.VERSION.ONE));
		array.add(new TLV(VideoSettingsData.TYPE_FRAME_RATE, new byte[]{(byte) frameRate}, TLV.VERSION.ONE));
		array.add(new TLV(VideoSettingsData.TYPE_MIC_ENABLED, new byte[]{(byte) micEnabled}, TLV.VERSION.ONE));
		return array;
	}
}
