/*
 * Converts a raw RGB565 pixel dump on disk into a scaled, compressed image file, then deletes the
 * dump. RGB565ToImage reads size bytes into the static rgb565_buf, which every call shares and
 * which is replaced only by a larger array. It returns 0 on success, -1 on IOException and -2 when
 * the input file is missing; any other exception is logged and still returns 0.
 */
package com.cydenex.utility;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class Snapshot {
	
	public static String _TAG = "mCamView-Snapshot";
	
	/**
	 * This initial array is kept across calls, so conversions no larger than it reuse the same
	 * array.
	 */
	static byte[] rgb565_buf = new byte[829440];
    
    public static int RGB565ToImage(String RGB565FilePath, int w, int h, int size, String outputFilePath,
    		int widthScale, int heightScale, Bitmap.CompressFormat compressFormat, int quality) {
    	int ret = 0;
    	
    	try {
    		FileInputStream fis = new FileInputStream(RGB565FilePath);
    		
    		if(null == rgb565_buf || rgb565_buf.length < size) {
    			Log.d(_TAG,
    				  String.format("New %d bytes for rgb565_buf (%s)",
    						  		size,
    						  		(null == rgb565_buf ? "NULL" : "not NULL")));
    			rgb565_buf = new byte[size];
    		}

			try {
				fis.read(rgb565_buf, 0, size);
				fis.close();
				
				// size should be at least w*h*2 bytes, since copyPixelsFromBuffer throws when the
				// buffer holds fewer bytes than the bitmap's pixels need.
				ByteBuffer rgb565Buffer = ByteBuffer.wrap(rgb565_buf, 0, size);
				Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
				bitmap.copyPixelsFromBuffer(rgb565Buffer);				
				
				Bitmap scaleImage = Bitmap.createScaledBitmap(bitmap, widthScale, heightScale, false);		
				OutputStream os = new FileOutputStream(outputFilePath);
				scaleImage.compress(compressFormat, quality, os);
				os.close();

				File file = new File(RGB565FilePath);
				// The source file is deleted only after the output is written; any earlier failure
				// leaves it on disk.
				file.delete();
			} catch (IOException e) {
				Log.e(_TAG,
					  "IOException! " + e.toString());
				ret = -1;
			}
		} catch (FileNotFoundException e) {
			/* No image */
			Log.e(_TAG,
				  RGB565FilePath + " not found! No way to convert it to PNG");
			ret = -2;
		} catch(Exception e){
			Log.e(_TAG,
				  "Exception = " + e.toString());
		}
    	
    	return ret;
    }	
}
