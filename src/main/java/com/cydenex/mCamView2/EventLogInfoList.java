package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.EventHistory.GatewayEventHistoryActivity;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.EventLogInfoListViewModel;

import java.util.ArrayList;

/**
 * Activity version of EventLogInfoListFragment: the cameras of the selected home; tapping one
 * makes it the shared camera (shareData.cd_for_camList_item) and opens its event history.
 */
public class EventLogInfoList extends FragmentActivity {
	ZwaveShareData shareData = ZwaveShareData.instance();
	ArrayList<CameraData> camDataArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd_card_info_view);
		shareData.setFont((ViewGroup) findViewById(R.id.relayout), AppUtils.getTypefaceByCustom(getAssets()));
		if (!SplashScreen.disable_chash_handle) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		EventLogInfoListViewModel viewModel = new ViewModelProvider(this).get(EventLogInfoListViewModel.class);
		camDataArrayList = viewModel.getCameraListByHomeId(viewModel.getCurrentCameraDataFromRealm());

		((TextView) findViewById(R.id.title_txt)).setText(R.string.event_history);
		Button back_btn = findViewById(R.id.back_btn);
		back_btn.setSelected(true);
		back_btn.setOnClickListener(v -> finish());
		((ListView) findViewById(R.id.list)).setAdapter(new BaseAdapter() {
			public int getCount() {
				return camDataArrayList.size();
			}

			public Object getItem(int position) {
				return camDataArrayList.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View row = LayoutInflater.from(EventLogInfoList.this).inflate(R.layout.sd_card_info_item_ui, null);
				CameraData cd = camDataArrayList.get(position);
				((TextView) row.findViewById(R.id.camera_name)).setText(cd.name);
				((TextView) row.findViewById(R.id.camera_id)).setText(cd.camId);
				row.setOnClickListener(v -> {
					shareData.cd_for_camList_item = cd;
					startActivity(new Intent(EventLogInfoList.this, GatewayEventHistoryActivity.class));
				});
				return row;
			}
		});
	}
}
