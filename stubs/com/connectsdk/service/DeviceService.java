// Replacement of Connect SDK's DeviceService (com.connectsdk is not served): a TV's UPnP AV service (DLNA). Every
// command is a SOAP call to the TV's AVTransport or RenderingControl control URL, run in order on the service's own
// background thread, whose listener is called on that thread.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A single concrete class here speaks UPnP AV to every TV, while in Connect SDK DeviceService is a
 * base class that each protocol's service extends.
 */
public class DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    private final String avTransportUrl;
    private final String renderingControlUrl;
    private final PairingType pairingType;
    private final String pairingUrl;
    private final ExecutorService commands = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "upnp-av-commands");
        thread.setDaemon(true);
        return thread;
    });

    public DeviceService(String avTransportUrl, String renderingControlUrl, PairingType pairingType, String pairingUrl) {
        this.avTransportUrl = avTransportUrl;
        this.renderingControlUrl = renderingControlUrl;
        this.pairingType = pairingType;
        this.pairingUrl = pairingUrl;
    }

    public String getServiceName() {
        return "DLNA";
    }

    public String getServiceId() {
        return "DLNA";
    }

    public PairingType getPairingType() {
        return pairingType;
    }

    /** Sends a pairing key ("" asks the TV to start pairing); true when the TV accepts this phone. */
    public boolean pair(String key) throws ServiceCommandError {
        return post(pairingUrl, key, null)[0].equals("200");
    }

    /** GetTransportInfo: answers when the TV is reachable and takes commands. */
    public String getTransportState() throws ServiceCommandError {
        return value(soap(avTransportUrl, AV_TRANSPORT, "GetTransportInfo", "<InstanceID>0</InstanceID>"),
                "CurrentTransportState");
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launch(mediaInfo, null, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        launch(mediaInfo, shouldLoop ? "REPEAT_ONE" : "NORMAL", listener);
    }

    private void launch(MediaInfo mediaInfo, String playMode, LaunchListener listener) {
        run(() -> {
            String mime = mediaInfo.getMimeType() == null ? "" : mediaInfo.getMimeType();
            String upnpClass = mime.startsWith("image") ? "object.item.imageItem.photo"
                    : mime.startsWith("audio") ? "object.item.audioItem.musicTrack" : "object.item.videoItem";
            String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                    + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                    + "<item id=\"1\" parentID=\"0\" restricted=\"1\"><dc:title>" + escape(mediaInfo.getTitle())
                    + "</dc:title><upnp:class>" + upnpClass + "</upnp:class><res protocolInfo=\"http-get:*:"
                    + escape(mime) + ":*\">" + escape(mediaInfo.getUrl()) + "</res></item></DIDL-Lite>";
            soap(avTransportUrl, AV_TRANSPORT, "SetAVTransportURI", "<InstanceID>0</InstanceID><CurrentURI>"
                    + escape(mediaInfo.getUrl()) + "</CurrentURI><CurrentURIMetaData>" + escape(metadata)
                    + "</CurrentURIMetaData>");
            if (playMode != null) {
                soap(avTransportUrl, AV_TRANSPORT, "SetPlayMode",
                        "<InstanceID>0</InstanceID><NewPlayMode>" + playMode + "</NewPlayMode>");
            }
            soap(avTransportUrl, AV_TRANSPORT, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>");
            return new MediaLaunchObject(new LaunchSession(this), this);
        }, listener);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        transport("Play", "<Speed>1</Speed>", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        transport("Pause", "", listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        transport("Stop", "", listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        long seconds = position / 1000;
        transport("Seek", "<Unit>REL_TIME</Unit><Target>" + String.format(Locale.US, "%d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60) + "</Target>", listener);
    }

    @Override
    public void getPosition(PositionListener listener) {
        run(() -> millis(value(positionInfo(), "RelTime")), listener);
    }

    @Override
    public void getDuration(DurationListener listener) {
        run(() -> millis(value(positionInfo(), "TrackDuration")), listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        run(() -> setVolumeLevel(Math.min(100, volumeLevel() + 1)), listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        run(() -> setVolumeLevel(Math.max(0, volumeLevel() - 1)), listener);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        run(() -> setVolumeLevel(Math.round(volume * 100)), listener);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        run(() -> volumeLevel() / 100f, listener);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        run(() -> soap(renderingControlUrl, RENDERING_CONTROL, "SetMute",
                "<InstanceID>0</InstanceID><Channel>Master</Channel><DesiredMute>" + (isMute ? 1 : 0) + "</DesiredMute>"),
                listener);
    }

    @Override
    public void getMute(MuteListener listener) {
        run(() -> {
            String mute = value(soap(renderingControlUrl, RENDERING_CONTROL, "GetMute",
                    "<InstanceID>0</InstanceID><Channel>Master</Channel>"), "CurrentMute");
            return "1".equals(mute) || "true".equalsIgnoreCase(mute);
        }, listener);
    }

    private void transport(String action, String args, ResponseListener<Object> listener) {
        run(() -> soap(avTransportUrl, AV_TRANSPORT, action, "<InstanceID>0</InstanceID>" + args), listener);
    }

    private String positionInfo() throws ServiceCommandError {
        return soap(avTransportUrl, AV_TRANSPORT, "GetPositionInfo", "<InstanceID>0</InstanceID>");
    }

    private int volumeLevel() throws ServiceCommandError {
        String volume = value(soap(renderingControlUrl, RENDERING_CONTROL, "GetVolume",
                "<InstanceID>0</InstanceID><Channel>Master</Channel>"), "CurrentVolume");
        try {
            return Integer.parseInt(volume.trim());
        } catch (NumberFormatException e) {
            throw new ServiceCommandError(0, "Bad volume from TV: " + volume);
        }
    }

    private String setVolumeLevel(int level) throws ServiceCommandError {
        return soap(renderingControlUrl, RENDERING_CONTROL, "SetVolume",
                "<InstanceID>0</InstanceID><Channel>Master</Channel><DesiredVolume>" + level + "</DesiredVolume>");
    }

    /**
     * Success and error reach the listener on the command thread here, while Connect SDK posts
     * both to the main thread.
     */
    private <T> void run(Callable<T> command, ResponseListener<? super T> listener) {
        commands.execute(() -> {
            T result;
            try {
                result = command.call();
            } catch (ServiceCommandError e) {
                if (listener != null) listener.onError(e);
                return;
            } catch (Exception e) {
                if (listener != null) listener.onError(new ServiceCommandError(0, String.valueOf(e)));
                return;
            }
            if (listener != null) listener.onSuccess(result);
        });
    }

    private static String soap(String url, String serviceType, String action, String args) throws ServiceCommandError {
        if (url == null) throw new ServiceCommandError(0, "The TV has no " + serviceType);
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action
                + " xmlns:u=\"" + serviceType + "\">" + args + "</u:" + action + "></s:Body></s:Envelope>";
        String[] answer = post(url, body, "\"" + serviceType + "#" + action + "\"");
        if (!answer[0].equals("200")) {
            String code = value(answer[1], "errorCode");
            String description = value(answer[1], "errorDescription");
            throw new ServiceCommandError(code.isEmpty() ? Integer.parseInt(answer[0]) : Integer.parseInt(code.trim()),
                    action + " failed: " + (description.isEmpty() ? "HTTP " + answer[0] : description));
        }
        return answer[1];
    }

    /** POSTs the body; returns the HTTP status and the answer's body. */
    private static String[] post(String url, String body, String soapAction) throws ServiceCommandError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            // Long enough for the TV to load the media it is given before it answers.
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            if (soapAction != null) connection.setRequestProperty("SOAPACTION", soapAction);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) answer.write(buffer, 0, n);
                }
            }
            connection.disconnect();
            return new String[]{String.valueOf(status), answer.toString("UTF-8")};
        } catch (IOException e) {
            throw new ServiceCommandError(0, "TV not reachable: " + e.getMessage());
        }
    }

    /** The text of the first element with this local name, unescaped; "" when absent. */
    static String value(String xml, String name) {
        Matcher m = Pattern.compile("<(?:[\\w-]+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(xml);
        if (!m.find()) return "";
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String escape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /** "H:MM:SS" or "H:MM:SS.fff" to milliseconds; 0 for what is not a time (e.g. NOT_IMPLEMENTED). */
    private static long millis(String time) {
        String[] parts = time.trim().split(":");
        if (parts.length != 3) return 0;
        try {
            return (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60) * 1000
                    + Math.round(Double.parseDouble(parts[2]) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
