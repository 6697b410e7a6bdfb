/*
 * Decodes a framed binary message into a list of scene records, each carrying its events and
 * actions. It uses the same header and tag, length, value item layout as the room message but
 * looks for record type 227. Parse fills ZwaveSceneAllInfoData with one object per scene and
 * returns a result code. run does the same for the bytes stored by setRxMsg and passes the list to
 * the listener from setSceneParseListener only on success. The fields scene_data, zwave_len,
 * zwave_type and next_value_len are working state written during Parse, so one instance should not
 * parse two messages at once.
 */
package com.cydenex.utility;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatCodePointException;

public class ZwaveSceneParseData implements Serializable, Runnable {

	private static final long serialVersionUID = 1L;
	ZwaveSceneAllInfoData scene_data;
	/**
	 * Holds the two bytes after the latest scene record's type, read big-endian. Parse stores this
	 * value but does not use it for any offset.
	 */
	int zwave_len;
	int zwave_type;
	/**
	 * This is reset at the start of each call to Parse, so a length set by one message does not
	 * apply to the next.
	 */
	int next_value_len = 0;

	static final String _TAG = "ZwaveSceneParseData";
	/**
	 * Counts scenes across every Parse call on this instance, because Parse resets the list but
	 * not this counter.
	 */
	public int scene_count = 0;
	/**
	 * Holds -1 after setRxMsg until run finishes, and after that the code Parse returned.
	 */
	public int failedReason = -1;
	public int sceneCount;

	/**
	 * Replaced by a new list at the start of each Parse, so a failed parse leaves only the scenes
	 * read before the failure.
	 */
	public ArrayList<ZwaveSceneAllInfoData> ZwaveSceneAllInfoData = new ArrayList<ZwaveSceneAllInfoData>();
	byte[] rxMsg;
	private SceneParseListener sceneParseListener;

	public ZwaveSceneParseData() {
	}

	public int GetInt(byte[] data, int offset) {
		return data[offset] << 24 | data[offset + 1] << 16
				| data[offset + 2] << 8 | data[offset + 3];
	}

	public long Get6Int(byte[] bytes, int offset) {
		return (bytes[offset] & 0xFFL) << 40 | (bytes[offset + 1] & 0xFFL) << 32
				| (bytes[offset + 2] & 0xFFL) << 24 | (bytes[offset + 3] & 0xFF) << 16
				| (bytes[offset + 4] & 0xFF) << 8 | (bytes[offset + 5] & 0xFF);
	}

	/**
	 * Returns 0 on success and -1 for null, short or wrong-magic input. It returns -2 or -3 when
	 * byte 4 or byte 5 is wrong, and -4 when a read would run past the array.
	 */
	public int Parse(byte[] bytes) {
		ZwaveSceneAllInfoData = new ArrayList<ZwaveSceneAllInfoData>();
		next_value_len = 0;
		if (bytes == null || bytes.length < 7) {
			return -1;
		}
		if (bytes[0] != (byte) 0xAB || bytes[1] != (byte) 0xCD) {
			return -1;
		}
		if (1 != bytes[4])
		{
			return -2;
		}

		if (254 != toUnsigned((bytes[5])))
		{
			return -3;
		}
		int total_len = (toUnsigned(bytes[2]) << 8 | toUnsigned((bytes[3])));
		int i = 6;
		while (i < total_len) {
			if (i + 1 >= bytes.length) {
				return -4;
			}
			switch (bytes[i]) {
			case (byte) 0xF9:
				// The first 0xF9 item with no preceding tag 102 sets the scan limit to the total
				// length. That limit then holds for later items in the message until a tag 102
				// item changes it.
				if (next_value_len == 0) {
					next_value_len = total_len;
				}
				if (i + 3 >= bytes.length) {
					return -4;
				}
				zwave_type = (toUnsigned(bytes[i + 2]) << 8 | toUnsigned((bytes[i + 3])));
				if (227 == zwave_type) {
					// Scans byte by byte for type 227. After a match, j sits on the last byte
					// consumed, so the loop's j++ lands on the byte after the scene's last event
					// or action.
					for (int j = i + 2; j < next_value_len; j++) {
						int k = 0;
						if (j + 1 >= bytes.length) {
							return -4;
						}
						int type = toUnsigned((bytes[j])) << 8 | toUnsigned((bytes[j + 1]));
						if (227 == type) {
							byte[] char_event_name = new byte[4];
							byte[] char_event_end_time = new byte[4];
							if (227 == (toUnsigned((bytes[j])) << 8 | toUnsigned((bytes[j + 1])))) {
								// The fixed scene header covers j through j+51, including both
								// time fields.
								if (j + 51 >= bytes.length) {
									return -4;
								}
								System.out.println("Parse Go!");
								scene_data = new ZwaveSceneAllInfoData();
								zwave_len = (toUnsigned(bytes[j + 2]) << 8 | toUnsigned((bytes[j + 3])));
								byte[] zTempSceneName = new byte[25];
								k = 0;
								int start = j + 8;
								// Collects up to 24 name bytes from j+8, including the zero
								// terminator. The string assembled here is then replaced by
								// StringUtils.nameFormat of the 25-byte buffer.
								for (k = 0; k < 24; k++) {
									int p = j + 8 + k;
									zTempSceneName[k] = bytes[p];

									if (0 == (char) bytes[p]){
										break;
									}
									if (start == (j + 8 + k)){
										try {
											scene_data.sceneName = String.format("%c", bytes[p]);
										} catch (IllegalFormatCodePointException e) {
											scene_data.sceneName = "";
										}
									}
									else {
										scene_data.sceneName += (char) bytes[p];
									}
								}
								scene_data.sceneName = StringUtils.nameFormat(zTempSceneName);
								// After the name come the scene id at j+32, the event count at
								// j+33 and the action count at j+34. Disable and status follow at
								// j+35 and j+36, then the weekday flag at j+40 and the schedule
								// method at j+41.
								scene_data.sceneID = toUnsigned((bytes[j + 8 + 24]));
								scene_data.num_event = toUnsigned((bytes[j + 8 + 25]));
								scene_data.num_action = toUnsigned((bytes[j + 8 + 26]));
								scene_data.disable = toUnsigned((bytes[j + 8 + 27]));
								scene_data.scene_status = toUnsigned((bytes[j + 8 + 28]));
								scene_data.time_weekday_flag = toUnsigned((bytes[j + 8 + 32]));
								scene_data.schedule_method = toUnsigned((bytes[j + 8 + 33]));
								// Only schedule method 0x10 carries a house mode, at j+42; for any
								// other method houseMode keeps its default.
								if (scene_data.schedule_method == 0x10){
									scene_data.houseMode = toUnsigned((bytes[j + 8 + 34]));
									Log.e("Robin", " Scene Parse scene_data.houseMode = " + scene_data.houseMode);
								}

								// start and end times are stored little-endian
								char_event_name[0] = bytes[j + 8 + 39];
								char_event_name[1] = bytes[j + 8 + 38];
								char_event_name[2] = bytes[j + 8 + 37];
								char_event_name[3] = bytes[j + 8 + 36];
								char_event_end_time[0] = bytes[j + 8 + 43];
								char_event_end_time[1] = bytes[j + 8 + 42];
								char_event_end_time[2] = bytes[j + 8 + 41];
								char_event_end_time[3] = bytes[j + 8 + 40];
								// Leaves j on the header's last byte, j+51, so each event or
								// action below reads its fields starting from j+1.
								j += 51;

								// The reversed copies are read big-endian, so stored bytes 10 00
								// 00 00 at j+44 to j+47 give a start time of 16.
								scene_data.start_time = fromByteArray(char_event_name);
								scene_data.end_time = fromByteArray(char_event_end_time);
								if (scene_data.num_event > 0) {
									for (int m = 0; m < scene_data.num_event; m++) {
										// Each event takes 40 bytes: fields at j+1 to j+15 and 24
										// parameter bytes from j+16. Only j+15 is checked, so
										// Arrays.copyOfRange pads the parameters with zeros when
										// they run past the array.
										if (j + 15 >= bytes.length) {
											return -4;
										}
										int event_node_id = toUnsigned(bytes[j + 1]);
										int event_node_id_ext = toUnsigned(bytes[j + 2]);
										int event_id = toUnsigned(bytes[j + 3]);
										int dest_node_id = toUnsigned(bytes[j + 4]);
										// Reads a little-endian pair with the high byte at j+6
										// taken as signed. Bytes 34 at j+5 and 12 at j+6 give
										// 0x1234, while a high byte of 0xFF gives a negative
										// value.
										int dest_node_id_ext = (bytes[j + 6] << 8) + (bytes[j + 5] & 0xff);
										int action_id = toUnsigned(bytes[j + 7]);
										int dest_endpoint = toUnsigned(bytes[j + 13]);
										int dest_scene_id = toUnsigned(bytes[j + 14]);
										int num_para = toUnsigned(bytes[j + 15]);
										byte[] temp1 = Arrays.copyOfRange(bytes, j + 16, (j + 40));
										j += 40;
										// The last argument is 0 for events and 1 for actions, and
										// the two call sites fill the other slots in different
										// orders.
										scene_data.create_event_action_obj(event_node_id_ext, event_node_id, event_id, dest_node_id, dest_node_id_ext, action_id,
												0, dest_endpoint, dest_scene_id, num_para, temp1, 0);
									}
								}

								if (scene_data.num_action > 0) {
									for (int m = 0; m < scene_data.num_action; m++) {
										// Each action takes 32 bytes: fields at j+1 to j+7 and 24
										// parameter bytes from j+8, zero-padded the same way as
										// events.
										if (j + 7 >= bytes.length) {
											return -4;
										}
										int action_node_id = toUnsigned(bytes[j + 1]);
										int action_node_id_ext = toUnsigned(bytes[j + 2]);
										int action_id = toUnsigned(bytes[j + 3]);
										int action_id_ext = toUnsigned(bytes[j + 4]);
										int action_endpoint = toUnsigned(bytes[j + 5]);
										int action_endpoint_ext = toUnsigned(bytes[j + 6]);
										int action_num_para = toUnsigned(bytes[j + 7]);
										byte[] temp2 = Arrays.copyOfRange(bytes, j + 8, (j + 32));
										j += 32;
										scene_data.create_event_action_obj(action_node_id_ext, action_node_id, 0, action_id, action_id_ext, 0, 0,
												action_endpoint, action_endpoint_ext, action_num_para, temp2, 1);
									}
								}
								ZwaveSceneAllInfoData.add(scene_data);
								scene_count++;
							}

						}
					}// for end
				}
				// Advances by this item's own length byte, however far the scene scan read.
				i += 2 + (toUnsigned(bytes[i + 1]));
				break;
			case 102:
				if (i + 3 >= bytes.length) {
					return -4;
				}
				// Sets the scan limit for later 0xF9 items in this message from the first two
				// value bytes, read big-endian.
				next_value_len = toUnsigned(bytes[i + 2]) << 8 | toUnsigned((bytes[i + 3]));
				i += 2 + (toUnsigned(bytes[i + 1]));
				break;
			default:
				i += 2 + (toUnsigned(bytes[i + 1]));
				break;
			}
		}
		return 0;
	}

	int toUnsigned(byte b) {
		// Gives the byte's value from 0 to 255; byte -2 gives 128 plus 126, which is 254.
		return ((b & 0x80) + (b & 0x7F));
	}

	int fromByteArray(byte[] bytes) {
		// Joins four bytes big-endian with the first one signed, so the result is negative when
		// its top bit is set.
		return bytes[0] << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8
				| (bytes[3] & 0xff);
	}


	private void exportByteArrayFile(byte[] data, String filename)
            throws IOException {
		try {
			// Writes into the app's external files directory through AppUtils.mContext1; only
			// FileNotFoundException is caught.
			File sdCard = AppUtils.mContext1.getExternalFilesDir(null);
			File file = new File(sdCard, filename);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void setRxMsg(byte[] msg){
		this.rxMsg = msg;
		failedReason = -1 ; 
		
	}
	
	@Override
	public void run() {
		failedReason = Parse(rxMsg);
		if ( failedReason == 0 ) {
			// Parse replaces the list on each call, so the listener receives only this message's
			// scenes.
			sceneParseListener.onParseFinish(ZwaveSceneAllInfoData);
		}
	}
	public  interface SceneParseListener {
		public void onParseFinish(ArrayList<ZwaveSceneAllInfoData> z);
	}

	public void setSceneParseListener(SceneParseListener listener) {
		sceneParseListener = listener;
	}
	
	public static Bitmap convertGreyImg(Bitmap img) {
	    return null;
	}

}
