// Stand-in for the Umeng push SDK (not served by any registry): only the members this app calls.
// No network: messages reach the app only through deliver(). Java, so that Kotlin callers get
// both the messageHandler property and the setMessageHandler(...) method that the app calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** The push service of this process: its alias registrations and its message handler. */
public class PushAgent {
    private static PushAgent instance;

    private volatile UHandler messageHandler = new UmengMessageHandler();
    private volatile boolean enabled;
    private volatile String alias;

    private PushAgent() {
    }

    /** The one PushAgent of this process. */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    /** Registers {@code alias}, of {@code type}, as the name this device is pushed to. */
    public boolean addAlias(String alias, String type) {
        this.alias = alias;
        return true;
    }

    /** The alias added last, or null. */
    public String getAlias() {
        return alias;
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    /**
     * Device side: hands a received message to the handler set, on the calling thread. Until the
     * push service is enabled, or with no handler set, the message is dropped.
     */
    public void deliver(Context context, UMessage msg) {
        UHandler handler = messageHandler;
        if (enabled && handler != null) {
            handler.handleMessage(context, msg);
        }
    }
}
