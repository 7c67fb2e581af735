package com.norrilio.gevx2016.activity.confirmation;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.actigage.leads.R;

/**
 * Supplies a two-row confirmation list: "Log Out" at position 0 in the warning colour and "Cancel"
 * at position 1 in the cancel colour. getView builds a new row each time without using
 * convertView, and takes the text from getItem; getItemId returns the position itself.
 */
public class LogOutAdapter extends BaseAdapter {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_logout_confimation, parent, false);
        TextView mTextView = (TextView) view.findViewById(R.id.text_view_confirmation);
        mTextView.setText(getItem(position));

        int color = R.color.cancel;
        if (position == 0) {
            color = R.color.warning;
        }

        // ContextCompat turns the resource id into a colour value, which is what setTextColor
        // expects.
        mTextView.setTextColor(ContextCompat.getColor(parent.getContext(), color));

        return view;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public String getItem(int position) {
        String item = "Log Out";
        // Positions other than 0, including out-of-range ones, fall through to "Cancel".
        if (position != 0) {
            item = "Cancel";
        }
        return item;


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
