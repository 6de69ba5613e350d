// Replacement of Connect SDK's ServiceCommandError (com.connectsdk is not served): a failed call to the TV, with the
// UPnP error code (or HTTP status) and its description.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
