package com.tornerex.sign.json.service;

import com.tornerex.sign.json.model.services_model.RegisterTemplateResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit declaration of the register endpoint: the whole comma-joined request string fills the
 * {request} path segment of a POST without a body.
 */
public interface ServiceInterface {
    @POST("lic7/syncdroid/{request}")
    Call<RegisterTemplateResponse> registerTemplate(@Path(value = "request") String request);
}
