package com.cydenex.mCamView2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import com.cydenex.utility.ClearableEditText;
import org.robolectric.shadows.ShadowLooper;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class P2Scratch {
    static void idle(int ms) throws Exception {
        for (int i = 0; i < ms / 50; i++) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20);}
    }
    @Test
    public void main() throws Exception {
        Activity main = AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        System.out.println("== " + main.getClass().getSimpleName() + " " + AppStart.visibleTexts(main));
        main.findViewById(R.id.camera_btn).performClick();
        idle(500);
        System.out.println("== camera " + ((FragmentActivity) main).getSupportFragmentManager().getFragments() + AppStart.visibleTexts(main));
        View add = main.findViewById(R.id.bigAddCamera);
        System.out.println("add shown " + add.isShown());
        add.performClick();
        idle(500);
        main.findViewById(R.id.manual_button).performClick();
        idle(500);
        ((ClearableEditText) main.findViewById(R.id.cameraName_editText)).setText("Porch");
        ((ClearableEditText) main.findViewById(R.id.camId_editText)).setText("100000003");
        ((ClearableEditText) main.findViewById(R.id.password_editText)).setText("123456");
        main.findViewById(R.id.ok_idPasswd).performClick();
        idle(3000);
        System.out.println("== after add " + AppStart.visibleTexts(main));
    }
}
