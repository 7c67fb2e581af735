package com.norrilio.gevx2016.fragment.exhibitor.data;

import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.CompanyGroup;

import java.util.List;

/**
 * Company data: the exhibitor groups for the listing, and single companies looked up by id.
 */
public interface CompanyDataSource {

    enum DataRequestType {
    }

    interface DataCallback<T> {
        void onSuccess(T data);

        void onError(Exception e);
    }

    interface Callback<T> {
        void onLoaded(T data);

        void onFailed(Exception exception);
    }

    void load(boolean refresh, Callback<List<CompanyGroup>> callback);

    <T> void loadCompanies(DataRequestType type, LinkFragmentFactory.ResourceType resource, String idFragment, DataCallback<T> callback);
}
