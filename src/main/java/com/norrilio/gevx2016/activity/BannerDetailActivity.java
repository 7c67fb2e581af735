/*
 * Detail screen for a sponsor banner. It reads the banner as JSON from the launching intent, logs
 * a screen view, and adds either a web-content fragment or an exhibitor-detail fragment, depending
 * on the sponsor link type in the company config. Back presses pop the fragment back stack, and
 * when the stack is empty they close the screen with a slide-down; the close button closes it
 * without popping. Only the toolbar and logo are supplied to BaseActivity, and the other view
 * hooks return null.
 */
package com.norrilio.gevx2016.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.UrlPolicy;
import com.norrilio.gevx2016.fragment.WebContentFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorDetailFactory;
import com.norrilio.gevx2016.helper.model.MenuItemTransformer;
import com.norrilio.gevx2016.model.Banner;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.List;

public class BannerDetailActivity extends BaseActivity {
    /**
     * Holds the last banner JSON read from an intent; because it is static, it is shared by all
     * instances and outlives this activity.
     */
    private static String objString = "";
    @Bind(com.actigage.leads.R.id.btn_close)
    ImageView closeBtn;
    @Bind(com.actigage.leads.R.id.toolbar)
    View mToolBar;
    @Bind(com.actigage.leads.R.id.toolbarLogo)
    ImageView toolbarLogo;

    public BannerDetailActivity() {
        super();
    }

    /**
     * Does nothing for a null intent. The "objString" extra must hold a Gson-serialized Banner, as
     * MainBannerClickListener writes it.
     */
    private void handleIntent(final Intent intent) {
        Banner banner;
        if(intent == null) {
            return;
        }

        BannerDetailActivity.objString = intent.getStringExtra("objString");
        banner = GsonHelper.getInstance().fromJson(BannerDetailActivity.objString, Banner.class);
        // Only a type equal to the key_sponsor string, ignoring case, gets content; any other type
        // leaves the container empty.
        if(banner.getType().equalsIgnoreCase(this.getString(com.actigage.leads.R.string.key_sponsor))) {
            Analytics.trackScreen(dataCache.getScreenTracker(), "Banner: Sponsor Detail", banner.getCompany().getCompanyName());
            Analytics.trackEvent(dataCache.getEventTracker(), dataCache.getUserId(), AnalyticsEventType.SCREEN_VIEW, "Banner: Sponsor Detail", banner.getCompany().getCompanyName());
            // WEB shows the company website in a web fragment with UrlPolicy DENY; every other
            // link type opens the exhibitor detail by company id.
            if(AppConfig.getInstance().getCompanyConfig().getLinkTypeSponsors() == CompanyConfig.LinkType.WEB) {
                // With no website no fragment is added, although the screen view was already
                // tracked above.
                if(banner.getCompany().getWebsite() == null) {
                    return;
                }

                // Not put on the back stack, so the first back press finds 0 entries and closes
                // the screen.
                this.showFragment(WebContentFragment.newInstance(MenuItemTransformer.transform(banner.getCompany()), UrlPolicy.Policy.DENY, LinkFragmentFactory.ResourceType.SPONSORS.getResourceName()), false);
            }
            else {
                this.showFragment(ExhibitorDetailFactory.create(banner.getCompany().getId(), banner.getType(), true), false);
            }
        }
    }

    /**
     * Adds the fragment into container_framelayout instead of replacing it. With addToBackStack,
     * the entry is named after the fragment's simple class name. commitAllowingStateLoss lets this
     * run after state has been saved, but the transaction can then be lost on restore.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if(addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        // Must come before add, because custom animations only apply to operations added after
        // them.
        transaction.setCustomAnimations(com.actigage.leads.R.anim.enter, com.actigage.leads.R.anim.stay, com.actigage.leads.R.anim.stay, com.actigage.leads.R.anim.pop_exit);
        transaction.add(com.actigage.leads.R.id.container_framelayout, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * This screen has no drawer, chat person view, menu items, or primary and secondary views;
     * only getNavImage and getTopNavBar return bound views.
     */
    @Override
    public View getDrawer() {
        return null;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected ImageView getNavImage() {
        return this.toolbarLogo;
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
    protected View getTopNavBar() {
        return this.mToolBar;
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must come before theming and
        // addTopNavIcon, which use the bound views. handleIntent runs last, once the container
        // exists.
        super.onCreate(savedInstanceState);
        this.setContentView(com.actigage.leads.R.layout.activity_banner_detail);
        this.getScreenComponent().inject(this);
        ButterKnife.bind(this);
        ThemeManager.getInstance().applyColor(this.mToolBar, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyLogo(this.toolbarLogo);
        this.addTopNavIcon(this.closeBtn);
        this.handleIntent(this.getIntent());
    }

    @Override
    public void onBackPressed() {
        // Back is routed through refreshContent, which either pops a fragment or closes the
        // screen.
        this.refreshContent();
    }

    @OnClick(2131361901)
    public void onCloseClicked(View view) {
        this.finish();
        this.overridePendingTransition(com.actigage.leads.R.anim.stay, com.actigage.leads.R.anim.slide_down);
    }

    /**
     * Pops one entry and returns true only for a non-null manager with entries (for example, a
     * count of 2 becomes 1); a count of 0 returns false.
     */
    private boolean popBackStack(FragmentManager fragmentManager) {
        if(fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }

        return false;
    }

    @Override
    protected void refreshContent() {
        if(!this.popBackStack(this.getSupportFragmentManager())) {
            this.finish();
            this.overridePendingTransition(com.actigage.leads.R.anim.stay, com.actigage.leads.R.anim.slide_down);
            // Runs after finish and the stay/slide_down override, in that order.
            super.onBackPressed();
        }
    }
}
