/*
 * Three values naming which list the brand and model picker shows.
 */
package com.cydenex.mCamView2.BrandAndModel;

public enum BandModelSelectType {
    BRAND,
    MODEL,
    NO_PICTURE_MODEL,

}
