/*
 * fetch starts a new thread per call, runs load against baseUrl plus the path, and posts the
 * result to the main looper, where the context, which must implement DataLoadListener, receives
 * it. load saves the raw body under exit_json or splash_json before parsing, so a refused or
 * malformed reply still overwrites the saved copy.
 */
package app.promo.base.apps.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.prefs.PrefUtils;
import app.promo.base.apps.model.AppItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a promo list off the main thread, saves the server's JSON and hands the apps to the
 * screen that asked, on the main thread. A failed request or a false status hands over no apps.
 */
public class DataLoader {

    /**
     * The exit flag tells the receiver which list arrived, since one screen can request both.
     */
    public interface DataLoadListener {
        void onDataLoaded(ArrayList<AppItem> arrayList, boolean exit);
    }

    public void fetch(final Context context, final String path, final boolean exit) {
        // Bound to the main looper rather than the calling thread, so fetch may be called from any
        // thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                final ArrayList<AppItem> items = load(context, path, exit);
                mainHandler.post(new Runnable() {
                    public void run() {
                        ((DataLoadListener) context).onDataLoaded(items, exit);
                    }
                });
            }
        }).start();
    }

    private ArrayList<AppItem> load(Context context, String path, boolean exit) {
        try (InputStream in = new URL(PrefUtils.baseUrl + path).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            PrefUtils.saveString(context, exit ? "exit_json" : "splash_json", body);
            JSONObject jSONObject = new JSONObject(body);
            // A missing or non-boolean status makes getBoolean throw, which lands in the catch
            // like any other bad reply.
            if (jSONObject.getBoolean("status")) {
                return parseAppItems(jSONObject.getJSONArray("data"));
            }
        } catch (IOException | JSONException e) {
            Log.e("DataLoader", "fetch " + path, e);
        }
        // Reached on errors and on a false status, so load returns an empty list rather than null.
        return new ArrayList<>();
    }

    public ArrayList<AppItem> parseAppItems(JSONArray jSONArray) throws JSONException {
        ArrayList<AppItem> items = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject app = jSONArray.getJSONObject(i);
            // An entry that lacks either field throws, which discards the whole list rather than
            // skipping that entry.
            items.add(new AppItem(app.getString("app_name"), app.getString("package_name")));
        }
        return items;
    }
}
