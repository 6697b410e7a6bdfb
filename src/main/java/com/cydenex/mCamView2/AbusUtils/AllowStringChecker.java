/*
 * Checks whether a string is 6 to 18 characters long and mixes at least two of four character
 * classes: digits, lowercase, uppercase and anything else.
 */
package com.cydenex.mCamView2.AbusUtils;

public class AllowStringChecker {
    public static boolean checkStringIsAllow(String inputString) {
        // A null input throws NullPointerException at this length check.
        if (inputString.length() < 6 || inputString.length() > 18) {
            //check the length
            return false;
        }
        boolean[] flags= new boolean[4];
        //flag for digit, lower case, upper case, other

        int type=0; //total type
        // The class count is rebuilt after each character, and the method returns true as soon as
        // it reaches two. For example, "abcde1" passes only at its last character, while "abcdef"
        // ends the loop with one class and returns false.
        for (int i = 0; i<inputString.length();i++){
            if (Character.isDigit(inputString.charAt(i))){
                flags[0] = true;
            }else if (Character.isLowerCase(inputString.charAt(i))){
                flags[1] = true;
            }else if (Character.isUpperCase(inputString.charAt(i))){
                flags[2]= true;
            }else {
                flags[3] = true;
            }
            type=0;
            for (int j = 0 ;j<4;j++){
                if (flags[j]){
                    type++;
                }
            }
            if (type >= 2){
                return true;
            }
        }
        return false;
    }
}
