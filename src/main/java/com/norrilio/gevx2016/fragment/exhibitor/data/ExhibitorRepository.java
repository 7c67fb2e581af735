package com.norrilio.gevx2016.fragment.exhibitor.data;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The companies of one stored exhibitor group, for the detail pager. Answers at once.
 */
public class ExhibitorRepository {

    public interface Callback<T> {
        void onSuccess(T data);

        void onError(Exception exception);
    }

    /**
     * The group is matched by title ignoring case; the caller gets its own copy of the list.
     */
    public void loadCompanies(String groupTitle, Callback<List<Company>> callback) {
        List<CompanyGroup> groups = PrefsWrapper.getInstance().getExhibitorsContentList();
        if (groups != null) {
            for (CompanyGroup group : groups) {
                if (group.getTitle().equalsIgnoreCase(groupTitle)) {
                    callback.onSuccess(new ArrayList<>(group.getCompanies()));
                    return;
                }
            }
        }
        callback.onError(new Exception("No exhibitor group " + groupTitle));
    }
}
