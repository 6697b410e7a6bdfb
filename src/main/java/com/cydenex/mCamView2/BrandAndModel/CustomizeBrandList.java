/*
 * Static allow-list filters that trim a brand list in place down to one of three fixed name sets.
 * Each method walks the list with its iterator and drops every entry that matches no name in its
 * array, ignoring letter case. Entries that are kept stay in their original order.
 */
package com.cydenex.mCamView2.BrandAndModel;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomizeBrandList {
    /**
     * Names kept by updateListWithConfio; the manager's OTHER_DEVICE text differs from the fourth
     * entry only in letter case, so it survives this filter.
     */
    private static final String CONFIO[] = {
        "Confio",
        "Yale",
        "Zipato",
        "Other Z-Wave Device",
        "Z-Wave gateway extension",
        "SmartStart"
    };

    private static final String EASYHOME[] = {
        "Schneider",
        "Other Z-Wave Device",
        "Z-Wave gateway extension",
        "SmartStart"
    };

    private static final String TOLEDO[] = {
        "Toledo",
        "Other Z-Wave Device",
        "Z-Wave gateway extension",
        "SmartStart"
    };

    // Keeps only the entries listed in CONFIO
    public static void updateListWithConfio( ArrayList<String> list )
    {
        final Iterator<String> iter = list.iterator();
        boolean bToDelete;
        String nameInList;
        while(iter.hasNext())
        {
            // Each entry starts marked for removal and is kept only on a match; [Foo, SmartStart,
            // smartstart] becomes [SmartStart, smartstart], so every matching duplicate is kept.
            bToDelete = true;
            nameInList = iter.next();
            for( String brandName : CONFIO )
            {
                if( nameInList.equalsIgnoreCase(brandName) )
                {
                    bToDelete = false;
                    break;
                }
            }
            if( bToDelete )
            {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove inside this loop would raise.
                iter.remove();
            }
        }
    }

    // Keeps only the entries listed in EASYHOME
    public static void updateListWithEasyHome( ArrayList<String> list )
    {
        final Iterator<String> iter = list.iterator();
        boolean bToDelete;
        String nameInList;
        while(iter.hasNext())
        {
            bToDelete = true;
            nameInList = iter.next();
            for( String brandName : EASYHOME )
            {
                if( nameInList.equalsIgnoreCase(brandName) )
                {
                    bToDelete = false;
                    break;
                }
            }
            if( bToDelete )
            {
                iter.remove();
            }
        }
    }

    // Keeps only the entries listed in TOLEDO
    public static void updateListWithToledo( ArrayList<String> list )
    {
        final Iterator<String> iter = list.iterator();
        boolean bToDelete;
        String nameInList;
        while(iter.hasNext())
        {
            bToDelete = true;
            nameInList = iter.next();
            for( String brandName : TOLEDO )
            {
                if( nameInList.equalsIgnoreCase(brandName) )
                {
                    bToDelete = false;
                    break;
                }
            }
            if( bToDelete )
            {
                iter.remove();
            }
        }
    }
}
