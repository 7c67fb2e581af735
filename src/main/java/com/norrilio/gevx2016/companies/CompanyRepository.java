package com.norrilio.gevx2016.companies;

import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.data.CompanyDataSource;
import com.norrilio.gevx2016.di.components.ComponentRegistry;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.network.api.ApiService;

public class CompanyRepository implements CompanyDataSource {

    private AppInfo settings;
    ApiService api;

    public CompanyRepository(ComponentRegistry components, AppInfo settings) {
        // api stays null until this inject call assigns it, so the field cannot be private.
        this.settings = settings;
        components.inject(this);
    }

    @Override
    public <T> void loadCompanies(DataRequestType type, LinkFragmentFactory.ResourceType resource, String idFragment, DataCallback<T> callback) {
        // Only sponsors and exhibitors start a request; for any other resource type the callback
        // is never called.
        if (resource == LinkFragmentFactory.ResourceType.SPONSORS || resource == LinkFragmentFactory.ResourceType.EXHIBITORS) {
            k.c_2<Company> call = api.getCompany(idFragment);
            call.a(new CompanyCallbackAdapter(this, callback));
        }
    }
}
