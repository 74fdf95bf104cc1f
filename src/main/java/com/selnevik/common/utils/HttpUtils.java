/*
 * Fetches a URL's whole body with a single GET and turns every answer other than 200 into an
 * exception, so callers get either the bytes or an IOException. The connection is opened, given
 * its timeouts, asked for its status and read fully. It is then always disconnected, whether the
 * call returns or throws.
 */
package com.selnevik.common.utils;

import com.xiaomi.analytics.util.IoUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the ad server's requests.
 */
public final class HttpUtils {
    /**
     * 10 * 1000 = 10000 ms, used both for the connect phase and for each read on the socket.
     */
    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * The response body; any status other than 200 throws, 404 as FileNotFoundException.
     */
    public static byte[] get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Asking for the status sends the request, so both timeouts must be set before this
            // line.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new FileNotFoundException(url);
            } else if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            return IoUtils.toByteArray(conn.getInputStream());
        } finally {
            // Runs on every path, including the two status throws, so no connection is left open.
            conn.disconnect();
        }
    }
}
