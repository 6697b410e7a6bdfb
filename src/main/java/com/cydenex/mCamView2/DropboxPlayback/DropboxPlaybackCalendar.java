package com.cydenex.mCamView2.DropboxPlayback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydenex.dropbox.DelectFileTask;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CalendarzNewBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.PlaybackPopupWindow;
import com.cydenex.utility.ToastUtil;
import com.cydenex.viewmodel.DropBoxFileListViewModel;

import org.json.JSONObject;

import java.util.ArrayList;

import sun.bob.mcalendarview.CellConfig;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

/**
 * Calendar of one camera's Dropbox recordings, as DropboxPlaybackGetter loaded them: the marked
 * days, the chosen day's files, DropboxPlaybackFragment to play one, and in edit mode the checked
 * files deleted from Dropbox (delete_batch, the recording with its thumbnail).
 */
public class DropboxPlaybackCalendar extends FragmentActivity {
    private CalendarzNewBinding binding;
    private final DropboxPlaybackGetter dropboxPlaybackGetter = DropboxPlaybackGetter.getInstance();
    private DropBoxFileListViewModel viewModel;
    private ExpCalendarView expCalendarView;
    private DateData selectedDate;
    private int currentYear, currentMonth, currentDay;
    private String pdFirstDate = "", pdLastDate = "";
    private boolean ifExpand = false;
    private PlaybackPopupWindow mPopupWindow;
    private DropboxPlaybackFragment playbackFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dropboxPlaybackGetter.getAllFileListArray().isEmpty()) {
            finish();
            return;
        }
        viewModel = new ViewModelProvider(this).get(DropBoxFileListViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.calendarz_new);
        expCalendarView = binding.calendarExp;
        binding.titleTxt.setText(dropboxPlaybackGetter.getCurrentSelectCamId());
        binding.back.setOnClickListener(v -> finish());
        binding.editBtn.setOnClickListener(v -> viewModel.onEditModeClick());
        initCalendarViewData();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new DropboxPlaybackListAdapter(viewModel));
        initObservers();
        initPopUp();

        // CellConfig is static and shared by every calendar view: start in week mode on the
        // selected day.
        CellConfig.Month2WeekPos = CellConfig.middlePosition;
        CellConfig.ifMonth = false;
        binding.mainExpandIV.setImageResource(R.drawable.icon_arrow_down);
        CellConfig.weekAnchorPointDate = selectedDate;
        CellConfig.m2wPointDate = selectedDate;
        CellConfig.w2mPointDate = selectedDate;
        expCalendarView.shrink();
        checkLockNoDataCalendar(CellConfig.ifMonth);

        expCalendarView.setOnMonthScrollListener(new OnMonthScrollListener() {
            @Override
            public void onPageScrollState(int state) {
            }

            @Override
            public void onMonthChange(int year, int month, int selectPosition) {
                binding.mainYYMMTv.setText(String.format("%d / %d", year, month));
                currentYear = year;
                currentMonth = month;
                currentDay = selectPosition;
                checkLockNoDataCalendar(CellConfig.ifMonth);
            }

            @Override
            public void onMonthScroll(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        expCalendarView.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(View view, DateData dateData) {
                // Only another day that has recordings changes the list.
                if (!selectedDate.getDateDataDate().equals(dateData.getDateDataDate())
                        && MarkedDates.getInstance().changeDataStyle(dateData, 2)) {
                    selectedDate = dateData;
                    viewModel.clearCheckedItems();
                    dropboxPlaybackGetter.updateCurrentPlayFileListArray(selectedDate);
                    binding.recyclerView.scrollToPosition(0);
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private void initCalendarViewData() {
        ArrayList<DropboxPlaybackGetter.DropboxPlaybackData> all = dropboxPlaybackGetter.getAllFileListArray();
        pdFirstDate = all.get(0).recordDateData.getDateDataDate();
        pdLastDate = all.get(0).recordDateData.getDateDataDate();
        for (DropboxPlaybackGetter.DropboxPlaybackData data : all) {
            String date = data.recordDateData.getDateDataDate();
            if (date.compareTo(pdFirstDate) < 0) pdFirstDate = date;
            if (date.compareTo(pdLastDate) > 0) pdLastDate = date;
        }
        DateData dateData = dropboxPlaybackGetter.getCurrentPlayFileListArray().isEmpty()
                ? all.get(all.size() - 1).recordDateData
                : dropboxPlaybackGetter.getCurrentPlayFileListArray().get(0).recordDateData;
        currentYear = dateData.getYear();
        currentMonth = dateData.getMonth();
        currentDay = dateData.getDay();
        selectedDate = new DateData(dateData.getYear(), dateData.getMonth(), dateData.getDay());
        MarkedDates.getInstance().changeDataStyle(dateData, 2);
        expCalendarView.initLockString(new String[]{getResources().getString(R.string.no_more_data_in_next_month),
                getResources().getString(R.string.no_more_data_in_previous_month),
                getResources().getString(R.string.no_more_data_in_next_week),
                getResources().getString(R.string.no_more_data_in_previous_week)});
        binding.mainExpandIV.setOnClickListener(v -> {
            if (ifExpand) {
                CellConfig.Month2WeekPos = CellConfig.middlePosition;
                CellConfig.ifMonth = false;
                binding.mainExpandIV.setImageResource(R.drawable.icon_arrow_down);
                CellConfig.weekAnchorPointDate = selectedDate;
                expCalendarView.shrink();
                if (selectedDate != null) currentDay = selectedDate.getDay();
            } else {
                CellConfig.Week2MonthPos = CellConfig.middlePosition;
                CellConfig.ifMonth = true;
                binding.mainExpandIV.setImageResource(R.drawable.icon_arrow_up);
                expCalendarView.expand();
            }
            ifExpand = !ifExpand;
            checkLockNoDataCalendar(CellConfig.ifMonth);
        });
        binding.mainYYMMTv.setText(selectedDate.getYear() + " / " + selectedDate.getMonth());
    }

    private void checkLockNoDataCalendar(boolean ifMonth) {
        if (ifMonth) {
            expCalendarView.doLockNoDataCalendarViewForMonth(pdFirstDate, pdLastDate, currentYear, currentMonth);
        } else {
            expCalendarView.doLockNoDataCalendarViewForWeek(pdFirstDate, pdLastDate, currentYear, currentMonth, currentDay);
        }
    }

    private void initObservers() {
        viewModel.onItemClick.observe(this, item -> {
            if (getSupportFragmentManager().findFragmentByTag(DropboxPlaybackFragment.class.getName()) == null) {
                playbackFragment = DropboxPlaybackFragment.newInstance(new Bundle());
                getSupportFragmentManager().beginTransaction().add(R.id.doorbellPlaybackFrame,
                        playbackFragment, DropboxPlaybackFragment.class.getName()).commit();
            }
        });
        viewModel.onBackClickEvent.observe(this, step -> removeFragment());
        viewModel.isEditMode.observe(this, enabled -> {
            binding.editBtn.setText(enabled ? R.string.done : R.string.playback_edit);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });
        viewModel.needShowPopUp.observe(this, enabled -> {
            if (isFinishing()) return;
            if (enabled) {
                mPopupWindow.setRootLayout(binding.relayout).withGravity(Gravity.BOTTOM, 0, 0).show();
            } else {
                new Handler(getMainLooper()).post(() -> mPopupWindow.dismiss());
            }
        });
    }

    private void removeFragment() {
        if (playbackFragment != null && playbackFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();
        }
        playbackFragment = null;
    }

    @Override
    public void onBackPressed() {
        if (playbackFragment != null) {
            removeFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        removeFragment();
        super.onStop();
    }

    private void initPopUp() {
        mPopupWindow = new PlaybackPopupWindow(this, new PlaybackPopupWindow.Callback() {
            @Override
            public void onDeleteClick() {
                ArrayList<DropboxPlaybackGetter.DropboxPlaybackData> checked = viewModel.getCheckedItemsFileList();
                StringBuilder names = new StringBuilder();
                for (DropboxPlaybackGetter.DropboxPlaybackData data : checked) {
                    names.append(data.recordFileTitle).append('\n');
                }
                new AlertCustomDialog(DropboxPlaybackCalendar.this)
                        .setTitle(R.string.schedule_sd_card_delete_title)
                        .setMessage(names.toString().trim())
                        .setPositiveButton(R.string.yes, (dialog, which) -> deleteFiles(DropboxPlaybackCalendar.this, viewModel, checked, DropboxPlaybackCalendar.this::onFilesDeleted))
                        .setNegativeButton(R.string.no, null)
                        .setCancelable(false)
                        .create().show();
            }

            @Override
            public void onDownloadClick() {
            }
        });
        mPopupWindow.enableDownload(false);
    }

    /** After a deletion: close when no recording is left, else redraw the day's list. */
    private void onFilesDeleted() {
        if (dropboxPlaybackGetter.getAllFileListArray().isEmpty()) {
            new AlertCustomDialog(this)
                    .setMessage(R.string.no_files_can_be_play)
                    .setPositiveButton(R.string.ok, (dialog, which) -> finish())
                    .setCancelButtonGone().create().show();
        } else {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Deletes the checked recordings, each with its .jpg thumbnail, from Dropbox in one batch
     * (delete_batch with the selected account's token); on success they leave the getter's lists
     * and the checked set, then onDeleted runs on the main thread.
     */
    public static void deleteFiles(Activity activity, DropBoxFileListViewModel viewModel,
                                   ArrayList<DropboxPlaybackGetter.DropboxPlaybackData> checked, Runnable onDeleted) {
        DropboxPlaybackGetter getter = DropboxPlaybackGetter.getInstance();
        StringBuilder entries = new StringBuilder();
        for (DropboxPlaybackGetter.DropboxPlaybackData data : checked) {
            if (entries.length() > 0) entries.append(',');
            entries.append("{\"path\": ").append(JSONObject.quote(data.filePath)).append("},{\"path\": ")
                    .append(JSONObject.quote(data.filePath.replaceAll("crf$", "jpg"))).append('}');
        }
        new DelectFileTask(getter.db.access_token, entries.toString(), new DelectFileTask.Callback() {
            @Override
            public void onComplete(String deleteReport) {
                if (deleteReport == null || !deleteReport.contains("entries")) {
                    ToastUtil.getInstance().showToast(activity, R.string.settings_updated_failed);
                    return;
                }
                for (DropboxPlaybackGetter.DropboxPlaybackData data : checked) {
                    getter.getAllFileListArray().remove(data);
                    getter.getCurrentPlayFileListArray().remove(data);
                    viewModel.removeCheckedItem(data);
                }
                viewModel.checkNeedToShowPopup();
                onDeleted.run();
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.getInstance().showToast(activity, R.string.settings_updated_failed);
            }
        }).excute();
    }
}
