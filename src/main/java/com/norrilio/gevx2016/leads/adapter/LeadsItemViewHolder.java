/*
 * Holds the views of one lead row. rootView is the inflated row itself, and the constructor binds
 * the swipe layout, delete button and person view fields, so they are set before the adapter binds
 * any data.
 */
package com.norrilio.gevx2016.leads.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.daimajia.swipe.SwipeLayout;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

public class LeadsItemViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;

    @Bind(R.id.swipe)
    SwipeLayout mSwipeLayout;

    @Bind(R.id.btn_delete)
    Button mButtonDelete;

    @Bind(R.id.personInfo)
    SimplePersonInfoView mLeadPersonInfoView;

    public LeadsItemViewHolder(View view) {
        super(view);
        rootView = view;
        ButterKnife.bind(this, view);
    }
}
