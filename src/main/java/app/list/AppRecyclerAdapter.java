/*
 * RecyclerView adapter over a caller-owned list. Rows are platform one-line TextViews showing
 * appName, and a row click hands its item to one StoreItemClickListener built for the hosting
 * activity.
 */
package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.exit.StoreItemClickListener;
import app.promo.base.apps.model.AppItem;

import java.util.ArrayList;

/**
 * The home list: each promoted app's name; a tap opens its store page.
 */
public class AppRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so rows read whatever the owner's list holds at bind time.
     */
    private final ArrayList<AppItem> appItems;
    private final StoreItemClickListener storeItemClickListener;

    public AppRecyclerAdapter(Activity activity, ArrayList<AppItem> appItems) {
        this.appItems = appItems;
        storeItemClickListener = new StoreItemClickListener(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is enough because ViewHolder is abstract and binding works
        // on itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(appItems.get(position).appName);
        // The listener is replaced on every bind, so a recycled row opens the item it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                storeItemClickListener.open(appItems.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return appItems.size();
    }
}
