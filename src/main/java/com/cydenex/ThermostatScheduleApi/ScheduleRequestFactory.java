/*
 * Builds the request bytes that read or write one room's thermostat schedule. Both methods fill an
 * outer TLV array with the same header: tag 1 with 0, the camera id, the account and password, and
 * a five-byte request-type array under tag 248. They then nest a one-entry property array under
 * tag 249, close with tag 254, and wrap the result in a GSScMessage of type -3, whose bytes are
 * returned.
 */
package com.cydenex.ThermostatScheduleApi;

import androidx.annotation.NonNull;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

public class ScheduleRequestFactory {

    /**
     * Static and shared, so every request from this class sends these same array instances; the
     * get and set arrays differ only in their first byte.
     */
    private static byte[] req_get_type = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = new byte[] {0x01, 0x00, 0x00, 0x00, 0x00};

    public static byte[] getRoomScheduleByRoomId(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, int roomId) {
        // fill sts
        TLVArray sts = new TLVArray();
        sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
        sts.add(new TLV(2, camId, TLV.VERSION.TWO));
        sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
        sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
        sts.add(new TLV(248, req_get_type, TLV.VERSION.TWO));

        //fill prop
        TLVArray prop = new TLVArray();
        // The room id is the only property, so the request is scoped by this single tag 262 entry.
        prop.add(new TLV(262, roomId, TLV.VERSION.TWO));

        // The property array is serialized first and carried as opaque bytes, so its tags sit
        // inside the tag 249 payload rather than beside the outer tags.
        sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
        sts.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

        return gssc_msg.toByteArray();
    }

    public static byte[] setRoomScheduleByRoomId(@NonNull String camId, @NonNull String save_account, @NonNull String save_password,
                                                 int roomId, @NonNull ThermostatScheduleInfo info)
    {
        // fill sts
        TLVArray sts = new TLVArray();
        sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
        sts.add(new TLV(2, camId, TLV.VERSION.TWO));
        sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
        sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
        sts.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

        // fill prop
        TLVArray prop = new TLVArray();
        // ThermostatScheduleInfo builds the schedule payload for the given room, so this class
        // never sees its layout and only carries the bytes under tag 263.
        prop.add(new TLV(263, info.createSetParametersByRoomId(roomId), TLV.VERSION.TWO));

        sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
        sts.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gssc_msg = new GSScMessage((byte) -3, sts);

        return gssc_msg.toByteArray();
    }
}
