/*
 * Base fragment that hosts a stack of child fragments in R.id.container_framelayout and reacts to
 * changes in that stack. onCreate builds a FragmentComponent from the host activity's module,
 * injects this fragment and then the subclass through injectComponent, and registers this fragment
 * as the child manager's back stack listener. showFragment adds children with animations. On each
 * stack change, onBackStackChanged measures depth from the activity's manager, toggles back-stack
 * state and the floating view, and passes the fragment now in the container to the banner manager
 * and to the leads, chat and notes toolbars. Back presses search visible fragments recursively
 * before any stack is popped, and onStop snapshots the view so that onDestroyView can use it as
 * the background.
 */
package com.norrilio.gevx2016.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ReminderSchedules;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.addnotes.listing.fragments.AddNotesListFragment;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.di.component.ComponentHolder;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorSearchListingFragment;
import com.norrilio.gevx2016.fragment.host.ChatHostActivity;
import com.norrilio.gevx2016.fragment.host.FloatingViewHost;
import com.norrilio.gevx2016.fragment.host.LeadsToolbarHost;
import com.norrilio.gevx2016.fragment.host.NotesToolbarHost;
import com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment;
import com.norrilio.gevx2016.hello.ui.chat.ChatFragment;
import com.norrilio.gevx2016.notifications.NotificationListFactory;
import com.norrilio.gevx2016.notifications.detail.NotificationDetailFragment;
import com.norrilio.gevx2016.util.DebugLog;
import com.norrilio.gevx2016.util.FeatureFlags;

import java.util.List;

public abstract class BaseBackStackFragment extends BaseFragment
        implements
        MainActivity.FragmentCallback,
        FragmentManager.OnBackStackChangedListener,
        MainActivity.DrawerStateListener {

    /**
     * Package-private so an injector in this package can assign it; onBackStackChanged calls it
     * without a null check, so injection must happen before any child stack change.
     */
    BannerManager bannerController;

    protected boolean blockingBack = false;
    /**
     * Snapshot written by onStop and consumed by onDestroyView; null whenever no snapshot is
     * pending.
     */
    private Bitmap backgroundBitmap = null;
    private Fragment lastFragment = null;

    /**
     * Returns null for a zero-height view. ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 view
     * takes about 8.3 MB, which is why onStop() catches OutOfMemoryError.
     */
    public static Bitmap captureViewBitmap(View view) {
        if (view.getHeight() <= 0) {
            return null;
        }

        Bitmap bitmap = null;

        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);

        // A null or recycled bitmap is treated like the zero-height case and gives null, so
        // callers only ever receive a drawable bitmap or null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Does nothing unless the leads reminder is enabled. On a LeadsToolbarHost it shows the second
     * view for notification detail or notification list fragments, and the first view for anything
     * else, including a null fragment.
     */
    private void updateLeadsToolbar(Fragment frag) {

        if (!ReminderSchedules.findReminder("actigage_leads").enabled) {
            return;
        }

        if (getActivity() instanceof LeadsToolbarHost) {
            if (frag instanceof NotificationDetailFragment || frag instanceof NotificationListFactory) {
                ((LeadsToolbarHost) getActivity()).showSecondView();
            } else {
                ((LeadsToolbarHost) getActivity()).showFirstView();
            }
        }

    }

    /**
     * Invoked by LayerResetAnimationListener after an animation ends and the view's layer type has
     * been reset; this override adds nothing to the superclass.
     */
    @Override
    protected void onLayerResetComplete() {
        super.onLayerResetComplete();

    }

    /**
     * On a NotesToolbarHost, passes true only when the container holds an AddNotesListFragment;
     * any other fragment, or null, passes false.
     */
    private void updateNotesToolbar(Fragment frag) {

        if (getActivity() instanceof NotesToolbarHost) {
            if (frag instanceof AddNotesListFragment) {
                ((NotesToolbarHost) getActivity()).updateControls(true);
            } else {
                ((NotesToolbarHost) getActivity()).updateControls(false);
            }
        }

    }

    /**
     * Counts only this fragment's own child stack, unlike countBackStackDepth, which walks down
     * from any manager it is given.
     */
    public int getBackStackCount() {

        return getChildFragmentManager().getBackStackEntryCount();

    }

    /**
     * Gives the host's email button only when the feature flag is on and the activity is a
     * FloatingViewHost; otherwise null, which onBackStackChanged checks before touching
     * visibility.
     */
    protected View getFloatingView() {

        if (!FeatureFlags.isEnabled()) {
            return null;
        }

        if (getActivity() instanceof FloatingViewHost) {

            return ((FloatingViewHost) getActivity()).getEmailButton();

        }

        return null;

    }

    /**
     * popBackStack only queues the pop, so a true result means a pop is pending rather than done;
     * back-stack state is cleared whether or not anything was popped.
     */
    public boolean popBackStackIfNeeded() {

        boolean didPop = false;

        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            didPop = true;
            getChildFragmentManager().popBackStack();
        }

        setBackStackActive(false);

        return didPop;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // A clickable root view consumes touches, so taps on empty parts of this fragment do not
        // fall through to views underneath it.
        v.setClickable(true);

    }

    /**
     * Returns 1 when the manager reports no fragment list. Otherwise the first fragment with isVisible()
     * true and a non-empty child stack is followed. Example: 1 entry here plus 2 in that child
     * gives 3.
     */
    public int countBackStackDepth(FragmentManager fragmentManager) {

        List<Fragment> fragments = fragmentManager.getFragments();

        if (fragments == null) {

            return 1;
        }

        for (Fragment fragment : fragments) {

            if (fragment != null && fragment.isVisible()) {

                // add the backstack counts

                if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {

                    // The recursion ends at a manager whose visible fragments all have empty child
                    // stacks, and that manager's own entry count is the base of the sum.
                    return countBackStackDepth(fragment.getChildFragmentManager()) + fragmentManager.getBackStackEntryCount();
                }
            }
        }

        return fragmentManager.getBackStackEntryCount();

    }

    /**
     * Called right after component.inject(this), so the base fields are already set when a
     * subclass injects its own.
     */
    protected abstract void injectComponent(FragmentComponent component);

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // A new component is built for each fragment creation from the host component's activity
        // module, so getHostComponent() must already be non-null in onCreate.
        ComponentHolder.ComponentBuilder builder = ComponentHolder.builder();
        builder.activityModule(getHostComponent().getModule());
        FragmentComponent component = builder.build();
        component.inject(this);
        injectComponent(component);

        // Registering here means every change to the child stack, whether from showFragment, the
        // pop methods or refreshContent, reaches onBackStackChanged.
        getChildFragmentManager().addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) this);

    }

    @Override
    public void onDestroyView() {
        // The snapshot taken in onStop() becomes the background once, and the reference is then
        // cleared.
        if (backgroundBitmap != null) {

            BitmapDrawable bd = new BitmapDrawable(backgroundBitmap);
            // The view keeps the last rendered frame as its background while it is torn down, and
            // clearing the field stops the same snapshot from being reused.
            getView().setBackgroundDrawable(bd);

            backgroundBitmap = null;
        }

        super.onDestroyView();
    }

    @Override
    public boolean consumeBackPress() {

        // True when a visible child handled the press or some stack in the child tree was popped;
        // false means nothing under this fragment took the press.
        return handleBackPressed(getChildFragmentManager());

    }

    @Override
    public boolean isAtRoot() {
        return (getBackStackCount() > 0);
    }

    /**
     * clear all fragments from the back stack if possible
     */
    @Override
    public void refreshContent() {

        try {

            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and
            // executePendingTransactions then runs those pops right away instead of leaving them
            // queued. Any exception from either call is printed and ignored.
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            getChildFragmentManager().executePendingTransactions();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * ****************
     * BACK HANDLING
     * ****************
     */

    @Override
    public void onBackStackChanged() {

        // Depth is counted from getActivity().getSupportFragmentManager() down through child stacks, not
        // just from this fragment's own stack. The floating view shows only at depth 0.
        int backStackDepth = countBackStackDepth(getActivity().getSupportFragmentManager());

        // Example: the activity stack has 0 entries and this visible fragment has 1 child entry
        // whose fragment has no child entries, so the depth is 1 + 0 = 1. Back-stack state turns
        // on and the floating view is hidden; when that entry is popped the depth returns to 0.
        if (backStackDepth == 0) {
            setBackStackActive(false);
            View floatingView = getFloatingView();
            if (floatingView != null) {
                floatingView.setVisibility(View.VISIBLE);
            }
        } else {
            setBackStackActive(true);
            View floatingView = getFloatingView();
            if (floatingView != null) {
                floatingView.setVisibility(View.GONE);
            }
        }

        // The fragment now in the container drives the banner and all three toolbars; it is null
        // when the container is empty, and each update method treats null as "any other fragment".
        Fragment fragment = getChildFragmentManager().findFragmentById(
                R.id.container_framelayout);

        // bannerController must already be injected, since it is called without a null check.
        bannerController.onFragmentChanged(fragment);

        updateLeadsToolbar(fragment);
        updateChatToolbar(fragment);
        updateNotesToolbar(fragment);

    }


    @Override
    public void onStop() {
        try {

            // If the capture fails for lack of memory, no snapshot is kept, and super.onStop() still
            // runs in the finally block.
            backgroundBitmap = captureViewBitmap(getView());

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {

            super.onStop();
        }
    }

    public void setBlockingBack(boolean blocking) {
        blockingBack = blocking;
    }

    /**
     * Adds rather than replaces, so earlier children stay attached beneath the new one. With
     * addToBackStack, the entry is named after the fragment's simple class name, and popping it
     * undoes just this add. commitAllowingStateLoss lets the call go through after state is saved,
     * but the transaction is then not kept if the activity is restored.
     */
    public void showFragment(Fragment fragment,
                             boolean addToBackStack) {

        // Search is hidden before a sponsor or exhibitor search listing is shown, because that
        // listing takes its place.
        if (fragment instanceof SponsorSearchListingFragment
                || fragment instanceof ExhibitorSearchListingFragment) {
            setSearchVisible(false);
        }

        FragmentTransaction ft = getChildFragmentManager()
                .beginTransaction();

        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }

        // Custom animations apply only to operations added after this call, so this must come
        // before ft.add.
        ft.setCustomAnimations(R.anim.enter, R.anim.stay, R.anim.stay,
                R.anim.pop_exit);

        ft.add(R.id.container_framelayout, fragment);

        ft.commitAllowingStateLoss();

    }


    /**
     * Recurisvely find fragment stacks, if current stacks are not handled, check
     * child stacks
     *
     * @return true if current frag is handled, or any child frag is handled true
     */
    private boolean handleBackPressed(FragmentManager fm) {

        if (fm == null) {
            return false;
        }

        List<Fragment> frags = fm.getFragments();

        if (frags != null && frags.size() > 0) {

            // Fragments are visited in list order; hidden fragments and their whole subtrees are
            // skipped, and the first visible fragment that handles the press itself, or whose
            // subtree does, ends the search.
            for (Fragment frag : frags) {

                if (frag == null) {
                    continue;
                }

                DebugLog.log("BACKPRESSED",
                        "onBackPressed() called with: frag = ["
                                + frag.getClass().getSimpleName() + "]");

                if (frag.isVisible()) {

                    if (frag instanceof BackHandlingFragment) {
                        boolean handledBack = ((BackHandlingFragment) frag)
                                .onBackPressed();

                        if (handledBack) {
                            return handledBack;
                        }

                    }

                    // A visible fragment that declined, or that is not a BackHandlingFragment,
                    // still has its own child stack searched before the loop moves on.
                    if (handleBackPressed(frag.getChildFragmentManager())) {
                        return true;
                    }

                }

            }

        }

        // pop the backstack of currently available stack
        if (fm.getBackStackEntryCount() > 0) {
            // Reached only after no visible fragment here handled the press. Because children are
            // searched first, the deepest manager that has entries pops before any of its
            // ancestors.
            fm.popBackStack();
            return true;
        }

        return false;
    }

    /**
     * Scans from the most recently added fragment. It descends into a child stack only when that
     * stack has entries, and returns null if no fragment has isVisible() true.
     */
    @Override
    public Fragment getTopVisibleFragment(FragmentManager fm) {

        if (fm == null) {
            return null;
        }

        List<Fragment> frags = fm.getFragments();

        if (frags != null && frags.size() > 0) {

            for (int i = frags.size() - 1; i >= 0; i--) {

                Fragment frag = frags.get(i);

                if (frag == null) {
                    continue;

                }

                if (frag.isVisible()) {

                    // A visible fragment whose child stack is empty is returned itself, even if it
                    // has visible children. If the recursive call finds nothing, its null is
                    // returned without trying the earlier fragments.
                    if (frag.getChildFragmentManager().getBackStackEntryCount() > 0) {

                        return getTopVisibleFragment(frag.getChildFragmentManager());

                    } else {

                        return frag;
                    }

                }

            }

        }

        return null;
    }

    /**
     * On a ChatHostActivity, slides the chat in only when the container holds a ChatFragment; any
     * other fragment, or null, slides it out.
     */
    private void updateChatToolbar(Fragment frag) {

        if (getActivity() instanceof ChatHostActivity) {
            if (frag instanceof ChatFragment) {
                ((ChatHostActivity) getActivity()).slideInChat();
            } else {
                ((ChatHostActivity) getActivity()).slideOutChat();
            }
        }

    }

    @Override
    protected View getHeaderView() {
        return null;
    }


}
