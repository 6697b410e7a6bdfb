/*
 * Empty class with no members, state or behavior.
 */
package com.cydenex.mCamView2;

public class DataBindingTriggerClass {
}
