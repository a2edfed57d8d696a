/*
 * Forwards serial port, TCP server and status calls from one process-wide instance to the command
 * service fetched out of the bound service container. onServiceConnectionChanged is the only
 * writer of the shared service field, and every public method only reads it. Until that callback
 * succeeds, each method hits a null field; it catches the NullPointerException, or a
 * RemoteException from a live call, prints it and returns its fallback.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.mk.service.ifpd.app.midware.ICommandService;
import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.midware.manager.app.ICommand;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

/**
 * Thin proxy that forwards each call to the remote command service taken from the bound service
 * container. Before a successful connection, or after a disconnect, the field is null, and a call
 * gives the same fallback as a failed remote call.
 */
public class AppCommand extends ServiceConnection implements ICommand {

    private final static String TAG = AppCommand.class.getSimpleName();
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a partly built object.
     */
    private volatile static AppCommand instance = null;
    private ICommandService commandService;

    /**
     * Creates the instance on the first call only and takes the lock only while it is still null;
     * the Context passed on later calls is ignored.
     */
    public static AppCommand getInstance(Context context) {
        if (instance == null) {
            synchronized (AppCommand.class) {
                if (instance == null) {
                    instance = new AppCommand(context);
                }
            }
        }
        return instance;
    }

    public AppCommand(Context context) {
        super(context);
    }

    @Override
    public void onServiceConnectionChanged(IBinder service, boolean success) {
        // On success the binder is wrapped as the container interface and asked for the command
        // service; a null reply leaves the field null, so calls fall back.
        if (success) {
            try {
                IServiceContainer itvServiceContainer = IServiceContainer.Stub.asInterface(service);
                commandService = itvServiceContainer.getCommandService();
            } catch (Exception e) {
                // If wrapping or the container call throws, nothing is assigned and the field
                // keeps whatever it held before this callback.
                e.printStackTrace();
            }
        } else {
            // Clearing on a failed or lost connection sends later calls to their fallbacks instead
            // of the old service object.
            commandService = null;
        }
    }

    @Override
    public void openSerialPort() {
        try {
            commandService.openSerialPort();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeSerialPort() {
        try {
            commandService.closeSerialPort();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startTcpServer(int port) {
        try {
            commandService.startTcpServer(port);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopTcpServer() {
        try {
            commandService.stopTcpServer();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getRJ45Status() {
        try {
            return commandService.getRJ45Status();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // With no service the status reads as 0, the same as a remote reply of 0.
        return 0;
    }

    @Override
    public int getTcpPort() {
        try {
            return commandService.getTcpPort();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Failure gives 7001 rather than 0, so a caller sees 7001 whether the service answered
        // with it or the call failed.
        return 7001;
    }
}
