/*
 * Turns two parallel string lists, news heads and their matters, into list rows, filling each
 * row's two text views from the same index.
 */
package com.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmenia.R;

import java.util.ArrayList;

/**
 * One row per news item, from the two parallel lists of heads and matters.
 */
public class NewsListView_adapter extends BaseAdapter {

	Context context;
	/**
	 * The matters list must hold at least as many items as the heads list, since the row count
	 * follows the heads alone.
	 */
	ArrayList<String> array_NewsHead, array_newsMatter;

	public NewsListView_adapter(Context context, ArrayList<String> array_NewsHead, ArrayList<String> array_newsMatter) {
		this.context = context;
		this.array_NewsHead = array_NewsHead;
		this.array_newsMatter = array_newsMatter;
	}

	@Override
	public int getCount() {
		return array_NewsHead.size();
	}

	@Override
	public Object getItem(int position) {
		return array_NewsHead.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, because items carry no ids of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; a reused row keeps its layout
		// and has both texts overwritten.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.row_news, parent, false);
		((TextView) convertView.findViewById(R.id.text_newshead)).setText(array_NewsHead.get(position));
		((TextView) convertView.findViewById(R.id.text_newsmatter)).setText(array_newsMatter.get(position));
		return convertView;
	}
}
