/*
 * Common behaviour for the app's fragments. The injected fields are filled by a component that
 * getComponent() builds lazily from the host BaseActivity's screen module. While resumed, the
 * fragment keeps a MenuApiUpdateListener registered on the bus, and refreshMenuItems passes
 * through refreshContent to reloadData, which subclasses override. It also walks up to parent and
 * container fragments, shows alerts and empty-screen text, and toggles the host's toolbar, search
 * icon and back button. The many null or no-op hooks at the end are overridden by subclasses; of
 * them, only the six type hooks are read here, by getMenuId.
 */
package com.norrilio.gevx2016.fragment;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.di.component.ComponentHolder;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.di.component.ScreenComponent;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.callbacks.BackButtonHost;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

/**
 * Base for the app's fragments: its injection component, the layer reset after its transition
 * animation, menu refreshes from the bus, and the host's back button and search icon.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Public so the generated injector can set them; they stay null until a component injects this
     * fragment.
     */
    @Inject public ThemeManager themeManager;
    @Inject public AppInfo appInfo;
    @Inject public AnalyticsTracker analyticsTracker;
    @Inject public Bus eventBus;
    /** The same bus, under the name the injectors of fragments with their own eventBus field use. */
    @Inject public Bus bus;

    /** Position of this fragment's tab, set by the hosting pager. */
    public int tabPosition;

    /**
     * Null until the first getComponent call, then reused for the fragment's lifetime.
     */
    private FragmentComponent component;
    /**
     * The same instance is registered and unregistered, since the Otto bus unregisters by the
     * object that was registered.
     */
    private final MenuApiUpdateListener menuApiListener = new MenuApiUpdateListener(this);

    /**
     * Requires the host activity to be a BaseActivity; any other host makes this cast fail.
     */
    protected ScreenComponent getHostComponent() {
        return ((BaseActivity) getActivity()).getScreenComponent();
    }

    /** Built once from the host's component; the same component under all three names. */
    protected FragmentComponent getComponent() {
        if (component == null) {
            // Built on the first call, so that call must come while the fragment is attached to
            // its BaseActivity host.
            ComponentHolder.ComponentBuilder builder = ComponentHolder.builder();
            builder.activityModule(getHostComponent().getModule());
            component = builder.build();
        }
        return component;
    }

    protected FragmentComponent getFragmentComponent() {
        return getComponent();
    }

    protected FragmentComponent getAppComponent() {
        return getComponent();
    }

    private Bus menuBus() {
        // Prefers eventBus and falls back to bus when only that field was injected; with both
        // null, menu refreshes are skipped.
        return eventBus != null ? eventBus : bus;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so a paused fragment receives no refreshes.
        if (menuBus() != null) {
            menuBus().register(menuApiListener);
        }
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, mirroring the registration in onResume.
        if (menuBus() != null) {
            menuBus().unregister(menuApiListener);
        }
        super.onPause();
    }

    /**
     * Runs the transition on a hardware layer, reset by LayerResetAnimationListener at its end.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With no animation resource or no view there is nothing to put on a layer, so the default
        // applies.
        if (nextAnim == 0 || getView() == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        // The view switches to a hardware layer for the transition, and the listener set on the
        // next line resets it when the animation ends.
        getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animation.setAnimationListener(new LayerResetAnimationListener(this));
        return animation;
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    protected void onLayerResetComplete() {
    }

    /**
     * The resource this fragment shows, as listed by MenuApiEvent; MenuApiUpdateListener
     * refreshes the fragment when the server changes it.
     */
    protected ResourceType getMenuId() {
        // The first non-null of the six type hooks wins, in this order: screen, resource, section,
        // fragment, listing, page; for example, a subclass overriding only getPageType and
        // getSectionType reports the section type.
        for (ResourceType type : new ResourceType[]{getScreenType(), getResourceType(), getSectionType(),
                getFragmentType(), getListingType(), getPageType()}) {
            if (type != null) {
                return type;
            }
        }
        // Null when none of the six hooks returns a type.
        return null;
    }

    protected void refreshMenuItems() {
        // Overriding any step of this chain changes what a menu refresh does; by default it ends
        // in the empty reloadData.
        refreshContent();
    }

    public void refreshContent() {
        reloadData();
    }

    protected void reloadData() {
    }

    /**
     * These defaults describe a fragment with no stack of its own: it never consumes a back press,
     * is always at its root, and has no visible child.
     */
    public boolean consumeBackPress() {
        return false;
    }

    public boolean isAtRoot() {
        return true;
    }

    public Fragment getTopVisibleFragment(android.support.v4.app.FragmentManager fm) {
        return null;
    }

    /** Outermost ancestor of the given fragment (itself when it has no parent). */
    protected Fragment getTopFragment(Fragment fragment) {
        // Walks up the parents until one has no parent; a null argument returns null.
        while (fragment != null && fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    /** The nearest back-stack container: the fragment itself or its closest such ancestor. */
    public Fragment findContainer(Fragment fragment) {
        // Returns null when neither the fragment nor any of its ancestors is a
        // BaseBackStackFragment.
        while (fragment != null && !(fragment instanceof BaseBackStackFragment)) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    protected void showAlert(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        // Not cancelable, so the dialog can only be closed through its single positive button.
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, listener)
                .create()
                .show();
    }

    /** Tells the user the screen has nothing to show yet. */
    protected void bindEmptyView(View emptyView, String screenName) {
        // Only a TextView empty view with a non-null name gets the message; otherwise the view
        // keeps its text.
        if (emptyView instanceof TextView && screenName != null) {
            ((TextView) emptyView).setText(getString(R.string.empty_screen_message, screenName));
        }
    }

    protected void setToolbarVisible(boolean visible) {
        setHostViewVisible(R.id.toolbar, visible);
    }

    /** While a back stack is active the host shows its back button. */
    protected void setBackStackActive(boolean active) {
        // A host that is not a BackButtonHost, or a detached fragment whose getActivity() is null,
        // is left alone.
        if (getActivity() instanceof BackButtonHost) {
            if (active) {
                ((BackButtonHost) getActivity()).showBackButton();
            } else {
                ((BackButtonHost) getActivity()).hideBackButton();
            }
        }
    }

    protected void setSearchVisible(boolean visible) {
        setHostViewVisible(R.id.btnSearch, visible);
    }

    private void setHostViewVisible(int id, boolean visible) {
        // If the fragment is detached or the host has no view with that id, nothing changes.
        View view = getActivity() != null ? getActivity().findViewById(id) : null;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Screen hooks. Subclasses override the ones they fill under their own names; the defaults
    // leave the title, analytics name, coloured views, resource type and custom view unset.

    public String getTitle() { return null; }
    /**
     * None of these string hooks is read inside this class; subclasses and hosts decide what they
     * mean.
     */
    public String getTitle2() { return null; }
    public String getSubtitle() { return null; }
    public String getResourceName() { return null; }
    public String getPageResourceName() { return null; }
    public String getScreenResourceName() { return null; }
    public String getAnalyticsScreenName() { return null; }
    public String getAnalyticsName() { return null; }
    public String getScreenName() { return null; }
    public String getTrackingName() { return null; }
    public String getSectionName() { return null; }
    public String getSectionTitle() { return null; }
    public String getPageTitle() { return null; }
    public String getActionBarTitle() { return null; }
    public String getToolbarTitle() { return null; }
    public String getResourceTitle() { return null; }
    public String getRegistrationId() { return null; }
    public String getCurrentCategoryName() { return null; }
    public String getTitleKey() { return null; }

    /**
     * Read only by getMenuId, which checks them in its own order rather than the order declared
     * here.
     */
    protected ResourceType getFragmentType() { return null; }
    protected ResourceType getPageType() { return null; }
    protected ResourceType getResourceType() { return null; }
    protected ResourceType getListingType() { return null; }
    protected ResourceType getSectionType() { return null; }
    protected ResourceType getScreenType() { return null; }

    /**
     * Not read in this class; they only give subclasses a shared point to override.
     */
    protected List<?> getActions() { return null; }
    protected List<?> getOverflowActions() { return null; }
    protected List<ColoredView> getMenuItems() { return null; }
    protected List<ColoredView> getSubItems() { return null; }
    protected List<ColoredView> getToolbarItems() { return null; }
    protected List<ColoredView> getTabs() { return null; }
    protected List<ColoredView> getSecondaryTabs() { return null; }
    protected List<ColoredView> getTabItems() { return null; }
    protected List<ColoredView> getPrimaryItems() { return null; }
    protected List<ColoredView> getSecondaryItems() { return null; }
    protected List<ColoredView> getOptionalItems() { return null; }
    protected List<ColoredView> getHiddenItems() { return null; }
    protected List<ColoredView> getFilterItems() { return null; }
    protected List<ColoredView> getSortItems() { return null; }
    protected List<ColoredView> getColoredViews() { return null; }
    protected List<ColoredView> getTintedViews() { return null; }
    protected List<ColoredView> getLeftActions() { return null; }
    protected List<ColoredView> getRightActions() { return null; }
    protected List<ColoredView> getHeaderItems() { return null; }
    protected List<ColoredView> getFooterItems() { return null; }

    protected View getHeaderView() { return null; }
    protected View getFooterView() { return null; }
    protected View getToolbarView() { return null; }
    protected View getToolbar() { return null; }
    protected View getCustomView() { return null; }
    protected View getCustomToolbar() { return null; }
    protected View getEmptyView() { return null; }
    protected View getExtraView() { return null; }

    /**
     * Returns null by default, unlike findContainer, which searches the parent chain.
     */
    public BaseBackStackFragment getHostFragment() { return null; }

    /**
     * All of these are no-ops, and BaseFragment calls none of them itself, so each runs only where
     * a subclass or host invokes it.
     */
    protected void initViews() { }
    protected void setupHeader() { }
    protected void setupViews() { }
    protected void setupActions() { }
    protected void setupToolbar() { }
    protected void updateViews() { }
    protected void refreshViews() { }
    protected void startLoading() { }
    protected void onRefresh() { }
    protected void onResumeHook() { }
    protected void onDestroyHook() { }
}
