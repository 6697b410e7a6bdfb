/*
 * Holds a camera ID, account, password and house-mode value; the constructor sets all four fields.
 */
package com.cydenex.Geofenceing;

public class HouseModeSet {
	int houseMode;
	String cam_id;
	String account;
	String password;

	public HouseModeSet(String cam_id, String account,
			String password,int houseMode) {
		this.cam_id = cam_id;
		this.account = account;
		this.password = password;
		this.houseMode = houseMode;
	}
}
