// Stands in for PickTime's com.codbking.widget.bean.DateType (library not served by Maven).
package com.codbking.widget.bean;

/** Which fields a DatePickDialog lets the user pick: TYPE_HM is hour and minute. */
public enum DateType {
    TYPE_HM
}
