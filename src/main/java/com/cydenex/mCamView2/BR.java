/*
 * Integer ids, one per bindable name, numbered consecutively from _all at 0 to viewmodelLeaen at
 * 12, so code can refer to names instead of raw numbers.
 */
package com.cydenex.mCamView2;

public class BR {
  public static final int _all = 0;

  public static final int CameraData = 1;

  public static final int adapter = 2;

  public static final int cameraInfo = 3;

  public static final int cameraIntegrationInfo = 4;

  public static final int item = 5;

  public static final int listdata = 6;

  public static final int listener = 7;

  public static final int sensor = 8;

  public static final int viewModel = 9;

  public static final int viewmodel = 10;

  public static final int viewmodelControl = 11;

  public static final int viewmodelLeaen = 12;
}
