/*
 * Renders one row of a reorderable scene list and turns taps on the row's buttons into calls on
 * NewScenePageViewModel. The list's adapter calls bind() for each row, and bind() sets up drag
 * highlighting, status text, button states, device icons and click listeners before calling
 * initSceneImages() to choose the large scene picture. Each holder keeps the last requested image
 * path and its decoded bitmap between binds, so a recycled row decodes again only when the path
 * changes. Click handlers start a frame animation and use a delayed Runnable to put a static state
 * back. createInformationDialog() builds a plain-text dump of a scene, and toHex() formats its
 * bytes.
 */
package com.cydenex.mCamView2.ScenePageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ZwaveNewSceneItemUiBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewScenePageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import java.io.File;

/**
 * Holds the row's view binding and a per-holder image cache; the drag-and-drop library supplies
 * the drag state flags read in bind().
 */
public class SceneItemViewHolder extends AbstractDraggableItemViewHolder {
    private String TAG = "SceneItemViewHolder";
    private ZwaveNewSceneItemUiBinding binding;
    /**
     * Path of the image most recently requested for this row; compared on each bind, and read by
     * the decode callback to discard results for a scene the row no longer shows.
     */
    private String imagePath = "---";
    /**
     * Greyscale matrix shared by all images this holder shows; the filter built from it marks
     * disabled scenes.
     */
    private ColorMatrix matrix = new ColorMatrix();
    private ColorMatrixColorFilter filter;
    /**
     * Rounded bitmap decoded for imagePath; reset to null whenever the path changes, so it is only
     * reused for the same path.
     */
    private Bitmap bitmap;


        /**
         * Runs once per inflated row, so the font pass and filter creation are not repeated on
         * every rebind.
         */
        public SceneItemViewHolder(ZwaveNewSceneItemUiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Applies the asset typeface to every text-bearing view under relayout, however deeply
            // nested.
            setTextFont(binding.relayout, AppUtils.getTypefaceByCustom(binding.getRoot().getResources().getAssets()));
            // Saturation 0 removes all colour, so any icon drawn through filter appears in grey.
            matrix.setSaturation(0);
            filter = new ColorMatrixColorFilter(matrix);
        }

    /**
     * Depth-first walk over the view tree. EditText and Button both extend TextView, so the cast
     * is valid for every type the condition accepts. Views that are neither text views nor groups
     * are skipped.
     */
    private void setTextFont(ViewGroup root, Typeface mTypeface) {
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            if (child instanceof TextView || child instanceof EditText || child instanceof Button) {
                ((TextView) child).setTypeface(mTypeface);
            } else if (child instanceof ViewGroup) {
                setTextFont((ViewGroup) child, mTypeface);
            }
        }
    }


        /**
         * Called on every bind of a possibly recycled row, so every visible property and listener
         * is set again from the given scene. Listeners are replaced so their lambdas capture this
         * sceneInfo and model.
         */
        public void bind(SceneInfo sceneInfo,NewScenePageViewModel model,String api_token) {
            final int dragState = getDragStateFlags();
            // The background is touched only when the drag library flags an update: gray while
            // this row is being dragged, transparent once the drag ends.
            if (0 != (dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_UPDATED)) {
                int bgResId;
                if (0 != (dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_ACTIVE)) {
                    bgResId = Color.GRAY;
                } else {
                    bgResId = Color.TRANSPARENT;
                }
                binding.relayout.setBackgroundColor(bgResId);
            }

            binding.zwaveSceneName.setText(sceneInfo.getSceneName());

            //diable == 1 display disable progress
            if(sceneInfo.getDisable() == 1){
                // Disabled scene: the status button shows the "off" state with centred text, and
                // the action and alarm buttons are hidden and made unclickable.
                binding.sceneTriggeredBtn.setBackgroundResource(R.drawable.new_home_scene_off);
                binding.sceneTriggeredBtn.setText(R.string.disabled);
                binding.sceneTriggeredBtn.setGravity(Gravity.CENTER);
                binding.sceneActionButton.setVisibility(View.INVISIBLE);
                binding.sceneActionButton.setText(" ");
                binding.sceneActionButton.setTextColor(Color.WHITE);
                binding.sceneActionButton.setEnabled(false);

                binding.sceneAlarmButton.setEnabled(false);
                binding.sceneAlarmButton.setVisibility(View.INVISIBLE);

            }
            //diable == 0 display scene is Running progress
            else {
                // Enabled scene: the text is left aligned, and the action and alarm buttons are
                // shown and made clickable again, undoing any disabled state left by a previous
                // bind.
                binding.sceneTriggeredBtn.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                //scene action button
                binding.sceneActionButton.setVisibility(View.VISIBLE);
                binding.sceneActionButton.setText(binding.getRoot().getContext().getResources().getString(R.string.scene_action));
                binding.sceneActionButton.setEnabled(true);

                binding.sceneAlarmButton.setEnabled(true);
                binding.sceneAlarmButton.setVisibility(View.VISIBLE);

                //scene_status == 1 display scene is Triggered progress
                if(sceneInfo.getScene_status() == 1){
                    // Status 1 shows the triggered style; any other value shows the running style.
                    binding.sceneTriggeredBtn.setText(R.string.scene_triggered);
                    binding.sceneTriggeredBtn.setBackgroundResource(R.drawable.new_home_scene_triggered);
                }
                else{
                    binding.sceneTriggeredBtn.setText(R.string.scene_running);
                    binding.sceneTriggeredBtn.setBackgroundResource(R.drawable.new_home_scene_running);
                }

                // The alarm icon reflects the push setting the model reports for this scene and
                // token.
                if(model.checkPushStatus(sceneInfo,api_token)){
                    binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_on);
                }
                else {
                    binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_off);
                }
            }

            // In remove mode the delete icon replaces the edit button and the alarm button is
            // hidden, whatever the scene's state.
            if(model.getRemoveStatus()){
                binding.deleteImg.setVisibility(View.VISIBLE);
                binding.zwaveSceneEditButton.setVisibility(View.INVISIBLE);
                binding.zwaveSceneEditButton.setTextColor(Color.WHITE);

                binding.sceneAlarmButton.setVisibility(View.INVISIBLE);
            }
            else{
                binding.deleteImg.setVisibility(View.GONE);
                binding.zwaveSceneEditButton.setVisibility(View.VISIBLE);


                // Leaving remove mode recomputes alarm visibility from the disabled flag, because
                // remove mode may have hidden it on an earlier bind.
                if(sceneInfo.getDisable() == 1){
                    binding.sceneAlarmButton.setVisibility(View.INVISIBLE);
                }
                else{
                    binding.sceneAlarmButton.setVisibility(View.VISIBLE);
                }
            }

            CameraInfo selectedCamera = model.getSelectedCameraInfo();
            // The trigger button is disabled only when both hold: the user's authority does not
            // allow changes and the camera's function bits report user-management support.
            if(!AuthorityUtils.isUserCanModify(selectedCamera.getCurrentAuthority())){
                if(CameraUtils.isSupportUserManagement(selectedCamera.getFunction_bits())){
                    binding.sceneTriggeredBtn.setEnabled(false);
                }
            }

            // These fill the small event and action icons. initSceneImages runs afterwards, so it
            // sees their results, including the view tags it reads as drawable ids.
            SceneIconViewCreater.parseSceneEventIcon(binding.zwaveSceneInfoIconLeft,binding.zwaveSceneInfoIconLeftTxt,sceneInfo,model,api_token);
            SceneIconViewCreater.parseSceneActionIcon(binding.zwaveSceneInfoIconRight,binding.zwaveSceneInfoIconRightTxt,sceneInfo,model,api_token);

            //scene triggered button
            initSceneTriggeredClickListener(model,sceneInfo);

            //scene action button
            initSceneActionClickListener(model,sceneInfo);

            //scene setting
            initSceneSettingClickListener(model,sceneInfo);

            //scene alarm button
            initSceneAlarmClickListener(model,sceneInfo,api_token);

            //scene icon image
            initSceneImages(model,sceneInfo,api_token);

            initDebugEvent(sceneInfo);

            // Tapping anywhere else on the row opens the scene's detail page.
            binding.getRoot().setOnClickListener(v-> {
                model.gotoSceneDetailPage(sceneInfo);
            });
        }
        private void initDebugEvent(SceneInfo sceneInfo){
        }
        /**
         * Shows a loading animation matching the current push state, asks the model to toggle it
         * and report the click, and then shows the settled icon after a fixed 2 seconds.
         */
        private void initSceneAlarmClickListener(NewScenePageViewModel model,SceneInfo sceneInfo,String api_token){
            binding.sceneAlarmButton.setOnClickListener(v-> {
                if(model.checkPushStatus(sceneInfo,api_token)){
                    binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_on_loading_anim);
                }
                else {
                    binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_off_loading_anim);
                }
                // The cast needs the drawable just set to be an animation-list resource;
                // getBackground() returns the drawable set on the line above.
                AnimationDrawable loadingAlarmAnim = (AnimationDrawable) binding.sceneAlarmButton.getBackground();
                loadingAlarmAnim.start();
                // The toggle is made before the event is reported, so the event sees the new push
                // state.
                model.setPushStatus(sceneInfo);
                model.callClickScenePushEvent();


                // A no-argument Handler binds to the calling thread's Looper. Click listeners run
                // on the main thread, so the delayed code can update views.
                Handler handler = new Handler();
                handler.postDelayed(()-> {
                    // After the 2 seconds the status is read again, so the icon shows whatever
                    // state the model holds then, not the state before the click.
                    if(model.checkPushStatus(sceneInfo,api_token)){
                        binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_on);
                    }
                    else {
                        binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_off);
                    }
                    loadingAlarmAnim.stop();
                },2000);
            });
        }
        /**
         * The loading animation follows the same order bind() uses (disabled first, then status 1,
         * then running), so it matches the button's current look.
         */
        private void initSceneTriggeredClickListener(NewScenePageViewModel model,SceneInfo sceneInfo){
            binding.sceneTriggeredBtn.setOnClickListener(v-> {
                if(1 == sceneInfo.getDisable()){
                    binding.sceneTriggeredBtn.setBackgroundResource(R.drawable.new_home_scene_off_loading_anim);
                } else if(1 == sceneInfo.getScene_status()){
                    binding.sceneTriggeredBtn.setBackgroundResource(R.drawable.new_home_scene_triggered_loading_anim);
                } else{
                    binding.sceneTriggeredBtn.setBackgroundResource(R.drawable.new_home_scene_running_loading_anim);
                }
                // Only the animation is stopped after 5 seconds. The static background is restored
                // only when bind() runs for this row again.
                AnimationDrawable loadingSceneAnim = (AnimationDrawable) binding.sceneTriggeredBtn.getBackground();
                loadingSceneAnim.start();
                model.setDisableScene(sceneInfo);


                Handler handler = new Handler();
                handler.postDelayed(()-> {
                    loadingSceneAnim.stop();
                },5000);
            });
        }
        /**
         * The background is set before getBackground() is read, so the cast and start() act on the
         * loading animation and not the previous drawable.
         */
        private void initSceneActionClickListener(NewScenePageViewModel model,SceneInfo sceneInfo){
            binding.sceneActionButton.setOnClickListener(v-> {
                binding.sceneActionButton.setBackgroundResource(R.drawable.new_home_scene_action_on_loading_anim);
                model.setSceneAction(sceneInfo.getSceneID());
                AnimationDrawable loadingActionAnim = (AnimationDrawable) binding.sceneActionButton.getBackground();
                loadingActionAnim.start();

                Handler handler = new Handler();
                // After 2 seconds the button returns to its static look, whether or not the model
                // has finished.
                handler.postDelayed(()-> {
                    binding.sceneActionButton.setBackgroundResource(R.drawable.new_home_scene_action_on);
                    loadingActionAnim.stop();
                },2000);
            });
        }
        /**
         * The edit button and the delete icon pass the same scene to the same model method; bind()
         * shows only one of them, depending on getRemoveStatus().
         */
        private void initSceneSettingClickListener(NewScenePageViewModel model,SceneInfo sceneInfo){
            binding.zwaveSceneEditButton.setOnClickListener(v-> {
                model.setOnClickSceneSetting(sceneInfo);
            });
            binding.deleteImg.setOnClickListener(v-> {
                model.setOnClickSceneSetting(sceneInfo);
            });
        }

        /**
         * Picks one of three looks for the large icon. A decoded photo is shown when one is
         * cached. If the scene has no events and no actions, a placeholder picture is shown.
         * Otherwise an empty background is shown with the device icons drawn over it, in grey for
         * disabled scenes.
         */
        private void initSceneImages(NewScenePageViewModel model,SceneInfo sceneInfo,String api_token){

            String sceneImgPath = model.getSceneImagePath(sceneInfo,api_token);

            // inScaled = false decodes at the file's pixel size, without density scaling; these
            // options are shared by the file and resource decodes below.
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;
            decodeOptions.inPurgeable= true;
            decodeOptions.inScaled = false;

            // Only a new path clears the cache and starts a decode. Rebinding the same scene
            // reuses bitmap with no file access.
            if (!imagePath.equals(sceneImgPath)) {
                imagePath = sceneImgPath;
                bitmap = null;

                Log.e(TAG, "image path changed:" + imagePath+",scene name:"+sceneInfo.getSceneName());

                // An empty or missing file leaves bitmap null, so the placeholder branch below is
                // used.
                if (imagePath.equals("") || !(new File(imagePath).exists())) {
                    bitmap = null;
                } else {
                    // Decoding runs on a worker thread. The result is stretched to 500x500
                    // whatever its aspect ratio, then rounded.
                    Thread worker = new Thread(()-> {
                        Bitmap decoded = null;
                        try{
                            Bitmap oriBitmap = BitmapFactory.decodeFile(sceneImgPath, decodeOptions);

                            if (null != oriBitmap) {
                                decoded = Bitmap.createScaledBitmap(oriBitmap, 500, 500, true);
                            }
                            if(null != decoded){
                                final Bitmap rounded = ZwaveShareData.instance().getRoundedCornerBitmap(decoded);
                                // Posting to the view brings the update back to the main thread.
                                // The row may have been rebound to another scene during the
                                // decode, so a path mismatch drops the result.
                                binding.zwaveSceneInfoIcon.post(() -> {
                                    if (!sceneImgPath.equals(imagePath)) {
                                        return;
                                    }
                                    // Caching here lets later binds with the same path show the
                                    // image at once, through the branch below.
                                    bitmap = rounded;
                                    // Uses the disabled flag of the scene captured when the decode
                                    // began.
                                    if (sceneInfo.getDisable() > 0) {
                                        binding.zwaveSceneInfoIcon.setImageBitmap(bitmap);
                                        binding.zwaveSceneInfoIcon.setColorFilter(filter);
                                    } else {
                                        binding.zwaveSceneInfoIcon.setImageBitmap(bitmap);
                                        binding.zwaveSceneInfoIcon.clearColorFilter();
                                    }
                                    // A photo replaces the small event and action icons, so both
                                    // are hidden.
                                    if (binding.zwaveSceneInfoIconLeft.getVisibility() != View.INVISIBLE) {
                                        binding.zwaveSceneInfoIconLeft.setVisibility(View.INVISIBLE);
                                        binding.zwaveSceneInfoIconRight.setVisibility(View.INVISIBLE);
                                    }
                                });
                            }
                        } catch (OutOfMemoryError error) {
                            // An out-of-memory error during decode or scaling is absorbed, and the
                            // row keeps its placeholder.
                            decoded = null;
                        }
                    });
                    worker.start();
                }
            }
            // Right after a path change bitmap is still null, so the placeholder shows until the
            // worker's posted callback replaces it.
            if(null != bitmap){
                binding.zwaveSceneInfoIcon.setImageBitmap(bitmap);
                if (sceneInfo.getDisable() > 0) {
                    binding.zwaveSceneInfoIcon.setColorFilter(filter);
                } else {
                    binding.zwaveSceneInfoIcon.clearColorFilter();
                }
                if (binding.zwaveSceneInfoIconLeft.getVisibility() != View.INVISIBLE) {
                    binding.zwaveSceneInfoIconLeft.setVisibility(View.INVISIBLE);
                    binding.zwaveSceneInfoIconRight.setVisibility(View.INVISIBLE);
                }
                // The IF and THEN labels are changed only when AppUtils reports the new full-page
                // back-button layout.
                if(AppUtils.isUsingNewFullPageBackBtn()){
                    if (binding.zwaveIFText.getVisibility() != View.INVISIBLE) {
                        binding.zwaveIFText.setVisibility(View.INVISIBLE);
                    }

                    if (binding.zwaveTHENText.getVisibility() != View.INVISIBLE) {
                        binding.zwaveTHENText.setVisibility(View.INVISIBLE);
                    }
                }
            }
            else{
                // Only when both lists are empty is the generic scene picture used, in its
                // disabled or normal form.
                if (sceneInfo.getAction_cmd_Status_list().size() <= 0 &&
                        sceneInfo.getEvent_cmd_Status_list().size() <= 0) {
                    if (sceneInfo.getDisable() > 0) {
                        binding.zwaveSceneInfoIcon.setImageResource(R.drawable.scene_disable);
                    } else {
                        binding.zwaveSceneInfoIcon.setImageResource(R.drawable.scene_cook);
                    }
                    if(AppUtils.isUsingNewFullPageBackBtn()) {
                        if (binding.zwaveIFText.getVisibility() != View.VISIBLE) {
                            binding.zwaveIFText.setVisibility(View.VISIBLE);
                        }

                        if (binding.zwaveTHENText.getVisibility() != View.VISIBLE) {
                            binding.zwaveTHENText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // The left icon is shown when either list has entries; the right icon only
                    // when there are actions.
                    if (binding.zwaveSceneInfoIconLeft.getVisibility() != View.VISIBLE) {
                        binding.zwaveSceneInfoIconLeft.setVisibility(View.VISIBLE);
                    }

                    if (binding.zwaveSceneInfoIconRight.getVisibility() != View.VISIBLE &&
                            sceneInfo.getAction_cmd_Status_list().size() > 0) {
                        binding.zwaveSceneInfoIconRight.setVisibility(View.VISIBLE);
                    }

                    if (AppUtils.isUsingNewFullPageBackBtn()) {
                        // The IF label is hidden when there are events or schedule_method is above
                        // 0; the THEN label is hidden only when there are actions. Otherwise the
                        // labels keep their current visibility.
                        if (sceneInfo.getEvent_cmd_Status_list().size() > 0
                                || (sceneInfo.getSchedule_method() > 0)) {
                            if (binding.zwaveIFText.getVisibility() != View.INVISIBLE) {
                                binding.zwaveIFText.setVisibility(View.INVISIBLE);
                            }
                        }
                        if(sceneInfo.getAction_cmd_Status_list().size() > 0){
                            if (binding.zwaveTHENText.getVisibility() != View.INVISIBLE) {
                                binding.zwaveTHENText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    // A disabled scene gets the empty disabled background. Each icon whose tag
                    // holds a drawable id is decoded and converted to grey on its own thread, then
                    // posted to the main looper.
                    if (sceneInfo.getDisable() > 0) {
                        binding.zwaveSceneInfoIcon.setImageResource(R.drawable.scene_disable_empty);
                        if (binding.zwaveSceneInfoIconLeft.getTag() != null) {
                            // The tag must be an Integer, or this unboxing cast fails.
                            int resId = (int) binding.zwaveSceneInfoIconLeft.getTag();
                            Thread worker = new Thread(() -> {
                                Bitmap oriBitmap = BitmapFactory.decodeResource(binding.zwaveSceneInfoIconLeft.getContext().getResources(),resId, decodeOptions);
                                Bitmap foregroundBitmap = ZwaveShareData.instance().convertGreyImg(oriBitmap);

                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                Runnable myRunnable = () -> binding.zwaveSceneInfoIconLeft.setImageBitmap(foregroundBitmap);
                                mainHandler.post(myRunnable);
                            });
                            worker.start();
                        }

                        if (binding.zwaveSceneInfoIconRight.getTag() != null) {
                            int resId = (int) binding.zwaveSceneInfoIconRight.getTag();
                            Thread worker = new Thread(() -> {
                                // The left icon's context is used only to reach the app's
                                // resources for the right icon's drawable.
                                Bitmap oriBitmap = BitmapFactory.decodeResource(binding.zwaveSceneInfoIconLeft.getContext().getResources(),resId, decodeOptions);
                                Bitmap foregroundBitmap = ZwaveShareData.instance().convertGreyImg(oriBitmap);

                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                Runnable myRunnable = () -> binding.zwaveSceneInfoIconRight.setImageBitmap(foregroundBitmap);
                                mainHandler.post(myRunnable);
                            });
                            worker.start();
                        }else {
                            // With no tag on the right icon, its background is set to the empty
                            // icon.
                            binding.zwaveSceneInfoIconRight.setBackgroundResource(R.drawable.empty_icon);
                        }
                    } else {
                        // An enabled scene gets the empty normal background, and the left image is
                        // cleared.
                        binding.zwaveSceneInfoIcon.setImageResource(R.drawable.scene_cook_empty);
                        binding.zwaveSceneInfoIconLeft.setImageBitmap(null);
                        // The right image is cleared unless all of these hold: there is at least
                        // one action, the first action has class value 0x8f, its node id is not 0,
                        // and none of the three SceneUtil parameter checks matches.
                        if (sceneInfo.getAction_cmd_Status_list().size() <= 0 ||
                                sceneInfo.getAction_cmd_Status_list().get(0).getCmd_class() != 0x8f ||
                                sceneInfo.getAction_cmd_Status_list().get(0).getNode_id() == 0 ||
                                SceneUtil.checkIsZXT310(sceneInfo.getAction_cmd_Status_list().get(0).getParameters()) ||
                                SceneUtil.checkIsSoundSwitch(sceneInfo.getAction_cmd_Status_list().get(0).getParameters()) ||
                                SceneUtil.checkConfioMultiChannel(sceneInfo.getAction_cmd_Status_list().get(0).getParameters())){
                            Log.w("Eric","into here scene name:"+sceneInfo.getSceneName());
                            binding.zwaveSceneInfoIconRight.setImageBitmap(null);
                        }
                    }
                }
            }
        }

        /**
         * Shows the scene dump. Returning false reports the long press as not consumed.
         */
        private boolean showInformationDialogOnLongClick(SceneInfo sceneInfo,View view) {
            createInformationDialog(sceneInfo,view);
            return false;
        }

        /**
         * Builds a multi-line text dump of the scene's header fields, then one block per event and
         * per action, and shows it in a custom dialog.
         */
        private void createInformationDialog(SceneInfo sceneInfo,View view) {
            StringBuilder infoSb = new StringBuilder();
            infoSb.append("sceneName:");
            infoSb.append(sceneInfo.getSceneName());
            infoSb.append("\n");

            infoSb.append("sceneID:");
            infoSb.append(sceneInfo.getSceneID());
            infoSb.append("\n");

            infoSb.append("num_event:");
            infoSb.append(sceneInfo.getNum_event());
            infoSb.append("\n");

            infoSb.append("num_action:");
            infoSb.append(sceneInfo.getNum_action());
            infoSb.append("\n");

            infoSb.append("disable:");
            infoSb.append(sceneInfo.getDisable());
            infoSb.append("\n");

            infoSb.append("scene_status:");
            infoSb.append(sceneInfo.getScene_status());
            infoSb.append("\n");

            infoSb.append("time_weekday_flag:");
            infoSb.append(sceneInfo.getTime_weekday_flag());
            infoSb.append("\n");

            infoSb.append("schedule_method:");
            infoSb.append(sceneInfo.getSchedule_method());
            infoSb.append("\n");

            infoSb.append("houseMode:");
            infoSb.append(sceneInfo.getHouseMode());
            infoSb.append("\n");

            infoSb.append("start_time:");
            infoSb.append(sceneInfo.getStart_time());
            infoSb.append("\n");

            infoSb.append("end_time:");
            infoSb.append(sceneInfo.getEnd_time());
            infoSb.append("\n");

            // The loop runs getNum_event() times and indexes the event list directly, so the list
            // must hold at least that many entries or get() throws.
            if (sceneInfo.getNum_event() > 0) {
                infoSb.append(">>>>>>>>>>>>>>>>>>>>>>");
                infoSb.append("\n");
                infoSb.append("Event:");
                infoSb.append("\n");
                for (int index = 0; index < sceneInfo.getNum_event(); index++) {
                    infoSb.append("======");
                    infoSb.append(index + 1);
                    infoSb.append(".======");
                    infoSb.append("\n");

                    infoSb.append("node_id:");
                    infoSb.append(sceneInfo.realmGet$event_cmd_Status_list().get(index).getNode_id());
                    infoSb.append("\n");

                    infoSb.append("room_id:");
                    infoSb.append(sceneInfo.realmGet$event_cmd_Status_list().get(index).getRoom_id());
                    infoSb.append("\n");

                    infoSb.append("and_or:");
                    infoSb.append(sceneInfo.realmGet$event_cmd_Status_list().get(index).getAnd_or());
                    infoSb.append("\n");

                    infoSb.append("camera_value:");
                    infoSb.append(sceneInfo.realmGet$event_cmd_Status_list().get(index).getCamera_value());
                    infoSb.append("\n");

                    infoSb.append("remain_sec:");
                    infoSb.append(sceneInfo.realmGet$event_cmd_Status_list().get(index).getRemain_sec());
                    infoSb.append("\n");

                    infoSb.append("compare:");
                    infoSb.append(sceneInfo.realmGet$event_cmd_Status_list().get(index).getCompare());
                    infoSb.append("\n");

                    infoSb.append("cmdLen:");
                    infoSb.append(sceneInfo.realmGet$event_cmd_Status_list().get(index).getCmdLen());
                    infoSb.append("\n");

                    infoSb.append("cmd_class:");
                    infoSb.append("0x");
                    // The class value is narrowed to a byte and printed as two hex digits; for
                    // example, 0x25 gives "0x25".
                    infoSb.append(toHex((byte)sceneInfo.realmGet$event_cmd_Status_list().get(index).getCmd_class()));
                    infoSb.append("\n");

                    infoSb.append("cmd:");
                    infoSb.append("0x");
                    infoSb.append(toHex((byte)sceneInfo.realmGet$event_cmd_Status_list().get(index).getCmd()));
                    infoSb.append("\n");

                    infoSb.append("Parameters:");
                    infoSb.append("\n");
                    // Each parameter is printed as "[i] = 0xNN". A comma follows every entry
                    // except index length-3, and a line break follows every fourth entry. For a
                    // length of 5, no comma follows [2] and a break follows [3].
                    for(int i=0;i<sceneInfo.realmGet$event_cmd_Status_list().get(index).getParameters().length;i++) {
                        infoSb.append("[");
                        infoSb.append(i);
                        infoSb.append("]");
                        infoSb.append(" = ");
                        infoSb.append("0x");
                        infoSb.append(toHex(sceneInfo.realmGet$event_cmd_Status_list().get(index).getParameters()[i]));
                        if (i != (sceneInfo.realmGet$event_cmd_Status_list().get(index).getParameters().length - 3)) {
                            infoSb.append(", ");
                        }
                        if ((i + 1) % 4 == 0) {
                            infoSb.append("\n");
                        }
                    }
                    // Ends the entry so the next "======" header starts on a new line.
                    infoSb.append("\n");
                }
            }

            // Actions use the same layout as events but omit and_or and compare; the action list
            // must hold at least getNum_action() entries.
            if (sceneInfo.getNum_action() > 0) {
                infoSb.append(">>>>>>>>>>>>>>>>>>>>>>");
                infoSb.append("\n");
                infoSb.append("Action:");
                infoSb.append("\n");
                for (int index = 0; index < sceneInfo.getNum_action(); index++) {
                    infoSb.append("======");
                    infoSb.append(index + 1);
                    infoSb.append(".======");
                    infoSb.append("\n");

                    infoSb.append("node_id:");
                    infoSb.append(sceneInfo.realmGet$action_cmd_Status_list().get(index).getNode_id());
                    infoSb.append("\n");

                    infoSb.append("room_id:");
                    infoSb.append(sceneInfo.realmGet$action_cmd_Status_list().get(index).getRoom_id());
                    infoSb.append("\n");

                    infoSb.append("camera_value:");
                    infoSb.append(sceneInfo.realmGet$action_cmd_Status_list().get(index).getCamera_value());
                    infoSb.append("\n");

                    infoSb.append("remain_sec:");
                    infoSb.append(sceneInfo.realmGet$action_cmd_Status_list().get(index).getRemain_sec());
                    infoSb.append("\n");

                    infoSb.append("cmdLen:");
                    infoSb.append(sceneInfo.realmGet$action_cmd_Status_list().get(index).getCmdLen());
                    infoSb.append("\n");

                    infoSb.append("cmd_class:");
                    infoSb.append("0x");
                    infoSb.append(toHex((byte)sceneInfo.realmGet$action_cmd_Status_list().get(index).getCmd_class()));
                    infoSb.append("\n");

                    infoSb.append("cmd:");
                    infoSb.append("0x");
                    infoSb.append(toHex((byte)sceneInfo.realmGet$action_cmd_Status_list().get(index).getCmd()));
                    infoSb.append("\n");

                    infoSb.append("Parameters:");
                    infoSb.append("\n");
                    for(int i=0;i<sceneInfo.realmGet$action_cmd_Status_list().get(index).getParameters().length;i++) {
                        infoSb.append("[");
                        infoSb.append(i);
                        infoSb.append("]");
                        infoSb.append(" = ");
                        infoSb.append("0x");
                        infoSb.append(toHex(sceneInfo.realmGet$action_cmd_Status_list().get(index).getParameters()[i]));
                        if (i != (sceneInfo.realmGet$action_cmd_Status_list().get(index).getParameters().length - 3)) {
                            infoSb.append(", ");
                        }
                        if ((i + 1) % 4 == 0) {
                            infoSb.append("\n");
                        }
                    }
                    infoSb.append("\n");
                }
            }

            String infoStr = infoSb.toString();

            // The dialog takes its context from the passed view. The layout is inflated without a
            // parent, so its root layout parameters are not applied.
            Context mContext = view.getContext();
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.device_detail_layout,null);
            ((TextView)dialogView.findViewById(R.id.detailText)).setText(infoStr);

            new AlertCustomDialog(mContext).setTitle("Scene detail").setView(dialogView).setPositiveButton("OK", null).create().show();

        }

        /**
         * The shift is applied before the mask, because >> binds tighter than &. For b =
         * (byte)0xA7, that is -89: -89 >> 4 = -6, and -6 & 0xf = 10, giving 'A'; b & 0xf = 7, so
         * the result is "A7". Masking undoes sign extension, so the result is always two
         * characters.
         */
        private String toHex(byte b) {
        return "" + "0123456789ABCDEF".charAt(0xf & b >> 4)
                + "0123456789ABCDEF".charAt(b & 0xf);
    }
}
