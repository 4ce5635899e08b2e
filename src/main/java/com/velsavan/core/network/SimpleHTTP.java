/*
 * Sends a JSON POST over HttpURLConnection and reads the whole answer back as a UTF-8 string,
 * blocking the calling thread until it is done.
 */
package com.velsavan.core.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP helpers. Call them off the main thread.
 */
public class SimpleHTTP {

    /**
     * Posts the JSON text and returns the response body. Any status other than 2xx throws.
     */
    public static String postJsonToUrl(String json, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Connecting and each read give up after 15 seconds with an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the output stream finishes the body before getResponseCode sends it and
            // waits for the answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // For example, a 404 throws "HTTP 404 from " followed by the URL, and the body is
            // never read.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // Runs both on success and on every throw, releasing the connection.
            connection.disconnect();
        }
    }
}
