// Stands in for PickTime's com.codbking.widget.OnChangeLisener (library not served by Maven).
package com.codbking.widget;

import java.util.Date;

/** Told the date each time the user turns a field of a DatePickDialog. */
public interface OnChangeLisener {
    void onChanged(Date date);
}
