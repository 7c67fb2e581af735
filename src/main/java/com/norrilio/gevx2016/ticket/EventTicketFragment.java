/*
 * Shows the signed-in user's event ticket: a themed header, the attendee's details, the
 * registration id and a QR code or barcode image. onCreate injects the session, job manager and
 * config through the fragment component. onCreateView then inflates the layout, binds the
 * annotated fields and calls setupViews, so injection has to happen first. When the user is logged
 * in, loadTicket fills the attendee details and queues a PersonSelectedEvent job. It then either
 * renders the registration id as a code or shows a ticket-unavailable message.
 */
package com.norrilio.gevx2016.ticket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.path.android.jobqueue.JobManager;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.event.PersonSelectedEvent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.ticket.barcode.BarcodeGenerator;
import com.norrilio.gevx2016.widget.ActigageAttendeeDetail;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.google.zxing.WriterException;

import java.util.List;

public class EventTicketFragment extends BaseBackStackFragment {
    /**
     * Set by the members injector during onCreate, and null until then; setupViews and
     * getRegistrationId read it.
     */
    UserSession userSession;

    @Bind(R.id.headerLayout)
    ActigageResourceHeaderView headerView;


    @Bind(R.id.attendeeDetail)
    ActigageAttendeeDetail attendeeDetail;

    @Bind(R.id.text_view_ticket_reg_id)
    TextView textViewRegId;

    @Bind(R.id.image_view_encoding)
    ImageView qrBarCodeView;

    /**
     * Despite its name this is a JobManager; it is only used to queue background jobs.
     */
    JobManager eventBus;

    /**
     * Supplies the event's configured ticket type, which picks QR code or barcode.
     */
    AppConfig appConfig;

    public EventTicketFragment() {
        // required public no-args constructor
    }

    /**
     * Takes no arguments because all ticket data comes from the injected session.
     */
    public static EventTicketFragment newInstance() {
        EventTicketFragment fragment = new EventTicketFragment();
        return fragment;
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected List<ColoredView> getHeaderItems() {
        return null;
    }

    @Override
    protected List<ColoredView> getFooterItems() {
        return null;
    }

    /**
     * If the user is not logged in, the attendee, id and image views keep whatever the layout
     * inflated.
     */
    protected void setupViews() {
        headerView.setHeader(ThemeManager.getInstance(), getTitle().toUpperCase());
        if(userSession.isLoggedIn()) {
            loadTicket();
        }
    }

    /**
     * Reads the current event's id from the session, so a current event must be set whenever the
     * user is logged in.
     */
    private void loadTicket() {
        User currentUser = userSession.getUser();
        attendeeDetail.setAttendeeDetails(currentUser);
        eventBus.addJobInBackground(new PersonSelectedEvent(ResourceType.MY_TICKET.getResourceName(),userSession.getCurrentEvent().id));

        String registrationId = getRegistrationId();
        // A blank id takes the unavailable path, which hides the code image.
        if(!ValidationUtils.isBlank(registrationId)) {
            textViewRegId.setText(registrationId);
            showQrCode(registrationId);
        }else{
            showTicketUnavailable();
        }

    }

    /**
     * GONE removes the image from layout entirely, so the gray message takes its place.
     */
    private void showTicketUnavailable() {

        qrBarCodeView.setVisibility(View.GONE);
        textViewRegId.setText(R.string.event_ticket_not_avaliable);
        textViewRegId.setTextColor(getResources().getColor(R.color.light_gray));

    }

    /**
     * The image is made visible first, because an earlier unavailable state may have hidden it.
     */
    private void showQrCode(String registrationId) {
        try {
            qrBarCodeView.setVisibility(View.VISIBLE);
            // A ticket type other than QR or BAR throws IllegalArgumentException, which is not
            // caught here.
            Bitmap qrBitmap = BarcodeGenerator.getInstance().encode(getContext(), registrationId, appConfig.getEventConfig().geteTicketType());
            qrBarCodeView.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            showTicketUnavailable();
        }
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    public String getScreenName() {
        return ResourceType.MY_TICKET.getResourceName();
    }

    @Override
    protected ResourceType getScreenType() {
        return ResourceType.MY_TICKET;
    }

    /**
     * Left empty; injection happens in onCreate through getComponent().
     */
    @Override
    protected void injectComponent(FragmentComponent fragmentComp) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the host attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_event_ticket, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate and come before onCreateView, since setupViews reads
        // userSession.
        getComponent().inject(this);
    }



    @Override
    public String getTitle() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.MY_TICKET);
    }

    /**
     * Read from the session on every call rather than cached.
     */
    @Override
    public String getRegistrationId() {

        return userSession.getRegistrationId();
    }
}
