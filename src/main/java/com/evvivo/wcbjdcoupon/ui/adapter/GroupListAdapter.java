/*
 * Shows a list of names as checkable rows and tracks which rows are picked by their ids rather
 * than by position. Each row shows the dataList entry at its position. Its checkbox starts checked
 * if the groupId at the same position is in selectedStrings. Ticking the box, or tapping anywhere
 * on the row, adds or removes that id, and getSelectedString hands that list to callers. dataList
 * and groupId must be in the same order, and groupId must be at least as long as dataList.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;

import java.util.ArrayList;

public class GroupListAdapter extends BaseAdapter {

	private String TAG = "GroupListAdapter";
	private ArrayList<String> dataList ;
	private Context context;
	/**
	 * Selected ids live here rather than in the views, so each getView can rebuild a row's checked
	 * state from this list after scrolling.
	 */
	private ArrayList<String> selectedStrings  = new ArrayList<String>();
	ArrayList<String> groupId ;
	public GroupListAdapter(Context context, ArrayList<String> dataList , ArrayList<String> groupId) {
		// A null dataList becomes an empty list, so getCount returns 0; groupId is kept exactly as
		// passed.
		this.dataList = (dataList == null) ? new ArrayList<String>() : dataList;
		this.context =context;
		this.groupId = groupId;
	}
	
	@Override
	public int getCount() {
		return this.dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		// A new row is inflated on every call, so no listener from a row at another position is
		// ever carried over.
		View adapterview = View.inflate(viewGroup.getContext(), R.layout.adapter_group_list, null);
		TextView groupName = (TextView) adapterview.findViewById(R.id.adapter_group_name);
		final CheckBox adapterGroupCheckbox = (CheckBox) adapterview.findViewById(R.id.adapter_group_checkbox);
		RelativeLayout layout = (RelativeLayout) adapterview.findViewById(R.id.adapter_group_rl);
		groupName.setText(dataList.get(position));
		// The box is checked before its listener is attached, so restoring the state does not add
		// the id a second time.
		adapterGroupCheckbox.setChecked(selectedStrings.contains(groupId.get(position)));
		adapterGroupCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(b){
					selectedStrings.add(groupId.get(position));
				}else{
					// remove(Object) drops the first entry equal to this id.
					selectedStrings.remove(groupId.get(position));
				}
			}
		});
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// the checked-change listener updates selectedStrings
				if(adapterGroupCheckbox.isChecked()){
					adapterGroupCheckbox.setChecked(false);
				}else{
					adapterGroupCheckbox.setChecked(true);
				}
			}
		});
		return adapterview;
	}


	public ArrayList<String> getSelectedString(){
		// This returns the adapter's own list, so a caller that edits it changes which rows are
		// drawn checked next time.
		return selectedStrings;
	}
}
