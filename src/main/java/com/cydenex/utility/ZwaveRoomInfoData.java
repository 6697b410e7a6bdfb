/*
 * Decodes a framed binary message into a list of room records, and each entry in
 * ZwaveRoomAllInfoDataArray is itself an instance of this class. A single room can also be built
 * from a Room, and a list can be built from several Rooms. For background use, call setRxMsg and
 * setRoomParseListener before running the object as a Runnable. run parses the stored bytes and
 * notifies the listener only when Parse returns 0. The field rd holds the room being filled, and
 * its node count sets the stride of Parse's record scan.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.models.Room;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class ZwaveRoomInfoData implements Serializable, Runnable {
	/**
	 * run calls this directly once Parse succeeds, so it has to be set before then.
	 */
	private RoomParseListener roomParseListener;

	private static final long serialVersionUID = 1L;
	public String room_name;
	public int room_id;
	public String cam_id;
	public int temp_node_id;
	public int humi_node_id;
	public int lux_node_id;
	public int reserved;
	public int num_nodes;
	public int room_node_id[];
	/**
	 * Holds the room Parse built most recently. Its num_nodes also sets how far the record scan
	 * advances, even at offsets that hold no room.
	 */
	ZwaveRoomInfoData rd;
	public int room_count;

	public ArrayList<ZwaveRoomInfoData> ZwaveRoomAllInfoDataArray = new ArrayList<ZwaveRoomInfoData>();

	static final String _TAG = "ZwaveRoomInfoData";
	/**
	 * Holds -1 after setRxMsg until run finishes, and after that the code Parse returned.
	 */
	public int failedReason = -1;
	
	byte[] rxMsg;
	public int roomCount;



	public ZwaveRoomInfoData() {
	};

	/**
	 * Copies each Room field and turns the node id collection into an int array in iteration
	 * order, so num_nodes equals the collection's size.
	 */
	public ZwaveRoomInfoData(Room room) {
		this.room_name = room.roomName;
		this.room_id = room.roomId;
		this.cam_id = room.cameraId;
		this.temp_node_id = room.temperatureNodeId;
		this.humi_node_id = room.humidityNodeId;
		this.lux_node_id = room.illuminationNodeId;
		this.reserved = room.reserved;
		this.num_nodes = room.roomNodeId.size();
		this.room_node_id = new int[room.roomNodeId.size()];
		int i=0;
		for (int index : room.roomNodeId) {
			this.room_node_id[i] = index;
			i++;
		}
	}
	
	/**
	 * Builds a list holder rather than a room: the room fields keep their defaults, and each Room
	 * becomes one entry of ZwaveRoomAllInfoDataArray, in list order.
	 */
	public ZwaveRoomInfoData(ArrayList<Room> rooms) {
		for (Room r : rooms) {
			ZwaveRoomInfoData data = new ZwaveRoomInfoData(r);
			this.ZwaveRoomAllInfoDataArray.add(data);
		}
	}

	public int GetInt(byte[] data, int offset) {
		// Joins the four bytes at offset into an int, with the first byte highest.
		return data[offset] << 24 | data[offset + 1] << 16 | data[offset + 2] << 8 | data[offset + 3];
	}

	public long Get6Int(byte[] bytes, int offset) {
		// Joins the six bytes at offset into a big-endian 48-bit value, masking each byte to 0 to
		// 255; for example 00 00 00 00 01 02 gives 258.
		return (bytes[offset] & 0xFFL) << 40 | (bytes[offset + 1] & 0xFFL) << 32 | (bytes[offset + 2] & 0xFFL) << 24 | (bytes[offset + 3] & 0xFF) << 16 | (bytes[offset + 4] & 0xFF) << 8
				| (bytes[offset + 5] & 0xFF);
	}

	/**
	 * Returns 0 on success, -1 for null, short or wrong-magic input, -2 when byte 4 is not 1, -3
	 * when byte 5 is not 254, and -4 when a read would run past the array. The room list is reset
	 * first, so a failed parse leaves it empty or partial.
	 */
	public int Parse(byte[] bytes) {
		int zwave_len = 0;
		int next_value_len = 0;

		ZwaveRoomAllInfoDataArray = new ArrayList<ZwaveRoomInfoData>();
		if (bytes == null || bytes.length < 7) {
			return -1;
		}
		if (bytes[0] != (byte) 0xAB || bytes[1] != (byte) 0xCD) {
			return -1;
		}
		if (1 != bytes[4]) {
			return -2;
		}

		if (254 != toUnsigned((bytes[5]))) {
			return -3;
		}
		// Bytes 2 and 3 hold the total length, big-endian. The item loop runs while the offset is
		// below that length and checks the real array length separately.
		zwave_len = (toUnsigned(bytes[2]) << 8 | toUnsigned((bytes[3])));

		// After the six-byte header come tag, length, value items: the tag is at i, the value
		// length at i+1, and the next item starts at i plus 2 plus that length.
		int i = 6;
		while (i < zwave_len) {
			if (i + 1 >= bytes.length) {
				return -4;
			}
			switch (bytes[i]) {
			case (byte) 0xF9:
				int temp_len = 0;
				// The record scan ends at the length given by an earlier tag 102 item, or at the
				// total length if no such item came.
				if (next_value_len == 0)
					temp_len = zwave_len;
				else
					temp_len = next_value_len;
				if (i + 3 >= bytes.length) {
					return -4;
				}
				int next_temp_type = toUnsigned((bytes[i + 2])) << 8 | toUnsigned((bytes[i + 3]));

				if (218 == next_temp_type) {
					// Each room record is 44 bytes plus one byte per node: 36 plus num_nodes from
					// the step, then 8 more added after a match. With two nodes, a record at j is
					// followed by the next one at j+46.
					for (int j = (i + 2); j < temp_len; j += (36 + rd.num_nodes)) {
						if (j + 1 >= bytes.length) {
							return -4;
						}
						int type = toUnsigned((bytes[j])) << 8 | toUnsigned((bytes[j + 1]));
						if (218 == type) {
							// The fixed part of a record runs through j+43, where the low byte of
							// the node count sits.
							if (j + 43 >= bytes.length) {
								return -4;
							}
							rd = new ZwaveRoomInfoData();
							byte[] char_room_name = new byte[25];
							int k = 0;
							int start = j + 8;
							// Collects up to 23 name bytes from j+8, copying the zero terminator
							// as well; the rest of the 25-byte buffer stays zero. The string built
							// here is then replaced by StringUtils.nameFormat of that buffer.
							for (k = 0; k < 23; k++) {
								int p = j + 8 + k;
								char_room_name[k] = bytes[p];
								if (0 == (char) bytes[p]){
									break;
								}
								if (start == (j + 8 + k)){
									try {
										rd.room_name = String.format("%c", bytes[p]);
									} catch (Exception e) {
										rd.room_name = "";
									}
								}
								else {
									rd.room_name += (char) bytes[p];
								}
							
							}
							rd.room_name = StringUtils.nameFormat(char_room_name);
							if ( rd.room_name == null )
							{
								rd.room_name = "";
							}
							rd.room_name.replace(" ", "");
							// The room id is at j+32, after the 23-byte name field and one skipped
							// byte.
							rd.room_id = toUnsigned((bytes[j + 8 + 23 + 1]));

							int j_tmp = j + 8 + 23 + 1 + 1;
							// The camera bytes at j+33 to j+35 give a nine-digit id, three digits
							// per byte. All zero gives 000000000; otherwise each byte is raised by
							// one, so 0, 1, 2 gives 001002003.
							if ((toUnsigned(bytes[j_tmp]) == 0) && (toUnsigned((bytes[j_tmp + 1])) == 0)
									&& (toUnsigned((bytes[j_tmp + 2])) == 0)) {
								rd.cam_id = String.format("%03d", toUnsigned(bytes[j_tmp])) + String.format("%03d", toUnsigned((bytes[j_tmp + 1])))
										+ String.format("%03d", toUnsigned(bytes[j_tmp + 2]));
							} else {
								rd.cam_id = String.format("%03d", toUnsigned(bytes[j_tmp]) + 1) + String.format("%03d", toUnsigned(bytes[j + 8 + 23 + 1 + 2]) + 1)
										+ String.format("%03d", toUnsigned(bytes[j + 8 + 23 + 1 + 3]) + 1);
							}

							rd.temp_node_id = toUnsigned(bytes[j_tmp + 3]);
							rd.humi_node_id = toUnsigned(bytes[j_tmp + 4]);
							rd.lux_node_id = toUnsigned(bytes[j_tmp + 5]);
							rd.reserved = toUnsigned(bytes[j_tmp + 6]);
							// The node count is big-endian at j+42 and j+43, and the node ids
							// follow from j+44, one byte each.
							rd.num_nodes = (toUnsigned(bytes[j_tmp + 9]) << 8) + toUnsigned(bytes[j_tmp + 10]);
							if (j_tmp + 10 + rd.num_nodes >= bytes.length) {
								return -4;
							}
							rd.room_node_id = new int[rd.num_nodes];

							for (int k_2 = 0; k_2 < rd.num_nodes; k_2++) {
								rd.room_node_id[k_2] = toUnsigned(bytes[k_2 + j_tmp + 6 + 5]);
							}
							ZwaveRoomAllInfoDataArray.add(rd);
							Log.i(_TAG, "==============Room================");
							Log.i(_TAG, "room_name = " + rd.room_name + "");
							Log.i(_TAG, "temp_node_id = " + rd.temp_node_id + "");
							Log.i(_TAG, "humi_node_id = " + rd.humi_node_id + "");
							Log.i(_TAG, "lux_node_id = " + rd.lux_node_id + "");
							Log.i(_TAG, "reserved = " + rd.reserved + "");
							Log.i(_TAG, "num_nodes = " + rd.num_nodes + "");
							Log.i(_TAG, "room_node_id= " + rd.room_node_id + "");

							// step over the 8-byte record header as well
							j += 8;
						} // end if
					}
				}
				// Steps over this item by its own length byte, however far the inner record scan
				// read.
				i += 2 + (toUnsigned(bytes[i + 1]));
				break;
			case 102:
				if (i + 3 >= bytes.length) {
					return -4;
				}
				// A tag 102 item carries a big-endian length in its first two value bytes, and
				// that length bounds the record scan of later 0xF9 items in the same message.
				next_value_len = toUnsigned(bytes[i + 2]) << 8 | toUnsigned((bytes[i + 3]));
				Log.i(_TAG, "next_value_len" + next_value_len + "");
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
		// Adds the sign bit back as 128 to the low seven bits, giving 0 to 255; byte -1 gives 128
		// plus 127, which is 255.
		return ((b & 0x80) + (b & 0x7F));
	}

	private void exportByteArrayFile(byte[] data, String filename) throws IOException {
		try {
			// Writes into the app's external files directory through AppUtils.mContext1. Only
			// FileNotFoundException is caught and printed; other write errors propagate.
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
		// Resets the result so an earlier success code is not seen before the new message is
		// parsed.
		failedReason = -1 ; 
		
	}
	
	@Override
	public void run() {
		// Parse replaces ZwaveRoomAllInfoDataArray on each call, so the listener receives only the
		// rooms from this message.
		failedReason = Parse(rxMsg);
		if ( failedReason == 0 ) {
			roomParseListener.onParseFinish(ZwaveRoomAllInfoDataArray);
		}

	}
	public  interface RoomParseListener {
		public void onParseFinish(ArrayList<ZwaveRoomInfoData> z);
	}
	
	public void setRoomParseListener(RoomParseListener listener) {
		this.roomParseListener = listener;
	}
}
