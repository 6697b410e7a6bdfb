/*
 * Collects a name for a new home control, checks that it is 1 to 20 characters long, and sends a
 * CameraData carrying that name to NewUseForItemlAddCamera under request code 16. When that screen
 * returns a camera, the code adds it to the shared camera list and the database, shows a progress
 * dialog, and starts a worker thread. Every 2 seconds the worker asks for the camera's online
 * status and checks whether it is ready. Up to 10 checks are made. The worker reports back to a
 * main-thread Handler, which either returns the camera to the caller or removes it again. The
 * worker and the UI thread share alwayCheckCameraStatus, checkCameraCount and cd.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ZwaveShareData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewHomeNamePage  extends Activity{
	
	CameraData cd;
	public static boolean addControll;
	CustomProgressDialog custom_dialog;
	/**
	 * cursorPos and tmp_str hold the cursor position and the text as they were just before an
	 * edit. onTextChanged uses them to cut out the part that was inserted.
	 */
	int cursorPos =0;
	String tmp_str;
	/**
	 * Set to true just before the watcher restores the old text, so that the change made by that
	 * setText is ignored. The next onTextChanged call clears it again.
	 */
	boolean resetText;
	/**
	 * Checked with matches(), so an inserted chunk passes only if all of it fits one alternative,
	 * for example three or more letters, digits or CJK characters.
	 */
	String reg = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}" +                  //英文字母（大小写）、数字（半角）、汉字
		"|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?" + 			   //Email地址
		"|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}"+ 						   //外観式でのWAP検索
		"|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}"+							   //ドメインでの検索
		"|[http://]{7}|[ftp://]{6}$";
	Pattern pattern_for_camName = Pattern.compile(reg);
	static final String _TAG = "mCamView-NewHomeNamePage" ;
	
	Intent intent;
	Bundle bundle;
	ZwaveShareData shareData = ZwaveShareData.instance();
	/**
	 * The worker keeps polling while this is true. checkCameraCount is the number of polls left,
	 * and both values are reset to true and 10 for each result.
	 */
	boolean alwayCheckCameraStatus ;
	int checkCameraCount ;
	/**
	 * Always 1 here; it is sent on as the "Home" extra.
	 */
	int from_home;
	Message msg;
	Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_home_name_page);
		// Installs the app crash handler unless the splash screen has turned crash handling off.
		if(SplashScreen.disable_chash_handle ==false){
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));//catch the unknow issuse 
		}
		
		from_home =1;
		alwayCheckCameraStatus = true;
		checkCameraCount = 10;
		
		Typeface.createFromAsset(this.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup relayout = this.findViewById(R.id.relayout);		
		shareData.setFont(relayout, AppUtils.getTypefaceByCustom(getAssets()));
		
		custom_dialog = CustomProgressDialog.createDialog(NewHomeNamePage.this);
		
		NewHomeListPage.skip_check_network = true;
		
		// These are kept as fields because handler case 0 returns the result through this same
		// intent.
		intent = getIntent();
		bundle = intent.getExtras();
		
		final Button home_back_bt = this.findViewById(R.id.home_back_bt);
		home_back_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		

		final InputMethodManager imm = (InputMethodManager) NewHomeNamePage.this.getSystemService(NewHomeNamePage.INPUT_METHOD_SERVICE);
		
		final ClearableEditText home_name_et = this.findViewById(R.id.home_name_et);

		final Button ok_bt = findViewById(R.id.ok_bt);
		ok_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The name must be 1 to 20 characters: an empty name or one of 21 characters stops
				// here with a message.
				if(home_name_et.getText().length()<=0){					
					new MsgDialog(NewHomeNamePage.this, R.string.cameraName_cannot_be_null).Show();
					return;
				}
				if(home_name_et.getText().length() > 20){
					new MsgDialog(NewHomeNamePage.this, R.string.Max_password_length_is_20).Show();
					return;
				}
				// Rejects text that grows by two or more characters at once if the inserted part
				// does not match the pattern. Example: the text is "ab" with the cursor at 2, and
				// "x!" is pasted to give "abx!". The difference is 4-2=2, substring(2,4) is "x!",
				// which fails, so the text goes back to "ab".
				TextWatcher watcher = new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						if(resetText == false){
							int temp =0;
							temp = s.toString().length();
							// pasted text (two or more chars at once) must match the name pattern
							if((temp - tmp_str.length()) >= 2){
								
								// Takes everything from the old cursor position to the end of the
								// new text.
								String tmpStr = s.toString().substring(cursorPos, temp);
								Matcher matcher = pattern_for_camName.matcher(tmpStr);
								if(!matcher.matches()){
									resetText = true;
									home_name_et.setText(tmp_str);
									home_name_et.invalidate();
								}
							}
						}else{
							resetText =false;
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						if(resetText == false){
							cursorPos = home_name_et.getSelectionEnd();
							tmp_str =  s.toString();
						}
					}
					
					@Override
					public void afterTextChanged(Editable s) {
					}
				};
				addControll = true;
				home_name_et.addTextChangedListener(watcher);
				
				// Hides the keyboard before going to the next screen.
				imm.hideSoftInputFromWindow(home_name_et.getWindowToken(), 0);
				
				cd = new CameraData();
				
				String camName = home_name_et.getText().toString();
				cd.name = camName;
				cd.save_admin = 1;
				Bundle bundle = new Bundle();
				bundle.putSerializable("CameraData", cd);
				bundle.putInt("Home", from_home);
				Intent it = new Intent();
				it.putExtras(bundle);
				it.setClass(NewHomeNamePage.this, com.cydenex.mCamView2.NewUseForItemlAddCamera.class);
				// Request code 16 is the one onActivityResult looks for.
				startActivityForResult(it, 16);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
		if (requestCode == 16){
	    	alwayCheckCameraStatus = true;
	    	checkCameraCount = 10;
			if (RESULT_OK == resultCode) {
				Bundle bundle = data.getExtras();
				cd = (CameraData) bundle.getSerializable("CameraData");
				if (cd != null ){
					// The home id is set to the camera's own id.
					cd.homeId = cd.camId;
					cd.streamingType = 0;
					cd.updateIcon = 1;
					cd.is_use_gallery = 0;
					shareData.camDataArrayList.add(cd);
					if (shareData.addCamera2DB(NewHomeNamePage.this, cd)){
						try {
				    		if (custom_dialog != null) {
				    			custom_dialog.setMessage(getString(R.string.check_control_status));
								if (!custom_dialog.isShowing()) {
									custom_dialog.show();
									custom_dialog
											.setOnCancelListener(new DialogInterface.OnCancelListener() {
												@Override
												public void onCancel(DialogInterface dialog) {
													if (custom_dialog.isShowing()){
														custom_dialog.dismiss();
													}
													alwayCheckCameraStatus = false;
													checkCameraCount = 10;	
													shareData.deleteCameraFromDB(cd.camId);
													shareData.camDataArrayList.remove(cd);
													Log.i(_TAG, "dialog is showing and control add failed!");
													finish();
												}
											});
								}
							}
				        } catch (NullPointerException e) {
							Log.i(_TAG, e.toString());
				        } catch (IllegalArgumentException e){
							Log.i(_TAG, e.toString());
				        } catch (WindowManager.BadTokenException e) {
							Log.i(_TAG, e.toString());
				        }
						
						msg = new Message();
						// Created in onActivityResult on the main thread, so the messages are
						// handled there. what 0 means the control is ready; what 1 means the polls
						// ran out.
						mHandler = new Handler() {
					         @Override
					         public void handleMessage(Message msg) {
					        	 switch (msg.what){
							      	case 0:
										try {
											if (null != custom_dialog ){
												if( custom_dialog.isShowing()){
													custom_dialog.dismiss();
												}
											}
										} catch (NullPointerException e) {
											Log.i(_TAG, e.toString());
									    } catch (IllegalArgumentException e){
											Log.i(_TAG, e.toString());
									    } catch (WindowManager.BadTokenException e) {
											Log.i(_TAG, e.toString());
									    }
										alwayCheckCameraStatus = false;
										// bundle here is the one taken from the returned data, now
										// given the updated cd. It is put into the intent that
										// started this page and returned as RESULT_OK.
										bundle.putSerializable("CameraData", cd);
										intent.putExtras(bundle);
										setResult(RESULT_OK, intent);
										finish();
										break;
							      	case 1:
							      		try {
							      			if (custom_dialog != null ){
							      				// The cleanup runs only while the dialog is still
							      				// showing. If the user cancelled, the cancel
							      				// listener has already removed the camera.
							      				if (custom_dialog.isShowing()){
							      					custom_dialog.dismiss();
							      					alwayCheckCameraStatus = false;
													checkCameraCount = 10;	
													shareData.deleteCameraFromDB(cd.camId);
													shareData.camDataArrayList.remove(cd);
													new MsgDialog(NewHomeNamePage.this, R.string.this_control_have_problem).Show();
							      				}
							      			}
										} catch (NullPointerException e) {
											Log.i(_TAG, e.toString());
									    } catch (IllegalArgumentException e){
											Log.i(_TAG, e.toString());
									    } catch (WindowManager.BadTokenException e) {
											Log.i(_TAG, e.toString());
									    }
							      		break;
					        	 }
					          super.handleMessage(msg);
					         }
					        };
					     // Each pass looks for cd in the shared list, tests whether it is ready,
					     // sleeps 2 seconds, asks for its status and uses up one poll. Starting
					     // from 10, message 1 is posted after about 20 seconds if the control
					     // never becomes ready.
					     new Thread( new Runnable() {
							
							@Override
							 public void run() {
								while(alwayCheckCameraStatus){
									try {
										if(checkCameraCount>0){
											Log.i(_TAG, "always check camera status");
											for (int i=0;i< shareData.camDataArrayList.size() ;i++ ){

												if (shareData.camDataArrayList.get(i).camId.equals(cd.camId)){
													Log.i(_TAG, String.format("model id = %d, cd.function_bits[1]= %d",cd.model_id ,cd.function_bits[1]));
													// Ready means a model id has been set and bit 3 of
													// function_bits[1] is on. For example, 12 (binary
													// 1100) passes and 4 (binary 0100) fails.
													if((cd.model_id >0) && (8 == (cd.function_bits[1]&8))){
														// the control is ready: hand it back to the caller
														cd = new CameraData();
														// cd is pointed at the list entry, and the handler
														// returns that entry.
														cd = shareData.camDataArrayList.get(i);
														Log.i(_TAG, String.format("cd model id = %d",cd.model_id));
														msg = mHandler.obtainMessage();
														msg.what = 0;
												        msg.sendToTarget();
													}
													break;
												}
											}
											Thread.sleep(2000);
											NewHomeListPage.sendCheckOneCamIDsOnlineStatusRequst(cd.camId);
											checkCameraCount--;
										}else{
											// No polls are left: report the failure through
											// message 1 and end the loop.
											msg = mHandler.obtainMessage();
											msg.what = 1;
									        msg.sendToTarget();
									        alwayCheckCameraStatus = false;
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
						
							}
						}).start();
					}else{
						// The database insert failed, so only the progress dialog is closed.
						try {
							if (custom_dialog != null ){
								if (custom_dialog.isShowing()){
									custom_dialog.dismiss();
								}
							}
						} catch (NullPointerException e) {
							Log.i(_TAG, e.toString());
					    } catch (IllegalArgumentException e){
							Log.i(_TAG, e.toString());
					    } catch (WindowManager.BadTokenException e) {
							Log.i(_TAG, e.toString());
					    }
					}
				}else{
					// A result with no CameraData is only logged and shown as a toast.
					Log.e(_TAG, "onActivityResult, CameraData is NULL!");
					Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		Log.e(_TAG, "Information-onBackPressed, get BACK key!!!");
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		Log.e(_TAG, "onPause");
		super.onPause();
	}

}
