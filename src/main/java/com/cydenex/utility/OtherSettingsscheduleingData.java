/*
 * Decodes a schedule-settings reply into alarm switches, up to three email strings and a list of
 * schedule entries. Parse resets the static schedule_list and checks the header, then walks
 * entries from index 6. Fixed-size values advance by their length byte, while string tags are read
 * up to a zero byte and skipped past it. Schedule strings are split on "-" into schedule_event
 * objects added to the shared list, and add_schedule appends a default entry to the same list.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

public class OtherSettingsscheduleingData  implements Serializable
{
	private static final long serialVersionUID = 1L;
	static final String _TAG = "SettingsscheduleingData";
	
	public int schedulecount = 0;
	public int speaker_alarm;
	public int nas_cloud_alarm ;
	public int montion_trigger_type ;
	public int sd_recording;
	public int do_alarm;
	public byte modelId;
	public String email1;
	public String email2;
	public String email3;
	public String schedule_event_t,schedule_events,ss;

	/**
	 * Static, so every instance and add_schedule share one list; each Parse call replaces it.
	 */
	public static List<schedule_event>schedule_list;
	static schedule_event add_s;
	public static class schedule_event {

		public int action;
		public int schedule_status;
		public int method;
		public int weekday_flag;
		public long startTime;
		public long endTime;
		public String schedule_name ="";

	}

	
	
	/**
	 * Masks all but the top byte, so this gives the signed big-endian int; bytes 00 00 01 2C give
	 * 300.
	 */
	public int GetInt(byte[] pkt, int offset) 
	{
		int ret = 0;
		

		ret = (pkt[offset] << 24) | ((pkt[offset + 1] & 0xFF) << 16) | ((pkt[offset + 2] & 0xFF) << 8) | (pkt[offset + 3] & 0xFF);
		
		return ret;
	}
	
	public long Get6Int(byte[] pkt, int offset) 
	{
		long ret = 0;
		

		ret = ((pkt[offset] & 0xFFL) << 40) | ((pkt[offset + 1] & 0xFFL) << 32) | ((pkt[offset + 2] & 0xFFL) << 24) | ((pkt[offset + 3] & 0xFF) << 16) | ((pkt[offset + 4] & 0xFF) << 8) | (pkt[offset + 5] & 0xFF);
		
		return ret;
	}


	/**
	 * Returns 0 after decoding, -1 for under 6 bytes or no 0xab 0xcd marker, -2 when byte 4 is not
	 * 1, and -3 when byte 5 is not 0x79; the list is replaced before any check, so even a rejected
	 * packet leaves it empty.
	 */
	public int Parse(byte[] pkt)
	{
		schedule_list = new LinkedList<>();
		if (pkt.length < 6)
		{
			Log.e(_TAG, String.format("message length %d too short", pkt.length));
			return -1;
		}
		if ((pkt[0] == (byte)0xab) && (pkt[1] == (byte)0xcd))
		{

		}
		else
		{
			Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
			return -1;
		}
		
		if (0x01 != pkt[4])
		{
			Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
			return -2;
		}
		
		if(0x79 != pkt[5])
		{
			Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_SCHEDULE_EVENTS_INFO_REP(%d)", pkt[5],0x79));
			return -3;			
		}


		// Clamped to the array length so both loops stay inside pkt; count bytes 0x00 0x20 give 35
		// unless pkt is shorter.
		int end = Math.min((Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]) + 3, pkt.length);
		for(int i = 6; i < end; i++)
		{
			 Log.i(_TAG, String.format("pkt[%d] = 0x%x", i, pkt[i]));

		}

		int i = 6;
		while (i < end)
		{
			// Only the header is bounds-checked here; each case checks its own value or stops at
			// the array end.
			if (i + 2 > pkt.length)
			{
				break;
			}
			Log.d(_TAG, String.format("Type = 0x%x, Len = %d", pkt[i],  pkt[i+1]));
			int m;
			switch (pkt[i])
			{
			case (byte)0x95:
				if (fits(pkt, i + 2, 4))
					sd_recording=GetInt(pkt, i + 2);
				break;
			case (byte)0x93:
				if (fits(pkt, i + 2, 4))
					do_alarm=GetInt(pkt, i + 2);
				break;
				case (byte)0x9a:
				{
					int a=i+2;
                        	String get_schedule_event ="";
						schedule_event add = new schedule_event();

					// Collects bytes from i + 2 up to a zero byte or the array end, ignoring the
					// length byte; m ends as the string length.
					for ( m=0; a < pkt.length && pkt[a] != 0; a=i+2+m) {

						if (m == 0) {
							try {
								schedule_events = String.format("%c", pkt[a]);
							} catch (Exception e) {
								schedule_events = "";
							}
						} else {
							schedule_events = schedule_events + (char) pkt[a];
						}

						m++;

					}
					get_schedule_event = schedule_events;

					Log.i(_TAG,"get_schedule_event = "+get_schedule_event);



					// Expects action-method-weekday-start-end; "8-1-0-1201824000-1201910399" gives
					// action 8, method 1, weekday 0, and both times fit in an int. A non-numeric
					// or missing part throws out of Parse.
					String[] ss=get_schedule_event.split("-");
					for (int n = 0; n < ss.length; n++) {
						add.action= (int) Long.parseLong(ss[0]);
						add.method=Integer.parseInt(ss[1]);
						add.weekday_flag= Integer.parseInt(ss[2]);
						add.startTime= Integer.parseInt(ss[3]);
						add.endTime= Integer.parseInt(ss[4]);
					}

					schedule_list.add(add);

					// skip the type and length bytes, the string and its terminating zero
					i += m + 3;
				}
				continue;

				case (byte)0xf5:
				{
					String get_schedule_event_2 ="";
					int  j = i+2;


					schedule_event add = new schedule_event();


					for (m=0; j < pkt.length && pkt[j] != 0; j = i+2+m) {

							if (m == 0) {
								try {
									schedule_events = String.format("%c", pkt[j]);
								} catch (Exception e) {
									schedule_events = "";
								}
							} else {
								schedule_events = schedule_events + (char) pkt[j];
							}

							m++;
					}

					byte[] values = new byte[m];
					for(int jj=0;jj<m;jj++)
					{
						values[jj] = pkt[i+2+jj];
					}

					// Decodes the same bytes as UTF-8, so multi-byte characters in a name survive,
					// while schedule_events above holds one char per byte.
					get_schedule_event_2 = new String(values, StandardCharsets.UTF_8);


					Log.i(_TAG,"get_schedule_event_2 = "+get_schedule_event_2);

					// Expects action-status-method-weekday-start-end, then an optional name; name
					// parts are rejoined with "-", so a trailing "front-door" stays "front-door".
					String[] ss= get_schedule_event_2.split("-");

					add.action= (int) Long.parseLong(ss[0]);
					add.schedule_status = Integer.parseInt(ss[1]);
					add.method=Integer.parseInt(ss[2]);
					add.weekday_flag=Integer.parseInt(ss[3]);
					add.startTime= Integer.parseInt(ss[4]);
					add.endTime= Integer.parseInt(ss[5]);

					if(7 <= ss.length ){
						add.schedule_name= ss[6];

						for(int k=7;k<ss.length;k++)
						{
							add.schedule_name += "-";
							add.schedule_name += ss[k];
						}
					}

					schedule_list.add(add);

					// skip the type and length bytes, the string and its terminating zero
					i += m + 3;
				}
				continue;

				case (byte)0xB5:
					if (fits(pkt, i + 2, 4))
						speaker_alarm=GetInt(pkt, i + 2);
					Log.d(_TAG, "speaker_alarm = " + speaker_alarm);
					break;


				case (byte)0xE6:
					if (fits(pkt, i + 2, 4))
						nas_cloud_alarm=GetInt(pkt, i + 2);
					Log.d(_TAG, "nas_cloud_alarm = " + nas_cloud_alarm);
					break;



				case (byte)0x6C:
					if (fits(pkt, i + 2, 4))
						montion_trigger_type=GetInt(pkt, i + 2);
					break;

			case (byte)0x28:
				if (fits(pkt, i + 2, 1))
					modelId=pkt[i+2];
				break;

			case (byte)0x88:

				int aa = 0;
				// Same zero-terminated read as the schedule tags; an empty string leaves email1
				// unchanged and still advances i by 3.
				for (m=0; i+2+m < pkt.length && pkt[i+2+m] != 0; m++) {

					aa=i+2+m;

					if (m == 0) {
						try {
							email1 = String.format("%c", pkt[aa]);
						} catch (Exception e) {
							email1 = "";
						}
					} else {
						email1 = email1 + (char) pkt[aa];
					}

					Log.d(_TAG, String.format("network type = %s", email1));

				}

				i += m + 3;
				continue;

			case (byte)0x89:

				int b = 0;
				for (m=0; i+2+m < pkt.length && pkt[i+2+m] != 0; m++) {

					b=i+2+m;

					if (m == 0) {
						try {
							email2 = String.format("%c", pkt[b]);
						} catch (Exception e) {
							email2 = "";
						}
					} else {
						email2 = email2 + (char) pkt[b];
					}

					Log.d(_TAG, String.format("network type = %s", email2));

				}

				i += m + 3;
				continue;

			case (byte)0x8a:

				int c = 0;
				for (m=0; i+2+m < pkt.length && pkt[i+2+m] != 0; m++) {

					c=i+2+m;

					if (m == 0) {
						try {
							email3 = String.format("%c", pkt[c]);
						} catch (Exception e) {
							email3 = "";
						}
					} else {
						email3 = email3 + (char) pkt[c];
					}

					Log.d(_TAG, String.format("network type = %s", email3));

				}

				i += m + 3;
				continue;

			default:
				break;
			}

			// Fixed-size tags advance by the two header bytes plus the length byte; string cases
			// skip this step through continue.
			i += 2 + Utility.toUnsigned(pkt[i + 1]);

		}

		// Since the list was replaced at the start, this counts only the entries decoded from this
		// packet.
		schedulecount = schedule_list.size();

		Log.d(_TAG, "Parse done!");
		
		return 0;
	}
	/**
	 * Appends a default entry to the shared list: action 8 and status 0, with method 8 and the
	 * given name when add_s_init is 1, or method 1 and an empty name otherwise; start and end
	 * differ by 86399. schedule_list must already exist from a Parse call, or the add dereferences
	 * null.
	 */
	public static void add_schedule(int add_s_init, String name)
	{

		add_s = new schedule_event();
		add_s.action = 8;
		add_s.schedule_status = 0;
		if(1 == add_s_init)
		{
			add_s.method=8;
			add_s.schedule_name = name;
		}
		else
		{
			add_s.method=1;

		}
		add_s.weekday_flag=0;
		add_s.startTime= 1201824000;
		add_s.endTime= 1201910399;
		schedule_list.add(add_s);


	}
	private static boolean fits(byte[] pkt, int offset, int count)
	{
		return offset >= 0 && count >= 0 && offset + count <= pkt.length;
	}

	int toUnsigned(byte v)
	{
		int ret = 0;
		
		ret = (v & 0x7F) + (v & 0x80);
		
		return ret;
	}

}
