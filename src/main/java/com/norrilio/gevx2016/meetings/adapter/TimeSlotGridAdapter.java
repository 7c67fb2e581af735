/*
 * The adapter only draws cells and reports taps. Which slot is filled comes from each slot's
 * selected flag, so for the fill to move, the flags have to change and the cells have to be bound
 * again.
 */
package com.norrilio.gevx2016.meetings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.meetings.model.MeetingSlotSelectionListener;
import com.norrilio.gevx2016.util.DateParser;

import java.util.List;

/**
 * One cell per slot with its start time; the selected slot is filled with the theme colour.
 * Tapping a cell hands its slot to the listener.
 */
public class TimeSlotGridAdapter extends RecyclerView.Adapter<TimeSlotGridAdapter.SlotViewHolder> {
    private final Context context;
    /**
     * Kept as passed, not copied, so later changes to the list or to a slot's flag show on the
     * next bind.
     */
    private final List<MeetingSlot> slots;
    private final MeetingSlotSelectionListener listener;

    public TimeSlotGridAdapter(Context context, List<MeetingSlot> slots, MeetingSlotSelectionListener listener) {
        this.context = context;
        this.slots = slots;
        this.listener = listener;
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, int position) {
        final MeetingSlot slot = slots.get(position);
        holder.timeView.setText(DateParser.formatTime(slot.getStartTime()));
        // Both branches set the background and the text colour because holders are reused;
        // otherwise a recycled cell would keep the previous slot's fill.
        if (slot.isSelected()) {
            ThemeManager.getInstance().applyBackground(holder.timeView, ThemeManager.ThemeColor.Primary);
            holder.timeView.setTextColor(context.getResources().getColor(R.color.time_slot_selected_text));
        } else {
            holder.timeView.setBackgroundResource(R.drawable.bg_time_slot);
            holder.timeView.setTextColor(context.getResources().getColor(R.color.time_slot_text));
        }
        // Set again on each bind so the listener gets the slot now at this position, not the one
        // the holder showed first.
        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSlotSelected(slot);
            }
        });
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    static class SlotViewHolder extends RecyclerView.ViewHolder {
        final TextView timeView;

        SlotViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.time_slot_text);
        }
    }
}
