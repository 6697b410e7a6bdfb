/*
 * Realm record describing one node by its id, with a display name, int support flags for
 * notification, routing sensor binary and other types, and generic and specific values. It is
 * plain data handled through getters and setters. Because node_id is the primary key, Realm keeps
 * at most one record per node id.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SceneNodeMap extends RealmObject {

    /**
     * A second object with an existing node id cannot be added as a new record; it has to replace
     * or update the stored one.
     */
    @PrimaryKey
    int node_id;
    String node_name;
    int support_notification_type;
    int support_routing_sensor_binary;
    int support_other_type;
    int generic;
    int specific;


    public SceneNodeMap() {
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public int getSupport_notification_type() {
        return support_notification_type;
    }

    public void setSupport_notification_type(int support_notification_type) {
        this.support_notification_type = support_notification_type;
    }

    public int getSupport_routing_sensor_binary() {
        return support_routing_sensor_binary;
    }

    public void setSupport_routing_sensor_binary(int support_routing_sensor_binary) {
        this.support_routing_sensor_binary = support_routing_sensor_binary;
    }

    public int getGeneric() {
        return generic;
    }

    public void setGeneric(int generic) {
        this.generic = generic;
    }

    public int getSpecific() {
        return specific;
    }

    public void setSpecific(int specific) {
        this.specific = specific;
    }

    public int getSupport_other_type() {
        return support_other_type;
    }

    public void setSupport_other_type(int support_other_type) {
        this.support_other_type = support_other_type;
    }
}
