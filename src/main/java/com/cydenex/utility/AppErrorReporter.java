/*
 * Appends timestamped exception messages to a crash log file on external storage. It creates the
 * file on first use and starts it over once it passes a size limit, so the log stays small. Every
 * I/O failure is printed and swallowed, so callers never see an exception.
 */
package com.cydenex.utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 *
 * For tracking application errors
 *
 */

public class AppErrorReporter {

    public static void reportExection(String message) {
        String filePath = "/sdcard/sv_crash_log.sv";
        String messageNoNull = message;

        File file = new File(filePath);
        // A failed create is only printed; the FileOutputStream below still creates the file when
        // it can, or throws FileNotFoundException, which is also caught.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            String timestamp= sdf.format(new Date());
            // Each entry is one line: timestamp, an arrow separator, then the message; a null
            // message is written as the text null.
            messageNoNull = timestamp + " =====> " + message + "\n";
            long fileLength = file.length();
            FileOutputStream fileOutputStream;
            // Integer division means the file is replaced once it reaches 9216 bytes: 9215/1024 is
            // 8, so that write appends, while 9216/1024 is 9, so the new line overwrites the whole
            // file.
            if (fileLength/1024 > 8) {
                fileOutputStream = new FileOutputStream(file);
            } else {
                fileOutputStream = new FileOutputStream(file, true);
            }
            fileOutputStream.write(messageNoNull.getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void reportLiveTime(String message) {
    }

    public static void reportLog(String message) {
    }

    public static void reportGeoLog(String message) {
    }

    public static void reportTestLog(String message) {
    }

    public static void reportServiceLogInCache(String message) {
    }

    public static void reportTestLogInCache(String message) {
    }
}
