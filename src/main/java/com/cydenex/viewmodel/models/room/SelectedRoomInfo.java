/*
 * Realm-persisted holder with one reference to a RoomInfo; the accessors call the
 * realmGet$/realmSet$ pair, which a managed Realm proxy overrides, so reads and writes on a
 * managed instance go to the database rather than the plain field.
 */
package com.cydenex.viewmodel.models.room;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SelectedRoomInfo extends RealmObject
        implements com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface {
    private RoomInfo selectedRoomInfo;

    public SelectedRoomInfo() {
        // Only a managed proxy needs its Realm context set up; a plain instance skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RoomInfo getSelectedRoomInfo() {
        return realmGet$selectedRoomInfo();
    }

    public void setSelectedRoomInfo(RoomInfo _roomInfo) {
        realmSet$selectedRoomInfo(_roomInfo);
    }

    @Override
    public RoomInfo realmGet$selectedRoomInfo() {
        return selectedRoomInfo;
    }

    @Override
    public void realmSet$selectedRoomInfo(RoomInfo selectedRoomInfo) {
        this.selectedRoomInfo = selectedRoomInfo;
    }
}
