/*
 * Lists the lines of a push-event log file, read from a fixed cache path, inside a dialog.
 * onCreateView wires the back and clean buttons. initData then reads the file's non-blank lines
 * into eventLists, and showEvents either binds EventListAdapter over that list or, when it is
 * empty, shows a no-data alert. The clean button deletes the file, reports the result in a toast
 * and closes the dialog.
 */
package com.cydenex.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.PushEventLogLayoutBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PushEventLogReviewFragment extends DialogFragment {
    private String _TAG = "PushEventLogReview";
    private PushEventLogLayoutBinding binding;
    private ArrayList<String> eventLists = new ArrayList<>();

    public static PushEventLogReviewFragment newInstance(Bundle args) {
        PushEventLogReviewFragment fragment = new PushEventLogReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PushEventLogLayoutBinding.inflate(inflater);
        binding.backBtn.setOnClickListener(view -> {
            if (getDialog() != null) {
                getDialog().cancel();
            }
        });
        binding.cleanBtn.setOnClickListener(view -> {
            // This is the same fixed path that initData reads; if the file is absent, the tap does
            // nothing and the dialog stays open.
            File fileRoot = new File("/data/data/com.brivetor.CameraIppatsusensor/cache/touch2seesensor_test_log.sv");
            if (fileRoot.exists()) {
                boolean result = fileRoot.delete();
                Toast.makeText(getActivity(), "Delete file result:" + result, Toast.LENGTH_SHORT).show();
                if (getDialog() != null) {
                    getDialog().cancel();
                }
            }
        });
        // initData must run before showEvents, which chooses between the list and the alert from
        // the size eventLists has after reading.
        initData();
        showEvents();
        // A clickable root handles taps on its empty space itself.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    private void showEvents() {
        // Zero lines leads to the alert, whether the file is missing, fails to read or holds only
        // blank lines.
        if (eventLists.size() > 0) {
            EventListAdapter adapter = new EventListAdapter(getActivity());
            binding.eventListView.setAdapter(adapter);
        } else {
            new AlertCustomDialog(getActivity())
                    .setTitle(R.string.no_data)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        if (getDialog() != null) {
                            getDialog().cancel();
                        }
                    })
                    .create()
                    .show();
        }
    }

    private void initData() {
        File fileRoot = new File("/data/data/com.brivetor.CameraIppatsusensor/cache/touch2seesensor_test_log.sv");
        if (fileRoot.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(fileRoot.getPath());
                DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                BufferedReader bufreader = new BufferedReader(new InputStreamReader(dataInputStream));
                String line;
                // Lines are read while the reader reports input ready, and null or empty lines are
                // skipped, so blank lines in the file produce no rows.
                while (bufreader.ready()) {
                    line = bufreader.readLine();
                    if (line == null || line.equals("")) {
                        continue;
                    }
                    eventLists.add(line);
                }
                // On an IOException the trace is printed, and the lines read so far stay in
                // eventLists.
                bufreader.close();
                dataInputStream.close();
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Reached only when the log file does not exist; OK cancels this dialog fragment.
            new AlertCustomDialog(getActivity())
                    .setTitle(R.string.no_data)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        if (getDialog() != null) {
                            getDialog().cancel();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Adapter over the outer eventLists; getItem and getItemId return fixed values, so each row
     * comes from getView by its position.
     */
    private class EventListAdapter extends BaseAdapter {
        private Context mContext;

        public EventListAdapter(Context c) {
            this.mContext = c;
        }

        @Override
        public int getCount() {
            return eventLists.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on each call, and the recycled view argument is not used.
            View child = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alexa_setup_child, viewGroup, false);
            TextView content = child.findViewById(R.id.alexa_child_text);
            // Each line is shown split into two rows around the "=====> " separator. A line
            // without that separator is shown whole on one row.
            String[] parts = eventLists.get(i).split("=====> ");
            content.setText(parts.length > 1 ? parts[0] + "\n" + parts[1] : eventLists.get(i));
            // setTextSize with a single argument takes sp units.
            content.setTextSize(14);
            return child;
        }
    }
}
