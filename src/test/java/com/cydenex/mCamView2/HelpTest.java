package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The help pages, opened from the home list's information page. */
@RunWith(AppTestRunner.class)
public class HelpTest {

    @Test
    public void theInformationPageOpensEachHelpPageAndTheWalkthroughsEndOnTheirLastPicture() {
        AppStart.markInstalled();
        AppStart.grantStorage();
        Activity list = AppStart.runSplashOut(AppStart.launchSplash());
        list.findViewById(R.id.informationBtn).performClick();
        Activity info = AppStart.startScreen(AppStart.waitForStartedActivity(list, 2000));

        Activity alexa = open(info, R.string.home_info_alexa);
        assertTrue(AppStart.visibleTexts(alexa).toString(), AppStart.visibleTexts(alexa).contains("Enable the skill"));
        Activity google = open(info, R.string.home_info_google_home);
        assertTrue(AppStart.visibleTexts(google).toString(), AppStart.visibleTexts(google).contains("Google Home help"));
        Activity ifttt = open(info, R.string.home_info_ifttt);
        assertTrue(AppStart.visibleTexts(ifttt).toString(), AppStart.visibleTexts(ifttt).contains("IFTTT help"));

        Activity help = open(info, R.string.home_info_help);
        int second = AppStart.swipeGuide(help, true);
        assertNotEquals(second, AppStart.swipeGuide(help, false));
        int pictures = 1;
        while (!help.isFinishing() && pictures < 50) {
            help.findViewById(R.id.next_btn).performClick();
            pictures++;
        }
        assertTrue(help.isFinishing());
        // four pictures: the next button on the fourth closes the page
        assertEquals(5, pictures);

        Activity gettingStarted = open(info, R.string.home_info_getting_started);
        // six pictures: the last one offers to continue instead of the next button
        for (int i = 1; i < 6; i++) {
            assertFalse(gettingStarted.findViewById(R.id.next_layout).isShown());
            gettingStarted.findViewById(R.id.next_btn).performClick();
        }
        assertTrue(gettingStarted.findViewById(R.id.next_layout).isShown());
        gettingStarted.findViewById(R.id.end_btn).performClick();
        assertTrue(gettingStarted.isFinishing());
    }

    /** Taps the information page's row with the label and starts the page it opens. */
    private static Activity open(Activity info, int label) {
        ArrayList<View> rows = new ArrayList<>();
        info.getWindow().getDecorView().findViewsWithText(rows, info.getString(label), View.FIND_VIEWS_WITH_TEXT);
        for (View row : rows) {
            if (row instanceof Button && ((Button) row).getText().toString().equals(info.getString(label))) {
                row.performClick();
            }
        }
        return AppStart.startScreen(AppStart.waitForStartedActivity(info, 2000));
    }
}
