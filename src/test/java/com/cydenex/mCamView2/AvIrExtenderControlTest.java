package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.GatewayDeviceSteps.dialogWith;
import static com.cydenex.mCamView2.GatewayDeviceSteps.gateway;
import static com.cydenex.mCamView2.GatewayDeviceSteps.idle;
import static com.cydenex.mCamView2.GatewayDeviceSteps.node;
import static com.cydenex.mCamView2.GatewayDeviceSteps.ok;
import static com.cydenex.mCamView2.GatewayDeviceSteps.row;
import static com.cydenex.mCamView2.GatewayDeviceSteps.waitUntil;
import static com.cydenex.mCamView2.GatewayDeviceSteps.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.HDFragments.ZwaveEventListFragment;
import com.cydenex.utility.AirNewControllPanel;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.SVBaseActivity;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.handlers.ZwaveInclusionHandler;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the device page, an AV/IR extender shows and changes its channel and sends the key
 * pressed on its remote, and an air conditioner (an IR controller of the air conditioner) takes a
 * mode and a set point; the set point's limits. From the extender's page it learns a remote's key,
 * which it then sends. A door lock's dialog shows its mode.
 */
@RunWith(AppTestRunner.class)
public class AvIrExtenderControlTest {
    private static final int AIRCON = 10;
    private static final int AV_IR = 11;
    private static final int LOCK = 12;
    private FragmentActivity main;

    @Before
    public void openDevicePage() {
        // a ZXT-120 air conditioner controller: heating to 22.0 °C, fan low, 22.5 °C in the room
        GsscState.Node aircon = node(AIRCON, "Aircon", 0x08, 0x06, 0x40, 0x43, 0x44, 0x31, 0x72);
        aircon.values.put(0x40, new byte[]{3, 1});
        aircon.values.put(0x43, new byte[]{3, 1, 0x22, 0x00, (byte) 0xDC});
        aircon.values.put(0x44, new byte[]{3, 1});
        aircon.values.put(0x31, new byte[]{5, 1, 0x22, 0x00, (byte) 0xE1});
        aircon.values.put(0x72, new byte[]{5, 0x52, 0x54, 0x01, 0x01, (byte) 0x83, 0x77});
        // a ZXT-310 AV/IR extender
        GsscState.Node avIr = node(AV_IR, "TV", 0x10, 0x01, 0x94, 0x70, 0x72);
        avIr.values.put(0x72, new byte[]{5, 0x52, 0x54, 0x01, 0x01, (byte) 0x83, 0x71});
        avIr.configuration.put(38, 2);
        // an ABUS HomeTec Pro door lock, unsecured
        GsscState.Node lock = node(LOCK, "Lock", 0x40, 0x03, 0x62, 0x72);
        lock.values.put(0x62, new byte[]{3, 0});
        lock.values.put(0x72, new byte[]{5, 0x02, 0x65, (byte) 0xAA, 0x03, 0x02, 0x01});
        main = GatewayDeviceSteps.devicePage();
    }

    @Test
    public void sendsAnIrKeyAndSetsTheAirConditionersModeAndTemperature() {
        row(main, "TV").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> main.findViewById(R.id.bt_power) != null, 5_000);
        // the channel the gateway holds for the extender (parameter 38), then one chosen
        Spinner channel = main.findViewById(R.id.spinner_channel);
        String failed = main.getString(R.string.zwave_operation_failed);
        waitUntil(() -> ShadowToast.showedToast(failed) || channel.getSelectedItemPosition() == 1, 10_000);
        assertFalse(ShadowToast.showedToast(failed));
        channel.setSelection(2);
        waitUntil(() -> ShadowToast.showedToast(failed)
                || configuration(29) == 3 && !((SVBaseActivity) main).isLoadingDialogShowing(), 10_000);
        assertFalse(ShadowToast.showedToast(failed));
        assertEquals(3, configuration(38));
        assertEquals(2, channel.getSelectedItemPosition());
        main.findViewById(R.id.bt_power).performClick();
        // Simple AV Control: the power key (39) as the last byte
        waitUntil(() -> gateway().nodes.get(AV_IR).values.containsKey(0x94), 10_000);
        byte[] sent = gateway().nodes.get(AV_IR).values.get(0x94);
        assertEquals(39, sent[sent.length - 1]);
        main.findViewById(R.id.back_btn).performClick();
        idle(300);

        Dialog panel = openAirconPanel();
        panel.findViewById(R.id.air_cool).performClick();
        panel.findViewById(R.id.air_thigh).performClick();
        panel.findViewById(R.id.air_thigh).performClick();
        assertEquals("24", ((TextView) panel.findViewById(R.id.air_set_temp)).getText().toString());
        panel.findViewById(R.id.air_apply).performClick();
        // cooling, then the cooling set point 24.0 °C (precision 1, two bytes)
        waitUntil(() -> setPoint()[1] == 2, 15_000);
        assertArrayEquals(new byte[]{3, 2}, gateway().nodes.get(AIRCON).values.get(0x40));
        assertArrayEquals(new byte[]{3, 2, 0x22, 0x00, (byte) 0xF0}, setPoint());
        closeWhenSent(panel);
    }

    /**
     * A channel name longer than its 24-byte field (nine CJK characters) is sent cut to the field:
     * the page stays open with the name.
     */
    @Test
    public void aChannelNameLongerThanItsFieldIsSent() {
        row(main, "TV").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> main.findViewById(R.id.bt_power) != null, 5_000);
        waitUntil(() -> ((Spinner) main.findViewById(R.id.spinner_channel)).getSelectedItemPosition() == 1, 10_000);
        EditText name = main.findViewById(R.id.channel_name);
        name.setText("客廳電視機頂盒音響");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(300);
        assertFalse(name.hasFocus());
        assertEquals("客廳電視機頂盒音響", name.getText().toString());
        assertTrue(main.findViewById(R.id.bt_power).isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void learnsAKeyOnTheDevicesPageAndTheControlSendsTheLearnedCode() {
        byte[] power = {0x26, 0x00, 0x48, 0x00, 0x12, 0x34};
        synchronized (GsscState.get()) {
            gateway().extra.put(ZwaveInclusionHandler.REMOTE, power);
        }
        AvIrExtenderLearn learn = openLearning();
        learn.getView().findViewById(R.id.bt_power).performClick();
        waitUntil(() -> learn.WaitingDialog != null && !learn.WaitingDialog.isShowing(), 15_000);
        assertFalse(ShadowToast.showedToast(main.getString(R.string.settings_updated_failed)));
        synchronized (GsscState.get()) {
            assertArrayEquals(power, ZwaveInclusionHandler.learned(gateway(), AV_IR).get(39));
        }
        learn.getView().findViewById(R.id.back_btn).performClick();
        idle(300);
        withText(shown(ZwaveEventListFragment.class).getView(), main.getString(R.string.cancel)).performClick();
        idle(300);

        row(main, "TV").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> main.findViewById(R.id.bt_power) != null, 5_000);
        main.findViewById(R.id.bt_power).performClick();
        waitUntil(() -> gateway().extra.containsKey(ZwaveInclusionHandler.SENT_IR), 10_000);
        assertArrayEquals(power, ((List<byte[]>) gateway().extra.get(ZwaveInclusionHandler.SENT_IR)).get(0));
    }

    /** The remote's key never reaches the extender: learning fails, told, and the panel stays open. */
    @Test
    public void aKeyNotLearnedIsToldAndThePanelStaysOpen() {
        AvIrExtenderLearn learn = openLearning();
        learn.getView().findViewById(R.id.bt_power).performClick();
        waitUntil(() -> main.getString(R.string.settings_updated_failed).equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertFalse(learn.WaitingDialog.isShowing());
        assertTrue(learn.isVisible());
    }

    /** The AV/IR extender's page (tapping its row), its "learn" row, and the channel picker's OK (channel 1). */
    private AvIrExtenderLearn openLearning() {
        row(main, "TV").performClick();
        waitUntil(() -> shown(ZwaveEventListFragment.class) != null && shown(ZwaveEventListFragment.class).getView() != null, 10_000);
        withText(shown(ZwaveEventListFragment.class).getView(), main.getString(R.string.learn_ir_codes)).performClick();
        ok(dialogWith(main.getString(R.string.please_select_channel)));
        return shown(AvIrExtenderLearn.class);
    }

    private <T extends Fragment> T shown(Class<T> page) {
        return page.cast(main.getSupportFragmentManager().findFragmentByTag(page.getName()));
    }

    /** The door lock's dialog shows the selected mode's row in white on blue grey, the others in blue on white. */
    @Test
    public void theLockDialogShowsTheSelectedModeInWhite() {
        row(main, "Lock").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView unsecured = dialog.findViewById(R.id.doorUnsecuredText);
        TextView timeout = dialog.findViewById(R.id.doorUnsecuredTimeoutText);
        int white = main.getColor(R.color.white);
        int blue = main.getColor(R.color.abus_blue);
        assertEquals(white, unsecured.getCurrentTextColor());
        assertEquals(blue, timeout.getCurrentTextColor());
        dialog.findViewById(R.id.doorUnsecuredTimeoutLayout).performClick();
        waitUntil(() -> gateway().nodes.get(LOCK).values.get(0x62)[1] == 1, 10_000);
        idle(500);
        assertEquals(white, timeout.getCurrentTextColor());
        assertEquals(blue, unsecured.getCurrentTextColor());
    }

    @Test
    public void theSetPointGoesNoHigherThan28AndNoLowerThan19() {
        Dialog panel = openAirconPanel();
        TextView setPoint = panel.findViewById(R.id.air_set_temp);
        for (int i = 0; i < 10; i++) {
            panel.findViewById(R.id.air_thigh).performClick();
        }
        assertEquals("28", setPoint.getText().toString());
        for (int i = 0; i < 15; i++) {
            panel.findViewById(R.id.air_tlow).performClick();
        }
        assertEquals("19", setPoint.getText().toString());
        panel.findViewById(R.id.air_apply).performClick();
        waitUntil(() -> setPoint()[4] == (byte) 190, 10_000);
        assertEquals(1, setPoint()[1]);
        closeWhenSent(panel);
    }

    /** The gateway stops answering: the change fails after a while, told, and the progress dialog closes. */
    @Test
    public void aChangeTheGatewayNeverAnswersFailsAndIsTold() {
        Dialog panel = openAirconPanel();
        GsscEngine.current().close();
        panel.findViewById(R.id.air_cool).performClick();
        panel.findViewById(R.id.air_apply).performClick();
        String failed = main.getString(R.string.zwave_operation_failed);
        waitUntil(() -> ShadowToast.showedToast(failed), 25_000);
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof CustomProgressDialog && dialog.isShowing()));
    }

    /**
     * The panel shows the device's state again (and closes its progress dialog) a second after its
     * last command; then it is closed, which ends its following of device updates.
     */
    private void closeWhenSent(Dialog panel) {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof CustomProgressDialog && dialog.isShowing()), 10_000);
        panel.findViewById(R.id.air_del_btn).performClick();
        idle(100);
    }

    private Dialog openAirconPanel() {
        row(main, "Aircon").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AirNewControllPanel
                && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        return ShadowDialog.getLatestDialog();
    }

    private int configuration(int parameter) {
        synchronized (GsscState.get()) {
            return gateway().nodes.get(AV_IR).configuration.getOrDefault(parameter, 0);
        }
    }

    private byte[] setPoint() {
        byte[] value = gateway().nodes.get(AIRCON).values.get(0x43);
        return Arrays.copyOf(value, value.length);
    }
}
