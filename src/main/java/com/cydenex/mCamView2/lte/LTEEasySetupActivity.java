/*
 * Runs a seven-page wizard for setting up an LTE camera. The user enters a SIM PIN and APN
 * settings, the activity draws them as a QR code for the camera to read, and the last page scans
 * the camera's own QR code to register it. Pages sit in a ViewPager with swiping turned off, so
 * the only ways to move are each page's continue button and the shared back button. The key-in
 * page's continue handler stores the entered values in lteDataSet, and a later page's generate
 * button turns them into the bitmap. A successful final scan builds a CameraData and returns it to
 * the caller as the activity result.
 */
package com.cydenex.mCamView2.lte;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.zxing.WriterException;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.CrashHandler;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ScreenPagerAdapter;
import com.cydenex.mCamView2.SplashScreen;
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
import java.util.regex.Pattern;

public class LTEEasySetupActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Fields are named by setup step, but a page's position in the pager differs from its P
	 * number; see viewList below.
	 */
	private View ltePowerOnP1,lteInsertSIMCardP2,lteKeyInCodeP3,lteScanTheQRCodeP4,lteQRCodeScanP5,lteCheckLEDP6,lteAddTheCameraP7;

	private List<View> viewList;

	private ViewPagerListen mViewPager;
	private TextView titleText;

	private ClearableTransparentEditText pinEdittext,apnEdittext,apnUsernameEdittext,apnPasswordEdittext;

	private QRCodeReaderView qrCodeReaderView;

	/**
	 * Set as soon as a scan is handled, so repeated decode callbacks are ignored. The error
	 * dialogs and the duplicate-camera branch clear it so the user can scan again.
	 */
	private boolean isReaded = false;

	private final String EMPTY_STRING = "";

	/**
	 * Filled only by the key-in page's continue handler. genarateQrCode reads it, and the page
	 * order makes sure that happens afterward.
	 */
	private QRCodeLTEDataSet lteDataSet;

	private LTEEasySetupActivityViewModel viewModel;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wifi_easy_setup_custom);
		viewModel = new ViewModelProvider(this).get(LTEEasySetupActivityViewModel.class);
		// Installs the app crash handler for all threads unless the splash screen's flag turns it
		// off.
		if(!SplashScreen.disable_chash_handle)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		titleText = findViewById(R.id.keyin_title);
		titleText.setText(getResources().getString(R.string.lte_easy_setup_power_on));

		getLayoutInflater();
		LayoutInflater mi = LayoutInflater.from(this);

		// Pages must be inflated before viewList is built below, otherwise null views would be
		// added.
		initP1layout(mi);
		initP2layout(mi);
		initP3layout(mi);
		initP4layout(mi);
		initP5layout(mi);
		initP6layout(mi);
		initP7layout(mi);

		viewList = new ArrayList<View>();

		// Pager index differs from the P numbering: index 1 is the key-in page P3 and index 2 is
		// the SIM page P2. That is why continue buttons jump to indices that don't follow their P
		// numbers.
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
		// With swiping disabled, pages change only through the buttons, which enforces the step
		// order and the checks on the key-in page.
		mViewPager.setScrollble(false);

		Button buttonBack = findViewById(R.id.Btn_back);
		// Back steps one page toward the start. On the first page it closes the activity without
		// setting a result.
		buttonBack.setOnClickListener(view -> {
			int current = mViewPager.getCurrentItem();
			if(current == 0){
				finish();
			}else{
				mViewPager.setCurrentItem(current - 1);
			}
		});
	}



	private void initP7layout(LayoutInflater mi) {
		lteAddTheCameraP7 = mi.inflate(R.layout.lte_easy_setup_p7, null);
		TextView text_p6 = (TextView) lteAddTheCameraP7.findViewById(R.id.text_p6);
		text_p6.setText(R.string.lte_easy_setup_add_the_camera_content);

		// The scanner lives on the last page, and its listener ends the activity with the scanned
		// camera.
		initQRCodeView(lteAddTheCameraP7);

		Button continueButton = (Button) lteAddTheCameraP7.findViewById(R.id.wps_continue);
		// Leaving here finishes without a result, so only a successful scan sends a CameraData
		// back.
		continueButton.setOnClickListener(view -> finish());
	}

	private void initQRCodeView(View view) {
		qrCodeReaderView = view.findViewById(R.id.lteQrCode);
		qrCodeReaderView.setQRDecodingEnabled(true);
		// Auto focus interval in milliseconds
		qrCodeReaderView.setAutofocusInterval(2000L);
		// Use this function to set back camera preview
		qrCodeReaderView.setBackCamera();
		qrCodeReaderView.setOnQRCodeReadListener(( text, points) -> {
			if(isReaded)
				return;
			isReaded = true;
			// Texts of eight characters or fewer can't hold the nine-digit id that initCamId
			// slices from the start, so they are rejected before parsing.
			if (text.length() <= 8) {
				showQRcodeError();
				return;
			}
			// A short text such as "123456789" yields id "123456789" and an empty account, and the
			// ID/admin form yields both parts. Any other text leaves the camera id empty, which
			// the pattern check below rejects.
			String[] idAndAccount = initCamId(text);
			String camId = idAndAccount[0];
			String id = idAndAccount[1];
			// For a text longer than ten characters, everything from index ten on is taken as the
			// password; for example, "123456789 abc" gives "abc".
			String pass = initPass(text);

			// matches() needs the whole id to be exactly nine digits, so "12345678a" or an empty
			// id fails.
			if (!Pattern.compile("[0-9]{9}").matcher(camId).matches()) {
				MsgDialog dialog = new MsgDialog(this, R.string.error, R.string.qr_code_error, false, R.string.ok, (dialog1, which) -> {
					isReaded = false;
				});
				dialog.Show();
				return;
			}

			// If a camera with this id is already stored, the add is aborted with a toast naming
			// the existing entry, and the reader is re-armed.
			RealmResults<CameraInfo> ciInfo = viewModel.checkCameraIdExisted(camId);
			if (!ciInfo.isEmpty()) {
				String s = camId + "("+ciInfo.first().getName()+")" + getResources().getString(R.string.already_existed);
				ToastUtil.getInstance().showToast(LTEEasySetupActivity.this, s);
				isReaded = false;
				return;
			}
			// Stays set so that no further scan is handled while the activity closes.
			isReaded = true;
			CameraData cam  = new CameraData();
			cam.name = camId;
			cam.camId = camId;
			// The password is stored only after passing through AESUtils.encryptDecryptString.
			// With no text past index ten, the field keeps its constructed value.
			if (pass != null)
				cam.password = AESUtils.encryptDecryptString(pass);
			// When the QR code carried an admin account, that account is saved instead and the
			// password is cleared.
			if(!EMPTY_STRING.equals(id)) {
				cam.password = EMPTY_STRING;
				cam.save_account = AESUtils.encryptDecryptString(id);
			}
			cam.save_admin = 1;
			cam.streamingType = 0;
			cam.updateIcon = 1;
			cam.camColor = 0;
			// Each camera gets a directory named after its id in the app's private files area. Its
			// path is recorded on the camera before the directory is created.
			File mydir = getFileStreamPath(cam.camId);
			cam.path = mydir.toString();
			mydir.mkdir();

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The caller reads the camera back from the "CameraData" extra of a RESULT_OK result.
			bundle.putSerializable("CameraData", cam);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		});
	}

	private String initPass(String text) {
		int length = text.length();
		String pass = null;
		// Index ten skips the nine-digit id plus one separator character. Texts of ten characters
		// or fewer give null.
		if(10 < length){
			pass = text.substring(10, length);
		}
		return pass;
	}

	// Returns the camera id and the admin account value read from the QR code text
	private String[] initCamId(String text) {
		int length = text.length();
		String id = EMPTY_STRING;
		String cameraId = EMPTY_STRING;
		String txt = text.toString();// expected format: "ID=<9 digits>\r\nadmin=<password>"
		// Texts under twenty characters are taken to be a bare id, so the first nine characters
		// are used; the caller guarantees at least nine.
		if(length < 20){
			String camId = text.substring(0,9);
			cameraId = camId;
		}else if(txt.contains("\n")){
			String[] txtArray = txt.split("\n", -1);
			String idStr = txtArray[0];
			String passStr = txtArray[1];
			if(idStr.contains("ID") || passStr.contains("admin")){
				String[] idArray = idStr.split("=", -1);
				String[] passArray = passStr.split("=", -1);
				// Both keys must match exactly; otherwise the id and account stay empty.
				if(idArray[0].equals("ID") && passArray[0].equals("admin")){
					cameraId = idArray[1];
					cameraId = cameraId.replaceAll("\r","");
					id = passArray[1];
					Log.e("tester","QRcode final = "+idArray[1]);
				}
			}
		}
		return new String[]{cameraId, id};
	}

	private void showQRcodeError() {
		// Closing the dialog re-arms the reader for another scan.
		MsgDialog msgDialog = new MsgDialog(this, R.string.error, R.string.camId_must_be_9_digits_long_numeric_value, false, R.string.ok, (dialog2, which) -> isReaded = false);
		msgDialog.Show();
	}

	private void initP6layout(LayoutInflater mi) {
		lteCheckLEDP6 = mi.inflate(R.layout.lte_easy_setup_p6, null);
		TextView text_p6 = (TextView) lteCheckLEDP6.findViewById(R.id.text_p6);
		text_p6.setText(R.string.lte_easy_setup_check_the_led_conten);

		Button continueButton = (Button) lteCheckLEDP6.findViewById(R.id.wps_continue);
		// Index 6 is the last page, which holds the scanner.
		continueButton.setOnClickListener(view -> mViewPager.setCurrentItem(6));
	}

	private void initP5layout(LayoutInflater mi) {
		lteQRCodeScanP5 = mi.inflate(R.layout.lte_easy_setup_p5, null);
		TextView text_p5 = (TextView) lteQRCodeScanP5.findViewById(R.id.text_p5);
		text_p5.setText(R.string.lte_easy_setup_scan_the_qr_code_content2);

		Button continueButton = (Button) lteQRCodeScanP5.findViewById(R.id.wps_continue);
		// Index 5 is the LED check page.
		continueButton.setOnClickListener(view -> mViewPager.setCurrentItem(5));
	}

	private void genarateQrCode(){
		ImageView img = (ImageView) lteQRCodeScanP5.findViewById(R.id.main_img);
		try {
			// Draws the code from lteDataSet into the image on page P5, which the caller then
			// shows.
			Bitmap mBitmap = QRCodeGenarater.createByLTE(lteDataSet);
			img.setImageBitmap(mBitmap);
		} catch (WriterException e1) {
			String errMsg = getResources().getText(R.string.lte_easy_setup_qrcode_error).toString();
			// A failed encode can't be recovered from, so the dialog's only button closes the
			// wizard. The caller still moves to the next page behind the dialog.
			new AlertCustomDialog(this)
					.setMessage(errMsg)
					.setPositiveButton(R.string.ok, (dialog, which) -> finish())
					.setCancelable(false)
					.setCancelButtonGone()
					.create().show();
			e1.printStackTrace();
		}
	}

	private void initP4layout(LayoutInflater mi) {
		lteScanTheQRCodeP4 = mi.inflate(R.layout.lte_easy_setup_p4, null);
		TextView text_p4 = (TextView)lteScanTheQRCodeP4.findViewById(R.id.text_p4);
		text_p4.setText(R.string.lte_easy_setup_scan_the_qr_code_content);


		ImageView img = (ImageView) lteScanTheQRCodeP4.findViewById(R.id.main_img);
		animStart(img,R.drawable.anim_lte_p4);

		Button genarateBtn = (Button)lteScanTheQRCodeP4.findViewById(R.id.wps_continue);
		genarateBtn.setText(R.string.generate_qr_code);
		genarateBtn.setOnClickListener(view -> {
			// The code is regenerated on every press, so going back, editing the key-in fields and
			// returning here shows the new values.
			genarateQrCode();
			mViewPager.setCurrentItem(4);
		});
	}

	private void initP3layout(LayoutInflater mi) {
		lteKeyInCodeP3 = mi.inflate(R.layout.lte_easy_setup_p3, null);
		TextView text_p3 = (TextView)lteKeyInCodeP3.findViewById(R.id.text_p3);
		text_p3.setText(R.string.lte_easy_setup_key_in_code_content);

		pinEdittext = (ClearableTransparentEditText) lteKeyInCodeP3.findViewById(R.id.pin_editText);
		apnEdittext = (ClearableTransparentEditText) lteKeyInCodeP3.findViewById(R.id.apn_editText);
		apnUsernameEdittext = (ClearableTransparentEditText) lteKeyInCodeP3.findViewById(R.id.apn_username_editText);
		apnPasswordEdittext = (ClearableTransparentEditText) lteKeyInCodeP3.findViewById(R.id.apn_password_editText);

		pinEdittext.setFilters(8);
		pinEdittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		Button continueButton = (Button)lteKeyInCodeP3.findViewById(R.id.wps_continue);
		continueButton.setOnClickListener(view -> {

			// The PIN needs at least four characters, while the other fields may be left empty.
			if(pinEdittext.getText().length() < 4){
				showErrorMsgDialog(getResources().getText(R.string.lte_easy_setup_pin_error).toString());
				return;
			}

			// Limits count encoded bytes, not characters: PIN 8, APN 31, APN user 41 and APN
			// password 19.
			if(!pinEdittext.getText().isEmpty() && pinEdittext.getText().getBytes().length > 8){
				showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_pin_size_error));
				return;
			}

			// With Android's UTF-8 default charset, an APN of sixteen 'é' characters is 32 bytes
			// and is refused even though it is only 16 characters long.
			if(!apnEdittext.getText().isEmpty() && apnEdittext.getText().getBytes().length > 31){
				showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_apn_size_error));
				return;
			}

			if(!apnUsernameEdittext.getText().isEmpty() && apnUsernameEdittext.getText().getBytes().length > 41){
				showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_apn_name_size_error));
				return;
			}
			if(!apnPasswordEdittext.getText().isEmpty() && apnPasswordEdittext.getText().getBytes().length > 19){
				showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_apn_pw_size_error));
				return;
			}
			// The data set is stored only after every check passes; the pager then moves to index
			// 2, the SIM page.
			lteDataSet = initLteDataSet();
			mViewPager.setCurrentItem(2);
		});
	}

	private void showErrorMsgDialog(String msg){
		// The dialog's OK only dismisses it, and the user stays on the current page to correct the
		// input.
		new AlertCustomDialog(this)
				.setMessage(msg)
				.setPositiveButton(R.string.ok, (dialog, which) ->{} )
				.setCancelable(false)
				.setCancelButtonGone()
				.create().show();
	}

	private QRCodeLTEDataSet initLteDataSet() {
		// Each value is the field's own text, and an empty field gives an empty string.
		String pin = pinEdittext.getText().isEmpty()?"":pinEdittext.getText();
		String apn = apnEdittext.getText().isEmpty()?"":apnEdittext.getText();
		String apnName = apnUsernameEdittext.getText().isEmpty()?"":apnUsernameEdittext.getText();
		String apnPass = apnPasswordEdittext.getText().isEmpty()?"":apnPasswordEdittext.getText();
		return new QRCodeLTEDataSet(pin,apn,apnName,apnPass);
	}

	private void initP2layout(LayoutInflater mi) {
		lteInsertSIMCardP2 = mi.inflate(R.layout.lte_easy_setup_p2, null);
		TextView text_p2 = (TextView)lteInsertSIMCardP2.findViewById(R.id.text_p2);
		text_p2.setText(R.string.lte_easy_setup_insert_sim_card_content);

		ImageView img = (ImageView) lteInsertSIMCardP2.findViewById(R.id.main_img);
		animStart(img,R.drawable.anim_lte_p2);

		Button continueButton = (Button)lteInsertSIMCardP2.findViewById(R.id.wps_continue);
		// Index 3 is the QR page P4.
		continueButton.setOnClickListener(view -> mViewPager.setCurrentItem(3));
	}

	private void initP1layout(LayoutInflater mi) {
		ltePowerOnP1 = mi.inflate(R.layout.lte_easy_setup_p1, null);
		TextView text_p1 = (TextView)ltePowerOnP1.findViewById(R.id.text_p1);
		text_p1.setText(R.string.lte_easy_setup_power_on_content);

		Button continueButton = (Button)ltePowerOnP1.findViewById(R.id.wps_continue);
		// Index 1 is the key-in page P3.
		continueButton.setOnClickListener(view -> mViewPager.setCurrentItem(1));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// Titles follow pager indices, not P numbers, and indices 3 and 4 share the scan title.
		switch(index){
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
		case 4://generate qr code
			titleText.setText(getResources().getString(R.string.lte_easy_setup_scan_the_qr_code));
			break;
		case 5:
			titleText.setText(getResources().getString(R.string.lte_easy_setup_check_the_led));
			break;
		case 6:
			titleText.setText(getResources().getString(R.string.lte_easy_setup_add_the_camera));
			break;
		default:
			break;
		}
	}

	/**
	 * The resource must be an animation-list drawable, or the cast fails. Because pages are built
	 * in onCreate, the animation starts playing before its page is shown.
	 */
	public void animStart(ImageView img,int animId){

		img.setImageResource(animId);
		final AnimationDrawable frameAnimation = (AnimationDrawable) img.getDrawable();
		frameAnimation.start();
	}

}
