// Stand-in for the Freshchat SDK's user record (com.freshchat.consumer.sdk, not served by the registry).
package com.freshchat.consumer.sdk;

public final class FreshchatUser {
    private String email;
    private String firstName;

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }
}
