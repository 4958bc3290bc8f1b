// Stand-in for the Freshchat SDK's refusal exception (com.freshchat.consumer.sdk, not served by the registry).
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
