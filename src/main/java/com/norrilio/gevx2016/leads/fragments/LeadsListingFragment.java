/*
 * Shows the user's leads in a RecyclerView and keeps them current. Every onResume calls
 * fetchLeads: when offline it asks LeadsDataSource for the stored leads, and when online it calls
 * the JobDispatcher's refreshEvents instead. LeadsLoadCallback stores the loaded list in the leads
 * field and calls refreshView, which rebuilds the adapter, sets the title and switches between the
 * list and the empty state. A delete request builds a DialogPlus confirmation;
 * DeleteLeadDialogListener then calls deleteLead, and LeadsSyncCallback calls fetchLeads again.
 * The Otto subscription and the local sync-leads receiver last from onCreateView to onDestroyView.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.events.FetchLeadsAttendeesEvent;
import com.norrilio.gevx2016.events.JobDoneEvent;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.leads.activity.EditLeadsActivity;
import com.norrilio.gevx2016.leads.activity.LeadsMainActivity;
import com.norrilio.gevx2016.leads.activity.ScanEnterTicketIdActivity;
import com.norrilio.gevx2016.leads.adapter.LeadsAdapter;
import com.norrilio.gevx2016.leads.model.LeadClickListener;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.LeadsItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the leads captured by the user. A lead can be opened for editing or
 * deleted after confirmation, and new leads can be scanned or added by ticket id.
 */
public class LeadsListingFragment extends BaseFragment implements LeadClickListener {

	private LeadsAdapter leadsAdapter;

	public static LeadsListingFragment newInstance() {
		return new LeadsListingFragment();
	}

	/**
	 * Null until the first successful load; LeadsLoadCallback replaces it on success and empties
	 * it in place on an empty result.
	 */
	List<Leads> leads;

	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so the subscriber methods
	 * below receive events only while the view exists.
	 */
	public com.squareup.otto.Bus eventBus;

    /**
     * This field and the next four are never assigned in this class; they must be set before the
     * methods that read them run.
     */
    AppExecutors executors;

    LeadsDataSource leadsRepository;

    ResourceProvider resources;

    JobDispatcher leadsSyncer;

    AnalyticsTracker session;

	/**
	 * Row saved by onPause() and reapplied after each refresh. It starts at 0, so the first load shows
	 * the top of the list.
	 */
	private int scrollPosition = 0;
	@Bind(R.id.leads_list)
	RecyclerView mLeadsListView;
	@Bind(R.id.progress_bar)
	ProgressBar mProgressBar;
    @Bind(R.id.add_leads_label)
	TextView txtAddLeadsLabel;
    @Bind(R.id.no_leads_container)
	LinearLayout mNoLeadsContainer;
	@Bind(R.id.leads_list_parent_view)
	FrameLayout mParentView;
	@Bind(R.id.titleBar)
	ActigageResourceHeaderView mTitleBar;

	/**
	 * Null until the first delete request; confirmDeleteLead replaces it with a new dialog each
	 * time.
	 */
	private com.orhanobut.dialogplus.DialogPlus dialog;

	/**
	 * A non-static inner class, so each item is tied to a fragment instance; its text is what
	 * DeleteLeadDialogListener compares.
	 */
	class DialogItem {
		String text;

		DialogItem(String text) {
			this.text = text;
		}
	}

	/**
	 * The list is not passed to ArrayAdapter's constructor, so getCount and getItem are overridden
	 * to read the adapter's own reference instead.
	 */
	static class DialogItemAdapter extends ArrayAdapter<DialogItem> {
		private List<DialogItem> items;

		public interface DialogItemClickListener {
			void onItemClick(DialogItem item, int which);
		}

		DialogItemClickListener itemClickListener;

		DialogItemAdapter(Context context, int resource, List<DialogItem> objects) {
			super(context, resource);
			items = objects;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored; with a null root,
			// no layout params are taken from the list.
			View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_text, null, false);
			TextView itemTitle = (TextView) view.findViewById(R.id.more_item_title);
			final DialogItem item = items.get(position);
			bindItem(position, parent, itemTitle, item);
			view.setOnClickListener(new ItemClickListener(this, item, position));
			return view;
		}

		private void bindItem(int position, ViewGroup parent, TextView itemTitle, DialogItem item) {
			itemTitle.setText(item.text);

			// Row 0 gets the warning colour and every other row the cancel colour, so with the two
			// items from confirmDeleteLead, continue shows in warning and cancel in cancel.
			int colorRes = (position == 0) ? R.color.warning : R.color.cancel;
			int itemColor = ContextCompat.getColor(parent.getContext(), colorRes);
			itemTitle.setTextColor(itemColor);
		}

		@Override
		public DialogItem getItem(int position) {
			return items.get(position);
		}

		public void setItemClickListener(DialogItemClickListener listener) {
			this.itemClickListener = listener;
		}
	}

	private BroadcastReceiver syncReceiver = new NetworkStateReceiver(this);

	private void unregisterSyncReceiver() {
		// LocalBroadcastManager.getInstance needs a Context, so nothing is done while getActivity() is null.
		if (ValidationUtils.isNull(getActivity())) {
			return;
		}
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
	}

	private void registerSyncReceiver() {
		if (ValidationUtils.isNull(getActivity())) {
			return;
		}
		// Only local broadcasts with the action sync-leads reach this receiver.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncReceiver,
				new IntentFilter("sync-leads"));
	}

	/**
	 * Returns false both when there is no activity and when there is no connected network, which
	 * sends fetchLeads down the offline path.
	 */
	private boolean isNetworkAvailable() {
		if (ValidationUtils.isNull(getActivity())) {
			return false;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return (activeNetworkInfo != null) && activeNetworkInfo.isConnected();
	}

    // region Actions

	final void refreshView() {
		// The progress bar is hidden first, whatever the outcome of the load.
		mProgressBar.setVisibility(View.GONE);
		updateTitle();
		if (!ValidationUtils.isEmptyCollection(leads)) {
			setEmptyStateVisible(false);
			// A new layout manager and a new adapter are set on every refresh, which is why the
			// scroll position has to be restored afterwards.
			mLeadsListView.setLayoutManager(new LinearLayoutManager(getContext()));
			leadsAdapter = new LeadsAdapter(leads, LeadsListingFragment.this);
			mLeadsListView.setAdapter(leadsAdapter);
			leadsAdapter.notifyDataSetChanged();
			// Runs after setAdapter, so the saved row refers to the new data.
			restoreScrollPosition();
		} else {
			setEmptyStateVisible(true);
		}
	}

    private void restoreScrollPosition() {
        LinearLayoutManager layout = (LinearLayoutManager) mLeadsListView.getLayoutManager();
        if (ValidationUtils.isNull(layout)) return;
        layout.scrollToPosition(scrollPosition);
    }

	/**
	 * The count appears only for a non-empty list: three leads give Your Leads (3), and no leads
	 * give Your Leads.
	 */
	private void updateTitle() {
        if (ValidationUtils.isEmptyCollection(leads)) {
            mTitleBar.setHeader(ThemeManager.getInstance(), "Your Leads");
        } else {
            int total = leads.size();
			if (total == 0) {
				mTitleBar.setHeader(ThemeManager.getInstance(), "Your Leads");
            } else {
                String s = "Your Leads (" + total + ")";
                mTitleBar.setHeader(ThemeManager.getInstance(), s);
            }
        }
    }

	/**
	 * The empty-state container and the list container are always toggled opposite each other.
	 */
	private void setEmptyStateVisible(boolean visible) {
		if (visible) {
			mNoLeadsContainer.setVisibility(View.VISIBLE);
			mParentView.setVisibility(View.GONE);
		} else {
			mNoLeadsContainer.setVisibility(View.GONE);
			mParentView.setVisibility(View.VISIBLE);
		}
	}

	final void fetchLeads() {
		if (!isNetworkAvailable()) {
			loadLeads(true);
		} else {
            // This branch neither shows the progress bar nor reads the repository.
            leadsSyncer.refreshEvents();
		}
	}

	/**
	 * The callback calls refreshView in every outcome, which hides the progress bar shown here.
	 */
	final void loadLeads(boolean showLoadingUI) {
		if (showLoadingUI) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
		leadsRepository.loadLeads(new LeadsLoadCallback(LeadsListingFragment.this));
	}

    /** Returns the tracking name */
    @Override
    public String getTrackingName() {
        return LinkFragmentFactory.ResourceType.LEADS.getResourceName();
    }

    @Override
    protected LinkFragmentFactory.ResourceType getScreenType() {
        return LinkFragmentFactory.ResourceType.LEADS;
    }

    @Override
	protected List<ColoredView> getMenuItems() {
		return null;
	}

	@Override
	protected List<ColoredView> getToolbarItems() {
		return null;
	}

	@Override
	protected View getHeaderView() {
		return null;
	}

    /**
     * Does nothing when no dialog has been built or when it is already hidden.
     */
    protected void dismissDialog() {
        if ((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void trackScreenView() {
        // Sends both a screen hit and a SCREEN_VIEW event under the same name, once per
        // onCreateView.
        Analytics.trackScreen(session.getScreenTracker(), "Lead Listing", null);
        Analytics.trackEvent(analyticsTracker.getEventTracker(), analyticsTracker.getEventSource(),
                AnalyticsEventType.SCREEN_VIEW, "Lead Listing", null);
    }

    @Override
    public String getActionBarTitle() {
        String title = MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.LEADS);
		if (title != null) {
			return title;
		}
        return null;
    }

    @Override
    public String getTitle() {
        return MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.LEADS);
    }

    @Override
	protected void setupActions() {
	}

    /**
     * Shows the delete confirmation dialog if it isn't already showing.
     */
    protected void showDialog() {
        // Does nothing until confirmDeleteLead has built a dialog, which is why onLeadDeleted
        // calls that first.
        if ((dialog != null) && !dialog.isShowing()) {
            dialog.show();
        }
    }
    // endregion

    // region Overridden methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView, which uses eventBus.
        getFragmentComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View output = inflater.inflate(R.layout.fragment_leads_listing, container, false);
        // Fills the @Bind fields; every view access below depends on it.
        ButterKnife.bind(this, output);
        // Undone in onDestroyView() together with the sync receiver, so the subscription and the receiver
        // last as long as the view.
        eventBus.register(this);
        registerSyncReceiver();
        txtAddLeadsLabel.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        // Sets the title before any data arrives; refreshView updates it after each load.
        updateTitle();
        Context c = output.getContext();
        mLeadsListView.addItemDecoration(new LeadsItemDecoration(c));
        trackScreenView();

        return output;
    }

    // Reloads the leads whenever the screen comes back.
    @Override
    public void onResume() {
        super.onResume();
        fetchLeads();
    }

    // Remembers the first fully visible row so it can be restored later.
    @Override
    public void onPause() {
        super.onPause();
        // refreshView sets a layout manager only when leads exist, so it can be null here.
        LinearLayoutManager layout = (LinearLayoutManager) mLeadsListView.getLayoutManager();

        // Nothing to save
        if (ValidationUtils.isNull(layout)) return;
        // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible, and that value is
        // stored as is.
        scrollPosition = layout.findFirstCompletelyVisibleItemPosition();
    }

    // Stops listening for bus events and sync broadcasts.
    @Override
    public void onDestroyView() {
        // Both unregistrations happen before super.onDestroyView(), mirroring the registrations in
        // onCreateView.
        eventBus.unregister(this);
        unregisterSyncReceiver();
        super.onDestroyView();
    }
    // endregion

    // region Event handlers
    @com.squareup.otto.Subscribe
    public void onSyncLeadsFinished(JobDoneEvent event) {
        // Posted through executors.mainThread(), so the runnable runs on the main thread whatever
        // thread posted the event.
        executors.mainThread().execute(new ShowProgressRunnable(this));
    }

    @com.squareup.otto.Subscribe
    public void onFetchLeadsAttendeesEvent(FetchLeadsAttendeesEvent event) {
        executors.mainThread().execute(new HideProgressRunnable(this));
    }
    // endregion

    // region Listener interface implementations
    @Override
    public void onLeadClicked(Leads lead) {
        Intent i = new Intent(getActivity(), EditLeadsActivity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT hands the started activity's result to this activity's
        // caller.
        i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // The lead is passed as its toString() value, with the launch type update.
        i.putExtra("lead_person", lead.toString());
        i.putExtra("launch_type", "update");
        startActivity(i);
    }

    @Override
    public void onLeadDeleted(Leads l) {
        // Order matters: the dialog is built first, then shown.
        confirmDeleteLead(l);
        showDialog();
    }

    void deleteLead(Leads lead) {
        leadsRepository.deleteLead(lead, new LeadsSyncCallback(LeadsListingFragment.this));
    }

    private void confirmDeleteLead(final Leads l) {
        // With no activity or a null lead, the method returns before building a dialog.
        if (ValidationUtils.isNull(getActivity())) {
            return;
        }

        if (ValidationUtils.isNull(l)) {
            return;
        }

        List<DialogItem> dialogItems = new ArrayList<>();
        // Continue is added first, so it takes position 0 and the warning colour; cancel comes
        // second.
        dialogItems.add(new DialogItem(getString(R.string.dialog_ratings_continue)));
        dialogItems.add(new DialogItem(getString(R.string.dialog_ratings_cancel)));
        DialogItemAdapter adapter = new DialogItemAdapter(getActivity(),
                R.layout.layout_item_text,
                dialogItems);

        // The listener captures this lead, so a later continue click deletes exactly this lead.
        adapter.setItemClickListener(new DeleteLeadDialogListener(this, l));
        LayoutInflater li = LayoutInflater.from(getActivity());
        View header = li.inflate(R.layout.layout_rate_dialog_header, null, false);
        TextView t = (TextView) header.findViewById(R.id.rating_dialog_subheader_text);
        String txtHeader;
        // With attendee name N the header reads the subheader text followed by - N?; with a blank
        // name it is the subheader text followed by ?.
        if (!ValidationUtils.isBlank(l.getAttendeeName())) {
            txtHeader = resources.getString(R.string.delete_leads_subheader_text) +
                    " - " + l.getAttendeeName() + "?";
        } else {
            txtHeader = resources.getString(R.string.delete_leads_subheader_text) + "?";
        }
        t.setText(txtHeader);

        com.orhanobut.dialogplus.DialogPlusBuilder b = com.orhanobut.dialogplus.DialogPlus.newDialog(getActivity());
        b.setHeader(header);
        b.setAdapter(adapter);
        b.setCancelable(false);
        // The dialog is only built here; showDialog displays it.
        dialog = b.create();
    }

    @OnClick(R.id.scan_leads_btn)
    public void onScanEmptyViewClicked(View v) {
        if (ValidationUtils.isNull(getActivity())) {
            return;
        }
        // The cast requires a LeadsMainActivity host, and the scan starts only when
        // refreshMenuItems returns true.
        if (((LeadsMainActivity) getActivity()).refreshMenuItems()) {
            launchTicketScan("scan");
        }
    }

    @OnClick(R.id.add_leads_label)
    public void onAddLeadsLabelClicked(View view) {
        // Unlike the scan button, this makes no refreshMenuItems check.
        launchTicketScan("add");
    }

	// Opens the ticket scan screen in the given mode.
	private void launchTicketScan(String type) {
		if (ValidationUtils.isNull(getActivity())) {
			return;
		}
		Intent i = new Intent(getActivity(), ScanEnterTicketIdActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		// The mode extra is scan when sent from the scan button and add when sent from the label.
		i.putExtra("launch-mode-scan-leads", type);
		LeadsListingFragment.this.startActivity(i);
	}

    // endregion

}
