package com.cydenex.mCamView2.SortGatewayUtils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.R;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** Sorting the home list by dragging a home to another place. */
@RunWith(AppTestRunner.class)
public class ZwaveCameraListDragAdapterTest {

    @Test
    public void aHomeDroppedInAnotherPlaceStaysThereWhenTheAppStartsAgain() {
        AppStart.markInstalled();
        AppStart.grantStorage();
        AppStart.storeHome("100000001", "Gateway");
        AppStart.storeHome("100000002", "Camera");
        AppStart.storeHome("100000201", "Porch");
        Activity list = AppStart.runSplashOut(AppStart.launchSplash());
        assertEquals(List.of("Gateway", "Camera", "Porch"), homes(list));

        // what the drag-and-drop manager reports when the first home is dropped on the last place
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        WrapperAdapterUtils.findWrappedAdapter(rows.getAdapter(), ZwaveCameraListDragAdapter.class).onMoveItem(0, 2);
        rows.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Camera", "Porch", "Gateway"), homes(list));

        list.finish();
        assertEquals(List.of("Camera", "Porch", "Gateway"), homes(AppStart.runSplashOut(AppStart.launchSplash())));
    }

    private static List<String> homes(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.camlist_homeName)).getText().toString());
        }
        return names;
    }
}
