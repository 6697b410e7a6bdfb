package com.cydenex.dropbox;

import java.util.ArrayList;

/**
 * What one Dropbox API task returns: the token and account id (TokenTask), the display name
 * (NameTask), the space used and allocated (SizeTask), the camera folders (CamIDTask), a camera's
 * date folders (DataDateTask) or a date folder's file names (FileListTask). Lists start empty.
 */
public class AccountData {
    private String accessToken;
    private String accountId;
    private String displayName;
    private long quota;
    private long quota_normal;
    private ArrayList<String> camIdList = new ArrayList<String>();
    private ArrayList<String> dateList = new ArrayList<String>();
    private ArrayList<String> fileList = new ArrayList<String>();

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Allocated space in bytes. */
    public long getQuota() {
        return quota;
    }

    public void setQuota(long quota) {
        this.quota = quota;
    }

    /** Used space in bytes. */
    public long getQuota_normal() {
        return quota_normal;
    }

    public void setQuota_normal(long quota_normal) {
        this.quota_normal = quota_normal;
    }

    public ArrayList<String> getCamIdList() {
        return camIdList;
    }

    public void setCamIdList(ArrayList<String> camIdList) {
        this.camIdList = camIdList;
    }

    public ArrayList<String> getDateList() {
        return dateList;
    }

    public void setDateList(ArrayList<String> dateList) {
        this.dateList = dateList;
    }

    public ArrayList<String> getFileList() {
        return fileList;
    }

    public void setFileList(ArrayList<String> fileList) {
        this.fileList = fileList;
    }
}
