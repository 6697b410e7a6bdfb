package com.cydenex.mCamView2;

/**
 * The main page of a single camera (opened from the camera list): live view, SD and local
 * playback, schedules and settings. It is the page NewDoorbellMainPage was made from and shares its
 * screen, its layout and its static state (cropBitmap, cropBitmap_new, tip_button,
 * add_schedule_button, show_sd_playback_title), which the fragments it opens read through this
 * class.
 */
public class NewCameraMainPage extends NewDoorbellMainPage {
}
