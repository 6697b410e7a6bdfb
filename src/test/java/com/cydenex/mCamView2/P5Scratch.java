package com.cydenex.mCamView2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class P5Scratch {
    static Fragment waitFragment(Activity a, Class<?> cls) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(cls.getName());
            if (f != null && f.getView() != null) return f;
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
    }

    @Test
    public void open() {
        Activity main = AppStart.openHome(System.getProperty("p5.cam", "100000002"), System.getProperty("p5.name", "Camera"), "admin", "admin1234");
        main.findViewById(R.id.menu_btn).performClick();
        Fragment info = waitFragment(main, com.cydenex.mCamView2.HDFragments.NewHomeControlInfoFragment.class);
        idle(500);
        info.getView().findViewById(R.id.camera_bt).performClick();
        Fragment hub = waitFragment(main, OtherSettingsFragment.class);
        idle(500);
        String[] rows = System.getProperty("p5.rows", "").split(",");
        for (String row : rows) {
            if (row.isEmpty()) continue;
            int id; try { id = R.id.class.getField(row).getInt(null); } catch (Exception e) { throw new RuntimeException(e); }
            System.out.println("#### row " + row);
            List<Fragment> before = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
            int n = before.size();
            try {
                hub.getView().findViewById(id).performClick();
                idle(3000);
                Intent next = shadowOf(main).getNextStartedActivity();
                if (next != null) {
                    Activity a = AppStart.startScreen(next);
                    idle(3000);
                    System.out.println("#### activity " + a.getClass().getSimpleName() + " " + AppStart.visibleTexts(a));
                    a.finish();
                } else {
                    List<Fragment> now = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
                    System.out.println("#### fragments " + now);
                    System.out.println("#### texts " + AppStart.visibleTexts(main));
                    Fragment top = now.get(now.size() - 1);
                    if (top != hub && top instanceof com.cydenex.Fragments.SVFragment) {
                        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().remove(top).commitNow();
                    }
                }
            } catch (Throwable t) {
                System.out.println("#### FAIL " + row + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
