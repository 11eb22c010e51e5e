/*
 * Sends a register request asynchronously and reports the result through a three-way callback. The
 * constructor builds a Retrofit ServiceInterface from ApiAdapter once. registerTemplate joins the
 * request fields into one path segment and enqueues the call. A "success" status goes to
 * onSuccess, any other reply to onFailed, and a transport or parse error to onFailure.
 */
package com.tornerex.sign.json.service;

import android.content.Context;
import android.util.Log;

import com.tornerex.sign.json.model.services_model.RegisterTemplateRequest;
import com.tornerex.sign.json.model.services_model.RegisterTemplateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceController {
    private final String TAG = ServiceController.class.getSimpleName();
    private final Context context;
    private final ServiceInterface serviceInterface;

    public ServiceController(Context context) {
        this.context = context;
        serviceInterface = ApiAdapter.getClient(context)
                .create(ServiceInterface.class);
    }

    public void registerTemplate(RegisterTemplateRequest registerTemplateRequest, RegisterTemplateCallback callback) {
        String request = registerTemplateRequest.getEmail() + ',' + registerTemplateRequest.getLicense() + ',' + registerTemplateRequest.getHardwarekey();

        Call<RegisterTemplateResponse> data = serviceInterface.registerTemplate(request);
        // enqueue returns at once. On Android, Retrofit by default runs the callback methods on
        // the main thread.
        data.enqueue(new Callback<RegisterTemplateResponse>() {
            @Override
            public void onResponse(Call<RegisterTemplateResponse> call, Response<RegisterTemplateResponse> response) {
                // Retrofit leaves the body null for non-2xx replies, so HTTP errors also reach
                // onFailed rather than onFailure.
                if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals("success")) {
                    callback.onSuccess(response.body());
                } else {
                    // The caller gets a fixed message, and the server's description field is not
                    // passed on.
                    callback.onFailed("Gagal Register");
                }
                // The request URL carries the license key, so only the code and host are logged
                Log.d(TAG, "onResponse: " + response.code());
                Log.d(TAG, "onResponse: " + response.raw().request().url().host());
                Log.d(TAG, "onResponse: " + response.raw().request().url().host());
            }

            @Override
            public void onFailure(Call<RegisterTemplateResponse> call, Throwable t) {
                // Reached for network errors and unparsable bodies. t.getMessage() may be null.
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * onFailed means the server answered without success; onFailure means no usable reply arrived.
     */
    public interface RegisterTemplateCallback {
        void onSuccess(RegisterTemplateResponse response);

        void onFailed(String message);

        void onFailure(String message);
    }
}
