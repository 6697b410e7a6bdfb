package com.cydenex.utility.PTZSeries;

/**
 * One preset position with its pan X, tilt Y and display name; the name defaults to empty.
 */
public class PTZItem {

	public int X;
	public int Y;
	public String name = "";

	public PTZItem() {

	}

	public PTZItem(int _X, int _Y, String _name) {

		X = _X;
		Y = _Y;
		name = _name;
	}
}
