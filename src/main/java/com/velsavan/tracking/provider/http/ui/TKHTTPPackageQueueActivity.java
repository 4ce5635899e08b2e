/*
 * A debug screen that builds its list view in code rather than from a layout. Each time it
 * resumes, it rebuilds the rows from a snapshot of the HTTP package queue. The rows are not
 * updated while the screen stays visible, so packages sent in the background vanish only on the
 * next resume.
 */
package com.velsavan.tracking.provider.http.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velsavan.tracking.provider.http.TKHTTPPackage;
import com.velsavan.tracking.provider.http.TKHTTPPackageHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the HTTP packages still waiting to be sent: event name and queue time.
 */
public class TKHTTPPackageQueueActivity extends Activity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("HTTP Package Queue");
        ListView listView = new ListView(this);
        listView.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locale.US keeps the digits and separators fixed whatever the device language, giving
        // rows such as the event name over a timestamp formatted yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<String> rows = new ArrayList<>();
        // getPackages returns a copy, so background sends removing packages cannot disturb this
        // loop.
        for (TKHTTPPackage pkg : TKHTTPPackageHandler.getInstance().getPackages()) {
            rows.add(pkg.getEventName() + "\n" + format.format(pkg.getTimestamp()));
        }
        // Cleared before refilling, so rows from the previous resume are not shown twice.
        adapter.clear();
        adapter.addAll(rows);
    }
}
