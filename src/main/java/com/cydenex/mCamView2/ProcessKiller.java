/*
 * Keeps one app out of a family of package names running at a time. The constructor builds
 * killList from the family minus the calling package. It then reads a marker file on external
 * storage that holds the package name of the last app that started, AES-encrypted and
 * Base64-encoded. If that name differs from the current package, it broadcasts a "killapp" intent
 * to that app's StopReceiver, and then rewrites the file with the current package. Later,
 * killProcess asks ActivityManager to stop the background processes of installed, non-system
 * packages found in killList.
 */
package com.cydenex.mCamView2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter;
import com.cydenex.utility.AESUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessKiller {
	private ActivityManager am;
	private int killCount;
	/**
	 * Source list of package names; setKillList replaces it.
	 */
	private String[] mCamViewSerise = BuildConfig.APPs;
	private String Uid = null;
	private ArrayList<String> killList;
	public ProcessKiller(String pkgName,Context context) {
		// Hands the RemotePlaybackGetter singleton the application context instead of the caller's
		// context.
		RemotePlaybackGetter.getInstance().setContext(context.getApplicationContext());
		killList = new ArrayList<>();
		for (String s:mCamViewSerise){
			// Compares exactly and case-sensitively; repeated names are kept.
			if(!s.equals(pkgName)){
				killList.add(s);
			}
		}
		// Runs during construction, so the constructor blocks for about a second when the file
		// names another package.
		readKillFileAndKillIt(context);
	}

	/**
	 * This replaces the source array and rebuilds killList from it.
	 */
	public void setKillList(String[] newKillList){
		// Unlike the constructor, this takes the new list whole and does not remove the current
		// package.
		this.mCamViewSerise = newKillList;
		killList = new ArrayList<>();
		for (String s : newKillList) {
			killList.add(s);
		}
	}

	/**
	 * 读取指定文件中的pkgName，如果pkgName与自己的包名相同直接使用，如果与自己的包名不同，发送信号给原来的app
	 */
	private void readKillFileAndKillIt(Context context) {
		File file = new File("/sdcard/system_db.sv");
		if (file.exists()) {
			try {
				FileInputStream fileInputStream = new FileInputStream(file);
				// Uses available() as the file length and fills the buffer with a single read
				// call.
				int len = fileInputStream.available();
				byte[] bytes = new byte[len];
				fileInputStream.read(bytes);
				// An empty file is skipped here but is still rewritten below.
				if (bytes.length > 0) {
					String s = new String(AESUtils.decryptBase64EncodeData(bytes));//解密
					//判断文件中的pkgname与自己是不是相同
					if (!s.equalsIgnoreCase(context.getPackageName())) {
						//发送信号让原来的app退出
						Intent stopIntent = new Intent(new Intent(context, StopReceiver.class));
						// Targets the StopReceiver class inside the other package; the "package"
						// extra carries this app's own package name.
						stopIntent.setComponent(new ComponentName(s, "com.cydenex.mCamView2.StopReceiver"));
						stopIntent.setAction("killapp");
						stopIntent.putExtra("package",context.getPackageName());
						context.sendBroadcast(stopIntent);
						// Pauses one second after the broadcast and before the file is rewritten
						// below.
						Thread.sleep(1000);
					}
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Failures above are only printed, and the file is still overwritten with this package
			// name.
			writeFile(file, context);
		}
		else {
			writeFile(file, context);
		}
	}

	private void writeFile(File file,Context context){
		if(!file.exists()){
			try {
				// If file creation fails, the FileOutputStream below tries to create the file
				// itself, and any FileNotFoundException it throws is printed.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			byte[] bytes = AESUtils.encryptAndBase64Encode(context.getPackageName().getBytes());//加密
			// Overwrites the file instead of appending, so it only ever holds the latest package
			// name.
			FileOutputStream outputStream = new FileOutputStream(file);
			outputStream.write(bytes);
			outputStream.flush();
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * time counts extra passes: time 2 runs three passes (2, 1, 0) and then returns true. The
	 * method returns true unless an exception escapes.
	 */
	public boolean killProcess(Context context, int time) throws InterruptedException, IOException {

		final List<ApplicationInfo> packages;
		PackageManager pm;
		pm = context.getPackageManager();
		// get a list of installed apps.
		packages = pm.getInstalledApplications(0);

		final ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final String mPackageName = context.getPackageName();



		for (ApplicationInfo packageInfo : packages) {
			// FLAG_SYSTEM has the bit value 1, so this test skips system apps.
			if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
				continue;
			}
			if (packageInfo.packageName.equals(mPackageName)) {
				continue;
			}


			for (String s :killList) {
				if(packageInfo.packageName.equals(s)){
					// killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and
					// affects only processes that are in the background.
					am.killBackgroundProcesses(packageInfo.packageName);
				}
			}

		}
		if (time > 0) {
			return killProcess(context, --time);
		} else {
			return true;
		}

	}
}
