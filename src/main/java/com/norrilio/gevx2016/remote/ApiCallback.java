package com.norrilio.gevx2016.remote;

import retrofit2.Response;

/**
 * Result of ApiClient.enqueue: the body of a successful reply, or the reply (null when no reply
 * came) and an error text.
 */
public interface ApiCallback<T> {

    void onSuccess(T body);

    void onError(Response<T> response, String error);
}
