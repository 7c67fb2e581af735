/*
 * Presenter of the people pager. It fetches categories for the current event id and the view's
 * role, and it is the repository's callback, so the answers arrive through onSuccess, onComplete
 * and onError. The latest list is kept in categories. show passes it to the view only while
 * active, and setActive replays it when the view becomes active.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.model.PeopleCategory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the categories of the view's role for the current event. The repository may answer more
 * than once (memory, local, remote); the view shows the latest answer.
 */
public class PeopleListingPresenterImpl implements PeopleListingPresenter, PeopleRepository2.DataCallback<List<PeopleCategory>> {

    @Inject
    PeopleRepository2 peopleRepository;

    private final PeopleListingView view;
    private List<PeopleCategory> categories;
    private boolean active;
    private int selectedPosition;

    public PeopleListingPresenterImpl(PeopleListingView view, FragmentComponent component) {
        this.view = view;
        component.inject(this);
    }

    @Override
    public void loadCategories(boolean refresh) {
        // A null categories means nothing has arrived yet, so a fetch runs even without refresh.
        if (!refresh && categories != null) {
            show();
            return;
        }
        peopleRepository.fetchCategories(AppInfo.getInstance().getEventId(), view.getFilter(), this);
    }

    @Override
    public void onSuccess(List<PeopleCategory> result) {
        categories = result;
        show();
    }

    @Override
    public void onComplete() {
        // An answer with no data becomes an empty list. The view then shows one page of everyone.
        categories = new ArrayList<>();
        show();
    }

    @Override
    public void onError(Exception ex) {
        // An error only stops the spinner, and the previous categories stay.
        view.setLoading(false);
    }

    private void show() {
        // While inactive the list is only stored. setActive shows it later.
        if (!active) return;
        view.setLoading(false);
        view.onCategoriesLoaded(categories);
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        if (active && categories != null) show();
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        // The position is stored first, so getSelectedPosition already returns it while the view
        // reacts.
        view.onPageSelected(position);
    }
}
