package com.cydenex.utility.PTZSeries;

/**
 * Results reported to IPTZView: normal, or a get or set failure split by cause.
 */
enum PTZType {

	TYPE_NORMAL,
	TYPE_GET_FAIL,
	TYPE_SET_FAIL,
	TYPE_GET_FAIL_ADMIN_ERROR,
	TYPE_SET_FAIL_ADMIN_ERROR,
	TYPE_SET_FAIL_NAME_ERROR
	
	
}
