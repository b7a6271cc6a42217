/*
 * JUnit rule for the screen tests. Before each test it resets the shared promo lists, starts an
 * HttpServer on a free loopback port and points PrefUtils.baseUrl at it. After each test it drains
 * main-thread work and stops the server. Static helpers build promo JSON, simulate no network,
 * read the names either list type shows, and poll the main looper.
 */
package com.example.zoomcloudmeetingsguide2020.SplashExit.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefUtils;
import app.promo.base.apps.model.AppItem;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Test helper: a local promo server serving JSON by path; resets the app's promo state. */
public class PromoServer extends ExternalResource {
    /**
     * Concurrent because test code adds bodies while the server's thread reads them.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        // The fields are static, so fresh lists keep items from earlier tests out of this one.
        PrefUtils.splashItems = new ArrayList<>();
        PrefUtils.exitItems = new ArrayList<>();
        // Port 0 lets the system choose a free port; the backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The key is the request path without its leading slash, which matches how PrefUtils
            // paths are written.
            String body = bodies.get(exchange.getRequestURI().getPath().substring(1));
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // Paths with no body answer 404 with no content (length -1), which makes the app's
            // fetch fail; served paths send their exact byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Set after start, once the real port is known.
        PrefUtils.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Override
    protected void after() {
        // Fetches still under way answer within this test, not into the next one's state.
        LockSupport.parkNanos(100_000_000L);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);
    }

    void serve(String path, String body) {
        bodies.put(path, body);
    }

    static String json(boolean status, String... names) {
        StringBuilder data = new StringBuilder();
        for (String name : names) {
            data.append(data.length() == 0 ? "" : ",").append("{\"app_name\":\"").append(name)
                    .append("\",\"package_name\":\"com.example.").append(name.toLowerCase()).append("\"}");
        }
        // For example, json(true, "Gamma") gives a status of true and one entry with app_name
        // Gamma and package_name com.example.gamma; with no names, data is an empty array.
        return "{\"status\":" + status + ",\"ac_link\":\"\",\"privacy_link\":\"\",\"data\":[" + data + "]}";
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes PrefUtils.isNetworkAvailable return false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static List<String> listed(AdapterView<?> view) {
        List<String> names = new ArrayList<>();
        // A missing adapter yields an empty list instead of throwing.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            names.add(((AppItem) view.getAdapter().getItem(i)).appName);
        }
        return names;
    }

    static List<String> listed(RecyclerView view) {
        List<String> names = new ArrayList<>();
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its rows, and only
        // rows that fit in that size are counted.
        view.measure(480, 800);
        view.layout(0, 0, 480, 800);
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i)).getText().toString());
        }
        return names;
    }

    static void waitUntil(BooleanSupplier condition) {
        // 500 rounds of 10 ms give the 5 s limit; each round first runs due main-looper tasks,
        // which is where fetch results are delivered.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            LockSupport.parkNanos(10_000_000L);
        }
        throw new AssertionError("condition not met in 5 s");
    }
}
