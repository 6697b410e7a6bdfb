/*
 * Realm object wrapping a single node id, used as the element type of RoomInfo's node list, where
 * each trailing byte of a decoded room record becomes one instance; getNode_id and setNode_id
 * route through the realmGet$/realmSet$ pair so a managed proxy can override storage.
 */
package com.cydenex.viewmodel.models.room;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RoomNodeIdArray extends RealmObject
        implements com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxyInterface {
    private int node_id;

    public RoomNodeIdArray() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getNode_id() {
        return realmGet$node_id();
    }

    public void setNode_id(int _node_id) {
        realmSet$node_id(_node_id);
    }

    @Override
    public int realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public void realmSet$node_id(int _node_id) {
        this.node_id = _node_id;
    }
}
