package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.RoomScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.HDFragments.SceneThenSelectionFragment;
import com.cydenex.mCamView2.databinding.ActivityHouseModeWithHotkeyBinding;
import com.cydenex.mCamView2.databinding.HotkeyItemBinding;
import com.cydenex.mCamView2.hotkey.HotkeyMainPageFragment;

import gsscstub.handlers.P9Handler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class HouseModeWithHotkeyFragmentTest {
    private FragmentActivity main;

    @org.junit.Before
    public void log() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @After
    public void tearDown() {
        clear(main);
    }

    @Test
    public void createAndRunHotkeyThenSwitchHouseMode() {
        main = openTab(R.id.customfunctionBtn, HouseModeWithHotkeyFragment.class);
        ActivityHouseModeWithHotkeyBinding page = DataBindingUtil.findBinding(page(main).getView());
        waitUntil(() -> page.recyclerView.getAdapter() != null, 15_000);
        System.out.println("P9DBG page " + AppStart.visibleTexts(main) + " add " + page.addhotkey.isShown() + " big " + page.bigAddHotkey.isShown());
        (page.bigAddHotkey.isShown() ? page.bigAddHotkey : page.addhotkey).performClick();
        Dialog name = dialog();
        find(name.getWindow().getDecorView(), EditText.class).setText("Evening");
        positive(name);
        waitUntil(() -> right(main) instanceof SceneThenSelectionFragment && right(main).getView() != null, 15_000);
        right(main).getView().findViewById(R.id.zwave_device_button).performClick();
        ShadowLooper.idleMainLooper();
        View popup = shadowOf(AppStart.app()).getLatestPopupWindow().getContentView();
        ((View) findText(popup, "Switch").getParent()).findViewById(R.id.scene_node_button).performClick();
        Dialog on = dialog();
        ((RadioButton) on.findViewById(R.id.switch_on_radio)).setChecked(true);
        positive(on);
        System.out.println("P9DBG after " + right(main) + " " + AppStart.visibleTexts(main));
        View detail = right(main, HotkeyMainPageFragment.class);
        System.out.println("P9DBG update " + detail.findViewById(R.id.zwave_update).isShown());
        detail.findViewById(R.id.zwave_update).performClick();
        waitUntil(() -> !(right(main) instanceof HotkeyMainPageFragment), 15_000);
        try { waitUntil(() -> row(page.recyclerView, "Evening") != null, 5_000); } finally {
        System.out.println("P9DBG list vis=" + page.recyclerView.getVisibility() + " h=" + page.recyclerView.getHeight() + " w=" + page.recyclerView.getWidth() + " root=" + page.getRoot().getHeight() + " " + page.recyclerView.getAdapter().getItemCount() + " children " + page.recyclerView.getChildCount() + " " + (page.recyclerView.getChildCount() > 0 ? ((android.widget.TextView) page.recyclerView.getChildAt(0).findViewById(R.id.mainHotkeyName)).getText() + "/" + page.recyclerView.getChildAt(0).isShown() + page.recyclerView.isShown(): ""));
        }
        HotkeyItemBinding item = DataBindingUtil.getBinding(row(page.recyclerView, "Evening"));
        item.mainItem.performClick();
        waitUntil(() -> gateway(g -> g.nodes.get(2).values.get(0x25)[1]) == (byte) 0xFF, 15_000);
        ShadowLooper.idleMainLooper();
        System.out.println("P9DBG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        page.houseModeAway.performClick();
        waitUntil(() -> gateway(g -> g.settings.get(P9Handler.TAG_HOUSE_MODE)) != null, 15_000);
        ShadowLooper.idleMainLooper();
        System.out.println("P9DBG mode " + AppStart.visibleTexts(main) + " " + page.houseModeAway.isSelected() + page.awayModeStatus.isShown()+ page.homeModeStatus.isShown());
    }
}
