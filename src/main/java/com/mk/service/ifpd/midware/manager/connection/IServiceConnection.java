/*
 * Contract for a client-side service connection: starting and ending a bind, reading connection
 * state and a three-step status, registering listeners for changes, and the action, package and
 * name used to locate the service.
 */
package com.mk.service.ifpd.midware.manager.connection;

import android.os.IBinder;

public interface IServiceConnection {

    enum ConnectStatus {
        UNBIND,
        BINDING,
        BINDED
    }

    boolean isConnected();

    ConnectStatus getConnectStatus();

    boolean registerServiceConnectionListener(IServiceConnectionListener listener);

    boolean unregisterServiceConnectionListener(IServiceConnectionListener listener);

    boolean isAlive();

    String getServiceAction();

    String getServicePkgName();

    String getServiceName();

    IBinder getBinder();

    void bindService();

    void unbindService();
}
