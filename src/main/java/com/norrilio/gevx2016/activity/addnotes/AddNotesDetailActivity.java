/*
 * Shows a read-only detail screen for a session, a speaker or a sponsor/exhibitor, which arrives
 * as JSON in the launching intent. onCreate sets the layout, injects, binds and themes the
 * toolbar, then calls loadFromIntent. loadFromIntent compares the "objType" extra with string
 * resources, ignoring case, and parses "objString" with Gson into the matching model. It then
 * records a screen view and an event and puts the matching detail fragment into
 * container_framelayout. The close button finishes the activity with a slide-down animation.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorDetailFactory;
import com.norrilio.gevx2016.fragment.speakers.PersonDetailFragment;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.PersonFormatter;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.List;

public class AddNotesDetailActivity extends BaseActivity {

    private static final String TAG = "AddNotesDetailActivity";
    /**
     * These fields are static, so every instance shares them, and each loadFromIntent call
     * overwrites them with the latest intent's extras.
     */
    static String objType = "";
    static String objString = "";
    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;
    @Bind(R.id.btn_close)
    ImageView closeBtn;

    /**
     * A person whose isSpeaker is true gets the PEOPLE screen title; any other person gets the
     * ATTENDEES title. MenuManager supplies both titles.
     */
    private String getPersonTypeLabel(Person person) {
        LinkFragmentFactory.ResourceType resourceType = person.isSpeaker
                ? LinkFragmentFactory.ResourceType.PEOPLE : LinkFragmentFactory.ResourceType.ATTENDEES;
        return MenuManager.getInstance().getScreenTitle(resourceType);
    }

    /**
     * replace removes whatever fragment the container already holds. executePendingTransactions
     * runs the commit at once, so the fragment is attached before this method returns.
     */
    public void showFragment(Fragment frag) {
        FragmentTransaction frgManager = getSupportFragmentManager().beginTransaction();
        frgManager.replace(R.id.container_framelayout, frag);
        frgManager.commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    @OnClick({R.id.btn_close})
    public void onCloseClicked(View view) {
        finish();
        // Called after finish so the closing screen slides down while the one below stays still.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void refreshContent() {

    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected View getPrimaryView() {
        return null;
    }

    @Override
    protected View getSecondaryView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes_detail);
        getScreenComponent().inject(this);
        ButterKnife.bind(this);
        ThemeManager.getInstance().applyTheme(mToolBar, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyLogo(toolbarLogo);
        // The close button is registered as a top-nav icon after binding, because closeBtn is null
        // until ButterKnife.bind runs.
        addTopNavIcon(closeBtn);
        // Runs last: showFragment needs the inflated layout's container_framelayout, and
        // showHeader reads dataCache.
        loadFromIntent(getIntent());
    }

    @Override
    protected View getTopNavBar() {
        return mToolBar;
    }

    @Override
    public View getDrawer() {
        return null;
    }

    @Override
    protected ImageView getNavImage() {
        return toolbarLogo;
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    /**
     * Sends the same className/screenName pair twice, once as a tracked screen and once as a
     * SCREEN_VIEW event in the cache's event category.
     */
    private void showHeader(String className, String screenName) {
        Analytics.trackScreen(dataCache.getScreenTracker(), className, screenName);
        Analytics.trackEvent(dataCache.getEventTracker(), dataCache.getEventCategory(), AnalyticsEventType.SCREEN_VIEW, className, screenName);
    }

    private void loadFromIntent(Intent intent) {
        // When objType matches none of the keys, nothing is tracked and no fragment is shown, so
        // the container stays empty.
        if (intent != null) {
            objString = intent.getStringExtra("objString");
            objType = intent.getStringExtra("objType");
            if (objType.equalsIgnoreCase(getString(R.string.key_session))) {
                Session session = GsonHelper.getInstance().fromJson(objString, Session.class);
                // The class name becomes "AddNotesDetailActivity : " plus the sessions menu title,
                // and the screen name is the session's title.
                showHeader(TAG + " : " + MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.SESSIONS),
                        session.title);
                showFragment(SessionDetailFragment.newInstanceRestricted(session, true));
            } else if (objType.equalsIgnoreCase(getString(R.string.key_speaker))) {
                Person person = GsonHelper.getInstance().fromJson(objString, Person.class);
                // A speaker's screen name is the person text that PersonFormatter builds.
                showHeader(TAG + " : " + getPersonTypeLabel(person), PersonFormatter.formatPerson(person));
                showFragment(PersonDetailFragment.newInstanceWithToolbar(person, false, true));
            } else if (objType.equalsIgnoreCase(getString(R.string.key_sponsor)) ||
                    objType.equalsIgnoreCase(getString(R.string.key_exhibitor))) {     // Exhibitor or Sponsor
                Company company = GsonHelper.getInstance().fromJson(objString, Company.class);
                // The label is the intent's own objType in upper case, so it follows the sender's
                // spelling rather than the resource value it matched.
                showHeader(TAG + " : " + objType.toUpperCase(), company.getCompanyName());
                // Only the company id and the type string reach the factory, so the factory alone
                // decides between sponsor and exhibitor detail.
                showFragment(ExhibitorDetailFactory.create(company.getId(), objType, true));
            }
        }
    }
}
