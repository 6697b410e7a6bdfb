/*
 * A plain Serializable record of public fields with no methods. ID, p_start and p_end start as
 * null, triggerType as an empty string, and total_time_len and isH264 as zero, so readers must
 * handle fields that were never set.
 */
package com.cydenex.utility;

import java.io.Serializable;

public class playbackData implements Serializable{
		
	private static final long serialVersionUID = 1L;
		public String ID = null;
	    public  int year;
	    public  int day;
	    public  int month;
		public String date;
		public String camName;
		public String camId;
		public String p_start = null;
		public String p_end = null;
		public long total_time_len = 0;
	    public int isH264 =0;
	    public int startTime;
	    public int endTime;
	    public int position;

	    public long file_date_time;
	    public int file_len;
	    public String file_name;
	    public String file_name_for_play;
	    public String save_sd_icon_path;
	    public String triggerType = "";
	    
	}
