// Stands in for PickTime's com.codbking.widget.OnSureLisener (library not served by Maven).
package com.codbking.widget;

import java.util.Date;

/** Told the picked date when the user confirms a DatePickDialog. */
public interface OnSureLisener {
    void onSure(Date date);
}
