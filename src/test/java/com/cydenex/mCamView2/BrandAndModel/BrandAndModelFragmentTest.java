package com.cydenex.mCamView2.BrandAndModel;

import static com.cydenex.mCamView2.GatewayDeviceSteps.dialogWith;
import static com.cydenex.mCamView2.GatewayDeviceSteps.gateway;
import static com.cydenex.mCamView2.GatewayDeviceSteps.idle;
import static com.cydenex.mCamView2.GatewayDeviceSteps.ok;
import static com.cydenex.mCamView2.GatewayDeviceSteps.page;
import static com.cydenex.mCamView2.GatewayDeviceSteps.press;
import static com.cydenex.mCamView2.GatewayDeviceSteps.row;
import static com.cydenex.mCamView2.GatewayDeviceSteps.shownDialogWith;
import static com.cydenex.mCamView2.GatewayDeviceSteps.tapInList;
import static com.cydenex.mCamView2.GatewayDeviceSteps.texts;
import static com.cydenex.mCamView2.GatewayDeviceSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.GatewayDeviceSteps;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.s2Device.S2DeviceAddingFragment;
import com.cydenex.viewmodel.models.CameraInfo;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowScanResult;

/**
 * From the device page of the gateway, add a device of a chosen brand and model (it is then
 * listed), remove it (it is gone), add one by the text of its SmartStart QR code; the naming rules
 * of a new device.
 */
@RunWith(AppTestRunner.class)
public class BrandAndModelFragmentTest {
    private FragmentActivity main;

    @Before
    public void openDevicePage() {
        main = GatewayDeviceSteps.devicePage();
    }

    @Test
    public void includesADeviceOfTheChosenBrandAndModelAndExcludesIt() {
        brandList(R.id.add_device_half_screen);
        tapInList(brands(), "Aeotec");
        tapInList(brands(), "Smart Switch");
        shownDialogWith("Press the button on the switch once.");
        name("Lamp");
        waitUntil(() -> row(main, "Lamp") != null, 10_000);
        assertTrue(gateway().nodes.values().stream().anyMatch(node -> node.name.equals("Lamp")));

        brandList(R.id.remove_device_half_screen);
        tapInList(brands(), string(R.string.other_zwave_device));
        shownDialogWith(string(R.string.zwave_remove_device_press_button));
        waitUntil(() -> row(main, "Lamp") == null, 10_000);
        assertTrue(gateway().nodes.values().stream().noneMatch(node -> node.name.equals("Lamp")));

        // the Wi-Fi IR controller: the Wi-Fi scan (WiFiModule) finds its open network and lists it
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) AppStart.app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(List.of(
                ShadowScanResult.newInstance("WiFi_IR_A1B2C3", "02:00:00:a1:b2:c3", "[ESS]", -50, 2437),
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -40, 2412)));
        brandList(R.id.add_device_half_screen);
        tapInList(brands(), string(R.string.wifi_ir_controller));
        Dialog found = dialogWith("WiFi_IR_A1B2C3");
        assertFalse(texts(found).contains("Home"));
        press(found, DialogInterface.BUTTON_NEUTRAL);
    }

    /**
     * The gateway's function bits (SmartStart 4.3 and S2 inclusion 4.2, which the engine
     * stand-in's gateway has), stored as the home list stores them from its online status.
     */
    private static void storeFunctionBits() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                CameraInfo info = r.where(CameraInfo.class).equalTo("camId", GatewayDeviceSteps.GATEWAY).findFirst();
                info.setFunction_bits(gateway().functionBits.clone());
            });
        }
    }

    @Test
    public void addsAnS2DeviceWithThePinOfItsKeyOnly() {
        storeFunctionBits();
        int devices = gateway().nodes.size();
        brandList(R.id.add_device_half_screen);
        tapInList(brands(), string(R.string.other_zwave_device));
        ok(dialogWith(string(R.string.add_s2_device)));
        pin("12345");
        ok(dialogWith(string(R.string.fail_code_operation_failed) + " (1)"));
        assertEquals(devices, gateway().nodes.size());

        // the PIN of the device's key: the first five digits of its DSK
        pin("34567");
        name("Door lock");
        waitUntil(() -> row(main, "Door lock") != null, 10_000);
        assertTrue(gateway().nodes.values().stream().anyMatch(node -> node.name.equals("Door lock") && node.security == 1));
    }

    /** A scanned QR code adds the device with the PIN of the DSK it carries (from its 13th digit on). */
    @Test
    public void addsAnS2DeviceByThePinInItsQrCode() throws Exception {
        storeFunctionBits();
        shadowOf(AppStart.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        brandList(R.id.add_device_half_screen);
        tapInList(brands(), string(R.string.other_zwave_device));
        ok(dialogWith(string(R.string.add_s2_device)));
        waitUntil(() -> s2Page() != null, 5_000);
        s2Page().findViewById(R.id.qr_code_btn).performClick();
        Dialog scan = dialogWith(string(R.string.please_scan_the_device_qrcode) + "\n");
        QRCodeReaderView reader = scan.findViewById(R.id.s2QrCode);
        Field listener = QRCodeReaderView.class.getDeclaredField("mOnQRCodeReadListener");
        listener.setAccessible(true);
        ((QRCodeReaderView.OnQRCodeReadListener) listener.get(reader)).onQRCodeRead(
                "900112345003" + "3456710203405060708911121314151617108192" + "0010043530", new PointF[0]);
        name("Door lock");
        waitUntil(() -> row(main, "Door lock") != null, 10_000);
        assertTrue(gateway().nodes.values().stream().anyMatch(node -> node.name.equals("Door lock") && node.security == 1));
    }

    /** Keys the PIN in on the S2 page and confirms it. */
    private void pin(String pin) {
        waitUntil(() -> s2Page() != null, 5_000);
        ((EditText) s2Page().findViewById(R.id.s2_pin_code_edit)).setText(pin);
        s2Page().findViewById(R.id.ok).performClick();
        idle(300);
    }

    private View s2Page() {
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(S2DeviceAddingFragment.class.getName());
        return page != null && page.isResumed() ? page.getView() : null;
    }

    /** A NESS panel found on the gateway's LAN: a wrong master code is refused, its own connects it. */
    @Test
    public void connectsAFoundNessPanelWithItsMasterCodeOnly() {
        brandList(R.id.add_device_half_screen);
        tapInList(brands(), "NESS D8/D16");
        View panel = GatewayDeviceSteps.withText(dialogWith("IP:192.168.1.40").getWindow().getDecorView(), "IP:192.168.1.40");
        while (!panel.hasOnClickListeners()) {
            panel = (View) panel.getParent();
        }
        panel.performClick();
        idle(300);
        masterCode("111111");
        press(dialogWith(string(R.string.master_code_or_port_error)), DialogInterface.BUTTON_POSITIVE);
        masterCode("246810");
        dialogWith(string(R.string.ness_gateway_connect_success) + " 192.168.1.40");
    }

    /** Types the master code into its dialog (the port as it is filled in), picks D16 and confirms. */
    private void masterCode(String code) {
        Dialog dialog = dialogWith(string(R.string.Pleaseenteryourmastercodeandport));
        ((EditText) dialog.findViewById(R.id.adminEditText)).setText(code);
        ((RadioButton) dialog.findViewById(R.id.d16RadioButton)).setChecked(true);
        ok(dialog);
    }

    @Test
    public void addsADeviceByTheTextOfItsSmartStartQrCode() throws Exception {
        storeFunctionBits();
        shadowOf(AppStart.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        brandList(R.id.add_device_half_screen);
        tapInList(brands(), string(R.string.smart_start));
        ok(dialogWith(string(R.string.smartStart_included_list_title)));
        Dialog scan = dialogWith(string(R.string.please_scan_the_device_qrcode) + "\n");
        QRCodeReaderView reader = scan.findViewById(R.id.s2QrCode);
        Field listener = QRCodeReaderView.class.getDeclaredField("mOnQRCodeReadListener");
        listener.setAccessible(true);
        ((QRCodeReaderView.OnQRCodeReadListener) listener.get(reader)).onQRCodeRead(
                "900132782003515253545541424344453132333435212223242500100435301537022065520001000000300578", new PointF[0]);
        name("Motion");
        ok(dialogWith(string(R.string.smartStart_included_success)));

        Dialog list = dialogWith("Motion");
        assertTrue(texts(list).contains("C9 45 8A 7F A1 D0 86 8D 7A 5B 82 9B 52 E6 7E A9 "));
    }

    @Test
    public void aNewDeviceNamedLikeAnotherOrWithoutNameIsAskedForItsNameAgain() {
        int devices = gateway().nodes.size();
        brandList(R.id.add_device_half_screen);
        tapInList(brands(), "Fibaro");
        tapInList(brands(), "Wall Plug");
        name("Switch");
        ok(dialogWith(string(R.string.device_name_can_not_be_the_same)));
        name("");
        ok(dialogWith(string(R.string.setting_sensor_value_not_null_for_zwave_name)));
        name("Hall light");
        waitUntil(() -> row(main, "Hall light") != null, 10_000);
        assertEquals(devices + 1, gateway().nodes.size());
    }

    /** Searched brands are listed by where the text stands in their names, the nearest first. */
    @Test
    public void searchedBrandsAreListedByWhereTheTextStandsInTheirNames() {
        brandList(R.id.add_device_half_screen);
        Fragment page = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof BrandAndModelFragment).findFirst().get();
        ((EditText) page.getView().findViewById(R.id.searchEditText)).setText("o");
        idle(300);
        RecyclerView list = brands();
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle(60);
            shown.add(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString());
        }
        assertEquals(List.of("Aeotec", "Zmote", "Fibaro", "Philio", "Wi-Fi IR controller", "Daikin Aircon",
                string(R.string.other_zwave_device)), shown);
    }

    /** Types the name into the naming dialog and confirms it. */
    private void name(String name) {
        Dialog dialog = dialogWith(string(R.string.please_name_the_device));
        ((EditText) dialog.findViewById(R.id.node_name)).setText(name);
        ok(dialog);
    }

    private void brandList(int button) {
        page(main).getView().findViewById(button).performClick();
        idle(500);
    }

    private RecyclerView brands() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BrandAndModelFragment) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no brand list");
    }

    private String string(int id) {
        return main.getString(id);
    }
}
