/*
 * Maps a request failure to a new Exception with a category message, keeping the original as its
 * cause.
 */
package com.selnevik.liby.video.request;

import org.json.JSONException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Turns a failed video ad request into an exception with a readable message.
 */
public final class VideoErrors {

    public static Exception handleException(Exception e) {
        String message;
        // Checked before IOException because FileNotFoundException is a subclass of it and would
        // otherwise get the network message.
        if (e instanceof FileNotFoundException) {
            message = "no ad for this slot";
        } else if (e instanceof JSONException) {
            message = "bad ad response: " + e.getMessage();
        } else if (e instanceof IOException) {
            message = "network error: " + e.getMessage();
        } else {
            // Any other type keeps its own message, or "null" when it has none.
            message = String.valueOf(e.getMessage());
        }
        return new Exception(message, e);
    }
}
