// Stands in for CrystalRangeSeekbar's com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener (library not served by Maven).
package com.crystal.crystalrangeseekbar.interfaces;

/** Told the selected range (whole numbers) on registration and each time it changes. */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
