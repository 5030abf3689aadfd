/*
 * Stand-in for Fast Android Networking's error (com.androidnetworking.error), which no registry
 * serves: why a download failed (an HTTP status that is not 2xx, or an I/O failure), in
 * getMessage().
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
