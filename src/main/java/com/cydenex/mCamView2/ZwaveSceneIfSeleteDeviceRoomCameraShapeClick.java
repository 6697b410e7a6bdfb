package com.cydenex.mCamView2;

import android.view.View;
import android.widget.Button;

/**
 * Click listener for the scene shape dialog. The int array is shared with the handler, so a choice
 * made on one click is still there on the next. The six buttons are passed so the handler can
 * update their state.
 */
public final /* synthetic */ class ZwaveSceneIfSeleteDeviceRoomCameraShapeClick implements View.OnClickListener {
    public final /* synthetic */ int[] f$0;
    public final /* synthetic */ Button f$1;
    public final /* synthetic */ Button f$2;
    public final /* synthetic */ Button f$3;
    public final /* synthetic */ Button f$4;
    public final /* synthetic */ Button f$5;
    public final /* synthetic */ Button f$6;

    public /* synthetic */ ZwaveSceneIfSeleteDeviceRoomCameraShapeClick(int[] iArr, Button button, Button button2, Button button3, Button button4, Button button5, Button button6) {
        this.f$0 = iArr;
        this.f$1 = button;
        this.f$2 = button2;
        this.f$3 = button3;
        this.f$4 = button4;
        this.f$5 = button5;
        this.f$6 = button6;
    }

    /**
     * Static call: no activity instance is captured, only the shared array and the buttons.
     */
    @Override
    public final void onClick(View view) {
        ZwaveSceneIfSeleteDeviceRoomCamera._lambda$for_sceneShape_AlertDialog$19(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, view);
    }
}
