/*
 * Supplies list rows for a set of deduction entries, each row built from one DeductionInfo in an
 * inflated layout. Rows are reused through the convertView the list hands back. The child views
 * found on first inflation are kept in a DeductionViewHolder stored as the view's tag. Each
 * entry's usable state picks the label and background of its action view.
 */
package com.valnonor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class DeductionAdapter extends BaseAdapter {

	private List<DeductionInfo> deductions = new ArrayList<DeductionInfo>();
	private Context context;

	/**
	 * Keeps the caller's list itself rather than a copy, replacing the empty list from the field
	 * initializer; getCount and getView read it on every call.
	 */
	public DeductionAdapter(Context context,List<DeductionInfo>data){
		this.deductions = data;
		this.context = context;
	}


	@Override
	public int getCount() {
		return deductions.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeductionViewHolder viewHolder ;
		// A new row is inflated and its child views are looked up by resource name only when no
		// view can be reused; a reused view already carries its holder as its tag.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "valnonor_deduction_layout"), null);
			viewHolder  = new DeductionViewHolder();
			viewHolder.gameNameView = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "deduction_gamename"));
			viewHolder.moneyView = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "deduction_money"));
			viewHolder.conditionsView = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "deduction_conditions"));
			viewHolder.timeView = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "deduction_time"));
			viewHolder.useView = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "deduction_use"));
			viewHolder.logoView = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "deduction_logo"));
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (DeductionViewHolder) convertView.getTag();
		}

		viewHolder.gameNameView.setText("游戏名称："+deductions.get(position).getGamename());
		viewHolder.moneyView.setText("金额："+deductions.get(position).getCoupon_money());
		// The condition line embeds the pay amount, so a pay_money of 100 reads 满100元可用.
		viewHolder.conditionsView.setText("使用条件："+"满"+deductions.get(position).getPay_money()+"元可用");
		viewHolder.timeView.setText("有效期："+deductions.get(position).getAv_time());
		// Only the exact string "1" counts as usable; any other value shows the gray background
		// and 不可用.
		if(deductions.get(position).getAv().equals("1")){
			//可用
			viewHolder.useView.setBackgroundResource(MResource.getIdByName(context, "drawable", "deduction_btn_bg"));
			viewHolder.useView.setText("使用");
		}else{
			//不可用
			viewHolder.useView.setBackgroundResource(MResource.getIdByName(context, "drawable", "deduction_btn_bg_gray"));
			viewHolder.useView.setText("不可用");
		}

		return convertView;
	}

}
