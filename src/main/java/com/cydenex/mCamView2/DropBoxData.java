package com.cydenex.mCamView2;

import java.io.Serializable;

/**
 * Plain copy of one Dropbox account (DropBoxInfo in Realm): the display name it is stored under,
 * the authorization code, the token and account id the API calls use, and the space figures.
 */
public class DropBoxData implements Serializable {
	private static final long serialVersionUID = 1L;
	public String user_name;
	public String key;
	public String secret;
	public String quota;
	public String quota_normal;
	public String access_token;
	public String account_id;
}
