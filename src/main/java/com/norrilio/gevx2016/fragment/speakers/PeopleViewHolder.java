/*
 * Holds the views of one person row, looked up once per holder so a RecyclerView adapter can
 * rebind them cheaply.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.HelloMeetingButton;

/**
 * One person row (view_speaker_list_item): header, both avatar views, meeting button and texts.
 */
public class PeopleViewHolder extends RecyclerView.ViewHolder {
    final ActigageResourceHeaderView actigageResourceHeaderView;
    /**
     * Two avatar views from the same row, told apart only by their ids.
     */
    final ImageView profileNormal;
    final ImageView profileCircular;
    /**
     * The row's hello or meeting status button.
     */
    final HelloMeetingButton meetingStatusButton;
    final TextView tvName;
    final TextView tvJobTitle;
    final TextView tvCompany;

    public PeopleViewHolder(View view) {
        // Each cast assumes the layout declares that id with that view type; a wrong type throws
        // ClassCastException, and an absent id leaves the field null.
        super(view);
        actigageResourceHeaderView = (ActigageResourceHeaderView) view.findViewById(R.id.people_resource_header);
        profileNormal = (ImageView) view.findViewById(R.id.iv_profile_normal);
        profileCircular = (ImageView) view.findViewById(R.id.iv_profile_circular);
        meetingStatusButton = (HelloMeetingButton) view.findViewById(R.id.btn_meeting_status);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvJobTitle = (TextView) view.findViewById(R.id.tv_job_title);
        tvCompany = (TextView) view.findViewById(R.id.tv_company);
    }
}
