/*
 * Binds a list of Lists entries to rows showing the add time, the withdrawal amount and the status
 * text. Views are inflated once and their text views are cached in a tagged ViewHolder that later
 * binds reuse.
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

public class MothAdapter extends BaseAdapter {
	private Context context;
	private List<Lists> presentList;

	public MothAdapter(Context context, List<Lists> presentList) {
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
		// Always returns null, so row data is only reachable through the list passed in.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = new ViewHolder();
		// Only a null view triggers inflation; a non-null view is assumed to carry a ViewHolder
		// tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.items_mothlist, null);
			viewHolder.tv_Moth = (TextView) view.findViewById(R.id.tv_Moth);
			viewHolder.tv_MoneyOfMoth = (TextView) view.findViewById(R.id.tv_MoneyOfMoth);
			viewHolder.tv_MoneyStatus = (TextView) view.findViewById(R.id.tv_MoneyStatus);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		Lists presentListBean = presentList.get(i);
		viewHolder.tv_Moth.setText(presentListBean.getAddtime());
		// The amount is concatenated with a string so setText receives text.
		viewHolder.tv_MoneyOfMoth.setText(presentListBean.getTxMoney() + "");
		viewHolder.tv_MoneyStatus.setText(presentListBean.getStatus());
		return view;
	}

	public class ViewHolder {
		public TextView tv_Moth, tv_MoneyOfMoth, tv_MoneyStatus;
	}
}
