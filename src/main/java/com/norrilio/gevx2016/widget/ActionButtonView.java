/*
 * A compound row with a bookmark checkbox and label, four HelloMeetingButton actions, top and
 * bottom dividers, and an agenda container. Each constructor inflates the layout and caches every
 * child. The getters return those cached views so callers can show, hide and wire them; the class
 * sets no listeners itself.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actigage.leads.R;

public class ActionButtonView extends LinearLayout {
    /**
     * The inner container with id llBtnView, distinct from this view itself.
     */
    private LinearLayout actionButtonView;
    private View topDivider;
    private View bottomDivider;
    private LinearLayout llMyAgenda;

    private CheckBox bookMarkBtn;
    private TextView txtBookMark;
    private HelloMeetingButton connectBtn;
    private HelloMeetingButton declineBtn;
    private HelloMeetingButton rateBtn;
    private HelloMeetingButton noteBtn;

    public ActionButtonView(Context context) {
        super(context);
        inflateView(context);
    }



    public ActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public ActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        inflate(getContext(),R.layout.layout_action_button,this);
        bindViews();
    }

    /**
     * Each cast must match the view type in layout_action_button, or construction throws
     * ClassCastException. A missing id leaves the field null.
     */
    private void bindViews() {
        actionButtonView= (LinearLayout) findViewById(R.id.llBtnView);
        topDivider= findViewById(R.id.topDivider);
        bottomDivider= findViewById(R.id.bottomDivider);
        llMyAgenda= (LinearLayout) findViewById(R.id.agenda);
        bookMarkBtn= (CheckBox) findViewById(R.id.btn_bookmark);
        txtBookMark= (TextView) findViewById(R.id.text_view_check);
        connectBtn= (HelloMeetingButton) findViewById(R.id.connect);
        declineBtn= (HelloMeetingButton) findViewById(R.id.decline);
        rateBtn= (HelloMeetingButton) findViewById(R.id.rate);
        noteBtn= (HelloMeetingButton) findViewById(R.id.note);
    }

    /**
     * Every getter returns the instance cached at construction, or null if its id was absent.
     */
    public LinearLayout getActionButtonView() {
        return actionButtonView;
    }

    public CheckBox getBookMarkBtn() {
        return bookMarkBtn;
    }

    public View getBottomDivider() {
        return bottomDivider;
    }

    public HelloMeetingButton getConnectBtn() {
        return connectBtn;
    }

    public HelloMeetingButton getDeclineBtn() {
        return declineBtn;
    }

    public LinearLayout getLlMyAgenda() {
        return llMyAgenda;
    }

    public HelloMeetingButton getNoteBtn() {
        return noteBtn;
    }

    public HelloMeetingButton getRateBtn() {
        return rateBtn;
    }

    public View getTopDivider() {
        return topDivider;
    }

    public TextView getTxtBookMark() {
        return txtBookMark;
    }
}
