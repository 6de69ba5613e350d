// Replacement of Connect SDK's LaunchSession (com.connectsdk is not served): the media launched on the TV.
package com.connectsdk.service.sessions;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    private final MediaControl mediaControl;

    public LaunchSession(MediaControl mediaControl) {
        this.mediaControl = mediaControl;
    }

    /** Ends the session: the TV stops the media. */
    public void close(ResponseListener<Object> listener) {
        mediaControl.stop(listener);
    }
}
