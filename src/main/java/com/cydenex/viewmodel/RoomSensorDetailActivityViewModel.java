/*
 * Holds no state and only passes construction and clearing on to the base ViewModel.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

public class RoomSensorDetailActivityViewModel extends ViewModel {

    public RoomSensorDetailActivityViewModel(){
        super();
    }
    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
