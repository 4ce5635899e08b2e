package com.velsavan.tracking.provider.http;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.core.LogTool;
import com.velsavan.core.ZenApp;
import com.velsavan.core.network.SimpleHTTP;
import com.velsavan.tracking.manager.TKManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * The queue of HTTP events. Packages are kept in a file under the app's files dir until their
 * server answers success, so they survive restarts; sending runs on ZenApp's executor.
 */
public class TKHTTPPackageHandler {
    private static final String TAG = "ztk";
    private static final String QUEUE_FILE = "tk_http_packages.dat";

    private static TKHTTPPackageHandler instance;

    private final List<TKHTTPPackage> packages = new ArrayList<>();
    private boolean loaded;
    private Future<?> sending;
    private boolean isSending;
    private boolean sendAgain;

    public static synchronized TKHTTPPackageHandler getInstance() {
        if (instance == null) {
            instance = new TKHTTPPackageHandler();
        }
        return instance;
    }

    /** Loads the kept queue (once) and sends what waits. */
    public void initHandler() {
        synchronized (this) {
            if (!loaded) {
                loaded = true;
                packages.addAll(0, load());
            }
        }
        sendWaitingPackages();
    }

    /** Queues the package, keeps the queue and sends. */
    public void addPackage(TKHTTPPackage pkg) {
        synchronized (this) {
            packages.add(pkg);
            save();
        }
        sendWaitingPackages();
    }

    /** The packages not yet taken by their server, oldest first (a copy). */
    public synchronized List<TKHTTPPackage> getPackages() {
        return new ArrayList<>(packages);
    }

    /**
     * Sends the waiting packages in the background; a package stays queued when its send fails.
     * While a send runs, a new call makes it go over the queue once more. The returned future ends
     * when the queue has been gone over.
     */
    public synchronized Future<?> sendWaitingPackages() {
        if (isSending) {
            sendAgain = true;
            return sending;
        }
        isSending = true;
        sending = ZenApp.getInstance().getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    for (TKHTTPPackage pkg : getPackages()) {
                        if (send(pkg)) {
                            synchronized (TKHTTPPackageHandler.this) {
                                packages.remove(pkg);
                                save();
                            }
                        }
                    }
                    synchronized (TKHTTPPackageHandler.this) {
                        if (!sendAgain) {
                            isSending = false;
                            return;
                        }
                        sendAgain = false;
                    }
                }
            }
        });
        return sending;
    }

    private static boolean send(TKHTTPPackage pkg) {
        try {
            String response = SimpleHTTP.postJsonToUrl(pkg.getJson(), pkg.getUrl());
            JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
            if (answer.has("success") && answer.get("success").getAsBoolean()) {
                LogTool.d(TAG, "http event sent: %s", pkg.getEventName());
                return true;
            }
            LogTool.w(TAG, "http event %s not taken: %s", pkg.getEventName(), response);
        } catch (Exception e) {
            LogTool.w(TAG, "http event %s not sent: %s", pkg.getEventName(), e.toString());
        }
        return false;
    }

    private static File queueFile() {
        Context context = TKManager.getInstance().getActivity();
        return context == null ? null : new File(context.getFilesDir(), QUEUE_FILE);
    }

    @SuppressWarnings("unchecked")
    private static List<TKHTTPPackage> load() {
        File file = queueFile();
        if (file == null || !file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<TKHTTPPackage>) in.readObject();
        } catch (Exception e) {
            LogTool.e(TAG, "failed to load the http package queue: %s", e.toString());
            return new ArrayList<>();
        }
    }

    // Called with the handler's lock held.
    private void save() {
        File file = queueFile();
        if (file == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(packages));
        } catch (Exception e) {
            LogTool.e(TAG, "failed to save the http package queue: %s", e.toString());
        }
    }
}
