// Stands in for CrystalRangeSeekbar's com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener (library not served by Maven).
package com.crystal.crystalrangeseekbar.interfaces;

/** Told the selected range (whole numbers) when the user lets go of a thumb. */
public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
