package com.cydenex.utility.PTZSeries;

import java.util.ArrayList;

/**
 * Requests of the PTZ preset model; results come back through IPTZView.onUpdateUI.
 */
public interface IPTZMode {

	void CallGetPTZXY();

	void CallSetPTZXY(int index);

	void CallGotoPTZ(int index);

	void CallGetPTZName();

	void CallSetPTZName(int channel, String str);

	void CallSetAdminInfo(String account, String password);

	ArrayList<PTZItem> getArrayList();

	void reCallSetPTZName();
}
