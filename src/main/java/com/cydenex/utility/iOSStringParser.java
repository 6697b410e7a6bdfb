/*
 * Reads key and value pairs from lines of the form "key" = "value"; into a map. loadStringFile
 * reads the stream line by line, drops the lines isPass rejects and passes the rest to
 * saveStringSet. saveStringSet strips the semicolon and the quotes and stores the pair.
 * getStringSet then returns that same map.
 */
package com.cydenex.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class iOSStringParser {
	private HashMap<String, String> parsedSet = new HashMap<String, String>(); 
	

 	public void loadStringFile (InputStream is ) throws IOException {
 		
         // Decodes with the platform default charset, and the caller's stream is closed at the end
         // of this method.
         BufferedReader reader = new BufferedReader(new InputStreamReader(is));  
         String aLine = "";
         // Read until readLine() reports the end of the stream.
         while (true){
        	 aLine = reader.readLine();
        	 if ( aLine == null ) {
        		 break;
        	 }
        	 if ( aLine == "" || aLine == null ) {
        		 continue;
        	 }
        	 
        	 if ( isPass(aLine) ) {
        		 continue;
        	 }
        	 saveStringSet(aLine);
 		 }   
        is.close();
        System.out.println("parse success, map size =" + this.parsedSet.size() );
	}
	
	private void saveStringSet(String aLine) {
		 // Trailing spaces are trimmed first so the trailing semicolon is removed.
		 String []tokens = removeLastChar(aLine.trim()).split("=");
		 if ( tokens.length < 2 ) {
			 return;
		 }
    	String key = tokens[0].trim();
    	char[] aBuf = key.toCharArray();
    	String value = tokens[1].trim();
    	char aBuf2[] = value.toCharArray();
    	// A repeated key keeps the value from its last line.
    	parsedSet.put( cleanIosString(tokens[0].trim()) , cleanIosString(tokens[1].trim()));
	}

	private String cleanIosString(String key) {
		String newStr = removeFirst(key);
		newStr = removeLast(newStr);
		return newStr;
	}
	
	public String removeFirst(String aStr){
		// Drops the first character unconditionally; for the key, that is the opening quote isPass
		// required.
		return aStr.substring(1);
	}
	
	public String removeLast(String aStr){
		if (aStr != null && aStr.length() > 0 && aStr.charAt(aStr.length() - 1)=='"') {
			aStr = aStr.substring(0, aStr.length() - 1);
		}
		return aStr;
	}
	
	public String removeLastChar(String aStr){
		if (aStr != null && aStr.length() > 0 && aStr.charAt(aStr.length() - 1)==';') {
			aStr = aStr.substring(0, aStr.length() - 1);
		}
		return aStr;
	}
	
	private boolean isPass(String aLine) {
		// skip blank lines, lines not starting with a quote, and lines with more than one '='
		boolean result = false;
		aLine = aLine.trim();
		
		char[] aBuf = aLine.toCharArray();
		if ( aBuf.length == 0 ) {
			return true;
		}
		
		String firstChar = aBuf[0] + "";
	
		if ( !firstChar.equals("\"")){
			result=true;
		}
		
		// split drops trailing empty strings, so a line ending in = gives at most two tokens and
		// is not rejected here.
		String [] tokens = aLine.split("=");
		
		if ( tokens.length > 2 ){
			result = true;
		}
		
		return result;
	}

	public HashMap<String, String> getStringSet() {
		return this.parsedSet;
	}
	
 	 		
}
