// Replacement of Connect SDK's DiscoveryManager (com.connectsdk is not served). While started it sends an SSDP
// M-SEARCH for media renderers every searchIntervalMs to ssdpTarget, reads each answer's LOCATION device description
// over HTTP (friendlyName, modelName, UDN, AVTransport / RenderingControl control URLs) and reports the TV once per
// start; a TV that stops answering for three rounds is reported removed. Listeners are called on the main thread.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    /**
     * Where M-SEARCH goes: "host:port", or several joined by commas. The SSDP multicast group by default; the system
     * property connectsdk.ssdp.target or this field points it elsewhere (tests and tries: 127.0.0.1:port).
     */
    public static volatile String ssdpTarget = System.getProperty("connectsdk.ssdp.target", "239.255.255.250:1900");
    public static volatile long searchIntervalMs = 2000;

    private static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    private static DiscoveryManager instance;

    private PairingLevel pairingLevel = PairingLevel.OFF;
    private final List<String> deviceTypes = new CopyOnWriteArrayList<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    private final Map<String, Long> lastSeen = new ConcurrentHashMap<>();
    private final Set<String> reported = ConcurrentHashMap.newKeySet();
    private volatile Thread scanThread;
    private volatile boolean searchNow;

    public static synchronized void init(Context context) {
        // The context is unused in this stub, unlike Connect SDK, which builds its manager around
        // the context given to init.
        if (instance == null) instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        // Creates the manager when init was never called, where Connect SDK throws an Error
        // telling the caller to call init first.
        if (instance == null) instance = new DiscoveryManager();
        return instance;
    }

    /** Searches for UPnP AV media renderers (DLNA TVs). */
    public void registerDefaultDeviceTypes() {
        // Only UPnP media renderers are searched for here, while Connect SDK's default set
        // registers all its supported TV services, each with its discovery provider.
        if (!deviceTypes.contains(MEDIA_RENDERER)) deviceTypes.add(MEDIA_RENDERER);
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public boolean isServiceIntegrationEnabled() {
        // Fixed to false in this stub, while Connect SDK returns a flag the caller can set.
        return false;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** Starts searching, or searches again at once; every TV that answers is reported anew. */
    public synchronized void start() {
        long now = System.currentTimeMillis();
        for (String location : devices.keySet()) lastSeen.put(location, now);
        reported.clear();
        searchNow = true;
        if (scanThread == null) {
            scanThread = new Thread(this::scan, "ssdp-discovery");
            scanThread.setDaemon(true);
            scanThread.start();
        }
    }

    public synchronized void stop() {
        scanThread = null;
    }

    private void scan() {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(200);
            byte[] buffer = new byte[4096];
            long nextSearch = 0;
            while (scanThread == Thread.currentThread()) {
                long now = System.currentTimeMillis();
                if (searchNow || now >= nextSearch) {
                    searchNow = false;
                    nextSearch = now + searchIntervalMs;
                    dropLost(now);
                    search(socket);
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                onAnswer(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            synchronized (this) {
                if (scanThread == Thread.currentThread()) scanThread = null;
            }
            ServiceCommandError error = new ServiceCommandError(0, "SSDP search failed: " + e.getMessage());
            for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDiscoveryFailed(this, error));
        }
    }

    private void search(DatagramSocket socket) throws IOException {
        List<String> types = deviceTypes.isEmpty() ? Collections.singletonList(MEDIA_RENDERER) : deviceTypes;
        for (String target : ssdpTarget.split(",")) {
            String host = target.trim().substring(0, target.trim().lastIndexOf(':'));
            int port = Integer.parseInt(target.trim().substring(target.trim().lastIndexOf(':') + 1));
            for (String type : types) {
                byte[] message = ("M-SEARCH * HTTP/1.1\r\nHOST: " + target.trim() + "\r\nMAN: \"ssdp:discover\"\r\n"
                        + "MX: 1\r\nST: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(message, message.length, new InetSocketAddress(host, port)));
            }
        }
    }

    private void onAnswer(String answer) {
        if (!answer.startsWith("HTTP/1.1 200")) return;
        String location = header(answer, "LOCATION");
        if (location == null) return;
        lastSeen.put(location, System.currentTimeMillis());
        ConnectableDevice device = devices.get(location);
        if (device == null) {
            try {
                device = describe(location);
            } catch (Exception e) {
                lastSeen.remove(location);
                return;
            }
            devices.put(location, device);
        }
        // onDeviceUpdated is never called in this stub, unlike Connect SDK, which reports a known
        // device again when its services change.
        if (reported.add(location)) {
            ConnectableDevice found = device;
            for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDeviceAdded(this, found));
        }
    }

    private void dropLost(long now) {
        for (String location : devices.keySet()) {
            Long seen = lastSeen.get(location);
            if (seen != null && now - seen <= 3 * searchIntervalMs) continue;
            ConnectableDevice lost = devices.remove(location);
            lastSeen.remove(location);
            if (reported.remove(location)) {
                for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDeviceRemoved(this, lost));
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** Reads the UPnP device description at location. */
    private static ConnectableDevice describe(String location) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        Document document;
        try (InputStream in = connection.getInputStream()) {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } finally {
            connection.disconnect();
        }
        String base = text(document.getDocumentElement(), "URLBase");
        URL baseUrl = new URL(base != null ? base : location);
        String avTransport = null;
        String renderingControl = null;
        NodeList services = document.getElementsByTagName("service");
        for (int i = 0; i < services.getLength(); i++) {
            Element service = (Element) services.item(i);
            String type = text(service, "serviceType");
            String control = text(service, "controlURL");
            if (type == null || control == null) continue;
            if (type.startsWith("urn:schemas-upnp-org:service:AVTransport:")) {
                avTransport = new URL(baseUrl, control).toString();
            } else if (type.startsWith("urn:schemas-upnp-org:service:RenderingControl:")) {
                renderingControl = new URL(baseUrl, control).toString();
            }
        }
        Element device = (Element) document.getElementsByTagName("device").item(0);
        String pairing = text(device, "X_pairingType");
        String pairingUrl = text(device, "X_pairingURL");
        DeviceService service = new DeviceService(avTransport, renderingControl,
                pairing == null ? DeviceService.PairingType.NONE : DeviceService.PairingType.valueOf(pairing),
                pairingUrl == null ? null : new URL(baseUrl, pairingUrl).toString());
        return new ConnectableDevice(text(device, "UDN"), new URL(location).getHost(),
                text(device, "friendlyName"), text(device, "modelName"), service);
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }
}
