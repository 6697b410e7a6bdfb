package com.cydenex.utility.PTZSeries;

public interface IPTZView {

	/**
	 * Receives the outcome of each PTZ request as a PTZType.
	 */
	void onUpdateUI(PTZType type);
}
