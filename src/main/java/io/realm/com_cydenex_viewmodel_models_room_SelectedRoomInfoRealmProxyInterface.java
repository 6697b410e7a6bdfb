package io.realm;

import com.cydenex.viewmodel.models.room.RoomInfo;

public interface com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface {
    public RoomInfo realmGet$selectedRoomInfo();
    public void realmSet$selectedRoomInfo(RoomInfo value);
}
