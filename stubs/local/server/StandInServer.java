// Stand-in for the ad admin server and the HTTP tracking server: a JDK HttpServer on 127.0.0.1.
package local.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * POST /api3/admin/list_ad_config answers the JSON array of the ad configs, held in the file it
 * was given, whose appId and platform equal the request's ([] when none do);
 * POST /fb_standard_event_config answers the Facebook level gate ({"level_achieve_start": N}) kept
 * for the request's packageName in its data file, or {"error": ...} for a package it lacks;
 * POST /track/... keeps each event body (with its path) and answers {"success":true}.
 * The shipped configs point at http://127.0.0.1:18765.
 */
public class StandInServer {
    public static final int DEFAULT_PORT = 18765;

    private static StandInServer shared;

    private final HttpServer server;
    private final String adConfigListFile;
    private final String fbEventConfigFile;
    private final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<String>());

    public StandInServer(int port, String adConfigListFile, String fbEventConfigFile) throws IOException {
        this.adConfigListFile = adConfigListFile;
        this.fbEventConfigFile = fbEventConfigFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api3/admin/list_ad_config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject request = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
                JsonArray matches = new JsonArray();
                for (JsonElement entry : readJsonFile(StandInServer.this.adConfigListFile).getAsJsonArray()) {
                    JsonObject config = entry.getAsJsonObject();
                    if (config.get("appId").equals(request.get("appId"))
                            && config.get("platform").equals(request.get("platform"))) {
                        matches.add(config);
                    }
                }
                answer(exchange, 200, matches.toString());
            }
        });
        server.createContext("/fb_standard_event_config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String packageName = JsonParser.parseString(readBody(exchange)).getAsJsonObject()
                        .get("packageName").getAsString();
                JsonObject configs = readJsonFile(StandInServer.this.fbEventConfigFile).getAsJsonObject();
                answer(exchange, 200, configs.has(packageName) ? configs.get(packageName).toString()
                        : "{\"error\":\"no config for " + packageName + "\"}");
            }
        });
        server.createContext("/track/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = readBody(exchange);
                trackedEvents.add(exchange.getRequestURI().getPath() + " " + body);
                System.out.println("[server] " + exchange.getRequestURI().getPath() + " received " + body);
                answer(exchange, 200, "{\"success\":true}");
            }
        });
        server.start();
    }

    /**
     * The server of this process on the default port with the data files under stubs/data/, started
     * on first use.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(DEFAULT_PORT, "stubs/data/ad_config_list.json",
                    "stubs/data/fb_standard_event_config.json");
        }
        return shared;
    }

    /**
     * Each kept event as "<path> <body>", oldest first.
     */
    public List<String> getTrackedEvents() {
        synchronized (trackedEvents) {
            return new ArrayList<>(trackedEvents);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonElement readJsonFile(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server on its own: java local.server.StandInServer [port] [ad config list file]
     * [fb event config file].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String file = args.length > 1 ? args[1] : "stubs/data/ad_config_list.json";
        String fbFile = args.length > 2 ? args[2] : "stubs/data/fb_standard_event_config.json";
        new StandInServer(port, file, fbFile);
        System.out.println("stand-in server on http://127.0.0.1:" + port);
    }
}
