package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.RoomScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.HDFragments.SceneThenSelectionFragment;
import com.cydenex.mCamView2.databinding.ActivityHouseModeWithHotkeyBinding;
import com.cydenex.mCamView2.databinding.HotkeyItemBinding;
import com.cydenex.mCamView2.hotkey.HotkeyMainPageFragment;

import gsscstub.Request;
import gsscstub.handlers.RoomGroupHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** From the hotkey page, a hotkey is created with an action and run, and the house mode switched. */
@RunWith(AppTestRunner.class)
public class HouseModeWithHotkeyFragmentTest {
    private FragmentActivity main;

    @Test
    public void createAndRunHotkeyThenSwitchHouseMode() {
        main = openTab(R.id.customfunctionBtn, HouseModeWithHotkeyFragment.class);
        ActivityHouseModeWithHotkeyBinding page = DataBindingUtil.findBinding(page(main).getView());
        waitUntil(() -> page.recyclerView.getAdapter() != null, 15_000);
        page.bigAddHotkey.performClick();
        Dialog name = dialog();
        find(name.getWindow().getDecorView(), EditText.class).setText("Evening");
        positive(name);
        // a new hotkey asks for its first action: the switch, on
        waitUntil(() -> right(main) instanceof SceneThenSelectionFragment && right(main).getView() != null, 15_000);
        right(main).getView().findViewById(R.id.zwave_device_button).performClick();
        ShadowLooper.idleMainLooper();
        View devices = shadowOf(AppStart.app()).getLatestPopupWindow().getContentView();
        ((View) findText(devices, "Switch").getParent()).findViewById(R.id.scene_node_button).performClick();
        Dialog on = dialog();
        ((RadioButton) on.findViewById(R.id.switch_on_radio)).setChecked(true);
        positive(on);
        right(main, HotkeyMainPageFragment.class).findViewById(R.id.zwave_update).performClick();
        waitUntil(() -> !(right(main) instanceof HotkeyMainPageFragment) && row(page.recyclerView, "Evening") != null, 15_000);
        assertEquals(1, gateway(g -> g.hotkeys.size()).intValue());

        HotkeyItemBinding hotkey = DataBindingUtil.getBinding(row(page.recyclerView, "Evening"));
        hotkey.mainItem.performClick();
        waitUntil(() -> gateway(g -> g.nodes.get(2).values.get(0x25)[1]) == (byte) 0xFF, 15_000);
        assertEquals("Do Hotkey: Evening", ShadowToast.getTextOfLatestToast());

        page.houseModeAway.performClick();
        waitUntil(() -> gateway(g -> g.settings.get(RoomGroupHandler.TAG_HOUSE_MODE)) != null, 15_000);
        ShadowLooper.idleMainLooper();
        assertArrayEquals(Request.intBytes(4), gateway(g -> g.settings.get(RoomGroupHandler.TAG_HOUSE_MODE)));
        assertEquals(AppStart.app().getString(R.string.show_house_mode_away),
                ((TextView) main.findViewById(R.id.show_house_mode_textview)).getText().toString());
    }
}
