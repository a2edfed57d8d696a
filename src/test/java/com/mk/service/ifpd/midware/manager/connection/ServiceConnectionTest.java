/*
 * Tests how AppSystem tracks its link to the middleware service under Robolectric: the status
 * moving from UNBIND through BINDING to BINDED and back, the binder and MAC address it exposes,
 * and the true or false callbacks its connection listeners receive. Each test first offers a
 * service, either through Host.route or by registering it with ShadowServiceManager under a name.
 * It then drives AppSystem by binding, a lookup by name, a disconnect or a binder death. The
 * shared listener appends every callback to told, so the assertions check the whole sequence of
 * notifications, not only the last one.
 */
package com.mk.service.ifpd.midware.manager.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.midware.Host;
import com.mk.service.ifpd.midware.MidwareServiceStandIn;
import com.mk.service.ifpd.midware.manager.app.imp.AppSystem;
import com.mk.service.ifpd.midware.manager.connection.IServiceConnection.ConnectStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionTest {

    /** A service binder that keeps the death link, so that the test can let the service die. */
    static class MortalService extends MidwareServiceStandIn {
        /**
         * Set by linkToDeath once AppSystem has linked to the connected binder. Calling binderDied
         * on it lets a test play the service dying.
         */
        DeathRecipient recipient;

        MortalService() {
            super(Host.device());
        }

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            this.recipient = recipient;
        }

        @Override
        public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
            this.recipient = null;
            return true;
        }
    }

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<Boolean> told = new ArrayList<>();
    /**
     * Each connection change appends its boolean to told: true when connected and false when lost.
     */
    private final IServiceConnectionListener listener = told::add;

    @Test
    public void bindConnectsAndUnbindReleases() {
        IBinder service = Host.route(new MidwareServiceStandIn(Host.device()));
        AppSystem system = new AppSystem(RuntimeEnvironment.getApplication());
        assertEquals(ConnectStatus.UNBIND, system.getConnectStatus());

        // bindService only asks for the bind, so the status stays BINDING until Host.bind delivers
        // the connection.
        system.bindService();
        assertEquals(ConnectStatus.BINDING, system.getConnectStatus());
        Host.bind(system);
        assertEquals(ConnectStatus.BINDED, system.getConnectStatus());
        assertTrue(system.isConnected());
        assertTrue(system.isAlive());
        assertSame(service, system.getBinder());
        assertEquals(Host.MAC, system.getMacAddress());
        system.registerServiceConnectionListener(listener);
        // Registering while already connected has just put one true into told, as the late
        // listener in the next test shows. This repeated bind must therefore add no second
        // notification.
        Host.bind(system);
        assertEquals(List.of(true), told);

        system.unbindService();
        assertEquals(ConnectStatus.UNBIND, system.getConnectStatus());
        assertFalse(system.isConnected());
        assertFalse(system.isAlive());
        assertNull(system.getBinder());

        // A connect callback with a null binder after unbinding must not leave the system
        // connected, and a second unbind must keep it so.
        system.onServiceConnected(new ComponentName("com.mk.service.ifpd.midware", "MidwareService"), null);
        system.unbindService();
        assertFalse(system.isConnected());
    }

    @Test
    public void listenersAreToldOfConnectAndLoss() {
        Host.route(new MidwareServiceStandIn(Host.device()));
        AppSystem system = new AppSystem(RuntimeEnvironment.getApplication());
        system.registerServiceConnectionListener(listener);
        Host.bind(system);
        List<Boolean> late = new ArrayList<>();
        // This listener is registered after the connection, so its immediate true shows that a new
        // listener is told the current state at once.
        system.registerServiceConnectionListener(late::add);
        assertEquals(List.of(true), late);

        system.onServiceDisconnected(new ComponentName("com.mk.service.ifpd.midware", "MidwareService"));
        assertEquals(List.of(true, false), told);
        assertFalse(system.isConnected());

        // Unregistering reports whether the listener was present: true for the registered one and
        // false for null.
        assertTrue(system.unregisterServiceConnectionListener(listener));
        assertFalse(system.unregisterServiceConnectionListener(null));
        // Only late is still registered, so told keeps its two entries while late gains a third
        // true.
        Host.bind(system);
        assertEquals(List.of(true, false), told);
        assertEquals(List.of(true, false, true), late);
    }

    @Test
    public void connectServiceLooksTheServiceUpByName() {
        // Registers the service binder with the shadowed ServiceManager under a name.
        // connectService must find it by that name to reach BINDED.
        ShadowServiceManager.addBinderService("ifpdmidware", IServiceContainer.class, new MidwareServiceStandIn(Host.device()));
        AppSystem system = new AppSystem(RuntimeEnvironment.getApplication());
        system.registerServiceConnectionListener(listener);
        // No Host.bind step is needed here, because the binder comes straight from the lookup.
        system.connectService();
        assertEquals(ConnectStatus.BINDED, system.getConnectStatus());
        assertEquals(Host.MAC, system.getMacAddress());
        // Android refuses to unbind a connection that was never bound; a lookup binds none.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // The status must still return to UNBIND while the context's unbind is set to throw.
        system.unbindService();
        assertEquals(ConnectStatus.UNBIND, system.getConnectStatus());

        // getServiceName now names a service that is not registered, so the lookup finds nothing
        // and the status must stay UNBIND.
        AppSystem absent = new AppSystem(RuntimeEnvironment.getApplication()) {
            @Override
            public String getServiceName() {
                return "absent";
            }
        };
        absent.registerServiceConnectionListener(listener);
        absent.connectService();
        assertEquals(ConnectStatus.UNBIND, absent.getConnectStatus());
        assertFalse(absent.isConnected());
        // The listener is shared by all three systems, so any extra notification from the failed
        // lookup would show up in this sequence.
        assertEquals(List.of(true, false), told);

        AppSystem nameless = new AppSystem(RuntimeEnvironment.getApplication()) {
            @Override
            public String getServiceName() {
                return null;
            }
        };
        nameless.registerServiceConnectionListener(listener);
        nameless.connectService();
        assertEquals(ConnectStatus.UNBIND, nameless.getConnectStatus());
        // A null service name must change neither the status nor told.
        assertEquals(List.of(true, false), told);
    }

    @Test
    public void deathResetsTellsAndBindsAgain() {
        MortalService service = Host.route(new MortalService());
        AppSystem system = new AppSystem(RuntimeEnvironment.getApplication());
        system.registerServiceConnectionListener(listener);
        Host.bind(system);

        // Firing the captured recipient plays the service dying. The system must drop the
        // connection, tell listeners false, and show BINDING rather than UNBIND, because it binds
        // again.
        service.recipient.binderDied();
        assertFalse(system.isConnected());
        assertEquals(ConnectStatus.BINDING, system.getConnectStatus());
        assertEquals(List.of(true, false), told);

        // The status reaches BINDED only after the main looper runs its queued tasks, so the
        // rebind does not finish inside binderDied itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectStatus.BINDED, system.getConnectStatus());
        assertEquals(List.of(true, false, true), told);
        assertEquals(Host.MAC, system.getMacAddress());
    }
}
