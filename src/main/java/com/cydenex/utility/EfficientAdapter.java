/*
 * A list adapter that shows camera entries through data binding. Each row is inflated from the
 * layout ID given to the constructor, or reused, and the CameraData at its position is bound to
 * the given variable ID. The list passed in is kept by reference, so changes to it show up on the
 * next getView or getCount.
 */
package com.cydenex.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;

import java.util.ArrayList;

/**
 * 描述:相机列表
 */
public class EfficientAdapter<T> extends BaseAdapter {
	private int itemLayoutId;
	private int variableId;
	private LayoutInflater mInflater;
	private Context mContext;
	private Bitmap mIcon1;
	private ArrayList<CameraData> cameraDataArrayList;

	/**
	 * 描述:Instantiates a new efficient adapter.
	 *
	 * @param context the context
	 * @param data the data
	 * @param itemLayoutId the item layout id
	 * @param variableId the variable id
	 */
	public EfficientAdapter(Context context, ArrayList<CameraData> data,int itemLayoutId, int variableId) {
		this.itemLayoutId = itemLayoutId;
		this.variableId = variableId;
		this.mContext = context;
		this.cameraDataArrayList = data;
		BitmapFactory.Options BitmapOp = new BitmapFactory.Options();
		BitmapOp.inDither = false;
		BitmapOp.inPurgeable = true;
		// Decoded once in the constructor, not for each row.
		mIcon1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_cam_img,BitmapOp);
	}

	@Override
	public int getCount() {
		// The list must not be null or this throws.
		return cameraDataArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the CameraData; callers must index cameraDataArrayList
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewDataBinding binding;
		if (convertView == null) {
			// Inflating with attachToRoot false lets the ListView add the row itself.
			binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), itemLayoutId, parent, false);
		} else {
			// A recycled row keeps its binding, so only the variable is rebound below.
			binding = DataBindingUtil.getBinding(convertView);
		}

		// Every row is bound to the item at its own position.
		binding.setVariable(variableId, this.cameraDataArrayList.get(position));
		// Returns the bound root, which the adapter recycles as convertView on a later call.
		return binding.getRoot();
	}
}
