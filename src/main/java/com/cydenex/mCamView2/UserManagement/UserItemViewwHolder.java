/*
 * Binds one user account row. bind stores the account and the ViewModel in the item layout
 * binding, sends delete-button clicks to the ViewModel's remove event, and fills the time-range
 * text from the account's schedule. initTimeText picks a heading string by schedule method. For
 * the three timed methods it appends start and end strings that convertEpochDate formats from
 * epoch seconds in GMT. The holder extends the draggable base class so the drag-drop wrapper can
 * move it.
 */
package com.cydenex.mCamView2.UserManagement;

import android.content.res.Resources;
import android.util.Log;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.UserManagementItemBinding;
import com.cydenex.viewmodel.UserManagementActivityViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UserItemViewwHolder extends AbstractDraggableItemViewHolder {

    /**
     * Schedule method codes. initTimeText and convertEpochDate compare them by equality, so only
     * these exact values produce time text.
     */
    private static final int DAY = 1;
    private static final int WEEK = 2;
    private static final int FIXED = 4;
    private static final int ALWAYS = 8;

    UserManagementItemBinding binding;
    public UserItemViewwHolder(UserManagementItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(final UserAccountInfo item, final UserManagementActivityViewModel viewModel){
        binding.setItem(item);
        binding.setViewModel(viewModel);
        // Time text is set again on every bind because one holder is reused for many rows as the
        // list scrolls.
        initTimeText(item);
        // The lambda captures this bind's item, so a reused holder's button removes the row it
        // currently shows.
        binding.deleteBtn.setOnClickListener( (v) -> {
            viewModel.doRemoveEvent(item);
        });
    }

    private void initTimeText( UserAccountInfo item ){
        Resources resources = binding.getRoot().getContext().getResources();
        if( item.getScheduleMethod() == ALWAYS) {
            binding.timeRange.setText(resources.getString(R.string.scene_when_always));
        }else if( item.getScheduleMethod() == DAY){
            DateRange dateRange = convertEpochDate( item );
            // For example, DAY with start 3600 and end 7200 seconds gives the heading, a newline,
            // then "01:00~02:00".
            binding.timeRange.setText( resources.getString(R.string.schedule_schedule_every_day) + "\n" + dateRange.startTime + "~" + dateRange.endTime);
        }else if( item.getScheduleMethod() == WEEK){
            DateRange dateRange = convertEpochDate( item );
            binding.timeRange.setText( resources.getString(R.string.schedule_schedule_every_week) + "\n" + dateRange.startTime + "~" + dateRange.endTime);
        }else if( item.getScheduleMethod() == FIXED){
            DateRange dateRange = convertEpochDate( item );
            // FIXED puts start and end on separate lines instead of joining them with "~".
            binding.timeRange.setText( resources.getString(R.string.schedule_schedule_fixed_time) + "\n" + dateRange.startTime + "\n" + dateRange.endTime);
        }
    }

    /**
     * Pairs the formatted start and end strings; both are null for a method other than DAY, WEEK
     * or FIXED.
     */
    private class DateRange{
        String endTime;
        String startTime;

        public DateRange( String startTime, String endTime ){
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    public DateRange convertEpochDate(UserAccountInfo info ){
        String start_time = null;
        String end_time = null;
        // Times arrive in epoch seconds. The cast to long comes before the multiplication, so the
        // millisecond product is computed in 64-bit and does not overflow int (for example,
        // 1,700,000,000 s becomes 1,700,000,000,000 ms).
        long start_time_set = ((long)info.getStartTime()) * 1000;
        long end_time_set = ((long)info.getEndTime()) * 1000;

        Log.i("DevDebug", "convertEpochDate: start_time_set = " + start_time_set +", end_time_set = " + end_time_set );

        SimpleDateFormat dateFormat = null;
        switch (info.getScheduleMethod()) {
            case DAY:
                // The GMT zone shows stored times without the device's offset: 3600 s formats as
                // 01:00 on any device.
                dateFormat = new SimpleDateFormat("HH:mm");
                dateFormat.setTimeZone( TimeZone.getTimeZone("GMT") );
                start_time = dateFormat.format(new Date(start_time_set));
                end_time = dateFormat.format(new Date(end_time_set));
                break;

            case WEEK:
                dateFormat = new SimpleDateFormat("HH:mm");
                dateFormat.setTimeZone( TimeZone.getTimeZone("GMT") );
                start_time = dateFormat.format(new Date(start_time_set));
                end_time = dateFormat.format(new Date(end_time_set));
                break;

            case FIXED:
                // FIXED includes the date; for example, 86400 s formats as "1970/01/02 00:00".
                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                dateFormat.setTimeZone( TimeZone.getTimeZone("GMT") );
                start_time = dateFormat.format(new Date(start_time_set));
                end_time = dateFormat.format(new Date(end_time_set));
                break;
            // Any other method leaves both strings null.
            default:
                break;
        }
        return new DateRange(start_time, end_time);
    }
}
