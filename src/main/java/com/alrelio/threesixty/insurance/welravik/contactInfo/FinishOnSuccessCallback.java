/*
 * Finishes the ContactInfoActivity with RESULT_OK through finishFromCallback once the consent log
 * succeeds with data; a success without data leaves the screen open.
 */
package com.alrelio.threesixty.insurance.welravik.contactInfo;

import app.util.ApiRequest;

import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

class FinishOnSuccessCallback extends ApiRequest.ApiCallbackAdapter {
    final ContactInfoActivity contactInfoActivity;

    FinishOnSuccessCallback(ContactInfoActivity activity) {
        contactInfoActivity = activity;
    }

    public void onSuccess(String str, AlrelioResponse<?> alrelioResponse, HashMap<String, Object> hashMap) {
        ContactInfoActivity.finishFromCallback(contactInfoActivity);
    }

    public void onSuccessWithNullData(String str, AlrelioResponse<?> alrelioResponse, HashMap<String, Object> hashMap) {
    }
}
