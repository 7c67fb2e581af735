package com.norrilio.gevx2016.network;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.model.AccessToken;
import com.norrilio.gevx2016.network.api.RequestHeaders;
import com.norrilio.gevx2016.network.api.TokenParams;

import java.util.Map;

import okhttp3.Credentials;
import okhttp3.Request;

/**
 * Signs the API client's requests: the configured client headers, then the OAuth client-credentials
 * token (prefs "access-token") as a Bearer header, or the client id and secret as Basic auth while
 * no token is stored yet (the token request itself). Until configure runs, ApiHeaders' values apply.
 */
public class CredentialsStore {
    private RequestHeaders headers = new RequestHeaders(ApiHeaders.headers);
    private TokenParams tokenParams = new TokenParams(ApiHeaders.tokenParams);

    public synchronized void configure(RequestHeaders headers, TokenParams tokenParams) {
        this.headers = headers;
        this.tokenParams = tokenParams;
    }

    public synchronized Request sign(Request request) {
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.getValues().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        AccessToken token = PrefsWrapper.getInstance().getAccessToken();
        if (token != null) {
            builder.header("Authorization", "Bearer " + token.getAccessToken());
        } else {
            builder.header("Authorization", Credentials.basic(tokenParams.getClientId(), tokenParams.getClientSecret()));
        }
        return builder.build();
    }
}
