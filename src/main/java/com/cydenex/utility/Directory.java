/*
 * Deletes a file, or a directory plus the files directly inside it, and logs each delete attempt
 * and its result.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.File;

public class Directory {
    public static String _TAG = "mCamView-Directory";
    
    public static boolean remove(String path) {
        return remove(new File(path));
    }
    
    public static boolean remove(File file) {
        // delete() fails on a directory that is not empty, which leads into clearing its entries.
        boolean result = file.delete();
        Log.d(_TAG, String.format("Delete %s %s", file.toString(), result ? "Success" : "Failed"));
        if(!result) {
            File[] files = file.listFiles();
            // listFiles() gives null for a path that is not a directory or cannot be read; in that
            // case true is returned even though the delete failed.
            if(files == null) return true;
            
            // Deletes only one level; a subdirectory that is not empty fails and is only logged,
            // so the final delete also fails.
            for(File sub_file : files) {
                if(sub_file != null) {
                    boolean sub_result = sub_file.delete();
                    Log.d(_TAG, String.format("Delete %s %s", sub_file.toString(), sub_result ? "Success" : "Failed"));
                }
            }
            
            // The result now depends on whether the directory is empty.
            result = file.delete();
        }
        return result;
    }

}
