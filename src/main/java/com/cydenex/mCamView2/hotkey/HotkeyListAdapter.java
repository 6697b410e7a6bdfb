/*
 * Lists the actions of the selected hotkey followed by one extra row for adding an action.
 * Positions below the action count bind to the action at that index, and the position after them
 * binds the add row. The holder hides that add row once the action limit is reached. Data is read
 * from the view model on every call, and no copy is kept.
 */
package com.cydenex.mCamView2.hotkey;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.HotkeyListItemUiBinding;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;

public class HotkeyListAdapter extends RecyclerView.Adapter<HotkeyItemViewHolder> {
    private ZwaveHotkeyMainPageModel viewModel;
    private String camId;

    public HotkeyListAdapter(ZwaveHotkeyMainPageModel viewModel, String cameraID) {
        this.viewModel = viewModel;
        this.camId = cameraID;
        // Ids are not stable, so rows are matched by position when the data changes.
        setHasStableIds(false);
    }

    @NonNull
    @Override
    public HotkeyItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HotkeyListItemUiBinding binding = HotkeyListItemUiBinding.inflate(LayoutInflater.from(parent.getContext()),
                                                                             parent, false);
        return new HotkeyItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HotkeyItemViewHolder holder, int position) {
        // Example: with 3 actions, positions 0 to 2 bind actions and position 3 falls through to
        // the add row. With no actions, the single position 0 is the add row.
        if (viewModel.getAllAction().size() != 0 && viewModel.getAllAction().size() > position) {
            holder.bind(viewModel.getAllAction().get(position), viewModel, camId);
        } else {
            Log.d("HotkeyTest", "hotkeyViewHolder onBindViewHolder size:" + viewModel.getAllAction().size() + ", pos:" + position);
            holder.bindAddAction(viewModel);
        }
    }

    @Override
    public int getItemCount() {
        Log.d("HotkeyTest", "hotkeyViewHolder getItemCount size:" + viewModel.getAllAction().size());
        // The count is always one more than the action count, to make room for the add row: 0
        // actions give 1 row and 3 give 4. The zero case returns the same value as the general
        // one.
        if (viewModel.getAllAction().size() == 0) {
            return 1;
        }
        return viewModel.getAllAction().size() + 1;
    }
}
