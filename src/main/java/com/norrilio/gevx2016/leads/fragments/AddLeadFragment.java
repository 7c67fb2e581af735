/*
 * Lets the user type a ticket id to add a lead and shows the result through the TicketView and
 * LoadingView callbacks. onCreate runs the component's inject on this fragment before onCreateView
 * uses the leadsService and ticketPresenter fields to build the TicketVerifyPresenter. A tap on
 * the add button passes the trimmed id to that presenter. The callbacks shake the field for an
 * invalid ticket and open a single error dialog. They pass a found person to a hosting
 * ScanEnterTicketIdActivity. The keyboard and root view are shown on resume and hidden on pause.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.ticket2.TicketVerifyPresenter;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.mvp.LoadingView;
import com.norrilio.gevx2016.mvp.TicketView;
import com.norrilio.gevx2016.leads.activity.ScanEnterTicketIdActivity;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.util.ResourceProvider;

import java.util.List;

public class AddLeadFragment extends BaseFragment implements TicketView, LoadingView {

    @Bind(R.id.edit_text_enter_ticket_id_layout)
    TextInputLayout mEnterTicketIdLayout;

    @Bind(R.id.edit_text_enter_ticket_id)
    EditText mEnterTicketIdText;

    @Bind(R.id.btnAddLead)
    Button mBtnAddLead;

    @Bind(R.id.loading_container)
    LinearLayout mLoadingContainer;

    @Bind(R.id.loading_text)
    TextView mLoadingText;

    /**
     * Set in onCreateView and used by onPause and onResume to hide and show the whole screen.
     */
    private View rootView;

    /**
     * Built in onCreateView, so it exists only once the view has been created.
     */
    private TicketVerifyPresenter addLeadPresenter;

    LeadsDataSource leadsService;

    ResourceProvider ticketPresenter;

    public static AddLeadFragment newInstance() {
        AddLeadFragment fragment = new AddLeadFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before onCreateView, which passes the two injected fields to the presenter.
        getComponent().inject(this);
    }

    private void styleViews() {
        // Without an activity the padding and button colors keep their layout values.
        if (ValidationUtils.isNull(getActivity())) {
            return;
        }

        double screenWidth = AppUtils.getScreenWidth(getActivity());
        // A screen width of 1080 gives 54 on each side, and 1081 gives 54.05, which truncates to
        // 54.
        int margin = (int) (0.05 * screenWidth);
        mEnterTicketIdLayout.setPadding(margin, 0, margin, 0);

        // The cast requires the button's background to be a plain color drawable; any other
        // background throws here.
        ColorDrawable colorDrawable = (ColorDrawable) mBtnAddLead.getBackground();
        colorDrawable.setColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        mBtnAddLead.setTextColor(Color.WHITE);
    }

    @OnClick(R.id.btnAddLead)
    public void onAddLeadBtnClicked(View view) {
        //check if ticket id is valid
        String ticketId = mEnterTicketIdText.getText().toString().trim();
        // An empty or all-space entry reaches the presenter as an empty string, because nothing is
        // checked here.
        addLeadPresenter.verifyTicket(ticketId);
    }

    /**
     * Stops error dialogs from stacking. showErrorDialog sets it, and this class never clears it,
     * so while it stays true later errors open no dialog.
     */
    boolean dialogShown = false;

    public void showErrorDialog(String message) {
        if (ValidationUtils.isNull(getActivity())) {
            return;
        }

        if (!dialogShown) {
            dialogShown = true;
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setNegativeButton("Dismiss", new AddLeadDialogCancelListener(this))
                    .setOnCancelListener(new AddLeadDialogCancelListener(this))
                    .create();
            // Outside taps cannot close the dialog; Dismiss and the back key can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnShowListener(new ButtonColorOnShowListener(this));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public String getTitle() {
        // Both branches return the screen title, or null when MenuManager has none.
        String title = MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.LEADS);
        if(title != null) return title;
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.LEADS);
    }

    @Override
    public String getResourceName() {
        return LinkFragmentFactory.ResourceType.LEADS.getResourceName();
    }

    @Override
    protected LinkFragmentFactory.ResourceType getResourceType() {
        return LinkFragmentFactory.ResourceType.LEADS;
    }

    @Override
    protected List<ColoredView> getColoredViews() {
        return null;
    }

    @Override
    protected List<ColoredView> getTintedViews() {
        return null;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void updateViews() {

    }

    public void hideKeyboard()
    {
        if (ValidationUtils.isNull(getActivity())) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit text's window token identifies the window whose keyboard is hidden.
        inputManager.hideSoftInputFromWindow(mEnterTicketIdText.getWindowToken(), 0);
    }

    public void showKeyboard ()
    {
        if (ValidationUtils.isNull(getActivity())) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Focus goes to the ticket field so typed input lands there.
        mEnterTicketIdText.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        // The root view is hidden along with the keyboard, and onResume shows both again.
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboard();
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_lead, container, false);
        ButterKnife.bind(this, rootView);
        styleViews();
        addLeadPresenter = new TicketVerifyPresenter(this, ticketPresenter, leadsService);
        return rootView;
    }


    @Override
    public void showInvalidTicket() {
        if (ValidationUtils.isNull(getActivity())) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        mEnterTicketIdText.startAnimation(animation);
    }

    @Override
    public void showError(String message) {
        // Clears and hides the loading row before the dialog appears.
        showMessage("", View.INVISIBLE);
        showErrorDialog(message);
    }

    @Override
    public void showPerson(Person person) {
        if (ValidationUtils.isNull(getActivity())) {
            return;
        }

        // With any other host activity the found person is dropped.
        if (getActivity() instanceof ScanEnterTicketIdActivity) {
            ((ScanEnterTicketIdActivity) (getActivity())).fetchLeadForAttendee(person, this, null);
        }
    }

    @Override
    public void showMessage(String message, int visibility) {
        // Writes straight to the bound views, so it needs the view to exist; unlike the other
        // callbacks it does not check for an activity.
        mLoadingText.setText(message);
        mLoadingContainer.setVisibility(visibility);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // Clears the entered id when loading starts; a false value changes nothing.
            mEnterTicketIdText.setText("");
        }
    }
}
