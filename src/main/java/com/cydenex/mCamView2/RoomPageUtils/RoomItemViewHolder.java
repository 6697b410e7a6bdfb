/*
 * Binds one room to a draggable list row: its name, the delete or forward icon, the power and
 * color bulb controls, the sensor readings and a custom room icon. Each tap becomes an event on
 * the shared view model. bind is the entry point and runs four helpers in order; the helpers read
 * state from the view model and write only to views and this holder's fields. A power tap starts a
 * loading animation and posts a 45-second timeout that redraws the controls and sets the send
 * status back to DONE. The room icon is decoded off the main thread and shown only if its path is
 * still the row's current one.
 */
package com.cydenex.mCamView2.RoomPageUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ZwaveNewRoomItemUiBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.room.RoomInfo;

import java.io.File;

/**
 * Holder reused by the list for many rooms over its life, so every bind must rewrite each view it
 * touches.
 */
@SuppressWarnings("unused")
public class RoomItemViewHolder extends AbstractDraggableItemViewHolder {
    /**
     * Generated layout binding; every view the row changes is reached through it.
     */
    private ZwaveNewRoomItemUiBinding binding;
    private String TAG = "RoomItemViewHolder";

    //power timeout and the room currently shown by this row
    private Runnable powerTimeout;
    /**
     * Rewritten on each bind so the power timeout, which outlives the tap, redraws whichever room
     * the row shows when it fires, not the room captured at tap time.
     */
    private RoomInfo boundRoom;
    private String boundHubId;

    //icon
    private Bitmap bitmap;
    /**
     * Starts as "---", so on the first bind the path from the view model differs unless it is
     * exactly that string, and the icon is loaded.
     */
    private String imagePath = "---";
    /**
     * Intrinsic size of the layout's default icon, used as the target size for scaled custom icons
     * so they match it pixel for pixel.
     */
    private int width = 0;
    private int height = 0;

    public RoomItemViewHolder(ZwaveNewRoomItemUiBinding newRoomItemUiBinding) {
        super(newRoomItemUiBinding.getRoot());
        binding = newRoomItemUiBinding;
        // Font is set once here, not in bind, because the views themselves are reused across
        // binds.
        setTextFont(binding.relayout, AppUtils.getTypefaceByCustom(newRoomItemUiBinding.getRoot().getResources().getAssets()));
        // The layout must give this view an initial drawable, otherwise getDrawable returns null
        // and construction fails.
        width = binding.zwaveInfoIcon.getDrawable().getIntrinsicWidth();
        height = binding.zwaveInfoIcon.getDrawable().getIntrinsicHeight();
    }

    /**
     * Walks the view tree depth first and applies the typeface to every text-bearing view at any
     * depth.
     */
    private void setTextFont(ViewGroup group, Typeface typeface) {
        int len = group.getChildCount();

        for (int i = 0; i < len; ++i) {
            View view = group.getChildAt(i);
            // EditText and Button both extend TextView, so the cast holds for all three; other
            // view groups are recursed into and plain views are skipped.
            if (view instanceof TextView || view instanceof EditText ||view instanceof Button) {
                ((TextView) view).setTypeface(typeface);
            } else if (view instanceof ViewGroup) {
                setTextFont((ViewGroup) view, typeface);
            }
        }
    }

    public void bind(RoomInfo roomInfo, NewRoomPageViewModel newRoomPageViewModel, String hubId) {
        boundRoom = roomInfo;
        boundHubId = hubId;
        // highlight the row while its drag state is active

        final int dragState = getDragStateFlags();

        // The background changes only when the drag manager flags an update: gray while the drag
        // is active, transparent once it ends; other binds leave it as it is.
        if ((dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_UPDATED) != 0) {
            int bgColor = (dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_ACTIVE) != 0 ? Color.GRAY : Color.TRANSPARENT;

            binding.relayout.setBackgroundColor(bgColor);
        }

        //set roomname
        if (roomInfo.getRoom_id() == 0) {
            // Room id 0 always shows no delete icon. When renaming is supported, a name equal to
            // the localized unassigned text, ignoring case, is shown in the resource's casing, and
            // any other name is shown as stored.
            if(CameraUtils.isSupportRenameUnassigned()) {
                if (roomInfo.getRoom_name().equalsIgnoreCase(binding.zwaveRoomName.getContext().getResources().getString(R.string.unassigned))) {
                    binding.zwaveRoomName.setText(binding.zwaveRoomName.getContext().getResources().getString(R.string.unassigned));
                } else {
                    binding.zwaveRoomName.setText(roomInfo.getRoom_name());
                }
            } else {
                binding.zwaveRoomName.setText(binding.zwaveRoomName.getContext().getResources().getString(R.string.unassigned));
            }
            binding.deleteImg.setVisibility(View.GONE);
        } else {
            binding.zwaveRoomName.setText(roomInfo.getRoom_name());
            // Remove mode swaps the forward arrow for the delete icon on every room except id 0.
            if (newRoomPageViewModel.getRemoveStatus().get()) {
                binding.deleteImg.setVisibility(View.VISIBLE);
                binding.forwareImage.setVisibility(View.GONE);
            } else {
                binding.deleteImg.setVisibility(View.GONE);
                binding.forwareImage.setVisibility(View.VISIBLE);
            }
        }


        // Controls, sensors and icon are drawn first; the listeners then capture this bind's room
        // and view model.
        initControlDeviceUI(roomInfo, newRoomPageViewModel, hubId);
        initRoomSensorValues(roomInfo, newRoomPageViewModel, hubId);
        initRoomIcon(roomInfo, newRoomPageViewModel, hubId);
        initClickListeners(roomInfo, newRoomPageViewModel, hubId);

        // Once the send status is DONE, this row's pending power timeout is dropped so a running
        // 45-second timeout does not redraw the row or reset the status again.
        if(newRoomPageViewModel.getSendStatus().getValue()== NewRoomPageViewModel.SendCmdStatus.DONE){
            // Removes the pending timeout from the power view's queue, where the click handler
            // posted it.
            if(powerTimeout!=null)
                binding.roomPower.removeCallbacks(powerTimeout);
        }
    }

    /**
     * Listeners are replaced on every bind, so each lambda refers to the room of the latest bind.
     */
    private void initClickListeners(final RoomInfo roomInfo, final NewRoomPageViewModel newRoomPageViewModel, String hubId) {
        binding.zwaveInfoIcon.setOnClickListener(v -> newRoomPageViewModel.setEditRoomIconEvent(roomInfo));

        //color bulb picker
        binding.colorPicker.setOnClickListener(v -> newRoomPageViewModel.setShowColorBulbEvent(roomInfo));

        binding.roomTemp.setOnClickListener(v -> newRoomPageViewModel.setGetTemperatureChart(roomInfo));
        binding.roomLum.setOnClickListener(v -> newRoomPageViewModel.setGetLuminanceChart(roomInfo));
        binding.roomHum.setOnClickListener(v -> newRoomPageViewModel.setGetHumidityChart(roomInfo));
        binding.deleteImg.setOnClickListener(v -> newRoomPageViewModel.setDeleteRoomEvent(roomInfo));

        binding.roomPower.setOnClickListener(v -> {
            // Taps are ignored while a command is pending, that is while the status is not DONE. A
            // room that reads as powered on sends power-off and shows the on-loading animation; an
            // off room does the reverse.
            if (newRoomPageViewModel.getSendStatus().getValue() == NewRoomPageViewModel.SendCmdStatus.DONE) {
                if (newRoomPageViewModel.checkPowerOn(roomInfo,hubId)) {
                    binding.roomPower.setBackground(binding.roomPower.getContext().getResources().getDrawable(R.drawable.new_home_room_power_on_loading_anim));
                    newRoomPageViewModel.setAllDevicePowerOffEvent(roomInfo);
                } else {
                    binding.roomPower.setBackground(binding.roomPower.getContext().getResources().getDrawable(R.drawable.new_home_room_power_off_loading_anim));
                    newRoomPageViewModel.setAllDevicePowerOnEvent(roomInfo);
                }

                // Cache the animationDrawable
                final AnimationDrawable animationDrawable = (AnimationDrawable) binding.roomPower.getBackground();
                animationDrawable.start();
                // After the delay it stops the animation, redraws the controls from the currently
                // bound room and hub, and sets DONE so the next tap is accepted.
                powerTimeout = () -> {
                    animationDrawable.stop();
                    initControlDeviceUI(boundRoom, newRoomPageViewModel, boundHubId);
                    newRoomPageViewModel.setSendCmdStatus(NewRoomPageViewModel.SendCmdStatus.DONE);
                };
                // 45000 ms is 45 seconds; bind cancels this early once the status is DONE.
                binding.roomPower.getHandler().postDelayed(powerTimeout, 45000);
            }
        });

        // A tap anywhere on the row outside the controls above opens the room detail page.
        binding.getRoot().setOnClickListener(v -> {
            newRoomPageViewModel.setGotoRoomDetailPage(roomInfo);
        });
    }

    private void initControlDeviceUI(final RoomInfo roomInfo, final NewRoomPageViewModel newRoomPageViewModel, String hubId) {
        // Without controllable devices the power button turns INVISIBLE, keeping its space, while
        // both color views are GONE.
        if (newRoomPageViewModel.checkCanControlDevices(roomInfo,hubId)) {
            if (newRoomPageViewModel.checkPowerOn(roomInfo, hubId)) {
                binding.roomPower.setBackgroundResource(R.drawable.new_home_room_power_on);
            } else {
                binding.roomPower.setBackgroundResource(R.drawable.new_home_room_power_off);
            }
            binding.roomPower.setVisibility(View.VISIBLE);


            if (newRoomPageViewModel.checkHasColorBulb(roomInfo,hubId)) {

                // A lit color bulb shows the colorful background with the overlay hidden; an unlit
                // one shows the empty frame with a darkened mask over it.
                if (newRoomPageViewModel.checkColorBulbPowerOn(roomInfo, hubId)) {
                    binding.colorPicker.setBackgroundResource(R.drawable.new_home_room_pocolorful_on);
                    binding.zwaveColorImage.setVisibility(View.INVISIBLE);
                } else {
                    binding.colorPicker.setBackgroundResource(R.drawable.zwave_scene_list_colorful_empty);

                    Drawable drawable = binding.colorPicker.getContext().getResources().getDrawable(R.drawable.zwave_colorful_info_mask_roompage);
                    // A LightingColorFilter multiplies RGB by the first value and adds the second;
                    // with 0xFF000000 both RGB parts are 0, so every pixel turns black and alpha
                    // is kept, giving a black silhouette of the mask.
                    int Color = 0xFF000000;
                    LightingColorFilter lighting = new LightingColorFilter(Color, Color);
                    // mutate keeps the filter off the drawable state shared with other users of
                    // the same resource.
                    drawable.mutate().setColorFilter(lighting);

                    binding.zwaveColorImage.setVisibility(View.VISIBLE);
                    binding.zwaveColorImage.setImageDrawable(drawable);
                }

                binding.colorPicker.setVisibility(View.VISIBLE);
            } else {
                binding.zwaveColorImage.setVisibility(View.GONE);
                binding.colorPicker.setVisibility(View.GONE);
            }
        } else {
            binding.roomPower.setVisibility(View.INVISIBLE);
            binding.zwaveColorImage.setVisibility(View.GONE);
            binding.colorPicker.setVisibility(View.GONE);
        }
    }

    private void initRoomSensorValues(final RoomInfo roomInfo, final NewRoomPageViewModel newRoomPageViewModel, String hubId) {
        // Each reading shows only if the room has that sensor and its text is not empty; INVISIBLE
        // rather than GONE keeps the other readings in place.
        if (newRoomPageViewModel.checkRoomHasTemperature(roomInfo,hubId)) {
            binding.roomTemp.setVisibility(View.VISIBLE);
            binding.roomTemp.setText(newRoomPageViewModel.getRoomTempValue(roomInfo,hubId));
            // The background resource comes from the hub's temperature scale setting.
            binding.roomTemp.setBackgroundResource(newRoomPageViewModel.getTemperatureScale(hubId));
            if (binding.roomTemp.getText().toString().equalsIgnoreCase("")) {
                binding.roomTemp.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.roomTemp.setVisibility(View.INVISIBLE);
        }

        if (newRoomPageViewModel.checkRoomHasHumidity(roomInfo,hubId)) {
            binding.roomHum.setVisibility(View.VISIBLE);
            binding.roomHum.setText(newRoomPageViewModel.getRoomHumValue(roomInfo,hubId));
            if (binding.roomHum.getText().toString().equalsIgnoreCase("")) {
                binding.roomHum.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.roomHum.setVisibility(View.INVISIBLE);
        }

        if (newRoomPageViewModel.checkRoomHasLuminance(roomInfo,hubId)) {
            binding.roomLum.setVisibility(View.VISIBLE);
            binding.roomLum.setText(newRoomPageViewModel.getRoomLumValue(roomInfo,hubId));
            binding.roomLum.setBackgroundResource(newRoomPageViewModel.getRoomLumScale(roomInfo,hubId));
            // Text size shrinks with length: up to 3 characters 20sp, exactly 4 characters 14sp, 5
            // or more 12sp; for example "1200" has 4 characters and gets 14sp.
            int len = binding.roomLum.getText().length();
            if (len > 3) {
                if (len > 4) {
                    binding.roomLum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    binding.roomLum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            } else {
                binding.roomLum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            if (binding.roomLum.getText().toString().equalsIgnoreCase("")) {
                binding.roomLum.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.roomLum.setVisibility(View.INVISIBLE);
        }


    }

    private void initRoomIcon(final RoomInfo roomInfo, final NewRoomPageViewModel newRoomPageViewModel, String hubId) {

        String path = newRoomPageViewModel.getCustomImage(hubId,roomInfo.getRoom_id(),0);

        // A decode starts only when the path changed; the same path reuses the cached bitmap
        // without touching the file.
        if (!imagePath.equals(path)) {
            imagePath = path;

            // An empty path or a file that does not exist clears the cache so the default icon is
            // shown.
            if (!path.equals("") && new File(imagePath).exists()) {
                // Cleared before the thread starts so the check below shows the default icon, not
                // the previous room's bitmap.
                bitmap = null;
                new Thread(() -> {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = false;
                    options.inPurgeable = true;
                    options.inScaled = false;
                    try {
                        Bitmap decoded = BitmapFactory.decodeFile(path, options);
                        // decodeFile returns null for a file it cannot decode, and then nothing is
                        // posted.
                        final Bitmap scaled = decoded != null ? Bitmap.createScaledBitmap(decoded, width, height, true) : null;
                        if (scaled != null) {
                            binding.zwaveInfoIcon.post(() -> {
                                // Runs on the UI thread; if the row was rebound to another path
                                // meanwhile, imagePath no longer matches and the result is
                                // dropped.
                                if (path.equals(imagePath)) {
                                    bitmap = scaled;
                                    binding.zwaveInfoIcon.setImageBitmap(scaled);
                                }
                            });
                        }
                    } catch (OutOfMemoryError exception) {
                        // the default icon stays in place
                    }
                }).start();
            } else {
                bitmap = null;
            }
        }
        // Runs right after the decode thread is started, so on a path change bitmap is null and
        // the default icon shows until the posted setImageBitmap replaces it.
        if (bitmap != null) {
            binding.zwaveInfoIcon.setImageBitmap(bitmap);
        } else {
            // Reached when nothing is cached: empty path, missing file or a decode still running.
            binding.zwaveInfoIcon.setImageBitmap(null);
            binding.zwaveInfoIcon.setImageDrawable(binding.zwaveInfoIcon.getResources().getDrawable(R.drawable.zwave_room_info));
        }
    }
}
