/*
 * Manages the client side of a bind to the middleware service and passes each connect or
 * disconnect to the subclass hook and then to registered listeners. bindService builds an intent
 * from the cached action and package and binds through the application context. onServiceConnected
 * stores the binder, notifies, and links a death recipient. onServiceDisconnected and binder death
 * clear the state and notify with false, and a death also starts a new bind. connectService is a
 * second route that fetches the binder by name and feeds it through the same callbacks.
 */
package com.mk.service.ifpd.midware.manager.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ServiceConnection implements IServiceConnection, android.content.ServiceConnection {

    private static final String TAG = ServiceConnection.class.getSimpleName();

    private volatile IBinder mBinder;
    private volatile boolean isConnected = false;
    /**
     * Set once a bind request has been issued; unbindService only releases a framework binding
     * when this is true.
     */
    private volatile boolean isBound = false;
    private String mAction;
    private String mPackageName;
    private String mServiceName;

    /**
     * A copy-on-write set lets listeners register or unregister while a notification loop is
     * iterating, and it ignores duplicate registrations.
     */
    private Set<IServiceConnectionListener> mListener = new CopyOnWriteArraySet<>();
    private Context mContext;
    private volatile ConnectStatus mConnectStatus = ConnectStatus.UNBIND;

    private static final String PACKAGE_NAME = "com.mk.service.ifpd.midware";
    private static final String SERVICE_ACTION = "com.mk.service.ifpd.midwareservice";

    /**
     * isConnected still holds its initial false here, so the fields are always filled. The getters
     * are overridable and run before a subclass's own fields are set, so an override should return
     * a constant.
     */
    public ServiceConnection(Context context) {
        if (!isConnected) {
            mContext = context;
            mServiceName=getServiceName();
            mAction = getServiceAction();
            mPackageName = getServicePkgName();
        }
    }

    public String getServiceName() {
        return "ifpdmidware";
    }

    public String getServiceAction() {
        return SERVICE_ACTION;
    }

    public String getServicePkgName() {
        return PACKAGE_NAME;
    }

    @Override
    public ConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    @Override
    public boolean isAlive() {
        Log.i(TAG, "isAlive: isConnected=" + isConnected + ",mBinder=" + mBinder);
        // All three checks are needed: after a binder death isConnected is false while mBinder
        // still holds the dead binder, so the stale reference does not count as alive.
        if (isConnected && mBinder != null && mBinder.isBinderAlive()) {
            return true;
        }
        return false;
    }

    @Override
    public void bindService() {
        // Only starts a bind when no connection is recorded; the status stays BINDING until
        // onServiceConnected sets BINDED.
        if (!isConnected) {
            mConnectStatus = ConnectStatus.BINDING;
            bindService(mContext);
        }
    }

    public void bindService(Context context) {
        Log.i(TAG, "bindService");
        Intent intent = new Intent();
        bindService(context, intent);
    }

    public void bindService(String serviceName) {
        bindService(mContext, serviceName);
    }

    /**
     * Like the other overloads, this funnels into bindService(Context, Intent) with a fresh empty
     * intent.
     */
    public void bindService(Context context, String serviceName) {
        Log.i(TAG, "bindService,serviceName=" + serviceName);
        Intent intent = new Intent();
        bindService(context, intent);
    }

    public void bindService(Context context, Intent intent) {
        Log.i(TAG, "bindService with intent");
        if (context == null) {
            Log.e(TAG, "bindService with intent,mContext is null!");
            return;
        }
        // Skips binding when a live connection exists. The cached action and package overwrite any
        // set on the passed intent, and BIND_AUTO_CREATE starts the service if it is not running.
        if (!isAlive()) {
            Log.i(TAG, "bindService with intent,!isAlive");
            if (intent == null) {
                intent = new Intent();
            }
            Log.i(TAG, "bindService,mAction=" + mAction + " mPackageName=" + mPackageName);
            intent.setAction(mAction);
            intent.setPackage(mPackageName);
            context.getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
            isBound = true;
        } else {
            Log.i(TAG, "bindService with intent,isAlive");
        }
    }

    /**
     * Subclass hook, run before the listeners on every change, with true on connect and false on
     * disconnect or death.
     */
    public abstract void onServiceConnectionChanged(IBinder binder, boolean isBinded);

    public IBinder getBinder() {
        return mBinder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(TAG, "onServiceConnected,ComponentName=" + name + " service=" + service);
        // State is set before the hook runs, so the hook and listeners see isConnected as true; a
        // null binder is still reported as connected.
        isConnected = true;
        mConnectStatus = ConnectStatus.BINDED;
        mBinder = service;
        if (mBinder == null) {
            Log.e(TAG, "onServiceConnected, mBinder is null,Please invoke connectService to connect Service!");
        }
        onServiceConnectionChanged(mBinder, true);
        if (mListener != null) {
            for (IServiceConnectionListener listener : mListener) {
                listener.onServiceConnectionChanged(true);
            }
        }
        if (service != null) {
            try {
                // Makes deathRecipient run if the remote process dies; unbindService removes this
                // link again.
                service.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "onServiceConnected: ", e);
            }
        }else{
            Log.i(TAG, "onServiceConnected: service is null!");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i(TAG, "onServiceDisconnected,name=" + name);
        isConnected = false;
        mConnectStatus = ConnectStatus.UNBIND;
        // Cleared before the hook runs, so subclasses receive a null binder here.
        mBinder = null;
        onServiceConnectionChanged(mBinder, false);
        for (IServiceConnectionListener listener : mListener) {
            listener.onServiceConnectionChanged(false);
        }
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public boolean registerServiceConnectionListener(IServiceConnectionListener listener) {
        Log.i(TAG, "registerServiceConnectionListener() called with: listener = [" + listener + "]");
        if (listener != null) {
            mListener.add(listener);
            // A listener added after the connect is told at once, so it never misses the current
            // state.
            if (isConnected) {
                listener.onServiceConnectionChanged(true);
            }
        }
        return true;
    }

    @Override
    public boolean unregisterServiceConnectionListener(IServiceConnectionListener listener) {
        if (listener != null) {
            mListener.remove(listener);
            return true;
        }
        return false;
    }

    /**
     * On death the flags are reset but mBinder keeps the dead binder, which is what the hook
     * receives. Because isConnected is now false, the closing bindService() sets BINDING and, with
     * isAlive false, issues a fresh bind.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.i(TAG, "ServiceConnection,DeathRecipient,binderDied");
            isConnected = false;
            mConnectStatus = ConnectStatus.UNBIND;
            onServiceConnectionChanged(mBinder, false);
            if (mListener != null) {
                for (IServiceConnectionListener listener : mListener) {
                    listener.onServiceConnectionChanged(false);
                }
            }
            bindService();
        }
    };

    /**
     * Looks up the binder by name through android.os.ServiceManager using reflection, bypassing
     * bindService. getService is static, so it is invoked without a receiver. A hit or a miss is
     * routed through the normal connect or disconnect path.
     */
    public void connectService() {
        IBinder serviceObj = null;
        if (mServiceName != null) {
            try {
                Class<?> cls = Class.forName("android.os.ServiceManager");
                Method getService = cls.getMethod("getService", String.class);
                serviceObj = (IBinder) getService.invoke(null, getServiceName());
                Log.i(TAG, "connectService");
                if (null != serviceObj) {
                    onServiceConnected(new ComponentName(getServicePkgName(), getServiceAction()), serviceObj);
                } else {
                    // A miss runs the disconnect path, so the hook and listeners get false even if
                    // no connection existed before.
                    onServiceDisconnected(new ComponentName(getServicePkgName(), getServiceAction()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "connectService,mServiceName is " + mServiceName + ",please override method getServiceName() first!");
            Log.e(TAG, "connectService,getServiceName()=" + getServiceName()+" getServicePkgName="+getServicePkgName()+" getServiceAction="+getServiceAction());
        }
    }

    @Override
    public void unbindService() {
        unbindService(mContext);
    }

    private void unbindService(Context context) {
        Log.d(TAG, "unbindService,isConnected=" + isConnected + " mPackageName=" + mPackageName + " mAction=" + mAction + " mServiceName=" + mServiceName);
        // The death link is removed on unbind, so an intentional unbind does not trigger the
        // automatic rebind. Only a bound connection is unbound, not one found by connectService.
        if (isConnected) {
            if (isBound) {
                context.getApplicationContext().unbindService(this);
                isBound = false;
            }
            isConnected = false;
            // This path does not call the hook or the listeners, so they are not told of an unbind
            // made here.
            mConnectStatus = ConnectStatus.UNBIND;
            if (mBinder != null) {
                mBinder.unlinkToDeath(deathRecipient, 0);
            }
            mBinder = null;
        }
    }

}
