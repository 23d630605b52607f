package com.belvazo.msdk.api;

import android.os.Bundle;

/**
 * Answers an SDK call: success with its data, or failure with a code and a message.
 */
public interface SQResultListener {

    void onSuccess(Bundle bundle);

    void onFailture(int code, String message);
}
