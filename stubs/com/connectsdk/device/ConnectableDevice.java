// Replacement of Connect SDK's ConnectableDevice (com.connectsdk is not served): a TV found by DiscoveryManager, with
// its UPnP AV service. connect() pairs when the TV asks for it (and pairing is on), checks that the TV answers its
// AVTransport, then reports onDeviceReady; listeners are called on the main thread.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final String id;
    private final String ipAddress;
    private final String friendlyName;
    private final String modelName;
    private final DeviceService service;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;
    private volatile boolean connecting;
    private volatile boolean pairing;

    public ConnectableDevice(String id, String ipAddress, String friendlyName, String modelName, DeviceService service) {
        this.id = id;
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.service = service;
    }

    /** The TV's UDN. */
    public String getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceId() {
        return service.getServiceId();
    }

    public Collection<DeviceService> getServices() {
        return Collections.singletonList(service);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    /** The service when it offers this capability (MediaPlayer, MediaControl, VolumeControl), else null. */
    public <T> T getCapability(Class<T> capability) {
        return capability.isInstance(service) ? capability.cast(service) : null;
    }

    public void connect() {
        if (connecting) return;
        connecting = true;
        background(() -> {
            DeviceService.PairingType type = service.getPairingType();
            if (type != DeviceService.PairingType.NONE
                    && DiscoveryManager.getInstance().getPairingLevel() == DiscoveryManager.PairingLevel.ON
                    && !service.pair("")) {
                pairing = true;
                for (ConnectableDeviceListener l : listeners) {
                    Util.runOnUI(() -> l.onPairingRequired(this, service, type));
                }
                if (type != DeviceService.PairingType.FIRST_SCREEN) return; // the key comes through sendPairingKey
                // The user answers on the TV's screen: ask again until the TV accepts, pairing is cancelled or a minute passes.
                for (int i = 0; ; i++) {
                    Thread.sleep(500);
                    if (!pairing) return;
                    if (service.pair("")) break;
                    if (i == 120) throw new ServiceCommandError(0, "Pairing not confirmed on the TV");
                }
                pairing = false;
            }
            ready();
        });
    }

    public void sendPairingKey(String pairingKey) {
        background(() -> {
            if (!service.pair(pairingKey)) throw new ServiceCommandError(401, "Pairing key refused by the TV");
            pairing = false;
            ready();
        });
    }

    public void cancelPairing() {
        if (pairing) {
            pairing = false;
            connecting = false;
        }
    }

    /**
     * Only resets the flags and notifies listeners here, while Connect SDK's disconnect also
     * disconnects each of the device's services.
     */
    public void disconnect() {
        connected = false;
        connecting = false;
        pairing = false;
        for (ConnectableDeviceListener l : listeners) {
            Util.runOnUI(() -> l.onDeviceDisconnected(this));
        }
    }

    private void ready() throws ServiceCommandError {
        service.getTransportState();
        connected = true;
        connecting = false;
        for (ConnectableDeviceListener l : listeners) {
            Util.runOnUI(() -> l.onDeviceReady(this));
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    private void background(Step step) {
        Thread thread = new Thread(() -> {
            try {
                step.run();
            } catch (Exception e) {
                connecting = false;
                pairing = false;
                ServiceCommandError error = e instanceof ServiceCommandError ? (ServiceCommandError) e
                        : new ServiceCommandError(0, String.valueOf(e));
                for (ConnectableDeviceListener l : listeners) {
                    Util.runOnUI(() -> l.onConnectionFailed(this, error));
                }
            }
        }, "connect-" + friendlyName);
        thread.setDaemon(true);
        thread.start();
    }
}
