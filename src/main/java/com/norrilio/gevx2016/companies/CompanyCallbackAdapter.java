package com.norrilio.gevx2016.companies;

import com.norrilio.gevx2016.data.CompanyDataSource;
import com.norrilio.gevx2016.model.Company;

import k.e_2;
import k.y;

class CompanyCallbackAdapter implements e_2<Company> {

    final CompanyRepository repository;
    final CompanyDataSource.DataCallback callback;

    CompanyCallbackAdapter(CompanyRepository ctx, CompanyDataSource.DataCallback cb) {
        repository = ctx;
        callback = cb;
    }

    /**
     * Hands response.a() to the callback as is, with no check of its own.
     */
    @Override
    public void a(k.c_2<Company> call, y<Company> response) {
        callback.onSuccess(response.a());
    }

    /**
     * Any Throwable is wrapped in a new Exception, because the callback only accepts an Exception.
     */
    @Override
    public void a(k.c_2<Company> call, Throwable t) {
        callback.onError(new Exception(t));
    }
}
