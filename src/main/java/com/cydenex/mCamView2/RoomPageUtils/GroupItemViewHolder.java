/*
 * Draws one group row on the room page. The constructor applies the custom typeface and records
 * the default icon's intrinsic size. bind sets the drag highlight, the name, the delete or forward
 * icon according to remove mode, the power and color bulb controls, the group icon and the click
 * listeners. A power tap starts a loading animation, requests the opposite power state from the
 * view model and schedules a 45 s timeout. The timeout stops the animation, redraws the controls
 * if the row still shows that group, and sets the send status back to DONE. A later bind that sees
 * DONE cancels the pending timeout. Custom icons are decoded off the main thread and cached per
 * holder by path.
 */
package com.cydenex.mCamView2.RoomPageUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ZwaveNewGroupItemUiBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.group.GroupInfo;

import java.io.File;

public class GroupItemViewHolder extends AbstractDraggableItemViewHolder {
    private ZwaveNewGroupItemUiBinding binding;
    private String TAG = "GroupItemViewHolder";
    /**
     * Path last requested for this holder; the icon is reloaded only when a bind brings a
     * different path.
     */
    private String imagePath = "---";

    /**
     * Width and height of the default icon; decoded custom images are scaled to this size so they
     * fill the same space.
     */
    private int width;
    private int height;
    /**
     * Decoded custom icon for imagePath, or null while it loads or when there is none.
     */
    private Bitmap bitmap;
    /**
     * Group most recently bound, checked by the power timeout before it redraws.
     */
    private GroupInfo boundObj;
    /**
     * Last scheduled power timeout, kept so that bind can remove it from the button's handler.
     */
    private Runnable powerTimeout;

    public GroupItemViewHolder(ZwaveNewGroupItemUiBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        Typeface myFont = AppUtils.getTypefaceByCustom(itemView.getResources().getAssets());
        setTextFont(binding.relayout, myFont);

        width = binding.zwaveInfoIcon.getDrawable().getIntrinsicWidth();;
        height = binding.zwaveInfoIcon.getDrawable().getIntrinsicHeight();;
    }

    /**
     * Walks the view tree recursively. EditText and Button are subclasses of TextView, so the cast
     * holds for all three checks.
     */
    private void setTextFont(ViewGroup viewContext, Typeface typeface) {
        View v;
        for (int i = 0, max = viewContext.getChildCount(); i < max; i++) {
            v = viewContext.getChildAt(i);
            if ((v instanceof TextView) || (v instanceof EditText) || (v instanceof Button)){
                ((TextView)v).setTypeface(typeface);
            } else if (v instanceof ViewGroup)
                setTextFont((ViewGroup) v, typeface);
        }
    }

    public void bind(GroupInfo obj, NewRoomPageViewModel viewModel, String camId) {
        boundObj = obj;
        // highlight the item while it is being dragged
        final int dragState = getDragStateFlags();

        // The background changes only when the drag manager flags an update; otherwise the
        // previous color stays. bgResId holds a color value, not a resource ID.
        if (((dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_UPDATED) != 0)) {
            int bgResId;

            if ((dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_ACTIVE) != 0) {
                bgResId = Color.GRAY;
            } else {
                bgResId = Color.TRANSPARENT;
            }

            binding.relayout.setBackgroundColor(bgResId);
        }

        binding.zwaveRoomName.setText(obj.getRoom_name());

        if(viewModel.getRemoveStatus().get()){
            binding.deleteImg.setVisibility(View.VISIBLE);
            binding.forwareImage.setVisibility(View.GONE);
        } else {
            binding.deleteImg.setVisibility(View.GONE);
            binding.forwareImage.setVisibility(View.VISIBLE);
        }

        initControlDeviceUI(obj, viewModel, camId);

        initGroupIcon(obj, viewModel, camId);

        initClickListeners(obj, viewModel, camId);

        // getHandler is null while the button is detached, so the check is skipped then.
        if(viewModel.getSendStatus().getValue() == NewRoomPageViewModel.SendCmdStatus.DONE && binding.roomPower.getHandler() != null){
            binding.roomPower.getHandler().removeCallbacks(powerTimeout);
        }
    }

    private void initClickListeners(GroupInfo obj, NewRoomPageViewModel viewModel, String camId) {
        binding.zwaveInfoIcon.setOnClickListener((View v) -> {
            viewModel.setEditGroupIconEvent(obj);
        });
        binding.colorPicker.setOnClickListener((View v) -> {
            viewModel.setShowGroupColorBulbEvent(obj);
        });

        binding.deleteImg.setOnClickListener((View v) -> {
            viewModel.setDeleteGroupEvent(obj);
        });

        binding.roomPower.setOnClickListener((View v) -> {
            // Taps act only while the send status is DONE. The icon shows the current state
            // animating toward the requested one: an "on" animation while requesting off, and the
            // reverse.
            if(viewModel.getSendStatus().getValue() == NewRoomPageViewModel.SendCmdStatus.DONE){
                if(viewModel.checkPowerOn(obj, camId)) {
                    binding.roomPower.setBackground(binding.roomPower.getContext().getResources().getDrawable(R.drawable.new_home_room_power_on_loading_anim));
                    viewModel.setGroupAllDevicePowerOffEvent(obj);
                } else {
                    binding.roomPower.setBackground(binding.roomPower.getContext().getResources().getDrawable(R.drawable.new_home_room_power_off_loading_anim));
                    viewModel.setGroupAllDevicePowerOnEvent(obj);
                }
                // Relies on both loading backgrounds being frame animations, since the cast needs
                // an AnimationDrawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) binding.roomPower.getBackground();
                animationDrawable.start();
                // stop the loading animation after the command wait time
                powerTimeout = () -> {
                    animationDrawable.stop();
                    // Redraws only if the row still shows the group that was pressed.
                    if (boundObj != null && boundObj.getGroup_id() == obj.getGroup_id())
                        initControlDeviceUI(obj, viewModel, camId);
                    viewModel.setSendCmdStatus(NewRoomPageViewModel.SendCmdStatus.DONE);
                };
                // 45000 ms is 45 s after the tap.
                binding.roomPower.getHandler().postDelayed(powerTimeout, 45000L);
            }
        });

        binding.getRoot().setOnClickListener((View v)->{
            viewModel.setGotoGroupDetailPage(obj, camId);
        });
    }

    private void initControlDeviceUI(GroupInfo obj, NewRoomPageViewModel viewModel, String camId) {
        // With no controllable devices the power button becomes INVISIBLE, keeping its space,
        // while both color views become GONE.
        if(viewModel.checkCanControlDevices(obj, camId)) {
            if (viewModel.checkPowerOn(obj, camId)) {
                binding.roomPower.setBackgroundResource(R.drawable.new_home_room_power_on);
            } else {
                binding.roomPower.setBackgroundResource(R.drawable.new_home_room_power_off);
            }
            binding.roomPower.setVisibility(View.VISIBLE);
            if(viewModel.checkHasColorBulb(obj, camId)) {
                if(viewModel.checkColorBulbPowerOn(obj, camId)){
                    binding.colorPicker.setBackgroundResource(R.drawable.new_home_room_pocolorful_on);
                    binding.zwaveColorImage.setVisibility(View.GONE);
                } else {
                    binding.colorPicker.setBackgroundResource(R.drawable.zwave_scene_list_colorful_empty);
                    // mutate keeps the filter from changing other users of the same drawable
                    // resource. LightingColorFilter(BLACK, BLACK) multiplies each RGB channel by 0
                    // and adds 0, so for example a pixel of (200,120,40) becomes (0,0,0), turning
                    // the mask solid black while alpha stays.
                    Drawable drawImg = binding.colorPicker.getContext().getResources().getDrawable(R.drawable.zwave_colorful_info_mask_roompage);

                    int color = Color.BLACK;
                    LightingColorFilter colorFilter = new LightingColorFilter(color, color);
                    drawImg.mutate();
                    drawImg.setColorFilter(colorFilter);

                    binding.zwaveColorImage.setVisibility(View.VISIBLE);
                    binding.zwaveColorImage.setImageDrawable(drawImg);
                }

                binding.colorPicker.setVisibility(View.VISIBLE);
            } else {
                binding.colorPicker.setVisibility(View.GONE);
                binding.zwaveColorImage.setVisibility(View.GONE);
            }
        } else {
            binding.colorPicker.setVisibility(View.GONE);
            binding.zwaveColorImage.setVisibility(View.GONE);
            binding.roomPower.setVisibility(View.INVISIBLE);
        }
    }

    private void initGroupIcon(GroupInfo obj, NewRoomPageViewModel viewModel, String camId) {
        // 1: group icon type
        String path = viewModel.getCustomImage(camId, obj.getGroup_id(), 1);
        // When the path is unchanged the cached bitmap is reused, with no reload.
        if (!imagePath.equals(path)) {
            imagePath = path;
            // An empty path or a missing file leaves the default group icon.
            if (!imagePath.equals("") && (new File(imagePath).exists())) {
                // Cleared first so the default icon shows until the decode finishes.
                bitmap = null;
                new Thread(()-> {
                    Bitmap decoded = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = false;
                    options.inPurgeable = true;
                    options.inScaled = false;
                    try {
                        decoded = BitmapFactory.decodeFile(path, options);
                        // Scales to the default icon's size when decoding succeeded.
                        if (decoded != null)
                            decoded = Bitmap.createScaledBitmap(decoded, width, height, true);
                    } catch ( java.lang.OutOfMemoryError e) {
                        decoded = null;
                    }
                    final Bitmap result = decoded;
                    // Nothing is posted when decoding yields no bitmap.
                    if(result!=null)
                        binding.zwaveInfoIcon.post(() -> {
                            // Applies only if the holder still shows the icon this thread decoded.
                            if (path.equals(imagePath)) {
                                bitmap = result;
                                binding.zwaveInfoIcon.setImageBitmap(result);
                            }
                        });
                }).start();
            } else {
                bitmap = null;
            }
        }
        if (bitmap != null)
            binding.zwaveInfoIcon.setImageBitmap(bitmap);
        else {
            // The bitmap is cleared before the default drawable is set.
            binding.zwaveInfoIcon.setImageBitmap(null);
            binding.zwaveInfoIcon.setImageDrawable(
                    binding.zwaveInfoIcon.getResources().getDrawable(R.drawable.zwave_group_info));
        }
    }

}
