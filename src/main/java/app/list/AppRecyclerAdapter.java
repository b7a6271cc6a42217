package app.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.exit.StoreItemClickListener;
import app.promo.base.apps.model.AppItem;

import java.util.ArrayList;

/**
 * The home list: each promoted app's name; a tap opens its store page.
 */
public class AppRecyclerAdapter extends AppGridAdapter {
    private final StoreItemClickListener storeItemClickListener;

    public AppRecyclerAdapter(Activity activity, ArrayList<AppItem> appItems) {
        super(activity, appItems);
        storeItemClickListener = new StoreItemClickListener(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                storeItemClickListener.open(getItem(position));
            }
        });
        return view;
    }
}
