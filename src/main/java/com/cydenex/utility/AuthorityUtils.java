/*
 * Decodes a permission bit mask: 1 is video (also what hasAuthority checks), 2 settings, 4
 * operation, 8 hotkey, and admin only when all low eight bits are set. For example 3 grants video
 * and settings, so isUserCanModify is true; 255 is admin.
 */
package com.cydenex.utility;

import android.content.Context;

import com.cydenex.mCamView2.R;

public class AuthorityUtils {

  public static boolean isUserCanModify(int authorities) {
    return hasSettingAuthority(authorities) || hasAdminAuthority(authorities);
  }

  public static boolean hasAuthority(int authority) {
    return (authority & 1) == 1;
  }

  /**
   * A denial is also shown to the user as a toast, so callers only need to act on the boolean.
   */
  public static boolean hasLiveAuthority(Context context, int p_authority) {
    boolean ret = true;
    int authority = p_authority;
    if(!hasVideoAuthority(authority)) {
      ret = false;
    }
    if (!ret) {
      ToastUtil.getInstance().showToast(context, R.string.authority_not_allowed);
    }
    return ret;
  }

  public static boolean hasVideoAuthority(int authority) {
    return (authority & 1) == 1;
  }

  public static boolean hasSettingAuthority(int authority) {
    return (authority & 2) == 2;
  }

  public static boolean hasOperationAuthority(int authority) {
    return (authority & 4) == 4;
  }

  public static boolean hasHotkeyAuthority(int authority) {
    return (authority & 8) == 8;
  }

  public static boolean hasAdminAuthority(int authority) {
    return (authority & 0xff) == 255;
  }
}
