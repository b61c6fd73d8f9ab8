/*
 * Adapts a list of saved slideshows for a ListView, showing each name with a delete button. Rows
 * reuse inflated views through a ViewHolder kept in the view's tag. Taps on the delete button or
 * the name are forwarded to two callback interfaces, along with the view id as text, the slideshow
 * name and the row's object. Callers must register both listeners before the user taps a row,
 * since the handlers call them without a null check.
 */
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
    private List<SlideshowData> savedSlideshowList;
    private OnDeleteButtonClickedListener onDeleteListener;
    private OnTextclickListener onTextListener;

    public SavedAdapter(Context context, List<SlideshowData> savedSlideshowList) {
        Log.e("", "in adapter");
        this.context = context;
        this.savedSlideshowList = savedSlideshowList;
    }

    @Override
    public int getCount() {
        return savedSlideshowList.size();
    }

    @Override
    public Object getItem(int position) {
        return savedSlideshowList.get(position);
    }

    /**
     * indexOf returns the first index holding an equal element, so this matches position unless an
     * earlier element is equal under SlideshowData's equals.
     */
    @Override
    public long getItemId(int position) {
    return savedSlideshowList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e("", "in get view");

        final SlideshowData rowItem = savedSlideshowList.get(position);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // Inflation and view lookup happen only for new rows; recycled rows get their holder back
        // from the tag set here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_layout, null);
            holder = new ViewHolder();
            holder.tv_slideshow_name = (TextView) convertView.findViewById(R.id.tv_slideshow_name);
            holder.btn_delete_slideshow = (Button) convertView.findViewById(R.id.btn_delete_saved_calculation);convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        Log.e("", "" + rowItem.getSlideshowname());
        holder.tv_slideshow_name.setText(rowItem.getSlideshowname());
        // Listeners are replaced on every bind, so a recycled row always reports its current
        // rowItem rather than the one it first showed.
        holder.btn_delete_slideshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.OnDelete("" + v.getId(), rowItem.getSlideshowname(),rowItem);

            }
        });

        holder.tv_slideshow_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextListener.ONText("" + v.getId(), rowItem.getSlideshowname(),rowItem);
               Log.e("hj","onClick"+v.toString());

            }
        });
        return convertView;
    }


    /**
     * Caches a row's child views so rebinding skips findViewById; only the name text and delete
     * button are filled in.
     */
    private class ViewHolder {
        TextView tv_slideshow_name,  tv_home_loan,
                tv_educational, tv_rajiv_gandhi_equity_scheme, tv_basic_deductions,
                tv_house_rent, tv_medical, tv_total_investment, tv_total_income, tv_net_tax;
        Button btn_delete_slideshow;
    }

    /**
     * The registered listener receives the delete button's id as text, the slideshow name and the
     * row's object; deleting the data is left to it.
     */
    public void setDeleteButtonClickedListener(OnDeleteButtonClickedListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteButtonClickedListener {
        public void OnDelete(String id, String slideshowName,SlideshowData rowItem);
    }

    /**
     * Called when a row's name is tapped, with the same three arguments as the delete callback.
     */
    public void setOnTextListener(OnTextclickListener onTextListener) {
        this.onTextListener = onTextListener;
    }

    public interface OnTextclickListener {
        public void ONText(String id, String slideshowName,SlideshowData rowItem);
    }

}
