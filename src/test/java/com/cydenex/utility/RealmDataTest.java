package com.cydenex.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The data layer: models stored, queried, updated by key and deleted, read through RealmUtils and the converters. */
@RunWith(AppTestRunner.class)
public class RealmDataTest {
    private final Realm realm = Realm.getDefaultInstance();

    @After
    public void clear() {
        realm.close();
    }

    @Test
    public void aCameraIsStoredUnderItsKeyUpdatedAndDeleted() {
        realm.executeTransaction(r -> {
            CameraInfo camera = r.createObject(CameraInfo.class, "100000002");
            camera.setName("Camera");
            camera.setModel_id(133);
            camera.setFunction_bits(new byte[]{1, 0, 0, 0, 0, 0, 0});
        });
        try {
            realm.executeTransaction(r -> r.createObject(CameraInfo.class, "100000002"));
            fail("a second camera under the same key");
        } catch (RealmPrimaryKeyConstraintException expected) {
        }
        realm.executeTransaction(r -> camera(r, "100000002").setName("Front door"));

        CameraInfo stored = camera(realm, "100000002");
        assertTrue(RealmUtils.checkSingleResult(realm.where(CameraInfo.class).findAll(), "one camera"));
        CameraData data = CameraInfoConverter.convertToCameraData(stored);
        assertEquals("Front door", data.name);
        assertEquals(133, data.model_id);
        assertEquals(1, data.save_admin);
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0, 0, 0}, data.function_bits);

        CameraInfo copy = realm.copyFromRealm(stored);
        copy.setName("changed off the store");
        assertEquals("Front door", camera(realm, "100000002").getName());

        realm.executeTransaction(r -> stored.deleteFromRealm());
        assertFalse(stored.isValid());
        assertNull(camera(realm, "100000002"));
        assertTrue(RealmUtils.isEmptyOrNull(realm.where(CameraInfo.class).findAll()));
    }

    @Test
    public void aGatewaysDevicesConvertForTheScreens_aDeletedOneLeavesTheList() {
        realm.executeTransaction(r -> {
            CameraInfo gateway = r.createObject(CameraInfo.class, "100000001");
            for (int node = 3; node >= 2; node--) {
                DeviceInfo device = r.createObject(DeviceInfo.class);
                device.setNode_id(node);
                device.setNode_name("Switch " + node);
                device.setNumber_of_end_point(node == 2 ? 2 : 0);
                device.setIs_Red(node == 2 ? -5 : 200);
                CmdClassInfo binarySwitch = r.createObject(CmdClassInfo.class);
                binarySwitch.setCmdLen(3);
                binarySwitch.setCmd_class(0x25);
                binarySwitch.setCmd(0x03);
                binarySwitch.setParameters(new byte[]{(byte) 0xFF});
                device.realmGet$cmdClassList().add(binarySwitch);
                gateway.realmGet$deviceInfoList().add(device);
            }
        });
        CameraInfo gateway = camera(realm, "100000001");
        List<ZwaveAllInfoData> devices = DeviceInfoConverter.deviceInfoConverter(
                gateway.realmGet$deviceInfoList().where().sort("node_id").findAll());
        assertEquals(2, devices.get(0).node_id);
        assertEquals("Switch 2", devices.get(0).node_name);
        assertEquals(2, devices.get(0).security);
        assertEquals(-1, devices.get(0).is_Red);
        assertEquals(200, devices.get(1).is_Red);
        assertEquals(1, devices.get(1).cmd_Status_list.size());

        realm.executeTransaction(r -> gateway.realmGet$deviceInfoList().where().equalTo("node_id", 2).findFirst().deleteFromRealm());
        assertEquals(1, gateway.realmGet$deviceInfoList().size());
        assertEquals(3, DeviceInfoConverter.SingleDeviceInfoConverter(gateway.realmGet$deviceInfoList().get(0)).node_id);
    }

    @Test
    public void aTransactionThatThrowsLeavesTheStoreAsItWas() {
        realm.executeTransaction(r -> {
            r.createObject(CameraInfo.class, "100000001").setName("Gateway");
            r.createObject(CameraInfo.class, "100000002").setName("Camera");
        });
        assertFalse(RealmUtils.checkSingleResult(realm.where(CameraInfo.class).findAll(), ""));
        try {
            realm.executeTransaction(r -> {
                for (CameraInfo camera : r.where(CameraInfo.class).findAll()) {
                    camera.setName("renamed");
                }
                r.createObject(CameraInfo.class, "100000003");
                RealmUtils.checkSingleResult(r.where(CameraInfo.class).findAll(), "more than one camera");
            });
            fail("checkSingleResult let three cameras pass");
        } catch (RuntimeException expected) {
            assertEquals("more than one camera", expected.getMessage());
        }
        assertEquals("Gateway", camera(realm, "100000001").getName());
        assertEquals("Camera", camera(realm, "100000002").getName());
        assertNull(camera(realm, "100000003"));
    }

    private static CameraInfo camera(Realm realm, String camId) {
        return realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
    }
}
