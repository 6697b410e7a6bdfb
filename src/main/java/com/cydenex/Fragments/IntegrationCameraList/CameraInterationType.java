/*
 * Kinds of integration list entry; their ordinals serve as adapter view types.
 */
package com.cydenex.Fragments.IntegrationCameraList;

public enum CameraInterationType {
    CAMERA,
    GROUP
}
