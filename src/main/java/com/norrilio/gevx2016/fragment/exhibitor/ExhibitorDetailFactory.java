/*
 * Shows one company's detail screen, loaded by id from the injected data source. The arguments
 * from newInstance carry the id, the type and a restrict flag. onCreate injects and reads the
 * type, onCreateView binds the views, and onViewCreated starts the lookup whose result onSuccess
 * writes into those views. Clicks open the website in the in-app browser or open the note editor.
 * The note button is redrawn on each resume, so a note saved meanwhile shows.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.InAppBrowserActivity;
import com.norrilio.gevx2016.activity.addnotes.CompanyAddNotesActivity;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.exhibitor.data.CompanyDataSource;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.widget.HelloMeetingButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

/**
 * Detail of one exhibitor or sponsor, looked up by id: logo, name, website link, description and
 * the note button. The type ("exhibitor", "sponsors", ...) picks the lookup and goes to the note.
 */
public class ExhibitorDetailFactory extends BaseFragment
        implements CompanyDataSource.DataCallback<Company>, View.OnClickListener {

    @Inject
    CompanyDataSource dataSource;

    private String type;
    private Company company;
    private ImageView logo;
    private TextView name;
    private TextView website;
    private TextView description;
    private HelloMeetingButton noteButton;

    public static ExhibitorDetailFactory create(String id, String type) {
        return newInstance(id, type, false);
    }

    public static ExhibitorDetailFactory create(String id, String type, boolean shouldRestrictAnalysis) {
        return newInstance(id, type, shouldRestrictAnalysis);
    }

    /**
     * create without the flag passes false; the flag is stored under key-should-restrict-analysis
     * and this class does not read it back.
     */
    public static ExhibitorDetailFactory newInstance(String id, String type, boolean shouldRestrictAnalysis) {
        ExhibitorDetailFactory fragment = new ExhibitorDetailFactory();
        Bundle args = new Bundle();
        args.putString("company-id", id);
        args.putString("company-type", type);
        args.putBoolean("key-should-restrict-analysis", shouldRestrictAnalysis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onViewCreated, which calls dataSource.
        getComponent().inject(this);
        type = getArguments().getString("company-type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_detail, container, false);
        logo = (ImageView) view.findViewById(R.id.exhibitor_detail_logo);
        name = (TextView) view.findViewById(R.id.exhibitor_detail_name);
        website = (TextView) view.findViewById(R.id.exhibitor_detail_website);
        description = (TextView) view.findViewById(R.id.exhibitor_detail_description);
        noteButton = (HelloMeetingButton) view.findViewById(R.id.exhibitor_detail_note);
        website.setOnClickListener(this);
        noteButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The prefix is checked after lowercasing: "Sponsors" becomes "sponsors" and gives
        // SPONSORS, while "exhibitor" or any other type gives EXHIBITORS.
        ResourceType resource = type.toLowerCase().startsWith("sponsor") ? ResourceType.SPONSORS : ResourceType.EXHIBITORS;
        // Started here rather than in onCreate so the views exist when the result arrives; the
        // fragment itself receives the result.
        dataSource.loadCompanies(null, resource, getArguments().getString("company-id"), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A note saved meanwhile changes the button's state.
        if (company != null) bindNoteButton();
    }

    @Override
    public void onSuccess(Company data) {
        // A null result, or a fragment that is no longer attached, leaves the screen and company
        // unchanged, so clicks stay ignored.
        if (data == null || !isAdded()) return;
        company = data;
        name.setText(company.getCompanyName());
        ImageLoader.getInstance().displayImage(company.getCompanyLogo(), logo);
        website.setText(company.getWebsite());
        // A website that isBlank reports as blank hides the link, so the website branch of onClick
        // is reached only when the link is visible.
        website.setVisibility(ValidationUtils.isBlank(company.getWebsite()) ? View.GONE : View.VISIBLE);
        // The description is rendered as HTML; a null description clears the text instead.
        description.setText(company.getDescription() == null ? "" : Html.fromHtml(company.getDescription()));
        bindNoteButton();
    }

    @Override
    public void onError(Exception e) {
        if (!isAdded()) return;
        String message = e == null ? null : e.getLocalizedMessage();
        // Shows the localized message and falls back to the exception's string form when there is
        // none.
        Toast.makeText(getActivity(), message != null ? message : String.valueOf(e), Toast.LENGTH_LONG).show();
    }

    private void bindNoteButton() {
        // State 11 when a note is stored for this company's id, 10 otherwise.
        noteButton.setState(hasNote() ? 11 : 10, null, false);
    }

    private boolean hasNote() {
        return PrefsWrapper.getInstance().getAddNote(company.getId()) != null;
    }

    @Override
    public void onClick(View v) {
        // Clicks before the company has loaded do nothing.
        if (company == null) return;
        if (v == website) {
            Intent intent = new Intent(getActivity(), InAppBrowserActivity.class);
            intent.putExtra("extra.url", company.getWebsite());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CompanyAddNotesActivity.class);
            intent.putExtra("objType", type);
            // edit is true when a stored note exists; the company is passed as its toString form,
            // together with the type.
            intent.putExtra("edit", hasNote());
            intent.putExtra("company-obj", company.toString());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
        }
    }
}
