/*
 * Shows a list of leads in a RecyclerView whose rows are swipe layouts that pull a delete button
 * out from the right edge. onCreateViewHolder inflates a row, and onBindViewHolder passes the lead
 * at that position to bindItem. bindItem fills the person view and attaches the swipe, delete,
 * surface and root listeners. Those listener classes read the shared clickListener field and the
 * inherited item manager.
 */
package com.norrilio.gevx2016.leads.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.norrilio.gevx2016.leads.model.LeadClickListener;
import com.norrilio.gevx2016.leads.model.Leads;

import java.util.List;

public class LeadsAdapter extends RecyclerSwipeAdapter<LeadsItemViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 and onBindViewHolder is never reached.
     */
    private List<Leads> leads;

    /**
     * Package-private so the row listener classes can read it when a click arrives.
     */
    LeadClickListener clickListener;

    public LeadsAdapter(List<Leads> leads, LeadClickListener clickListener) {
        this.leads = leads;
        this.clickListener = clickListener;
        setHasStableIds(false);
    }

    @Override
    public int getItemCount() {
        return (leads == null) ? 0 : leads.size();
    }

    @Override
    public void onBindViewHolder(LeadsItemViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        bindItem(position, viewHolder, leads.get(position));
    }

    @Override
    public LeadsItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_lead, viewGroup, false);
        return new LeadsItemViewHolder(itemView);
    }

    private void bindItem(@SuppressLint("RecyclerView") int position, LeadsItemViewHolder mViewHolder, Leads lead) {

        mViewHolder.mLeadPersonInfoView.setLeadsPersonView(lead);

        mViewHolder.mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // The drag target is found by its "DeleteBtn" tag, so the row layout must tag its delete
        // view that way.
        mViewHolder.mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, mViewHolder.mSwipeLayout.findViewWithTag("DeleteBtn"));

        // Handling different events when swiping
        mViewHolder.mSwipeLayout.addSwipeListener(new LeadSwipeListener(this));

        //delete
        mViewHolder.mButtonDelete.setOnClickListener(new DeleteClickListener(this, lead));

        mViewHolder.mSwipeLayout.getSurfaceView().setOnClickListener(new SurfaceClickListener(this, lead));

        mViewHolder.rootView.setOnClickListener(new ItemClickListener(this, lead));

        // A holder that is not recyclable is never handed to another position, so the listeners
        // attached above stay tied to this lead.
        mViewHolder.setIsRecyclable(false);

        // The item manager tracks open state by position, using the layout id from
        // getSwipeLayoutResourceId.
        mItemManger.bind(mViewHolder.itemView, position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; stable ids are switched off in the constructor.
        return position;
    }
}
