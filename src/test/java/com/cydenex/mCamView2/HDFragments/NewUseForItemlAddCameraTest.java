package com.cydenex.mCamView2.HDFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewUseForItemlAddCamera;
import com.cydenex.mCamView2.NewUseForItemlAddCameraCustom;
import com.cydenex.mCamView2.ProgramSteps;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.lte.LTEEasySetupFragment;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.ClearableTransparentEditText;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

/** The other ways to add a camera: LAN search, QR code, Wi-Fi easy setup. */
@RunWith(AppTestRunner.class)
public class NewUseForItemlAddCameraTest {
    /** seeded by HomePageHandler: on the LAN, in no home yet */
    private static final String NEW_CAMERA = "100000201";

    private ActivityController<NewUseForItemlAddCamera> methods;

    @Before
    public void openTheAddPage() {
        shadowOf(AppStart.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        AppStart.markInstalled();
        AppStart.grantStorage();
        Activity list = AppStart.runSplashOut(AppStart.launchSplash());
        list.findViewById(R.id.addCameraBtn).performClick();
        Activity namePage = AppStart.startScreen(AppStart.waitForStartedActivity(list, 2000));
        ProgramSteps.type(namePage, R.id.home_name_et, "Porch");
        namePage.findViewById(R.id.ok_bt).performClick();
        methods = Robolectric.buildActivity(NewUseForItemlAddCamera.class, AppStart.waitForStartedActivity(namePage, 2000)).setup();
    }

    @Test
    public void theLanSearchListsTheCamerasOnTheLanAndAddsTheOneChosen() {
        ConnectivityManager network = AppStart.app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        Activity page = methods.get();

        page.findViewById(R.id.local_search_button).performClick();
        ProgramSteps.run(300);
        ListView found = page.findViewById(R.id.list);
        View row = ProgramSteps.runUntil(() -> rowOf(found, NEW_CAMERA) != null, 5000) ? rowOf(found, NEW_CAMERA) : null;
        assertEquals("192.168.1.13", ((TextView) row.findViewById(R.id.local_ip)).getText().toString());
        row.findViewById(R.id.relativeLayout1).performClick();
        ProgramSteps.run(300);
        ProgramSteps.type(page, R.id.cameraName_editText, "Porch");
        ProgramSteps.type(page, R.id.password_editText, "123456");
        page.findViewById(R.id.ok_idPasswd).performClick();

        assertAdded(page, "123456");
    }

    @Test
    public void theCameraOfAScannedQrCodeIsAdded() throws Exception {
        Activity page = methods.get();
        page.findViewById(R.id.scan_qr_code_button).performClick();
        Intent toScanner = AppStart.waitForStartedActivity(page, 2000);
        methods.pause().stop();
        Activity scanner = AppStart.startScreen(toScanner);
        Field listener = QRCodeReaderView.class.getDeclaredField("mOnQRCodeReadListener");
        listener.setAccessible(true);
        ((QRCodeReaderView.OnQRCodeReadListener) listener.get(scanner.findViewById(R.id.qrdecoderview)))
                .onQRCodeRead(NEW_CAMERA + ":654321", null);
        ProgramSteps.returnResult(scanner, page, toScanner, 1000);
        methods.start().resume();

        assertAdded(page, "654321");
    }

    @Test
    public void theCameraOfAScannedLteLabelIsAdded() throws Exception {
        Activity page = methods.get();
        page.findViewById(R.id.lte_setup_button).performClick();
        ProgramSteps.run(300);
        LTEEasySetupFragment lte = (LTEEasySetupFragment) ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag(LTEEasySetupFragment.class.getName());
        Field reader = LTEEasySetupFragment.class.getDeclaredField("qrCodeReaderView");
        reader.setAccessible(true);
        Field listener = QRCodeReaderView.class.getDeclaredField("mOnQRCodeReadListener");
        listener.setAccessible(true);
        ((QRCodeReaderView.OnQRCodeReadListener) listener.get(reader.get(lte))).onQRCodeRead(NEW_CAMERA + ",654321", null);
        ProgramSteps.run(300);

        assertAdded(page, "654321");
    }

    @Test
    public void theCameraThatCallsBackAfterTheWifiSetupIsAdded() throws Exception {
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("\"Home\"");
        shadowOf(home).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 20}));
        shadowOf((WifiManager) AppStart.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        Activity page = methods.get();

        page.findViewById(R.id.smart_easy_setup_button).performClick();
        ProgramSteps.run(300);
        page.findViewById(R.id.next).performClick();
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(password).contains("Home"));
        ProgramSteps.find(password.getWindow().getDecorView(), EditText.class).setText("wifi-secret");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramSteps.run(500);

        // the camera, having read the setup from the screen, calls the phone back
        try (Socket camera = new Socket("127.0.0.1", 9000)) {
            OutputStream out = camera.getOutputStream();
            out.write(("q-" + NEW_CAMERA + "-246810-40-0800000").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            assertAdded(page, "246810");
        }
    }

    @Test
    public void theLteSetupAfterTheCameraPermissionTitlesTheCodeAndSimPagesByTheirSteps() {
        shadowOf(AppStart.app()).denyPermissions(Manifest.permission.CAMERA);
        Activity page = methods.get();
        page.findViewById(R.id.lte_setup_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertCodeAndSimTitles(AppStart.startScreen(AppStart.waitForStartedActivity(page, 2000)));
    }

    @Test
    public void theLteSetupWithTheCameraPermissionTitlesTheCodeAndSimPagesByTheirSteps() {
        Activity page = methods.get();
        page.findViewById(R.id.lte_setup_button).performClick();
        ProgramSteps.run(300);

        assertCodeAndSimTitles(page);
    }

    private static void assertCodeAndSimTitles(Activity lte) {
        TextView title = lte.findViewById(R.id.keyin_title);
        continueOn(lte, R.id.text_p1);
        assertEquals(AppStart.app().getString(R.string.lte_easy_setup_key_in_code), title.getText().toString());
        ((ClearableTransparentEditText) lte.findViewById(R.id.pin_editText)).setText("1234");
        continueOn(lte, R.id.text_p3);
        assertEquals(AppStart.app().getString(R.string.lte_easy_setup_insert_sim_card), title.getText().toString());
    }

    /** Taps the continue button of the setup page that holds the view. */
    private static void continueOn(Activity setup, int id) {
        View page = setup.findViewById(id);
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.wps_continue).performClick();
        ProgramSteps.run(300);
    }

    @Test
    public void theDoorbellSetupShowsTheDoorbellsPowerUpStepsAndAnimation() {
        FragmentActivity page = (FragmentActivity) methods.get();
        page.findViewById(R.id.doorbell_setup_button).performClick();
        ProgramSteps.run(300);
        NewAddCameraFragment doorbell = (NewAddCameraFragment) page.getSupportFragmentManager()
                .findFragmentByTag(NewAddCameraFragment.class.getName());

        assertDoorbellPowerUp(doorbell.v4);
    }

    @Test
    public void theGatewayWizardInDoorbellModeShowsTheDoorbellsPowerUpStepsAndAnimation() {
        Activity wizard = AppStart.startScreen(new Intent(AppStart.app(), NewUseForItemlAddCameraCustom.class)
                .putExtra("isAddDoorbell", 1));
        ProgramSteps.run(300);

        assertDoorbellPowerUp(wizard.getWindow().getDecorView());
    }

    /** The Wi-Fi power-up page shows the doorbell's own steps and runs its animation. */
    private static void assertDoorbellPowerUp(View wifiPage) {
        assertEquals(AppStart.app().getString(R.string.new_add_gateway_wifi_powerup_d1w_msg1),
                ((TextView) wifiPage.findViewById(R.id.powerup_text1)).getText().toString());
        assertEquals(AppStart.app().getString(R.string.new_add_gateway_wifi_powerup_d1w_msg2),
                ((TextView) wifiPage.findViewById(R.id.powerup_text2)).getText().toString());
        assertTrue(((ImageView) wifiPage.findViewById(R.id.wifi_img)).getDrawable() instanceof AnimationDrawable);
        assertTrue(((AnimationDrawable) ((ImageView) wifiPage.findViewById(R.id.wifi_img)).getDrawable()).isRunning());
    }

    /** The add page closed with the camera, its ID and password, as its result. */
    private static void assertAdded(Activity page, String password) {
        assertTrue(ProgramSteps.runUntil(page::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        CameraData added = (CameraData) shadowOf(page).getResultIntent().getSerializableExtra("CameraData");
        assertEquals(NEW_CAMERA, added.camId);
        assertEquals(password, AESUtils.encryptDecryptString(added.password));
    }

    private static View rowOf(ListView list, String camId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.local_id);
            if (id != null && camId.equals(id.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
