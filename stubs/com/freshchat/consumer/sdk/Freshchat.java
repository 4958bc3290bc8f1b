// Stand-in for the Freshchat support-chat SDK (com.freshchat.consumer.sdk), which the registry does not serve.
// The chat service can't be reached from here: this keeps the configuration and user the app hands it.
package com.freshchat.consumer.sdk;

import android.content.Context;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

public final class Freshchat {
    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private int conversationRequests;

    private Freshchat() {}

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    /** The chat screen can't be shown here: this counts that it was asked for. */
    public static void showConversations(Context context) {
        getInstance(context).conversationRequests++;
    }

    public FreshchatUser getUser() {
        return user;
    }

    /** A user can only be set once the SDK has been initialised. */
    public Freshchat setUser(FreshchatUser user) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("Freshchat is not initialised");
        }
        this.user = user;
        return this;
    }
}
