package com.mk.service.ifpd.midware.manager.connection;

/**
 * Told when a manager's connection to the middleware service comes up or goes away.
 */
public interface IServiceConnectionListener {

    void onServiceConnectionChanged(boolean isConnected);
}
