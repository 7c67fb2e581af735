/*
 * Serves exhibitor data from two places: group lists come from the preferences cache, and a single
 * sponsor or exhibitor company is fetched over the API through Retrofit, with
 * CompanyCallbackAdapter relaying the result. The api field must be filled by the injector in the
 * constructor before loadCompanies can work.
 */
package com.norrilio.gevx2016.companies;

import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.fragment.exhibitor.data.CompanyDataSource;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyGroup;
import com.norrilio.gevx2016.api.service.ApiService;

import java.util.List;

public class CompanyRepository implements CompanyDataSource {

    private AppInfo settings;
    /**
     * Package-visible so CompanyRepositoryMembersInjector can assign it; it is null until
     * components.inject(this) has run.
     */
    ApiService api;

    public CompanyRepository(ComponentRegistry components, AppInfo settings) {
        this.settings = settings;
        // Fills api, so the repository needs a registry that can inject it.
        components.inject(this);
    }

    /**
     * Serves the exhibitor groups cached in the preferences; refreshing them is ExhibitorCache's
     * job, so the flag is not used here.
     */
    @Override
    public void load(boolean refresh, Callback<List<CompanyGroup>> callback) {
        List<CompanyGroup> groups = PrefsWrapper.getInstance().getExhibitorsContentList();
        // A null list means nothing is cached yet, and it is reported as a failure instead of an
        // empty result.
        if (groups == null) {
            callback.onFailed(new Exception("No exhibitor groups cached"));
        } else {
            callback.onLoaded(groups);
        }
    }

    @Override
    public <T> void loadCompanies(DataRequestType type, LinkFragmentFactory.ResourceType resource, String idFragment, DataCallback<T> callback) {
        // Only sponsor and exhibitor resources start a request; for any other resource type the
        // callback is never called.
        if (resource == LinkFragmentFactory.ResourceType.SPONSORS || resource == LinkFragmentFactory.ResourceType.EXHIBITORS) {
            retrofit2.Call<Company> call = api.getCompany(idFragment);
            // The call runs asynchronously, and the result arrives later through the adapter.
            call.enqueue(new CompanyCallbackAdapter(this, callback));
        }
    }
}
