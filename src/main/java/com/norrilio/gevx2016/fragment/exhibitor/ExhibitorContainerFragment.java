/*
 * Back-stack container for the exhibitors section. It is created with a NavigationSource stored as
 * an ordinal, and onCreate restores that source. onCreateView inflates a bare frame layout, and
 * onViewCreated then shows the ExhibitorHost built for that source. The options menu is enabled
 * only when the source is MORE. Section name and analytics screen title both come from the
 * EXHIBITORS resource type, and the remaining hooks return null or do nothing.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.NavigationSource;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.fragment.exhibitor.host.ExhibitorHost;
import com.norrilio.gevx2016.di.component.FragmentComponent;

import java.util.List;

public class ExhibitorContainerFragment extends BaseBackStackFragment {

    /**
     * Null until onCreate reads the arguments; with no arguments it stays null and is handed to
     * ExhibitorHost.create as is.
     */
    private NavigationSource type = null;

    public interface ExhibitorContainerCallback {

    }

    private ExhibitorContainerCallback containerCallback;

    /**
     * The ordinal is stored, not the enum, so onCreate must index NavigationSource.values() with
     * it. Reordering the enum changes which source a saved bundle restores, and a null type throws
     * at ordinal().
     */
    public static ExhibitorContainerFragment newInstance(NavigationSource type) {
        ExhibitorContainerFragment fragment = new ExhibitorContainerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getSectionName() {
        return ResourceType.EXHIBITORS.getResourceName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the bundle lacks "type", getInt returns 0 and the first NavigationSource is used.
            type = NavigationSource.values()[getArguments().getInt("type")];
            setHasOptionsMenu(type == NavigationSource.MORE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        containerCallback = null;
    }

    @Override
    public String getAnalyticsScreenName() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.EXHIBITORS);
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.root_container_framelayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreate has restored type, so the host is created for the source this
        // fragment was built with.
        showFragment(ExhibitorHost.create(type), false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected List<ColoredView> getOptionalItems() {
        return null;
    }

    @Override
    protected ResourceType getSectionType() {
        return null;
    }

    @Override
    protected List<ColoredView> getHiddenItems() {
        return null;
    }

    @Override
    protected void onDestroyHook() {
    }

    @Override
    public String getTitle2() {
        return null;
    }
}
