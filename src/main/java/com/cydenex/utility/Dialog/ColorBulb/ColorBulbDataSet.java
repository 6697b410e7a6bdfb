/*
 * Holds one colour-bulb request: the target node ids, colour, warm and cool white, brightness, the
 * camera it goes through, and some flags. The value fields are public and mutable so
 * ColorBulbDataModel can overwrite a waiting request in place, while isDoing marks the request
 * already being sent.
 */
package com.cydenex.utility.Dialog.ColorBulb;

import com.cydenex.mCamView2.CameraData;

import java.util.ArrayList;

public class ColorBulbDataSet {
    public final ArrayList<Integer> nodeIdArray;
    public int colorHSV;
    public boolean isSendColorValue;
    public int warmWhite;
    public int coolWhite;
    public int brightnessProgress;
    private boolean isSpecificModel = false;
    public final CameraData cameraData;

    /**
     * ColorBulbRequestManager sets this to true when its task starts. From then on, the data model
     * no longer merges new values into this entry.
     */
    public boolean isDoing = false;

    public ColorBulbDataSet(ArrayList<Integer> nodeIdArray, int colorHSV, int warmWhite, int coolWhite, int brightnessProgress, CameraData cameraData, boolean isSendColorValue) {
        this.nodeIdArray = nodeIdArray;
        this.colorHSV = colorHSV;
        this.warmWhite = warmWhite;
        this.coolWhite = coolWhite;
        this.brightnessProgress = brightnessProgress;
        this.cameraData = cameraData;
        this.isSendColorValue = isSendColorValue;
    }

    public boolean isSpecificModel() {
        return isSpecificModel;
    }

    public void setSpecificModel(boolean isSpecificModel) {
        this.isSpecificModel = isSpecificModel;
    }

    public void setColorHSV(int colorHSV) {
        this.colorHSV = colorHSV;
    }

    public void setSendColorValue(boolean sendColorValue) {
        isSendColorValue = sendColorValue;
    }

    public void setBrightnessProgress(int brightnessProgress) {
        this.brightnessProgress = brightnessProgress;
    }

    @Override
    public String toString() {
        // nodeIdArray and cameraData are left out.
        return "ColorBulbDataSet{" +
                ", colorHSV = " + colorHSV +
                ", warmWhite = " + warmWhite +
                ", coolWhite = " + coolWhite +
                ", brightnessProgress = " + brightnessProgress +
                ", isSendColorValue = " + isSendColorValue +
                ", isSpecificModel = " + isSpecificModel + '}';
    }
}
