/*
 * Turns a promo entry into a view intent on the market scheme for its package; list rows arrive
 * through onItemClick, while AppRecyclerAdapter calls open directly.
 */
package app.exit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.promo.base.apps.model.AppItem;

/**
 * Opens the store page of the tapped promoted app.
 */
public class StoreItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    public StoreItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter's items to be AppItem objects.
        open((AppItem) parent.getItemAtPosition(position));
    }

    public void open(AppItem appItem) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appItem.packageName)));
        } catch (ActivityNotFoundException e) {
            // With no activity able to handle the market scheme, startActivity throws and the user
            // gets a long toast instead.
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
