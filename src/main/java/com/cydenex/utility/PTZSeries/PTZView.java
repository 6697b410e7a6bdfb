/*
 * Binds a five-slot preset panel to an IPTZMode; each slot has x and y labels, a go button, a set
 * button and, when names are supported, a name field. User actions go out to _ptzMode as
 * index-based calls: go to a preset, store the current position, or set a name. Results come back
 * through onUpdateUI, which refills all five slots or reacts to failures with a toast, a name
 * re-fetch or an admin-credential prompt. Listeners find a slot by comparing the event's view with
 * the array entries the constructor fills, so those lookups must happen before any event arrives.
 * Tapping a coordinate label hands the slot index and its parsed coordinates to an optional
 * OnFixedPresetClickListener.
 */
package com.cydenex.utility.PTZSeries;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.Dialog.AlertCustomDialog;

import java.util.ArrayList;

public class PTZView implements IPTZView {
    Context currentContext;
    View currentView;
    Button go1, go2, go3, go4, go5;
    TextView patrol_x1, patrol_x2, patrol_x3, patrol_x4, patrol_x5;
    TextView patrol_y1, patrol_y2, patrol_y3, patrol_y4, patrol_y5;
    ClearableEditText partol_keyin1, partol_keyin2, partol_keyin3, partol_keyin4, partol_keyin5;
    Button set1, set2, set3, set4, set5;

    /**
     * These arrays are built from the still-null single fields, so every slot starts null; the
     * constructor fills the slots, and the single fields such as go1 or set1 stay null.
     */
    Button[] btnGo = {go1, go2, go3, go4, go5};
    Button[] btnSet = {set1, set2, set3, set4, set5};
    ClearableEditText[] partol_keyin = {partol_keyin1, partol_keyin2, partol_keyin3, partol_keyin4, partol_keyin5};
    TextView[] patrol_x = {patrol_x1, patrol_x2, patrol_x3, patrol_x4, patrol_x5};
    TextView[] patrol_y = {patrol_y1, patrol_y2, patrol_y3, patrol_y4, patrol_y5};

    /**
     * Optional receiver for coordinate-label taps; while it is null those taps do nothing.
     */
    private OnFixedPresetClickListener listener;
    private IPTZMode _ptzMode;
    /**
     * Shared by the x and y labels of slot 0; both labels must hold decimal integer text, or
     * Integer.valueOf throws NumberFormatException before the listener is called.
     */
    private View.OnClickListener clickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(0, Integer.valueOf(patrol_x[0].getText()
                                .toString()),
                        Integer.valueOf(patrol_y[0].getText().toString()));
            }
        }
    };

    /**
     * Same as clickListener1 for slot 1; only the index and the labels it reads differ.
     */
    private View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(1, Integer.valueOf(patrol_x[1].getText()
                                .toString()),
                        Integer.valueOf(patrol_y[1].getText().toString()));
            }
        }
    };
    private View.OnClickListener clickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(2, Integer.valueOf(patrol_x[2].getText()
                                .toString()),
                        Integer.valueOf(patrol_y[2].getText().toString()));
            }
        }
    };

    private View.OnClickListener clickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(3, Integer.valueOf(patrol_x[3].getText()
                                .toString()),
                        Integer.valueOf(patrol_y[3].getText().toString()));
            }
        }
    };
    private View.OnClickListener clickListener5 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(4, Integer.valueOf(patrol_x[4].getText()
                                .toString()),
                        Integer.valueOf(patrol_y[4].getText().toString()));
            }
        }
    };

    /**
     * Asks for confirmation before storing the camera's current position into a slot. The slot
     * index comes from matching the clicked view by identity against btnSet, so a view not in
     * btnSet makes OK do nothing.
     */
    private View.OnClickListener mOnSetXYListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            AlertCustomDialog alertCustomDialog = new AlertCustomDialog(currentView.getContext());
            alertCustomDialog.setMessage(R.string.set_this_to_current_position)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        if (v == btnSet[0]) {
                            _ptzMode.CallSetPTZXY(0);
                        } else if (v == btnSet[1]) {
                            _ptzMode.CallSetPTZXY(1);
                        } else if (v == btnSet[2]) {
                            _ptzMode.CallSetPTZXY(2);
                        } else if (v == btnSet[3]) {
                            _ptzMode.CallSetPTZXY(3);
                        } else if (v == btnSet[4]) {
                            _ptzMode.CallSetPTZXY(4);
                        }
                    }).setNegativeButton(R.string.cancel, null).create().show();
        }
    };

    /**
     * Sends a slot's typed name to _ptzMode when its field loses focus, not on every keystroke. It
     * is registered only when names are supported, because otherwise partol_keyin holds only
     * nulls.
     */
    private View.OnFocusChangeListener mOnSetNameListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                if (v == partol_keyin[0].editText) {
                    _ptzMode.CallSetPTZName(0, getPartolName(0));
                } else if (v == partol_keyin[1].editText) {
                    _ptzMode.CallSetPTZName(1, getPartolName(1));
                } else if (v == partol_keyin[2].editText) {
                    _ptzMode.CallSetPTZName(2, getPartolName(2));
                } else if (v == partol_keyin[3].editText) {
                    _ptzMode.CallSetPTZName(3, getPartolName(3));
                } else if (v == partol_keyin[4].editText) {
                    _ptzMode.CallSetPTZName(4, getPartolName(4));
                }
            }
        }

    };
    /**
     * On the Done key, hides the keyboard and clears the field's focus; clearing focus is what
     * fires mOnSetNameListener, so the name is saved through the focus path. Returning true
     * consumes Done; any other action returns false and is left to the default handling.
     */
    TextView.OnEditorActionListener mOnSetNameListener2 = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //隱藏小鍵盤
                InputMethodManager imm = (InputMethodManager) currentContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);

                if (v == partol_keyin[0].editText) {
                    partol_keyin[0].editText.clearFocus();
                } else if (v == partol_keyin[1].editText) {
                    partol_keyin[1].editText.clearFocus();
                } else if (v == partol_keyin[2].editText) {
                    partol_keyin[2].editText.clearFocus();
                } else if (v == partol_keyin[3].editText) {
                    partol_keyin[3].editText.clearFocus();
                } else if (v == partol_keyin[4].editText) {
                    partol_keyin[4].editText.clearFocus();
                }


                return true;
            }
            return false;
        }

    };

    /**
     * Moves the camera to the preset whose go button was clicked, found by identity match against
     * btnGo; unknown views are ignored.
     */
    private View.OnClickListener mOnGoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnGo[0]) {
                _ptzMode.CallGotoPTZ(0);
            } else if (v == btnGo[1]) {
                _ptzMode.CallGotoPTZ(1);
            } else if (v == btnGo[2]) {
                _ptzMode.CallGotoPTZ(2);
            } else if (v == btnGo[3]) {
                _ptzMode.CallGotoPTZ(3);
            } else if (v == btnGo[4]) {
                _ptzMode.CallGotoPTZ(4);
            }
        }
    };

    /**
     * Set once in the constructor; decides both whether name fields are looked up and whether
     * onUpdateUI writes names.
     */
    boolean _isSupportName;

    /**
     * Needs the inflated preset layout, since every findViewById result is used without a null
     * check. Lookups fill each array slot before the listeners that compare against those slots
     * are attached.
     */
    public PTZView(View view, IPTZMode ptzMode, boolean isSupportName) {
        _ptzMode = ptzMode;
        _isSupportName = isSupportName;

        currentContext = view.getContext();
        currentView = view;

        // In dark mode the text views under this view are recoloured white before the individual
        // fields get their own styling below.
        if (AppUtils.checkIsInDarkMode(currentContext))
            AppUtils.adjustTextViewColor(currentView, R.color.white);

        btnGo[0] = view.findViewById(R.id.patrol_goto1);
        btnGo[1] = view.findViewById(R.id.patrol_goto2);
        btnGo[2] = view.findViewById(R.id.patrol_goto3);
        btnGo[3] = view.findViewById(R.id.patrol_goto4);
        btnGo[4] = view.findViewById(R.id.patrol_goto5);
        btnSet[0] = view.findViewById(R.id.patrol_set1);
        btnSet[1] = view.findViewById(R.id.patrol_set2);
        btnSet[2] = view.findViewById(R.id.patrol_set3);
        btnSet[3] = view.findViewById(R.id.patrol_set4);
        btnSet[4] = view.findViewById(R.id.patrol_set5);

        // Without name support partol_keyin keeps its null slots, so nothing later may touch it
        // unless _isSupportName is true.
        if (isSupportName) {
            partol_keyin[0] = view.findViewById(R.id.partol_keyin1);
            partol_keyin[1] = view.findViewById(R.id.partol_keyin2);
            partol_keyin[2] = view.findViewById(R.id.partol_keyin3);
            partol_keyin[3] = view.findViewById(R.id.partol_keyin4);
            partol_keyin[4] = view.findViewById(R.id.partol_keyin5);

            for (int i = 0; i < partol_keyin.length; i++) {
                // On non-tablet devices the name text is forced black; tablets keep the field's
                // default colour.
                if (!SplashScreen.isTablet)
                    partol_keyin[i].setTextColorBlack();
                partol_keyin[i].setTextLeft();
                partol_keyin[i].setTextKeyBordsActionDone();
                partol_keyin[i].editText.setOnFocusChangeListener(mOnSetNameListener);
                partol_keyin[i].editText.setOnEditorActionListener(mOnSetNameListener2);
            }
        }


        // Each slot's x and y labels share one listener, so tapping either label reports the same
        // slot.
        patrol_x[0] = view.findViewById(R.id.patrol_x1);
        patrol_x[1] = view.findViewById(R.id.patrol_x2);
        patrol_x[2] = view.findViewById(R.id.patrol_x3);
        patrol_x[3] = view.findViewById(R.id.patrol_x4);
        patrol_x[4] = view.findViewById(R.id.patrol_x5);
        patrol_x[0].setOnClickListener(clickListener1);
        patrol_x[1].setOnClickListener(clickListener2);
        patrol_x[2].setOnClickListener(clickListener3);
        patrol_x[3].setOnClickListener(clickListener4);
        patrol_x[4].setOnClickListener(clickListener5);

        patrol_y[0] = view.findViewById(R.id.patrol_y1);
        patrol_y[1] = view.findViewById(R.id.patrol_y2);
        patrol_y[2] = view.findViewById(R.id.patrol_y3);
        patrol_y[3] = view.findViewById(R.id.patrol_y4);
        patrol_y[4] = view.findViewById(R.id.patrol_y5);
        patrol_y[0].setOnClickListener(clickListener1);
        patrol_y[1].setOnClickListener(clickListener2);
        patrol_y[2].setOnClickListener(clickListener3);
        patrol_y[3].setOnClickListener(clickListener4);
        patrol_y[4].setOnClickListener(clickListener5);


        // One shared listener serves all go buttons and one serves all set buttons; each tells
        // slots apart by the clicked view.
        for (int i = 0; i < btnGo.length; i++)
            btnGo[i].setOnClickListener(mOnGoListener);

        for (int i = 0; i < btnSet.length; i++)
            btnSet[i].setOnClickListener(mOnSetXYListener);
    }

    /**
     * id must be 0 to 4 or the array access throws. After showing the given numbers it asks
     * _ptzMode to fetch positions, whose result later arrives through onUpdateUI and can overwrite
     * these labels.
     */
    public void setPresetInfoDisplayValue(int id, int x, int y) {

        patrol_x[id].setText(x + "");
        patrol_y[id].setText(y + "");


        _ptzMode.CallGetPTZXY();
    }

    /**
     * Replaces any earlier listener; passing null turns coordinate-label taps into no-ops.
     */
    public void setOnFixedPresetClickListener(OnFixedPresetClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the current text of a name field; valid only when names are supported and i is 0 to 4.
     */
    private String getPartolName(int i) {
        return partol_keyin[i].getText().toString();
    }

    /**
     * Callback from the mode object; the type selects which part of the screen to refresh or which
     * failure feedback to show.
     */
    @Override
    public void onUpdateUI(PTZType type) {
        switch (type) {
            case TYPE_NORMAL:
                // Reads items 0 to 4 of the mode's list, so the list must hold at least five
                // entries or list.get throws IndexOutOfBoundsException.
                ArrayList<PTZItem> list = _ptzMode.getArrayList();
                for(int i = 0; i<5; i++) {
                    PTZItem item = list.get(i);
                    patrol_x[i].setText(item.X + "");
                    patrol_y[i].setText(item.Y + "");
                    if(_isSupportName)
                        partol_keyin[i].setText(item.name + "");
                }
                break;
            case TYPE_GET_FAIL:
                Toast.makeText(currentContext, R.string.getsettings_get_video_settings_failed, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_SET_FAIL:
                Toast.makeText(currentContext, R.string.setsettings_set_video_settings_failed, Toast.LENGTH_SHORT).show();
                break;
            // After a rejected name the toast is shown, then names are fetched again so the fields
            // go back to the values the mode reports.
            case TYPE_SET_FAIL_NAME_ERROR:
                Toast.makeText(currentContext, R.string.name_exceeds_max_length, Toast.LENGTH_SHORT).show();
                _ptzMode.CallGetPTZName();
                break;
            // A get or set refused for admin reasons both open the account dialog. The typed
            // account and password are each passed through AESUtils.encryptDecryptString as bytes
            // before being stored with CallSetAdminInfo, and then the pending name set is retried.
            // Cancelling does nothing, so no retry happens.
            case TYPE_GET_FAIL_ADMIN_ERROR:
            case TYPE_SET_FAIL_ADMIN_ERROR:
                new AccountDialog(currentContext, new AccountDialog.Callback() {
                    @Override
                    public void onPositiveButton(String account, String pw) {
                        _ptzMode.CallSetAdminInfo(AESUtils.encryptDecryptString(account.getBytes()), AESUtils.encryptDecryptString(pw.getBytes()));
                        _ptzMode.reCallSetPTZName();
                    }

                    @Override
                    public void onNegativeButton() {

                    }
                }).createDialog().show();
                break;
        }
    }

    /**
     * Receives the 0-based slot index and the x and y values parsed from that slot's labels when a
     * coordinate label is tapped.
     */
    public interface OnFixedPresetClickListener {

        void onClick(int id, int x, int y);
    }
}
