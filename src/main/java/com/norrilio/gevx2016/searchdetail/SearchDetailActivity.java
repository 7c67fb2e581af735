/*
 * Hosts one detail fragment picked from the launching intent's "resource" and "id" extras, and
 * lets later screens be stacked above it through showFragment. Back goes through refreshContent,
 * which pops the newest stacked fragment and finishes the activity only when nothing is stacked.
 * The close button skips the stack and finishes at once. Toolbar colour and logo come from
 * ThemeManager. Of the base-class hooks, only the top bar and nav image get views; the others get
 * null.
 */
package com.norrilio.gevx2016.searchdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.List;

/**
 * Shows a search result (extras "resource" and "id") as the screen the menus open for it. Back pops
 * what was opened from it, then closes with a slide down.
 */
public class SearchDetailActivity extends BaseActivity {
    private View toolbar;
    private ImageView toolbarLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        toolbar = findViewById(R.id.toolbar);
        toolbarLogo = (ImageView) findViewById(R.id.toolbarLogo);
        ImageView closeButton = (ImageView) findViewById(R.id.btn_close);
        ThemeManager.getInstance().applyColor(toolbar, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyLogo(toolbarLogo);
        addTopNavIcon(closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Only on first creation: after a recreate the fragment manager restores the fragment it
        // already holds, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            Fragment fragment = LinkFragmentFactory.fragmentForResource(
                    LinkFragmentFactory.findResourceType(getIntent().getStringExtra("resource")),
                    getIntent().getStringExtra("id"));
            // This first fragment gets no back-stack entry, so back never pops it; once the stack
            // is empty, back closes the screen instead.
            getSupportFragmentManager().beginTransaction().add(R.id.container_framelayout, fragment).commit();
        }
    }

    public void showFragment(Fragment fragment) {
        // Each shown fragment gets a back-stack entry named by its class, so one back press
        // removes it. It is added rather than replaced, so the screen below stays in place under
        // it. commitAllowingStateLoss still commits after state is saved, but that transaction can
        // then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(fragment.getClass().getSimpleName())
                .setCustomAnimations(R.anim.enter, R.anim.stay, R.anim.stay, R.anim.pop_exit)
                .add(R.id.container_framelayout, fragment)
                .commitAllowingStateLoss();
    }

    private void close() {
        finish();
        // Set right after finish so the exit animates: this screen slides down while the one below
        // stays still.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        refreshContent();
    }

    @Override
    protected void refreshContent() {
        // The count covers only entries made by showFragment, never the first detail fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            close();
        }
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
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
        return toolbar;
    }

    @Override
    protected ImageView getNavImage() {
        return toolbarLogo;
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }
}
