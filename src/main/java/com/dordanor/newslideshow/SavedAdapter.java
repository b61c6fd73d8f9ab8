package com.dordanor.newslideshow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class SavedAdapter extends BaseAdapter {

    private Context context;
    private List<SlideshowData> savedCalculationList;
    private OnDeleteButtonClickedListener onDeleteListener;
    private OnTextclickListener onTextListener;

    public SavedAdapter(Context context, List<SlideshowData> savedCalculationList) {
        Log.e("", "in adapter");
        this.context = context;
        this.savedCalculationList = savedCalculationList;
    }

    @Override
    public int getCount() {
        return savedCalculationList.size();
    }

    @Override
    public Object getItem(int position) {
        return savedCalculationList.get(position);
    }

    @Override
    public long getItemId(int position) {
    return savedCalculationList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e("", "in get view");

        final SlideshowData rowItem = savedCalculationList.get(position);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_layout, null);
            holder = new ViewHolder();
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_slideshow_name);
            holder.btn_delete_saved_calculations = (Button) convertView.findViewById(R.id.btn_delete_saved_calculation);convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        Log.e("", "" + rowItem.getSlideshowname());
        holder.tv_user_name.setText(rowItem.getSlideshowname());
        holder.btn_delete_saved_calculations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.OnDelete("" + v.getId(), rowItem.getSlideshowname(),rowItem);

            }
        });

        holder.tv_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextListener.ONText("" + v.getId(), rowItem.getSlideshowname(),rowItem);
               Log.e("hj","onClick"+v.toString());

            }
        });
        return convertView;
    }


    private class ViewHolder {
        TextView tv_user_name,  tv_home_loan,
                tv_educational, tv_rajiv_gandhi_equity_scheme, tv_basic_deductions,
                tv_house_rent, tv_medical, tv_total_investment, tv_total_income, tv_net_tax;
        Button btn_delete_saved_calculations;
    }

    public void setDeleteButtonClickedListener(OnDeleteButtonClickedListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteButtonClickedListener {
        public void OnDelete(String id, String username,SlideshowData rowItem);
    }

    public void setOnTextListener(OnTextclickListener onTextListener) {
        this.onTextListener = onTextListener;
    }

    public interface OnTextclickListener {
        public void ONText(String id, String username,SlideshowData rowItem);
    }

}
