/*
 * Binds withdrawal records from a list of Lists entries to rows showing time, amount and status.
 * New views inflate the present_list layout and store their three text views in a tagged
 * ViewHolder that recycled views reuse.
 */
package com.telreza.qddriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.Lists;

import java.util.List;

public class PresentRecordAdapter extends BaseAdapter {

	private Context context;
	private List<Lists> presentList;

	public PresentRecordAdapter(Context context, List<Lists> presentList) {
		super();
		this.context = context;
		this.presentList = presentList;
	}

	@Override
	public int getCount() {
		return presentList.size();
	}

	@Override
	public Object getItem(int i) {
		// Always returns null, so callers must read records from the list they passed in.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = new ViewHolder();
		// Only a null view is inflated; a reused view must already carry a ViewHolder tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.present_list, null);
			viewHolder.present_time = (TextView) view.findViewById(R.id.present_time);
			viewHolder.present_money = (TextView) view.findViewById(R.id.present_money);
			viewHolder.present_status = (TextView) view.findViewById(R.id.present_status);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		Lists presentListBean = presentList.get(i);
		viewHolder.present_time.setText(presentListBean.getAddtime());
		// The amount is turned into text by concatenation before display.
		viewHolder.present_money.setText(presentListBean.getTxMoney() + "");
		viewHolder.present_status.setText(presentListBean.getStatus());
		return view;
	}

	public class ViewHolder {
		public TextView present_time, present_money, present_status;
	}
}
