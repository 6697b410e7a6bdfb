/*
 * Keeps a process-wide list of live SVFragment instances, which SVFragment.onCreate fills and
 * onDetach empties. Callers use it to ask whether a fragment of a given class exists, or to finish
 * every fragment of a given class. getInstance creates the shared instance lazily on first call.
 */
package com.cydenex.Fragments;

import android.util.Log;

import java.util.ArrayList;

public class SVFragmentManager {

    private final String TAG = "SVFragmentManager";
    /**
     * May hold several instances of the same class; removal matches the instance itself.
     */
    private ArrayList<SVFragment> fragmentList;
    private static SVFragmentManager svFragmentManager;

    public SVFragmentManager() {
        fragmentList = new ArrayList<>();
    }

    public static SVFragmentManager getInstance() {
        if (svFragmentManager == null) {
            svFragmentManager = new SVFragmentManager();
        }
        return svFragmentManager;
    }

    public void addFragment(SVFragment svFragment) {
        Log.e(TAG, "addFragment:" + svFragment.getClass().getName());
        fragmentList.add(svFragment);
    }

    public void removeFragment(SVFragment svFragment) {
        Log.e(TAG, "removeFragment:" + svFragment.getClass().getName());
        fragmentList.remove(svFragment);
    }

    public boolean hasTargetFragment(Class targetClass) {
        if (fragmentList.size() == 0) {
            return false;
        }
        ArrayList<SVFragment> tmpList = new ArrayList<SVFragment>(fragmentList);
        for (SVFragment svFragment : tmpList) {
            // The match is by exact class, so subclasses of targetClass are not found.
            if (svFragment.getClass() == targetClass) {
                return true;
            }
        }
        return false;
    }

    public void forceRemoveFragment(Class targetClass) {
        if (fragmentList.size() == 0) {
            return;
        }
        // Iterates over a copy because finish on a child fragment commits at once, and its
        // onDetach may remove entries from fragmentList during the loop.
        ArrayList<SVFragment> tmpList = new ArrayList<SVFragment>(fragmentList);
        for (SVFragment svFragment : tmpList) {
            if (svFragment.getClass() == targetClass) {
                svFragment.finish();
            }
        }
    }

    public ArrayList<SVFragment> getFragmentList() {
        return fragmentList;
    }
}
