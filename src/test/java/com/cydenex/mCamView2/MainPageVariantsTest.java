package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The brand variants of the home list and main page, each opened by its Intent, show their lists. */
@RunWith(AppTestRunner.class)
public class MainPageVariantsTest {

    @Test
    public void theGatewayVariantsShowTheHomesCamerasAndDevices() {
        AppStart.openHome("100000001", "Gateway", "admin", "admin1234").finish();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo porch = r.createObject(CameraInfo.class, "100000201");
            porch.setHomeId("100000001");
            porch.setName("Porch");
        });
        realm.close();
        String firstDevice = GsscState.get().camera("100000001").nodes.values().iterator().next().name;

        assertShows(open(HDMainPageActivity.class, R.id.camera_btn), "Porch");
        assertShows(open(com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity.class, R.id.cameraBtn), "Porch");
        assertShows(open(IngelecMainActivity.class, R.id.cameraLayout), "Porch");
        assertShows(open(AbusHomePageActivity.class, R.id.deviceLayout), firstDevice);
        assertShows(open(com.cydenex.mCamView2.FermaxHd.GatewayListActivity.class, 0), "Gateway");
        assertShows(open(IngelecCameraListActivity.class, 0), "Gateway");
    }

    @Test
    public void theCameraMainPageShowsTheCamerasSchedules() {
        GsscState.Record night = new GsscState.Record(1);
        night.data = "1-1-1-127-0-86399-Night".getBytes(StandardCharsets.UTF_8);
        GsscState.get().camera("100000002").schedules.put(1, night);
        AppStart.openHome("100000002", "Camera", "admin", "admin1234").finish();

        Activity page = AppStart.startScreen(new Intent(AppStart.app(), NewCameraMainPage.class).putExtra("camIsPrivacy", 0));
        assertShows(page, "Camera");
        page.findViewById(R.id.schedule_btn).performClick();
        ProgramSteps.runUntil(() -> AppStart.visibleTexts(page).contains("Night"), 5000);
        assertShows(page, "Night");
    }

    @Test
    public void theHomeListsOpenTheHotkeyPageForAUserWithOnlyHotkeyRights() {
        AppStart.openHome("100000001", "Gateway", "admin", "admin1234").finish();
        for (Class<? extends Activity> page : java.util.List.of(com.cydenex.mCamView2.FermaxHd.GatewayListActivity.class, IngelecCameraListActivity.class)) {
            Activity list = open(page, 0);
            new ViewModelProvider((FragmentActivity) list).get(NewHomeListPageViewModel.class)
                    .getGetUserAuthoritySuccessEvent().setValue(8);
            Intent next = AppStart.waitForStartedActivity(list, 2000);
            assertEquals(HouseModeWithHotkey.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }

    /** Starts the page by its Intent and clicks the tab (0: none). */
    private static Activity open(Class<? extends Activity> page, int tab) {
        Activity activity = AppStart.startScreen(new Intent(AppStart.app(), page));
        if (tab != 0) {
            activity.findViewById(tab).performClick();
        }
        return activity;
    }

    private static void assertShows(Activity activity, String text) {
        ProgramSteps.runUntil(() -> AppStart.visibleTexts(activity).contains(text), 10_000);
        List<String> texts = AppStart.visibleTexts(activity);
        assertTrue(activity.getClass().getSimpleName() + " " + texts, texts.contains(text));
        activity.finish();
    }
}
