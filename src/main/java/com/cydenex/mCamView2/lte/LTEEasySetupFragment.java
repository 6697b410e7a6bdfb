/*
 * Runs a seven-page LTE camera setup wizard in a ViewPager with swiping turned off, so pages
 * change only through each page's continue button and the back button. The key-in page checks a
 * PIN and APN details and keeps them in lteDataSet. The QR-generation page then draws that data
 * set as a QR image for the camera to scan. The last page reads the camera's own QR code, checks
 * its 9-digit ID against stored cameras through the activity-scoped view model, and returns a new
 * CameraData to the caller as an OK result. The isReaded flag keeps the reader to one code at a
 * time.
 */
package com.cydenex.mCamView2.lte;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.zxing.WriterException;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ScreenPagerAdapter;
import com.cydenex.mCamView2.ViewPagerListen;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.ClearableTransparentEditText;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.qrcode.QRCodeGenarater;
import com.cydenex.utility.qrcode.QRCodeLTEDataSet;
import com.cydenex.viewmodel.LTEEasySetupActivityViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens to its own pager so the title follows the current page; the two scroll callbacks are
 * empty.
 */
public class LTEEasySetupFragment extends SVFragment implements ViewPager.OnPageChangeListener{
    private final String EMPTY_STRING = "";

    private ClearableTransparentEditText pinEdittext;
    private ClearableTransparentEditText apnEdittext;
    private ClearableTransparentEditText apnUsernameEdittext;
    private ClearableTransparentEditText apnPasswordEdittext;
    private QRCodeReaderView qrCodeReaderView;
    private ViewPagerListen mViewPager;
    private List<View> viewList;
    private TextView titleText;
    private View ltePowerOnP1;
    private View lteInsertSIMCardP2;
    private View lteKeyInCodeP3;
    private View lteScanTheQRCodeP4;
    private View lteQRCodeScanP5;
    private View lteCheckLEDP6;
    private View lteAddTheCameraP7;

    private LTEEasySetupActivityViewModel viewModel;

    /**
     * Built only by the key-in page's continue button after its checks pass, and that button is
     * the only way forward to the QR-generation page, so genarateQrCode finds it set.
     */
    private QRCodeLTEDataSet lteDataSet;
    /**
     * Set when a scanned code starts being handled and cleared again when an error dialog is
     * dismissed or the ID is already stored; while it is true, further reader callbacks return at
     * once.
     */
    private boolean isReaded = false;

    public static LTEEasySetupFragment newInstance(Bundle bundle){
        LTEEasySetupFragment fragment = new LTEEasySetupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wifi_easy_setup_custom, container, false);
        setSVFragmentView(view);
        // Scoped to the host activity, so this fragment shares one view model instance with that
        // activity and its other fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(LTEEasySetupActivityViewModel.class);

        titleText = findViewById(R.id.keyin_title);
        titleText.setText(getResources().getString(R.string.lte_easy_setup_power_on));
        getLayoutInflater();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        // Each page view is inflated before viewList is built, because the list stores the fields
        // these calls fill.
        initP1layout(layoutInflater);

        initP2layout(layoutInflater);
        initP3layout(layoutInflater);
        initP4layout(layoutInflater);
        initP5layout(layoutInflater);
        initP6layout(layoutInflater);
        initP7layout(layoutInflater);

        // Pager indices follow this list order, which puts the key-in page (P3) at index 1 and the
        // SIM page (P2) at index 2; every setCurrentItem call in the page handlers uses these
        // indices.
        viewList = new ArrayList<>();
        viewList.add(ltePowerOnP1);
        viewList.add(lteKeyInCodeP3);
        viewList.add(lteInsertSIMCardP2);
        viewList.add(lteScanTheQRCodeP4);
        viewList.add(lteQRCodeScanP5);
        viewList.add(lteCheckLEDP6);
        viewList.add(lteAddTheCameraP7);

        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setAdapter(new ScreenPagerAdapter(viewList));
        mViewPager.setCurrentItem(0);

        Button backButton = findViewById(R.id.Btn_back);
        //退回上一頁
        backButton.setOnClickListener(v -> {
            // On the first page, back leaves the wizard; on any other page it steps back one page
            // and keeps any lteDataSet already built.
            int nowPage = mViewPager.getCurrentItem();
            if (nowPage == 0) {
                finish();
            } else {
                mViewPager.setCurrentItem(nowPage - 1);
            }
        });

        // With swiping off, the buttons are the only way between pages, so the key-in checks
        // cannot be skipped.
        mViewPager.setScrollble(false);
        return view;
    }
    /**
     * Pager index of the add-camera page, the last entry of viewList.
     */
    final int lteAddCameraPage=6;
    private void initP7layout(LayoutInflater layoutInflater) {
        lteAddTheCameraP7 = layoutInflater.inflate(R.layout.lte_easy_setup_p7, null);
        TextView text = lteAddTheCameraP7.findViewById(R.id.text_p6);
        text.setText(R.string.lte_easy_setup_add_the_camera_content);
        initQRCodeView(lteAddTheCameraP7);
        Button addCammeraBtn=lteAddTheCameraP7.findViewById(R.id.wps_continue);
        // Closes the wizard without calling setResult; only the QR reader callback returns a
        // camera.
        addCammeraBtn.setOnClickListener(v->{
            finish();
        });
    }
    private void initQRCodeView(View lteAddTheCameraP7) {
        qrCodeReaderView= lteAddTheCameraP7.findViewById(R.id.lteQrCode);
        // The reader decodes from the back camera and triggers autofocus again every 2000 ms.
        qrCodeReaderView.setQRDecodingEnabled(true);
        qrCodeReaderView.setAutofocusInterval(2000L);
        qrCodeReaderView.setBackCamera();
        qrCodeReaderView.setOnQRCodeReadListener((text, points) -> {
            // Drops callbacks that arrive while an earlier code is still being handled or its
            // error dialog is still open.
            if(isReaded){
                return;
            }
            isReaded = true;
            // Codes of 8 characters or fewer are rejected at once; at 9 or more the short form
            // below can always take a 9-character ID.
            if(text.length() > 8){
                String camId="", camPassword="";
                int textLen = text.length();
                String content = text.toString();
                // short code starts with the camera ID; long code holds "ID=..." and "admin=..." lines
                if(textLen < 20){
                    // Example: "123456789 abc" (13 characters) gives camId "123456789"; any
                    // password is picked up later from index 10 on.
                    camId = content.substring(0,9);
                    camPassword = "";
                }else{
                    if(content.contains("\n")) {
                        // For the long form only the first two lines count. A text with exactly
                        // one newline and nothing after it still yields an empty second element,
                        // since trailing empty lines are kept.
                        String infoData[] = content.split("\n", -1);
                        String first = infoData[0];
                        String second = infoData[1];
                        // Example: "ID=123456789\r\nadmin=pw" (22 characters) gives camId
                        // "123456789" once the carriage return is stripped, and camPassword "pw";
                        // both keys must match exactly before any value is taken.
                        if(first.contains("ID") || second.contains("admin")) {
                            String ID[] = first.split("=", -1);
                            String admin[] = second.split("=", -1);
                            if(ID[0].equals("ID") && admin[0].equals("admin")) {
                                Log.e("qrdebug", "QRcode final = " + ID[1]);
                                camId = ID[1].replaceAll("\r", "");
                                camPassword = admin[1];
                            }
                        }
                    }
                }

                //check cameraId is number
                Pattern pattern = Pattern.compile("[0-9]{9}");
                // matches() requires the whole ID to be exactly nine digits, so a long code with
                // no newline, which leaves camId empty, ends in the error dialog.
                Matcher matcher = pattern.matcher(camId);
                if(!matcher.matches()){
                    new MsgDialog(getActivity(), R.string.error, R.string.qr_code_error, false, R.string.ok, (dialog, which) -> {
                        isReaded = false;
                    }).Show();
                }else{
                    // A stored camera with the same ID stops the add with a toast that names it,
                    // and the flag is reset so another code can be scanned.
                    RealmResults<CameraInfo> cameraInfos = viewModel.checkCameraIdExisted(camId);
                    if(!cameraInfos.isEmpty()){
                        CameraInfo camera = cameraInfos.first();
                        String msg = camId + "(" + camera.getName()+")" + getResources().getString(R.string.already_existed);
                        ToastUtil.getInstance().showToast(getActivity(), msg);

                        isReaded = false;
                        return;
                    }
                    String password=null;
                    // The text after index 9 is taken as the password, which skips the separator
                    // at index 9; for "123456789 abc" that gives "abc".
                    if(10 < textLen){
                        password = content.substring(10, textLen );
                    }
                    // The flag stays true so no second scan is handled while the result is
                    // returned and the wizard closes.
                    isReaded = true;

                    CameraData baseCamData = new CameraData();
                    baseCamData.name = camId;
                    baseCamData.camId = camId;
                    if(10<textLen){
                        baseCamData.password=AESUtils.encryptDecryptString(password);
                    }
                    // When the long form gave a non-empty admin value, the substring password is
                    // dropped and the admin value goes into save_account.
                    if(!camPassword.equals("")){
                        baseCamData.password="";
                        baseCamData.save_account=AESUtils.encryptDecryptString(camPassword);
                    }

                    baseCamData.save_admin = 1;
                    baseCamData.streamingType = 0;
                    baseCamData.updateIcon = 1;
                    baseCamData.camColor = 0;
                    // A directory named after the camera ID is made in the app's internal files
                    // area and its path is stored with the camera; mkdir returns false if it
                    // already exists.
                    File file = getActivity().getFileStreamPath(baseCamData.camId);
                    baseCamData.path = file.toString();
                    file.mkdir();

                    // The camera goes back to the caller as a Serializable extra under the key
                    // "CameraData".
                    Intent data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", baseCamData);
                    data.putExtras(bundle);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }else{
                showQRcodeError();
            }
        });

    }

    /**
     * Shown for codes of 8 characters or fewer; dismissing it turns scanning back on.
     */
    private void showQRcodeError() {
        new MsgDialog(getActivity(), R.string.error, R.string.camId_must_be_9_digits_long_numeric_value, false, R.string.ok, (dialog, which) -> {
            isReaded = false;
        }).Show();
    }

    private void initP6layout(LayoutInflater layoutInflater) {
        lteCheckLEDP6 = layoutInflater.inflate(R.layout.lte_easy_setup_p6, null);
        TextView text = lteCheckLEDP6.findViewById(R.id.text_p6);
        text.setText(R.string.lte_easy_setup_check_the_led_conten);

        Button continueButton =(Button) lteCheckLEDP6.findViewById(R.id.wps_continue);
        continueButton.setOnClickListener(v->{
            mViewPager.setCurrentItem(lteAddCameraPage);
        });
    }


    /**
     * This page shows the QR image that genarateQrCode draws into its main_img before the pager
     * moves here.
     */
    private void initP5layout(LayoutInflater layoutInflater) {
        lteQRCodeScanP5 = layoutInflater.inflate(R.layout.lte_easy_setup_p5, null);
        TextView text = lteQRCodeScanP5.findViewById(R.id.text_p5);
        text.setText(R.string.lte_easy_setup_scan_the_qr_code_content2);
        Button continueButton =(Button) lteQRCodeScanP5.findViewById(R.id.wps_continue);
        continueButton.setOnClickListener(v->{
            mViewPager.setCurrentItem(5);
        });
    }

    /**
     * Draws lteDataSet into the QR page's image. On a WriterException there is no QR to show, so
     * the dialog offers only OK, which ends the wizard.
     */
    private void genarateQrCode(){
    ImageView qrImage=lteQRCodeScanP5.findViewById(R.id.main_img);
    Bitmap bitmap;
        try {
            bitmap= QRCodeGenarater.createByLTE(lteDataSet);
            qrImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            String content = getResources().getText(R.string.lte_easy_setup_qrcode_error).toString();
            new AlertCustomDialog(getActivity())
                    .setMessage(content)
                    .setPositiveButton(R.string.ok, (dialog1, which) -> {
                        finish();
                    })
                    .setCancelable(false)
                    .setCancelButtonGone()
                    .create().show();
            e.printStackTrace();
        }
    }

    private void initP4layout(LayoutInflater layoutInflater) {
        lteScanTheQRCodeP4 = layoutInflater.inflate(R.layout.lte_easy_setup_p4, null);
        TextView text = lteScanTheQRCodeP4.findViewById(R.id.text_p4);
        text.setText(R.string.lte_easy_setup_scan_the_qr_code_content);
        ImageView bgimage = (ImageView) lteScanTheQRCodeP4.findViewById(R.id.main_img);
        // The frame animation starts as soon as the page is inflated, not when the page is shown.
        animStart(bgimage, R.drawable.anim_lte_p4);

        Button continueButton =(Button) lteScanTheQRCodeP4.findViewById(R.id.wps_continue);
        continueButton.setText(R.string.generate_qr_code);
        continueButton.setOnClickListener(v->{
            // The QR is drawn before the pager moves to index 4, the page that displays it.
            genarateQrCode();
            mViewPager.setCurrentItem(4);
        });

    }

    private void initP3layout(LayoutInflater layoutInflater) {
        lteKeyInCodeP3 = layoutInflater.inflate(R.layout.lte_easy_setup_p3, null);
        TextView text = lteKeyInCodeP3.findViewById(R.id.text_p3);
        text.setText(R.string.lte_easy_setup_key_in_code_content);
        pinEdittext = lteKeyInCodeP3.findViewById(R.id.pin_editText);
        apnEdittext = lteKeyInCodeP3.findViewById(R.id.apn_editText);
        apnUsernameEdittext = lteKeyInCodeP3.findViewById(R.id.apn_username_editText);
        apnPasswordEdittext = lteKeyInCodeP3.findViewById(R.id.apn_password_editText);

        pinEdittext.setFilters(8);
        pinEdittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        Button continueButton =(Button) lteKeyInCodeP3.findViewById(R.id.wps_continue);
        continueButton.setOnClickListener(v->{
            // A PIN shorter than 4 characters is rejected first. The later checks count UTF-8
            // bytes, not characters, so each limit (PIN 8, APN 31, user 41, password 19) allows
            // fewer characters when multibyte text is typed: ten "é" are already 20 bytes.
            if(pinEdittext.getText().length() < 4 ) {
                String content = getResources().getText(R.string.lte_easy_setup_pin_error).toString();
                showErrorMsgDialog(content);
            }else{
                if(!pinEdittext.getText().isEmpty() && pinEdittext.getText().getBytes().length > 8){
                    showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_pin_size_error));
                }else if(!apnEdittext.getText().isEmpty() && apnEdittext.getText().getBytes().length > 31){
                    showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_apn_size_error));
                }else if(!apnUsernameEdittext.getText().isEmpty() && apnUsernameEdittext.getText().getBytes().length > 41){
                    showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_apn_name_size_error));
                }else if(!apnPasswordEdittext.getText().isEmpty() && apnPasswordEdittext.getText().getBytes().length > 19){
                    showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_apn_pw_size_error));
                }else{
                    // The only place lteDataSet is built; the next page, index 2, is the SIM page.
                    lteDataSet = initLteDataSet();
                    mViewPager.setCurrentItem(2);
                }
            }
        });
    }

    /**
     * OK only closes the dialog, so the user stays on the same page to fix the input.
     */
    private void showErrorMsgDialog(String content){
        new AlertCustomDialog(getActivity())
                .setMessage(content)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                })
                .setCancelable(false)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Takes the four field texts as they are; empty optional APN fields go in as empty strings.
     */
    private QRCodeLTEDataSet initLteDataSet() {
        String pin = pinEdittext.getText().isEmpty() ? EMPTY_STRING : pinEdittext.getText();
        String lte_apn = apnEdittext.getText().isEmpty() ? EMPTY_STRING : apnEdittext.getText();
        String lte_name = apnUsernameEdittext.getText().isEmpty() ? EMPTY_STRING : apnUsernameEdittext.getText();
        String lte_pass = apnPasswordEdittext.getText().isEmpty() ? EMPTY_STRING : apnPasswordEdittext.getText();
        return new QRCodeLTEDataSet(pin, lte_apn, lte_name, lte_pass);
    }


    private void initP2layout(LayoutInflater layoutInflater) {
        lteInsertSIMCardP2 = layoutInflater.inflate(R.layout.lte_easy_setup_p2, null);
        TextView text = lteInsertSIMCardP2.findViewById(R.id.text_p2);
        text.setText(R.string.lte_easy_setup_insert_sim_card_content);
        ImageView bgimage = (ImageView) lteInsertSIMCardP2.findViewById(R.id.main_img);
        animStart(bgimage, R.drawable.anim_lte_p2);

        Button continueButton =(Button) lteInsertSIMCardP2.findViewById(R.id.wps_continue);
        continueButton.setOnClickListener(v->{
            mViewPager.setCurrentItem(3);
        });
    }

    private void initP1layout(LayoutInflater layoutInflater) {
        ltePowerOnP1 = layoutInflater.inflate(R.layout.lte_easy_setup_p1, null);
        TextView text = ltePowerOnP1.findViewById(R.id.text_p1);
        text.setText(R.string.lte_easy_setup_power_on_content);
        Button continueButton =(Button) ltePowerOnP1.findViewById(R.id.wps_continue);
        continueButton.setOnClickListener(v->{
            mViewPager.setCurrentItem(1);
        });
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int page) {
        // The cases follow the order of viewList, not the P-numbers: case 1 is the key-in page
        // and case 2 the SIM page. The two QR pages share one title.
        switch (page){
            case 0:
                titleText.setText(getResources().getString(R.string.lte_easy_setup_power_on));
                break;
            case 1:
                titleText.setText(getResources().getString(R.string.lte_easy_setup_key_in_code));
                break;
            case 2:
                titleText.setText(getResources().getString(R.string.lte_easy_setup_insert_sim_card));
                break;
            case 3:
                titleText.setText(getResources().getString(R.string.lte_easy_setup_scan_the_qr_code));
                break;
            case 4:
                titleText.setText(getResources().getString(R.string.lte_easy_setup_scan_the_qr_code));
                break;
            case 5:
                titleText.setText(getResources().getString(R.string.lte_easy_setup_check_the_led));
                break;
            case 6:
                titleText.setText(getResources().getString(R.string.lte_easy_setup_add_the_camera));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * id must name an animation-list drawable, because the drawable is cast to AnimationDrawable
     * before start().
     */
    public void animStart(ImageView bgimage, int id) {
        bgimage.setImageResource(id);
        AnimationDrawable animationDrawable = (AnimationDrawable) bgimage.getDrawable();
        animationDrawable.start();
    }
}
