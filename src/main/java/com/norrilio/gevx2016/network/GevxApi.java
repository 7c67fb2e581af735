/*
 * Retrofit interface: each method returns an unexecuted Call, and paths resolve against the
 * client's base URL with the @Path values substituted.
 */
package com.norrilio.gevx2016.network;

import com.norrilio.gevx2016.engine.api.model.AccessToken;
import com.norrilio.gevx2016.leads.model.CompanyLeadsCreateRequest;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.model.Person;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's lead-retrieval and OAuth calls (see tools/api-endpoints.md).
 */
public interface GevxApi {

    /**
     * Form-encoded body with grant_type only; the client identity travels in the Authorization
     * header that CredentialsStore adds while no token is stored.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessToken> requestClientToken(@Field("grant_type") String grantType);

    /**
     * Retrofit leaves out a null role, so the request then goes without the role query.
     */
    @GET("events/{eventId}/people")
    Call<List<Person>> getPeopleByRole(@Path("eventId") String eventId, @Query("role") String role);

    @GET("events/{eventId}/representatives/{userId}/leads")
    Call<List<Leads>> getRepresentativeLeads(@Path("eventId") String eventId, @Path("userId") String userId);

    @POST("events/{eventId}/leads")
    Call<Leads> createCompanyLead(@Path("eventId") String eventId, @Body CompanyLeadsCreateRequest request);

    @GET("leads/{leadId}")
    Call<Leads> getCompanyLead(@Path("leadId") String leadId);

    /**
     * Sends the same body type as create, so the whole lead is given again on update.
     */
    @PUT("leads/{leadId}")
    Call<Leads> updateCompanyLead(@Path("leadId") String leadId, @Body CompanyLeadsCreateRequest request);

    /**
     * Returns the raw body, since no lead comes back to parse; callers should close it.
     */
    @DELETE("leads/{leadId}")
    Call<ResponseBody> deleteCompanyLead(@Path("leadId") String leadId);
}
