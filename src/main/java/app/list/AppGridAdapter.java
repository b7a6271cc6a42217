/*
 * Array adapter that shows each item's appName in a platform one-line row.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.promo.base.apps.model.AppItem;

import java.util.ArrayList;

/**
 * Shows each promoted app's name.
 */
public class AppGridAdapter extends ArrayAdapter<AppItem> {

    public AppGridAdapter(Context context, ArrayList<AppItem> appItems) {
        super(context, android.R.layout.simple_list_item_1, appItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The super call inflates or recycles simple_list_item_1, whose root is a TextView, so the
        // cast holds; the text is replaced because the base adapter writes the item's toString().
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).appName);
        return view;
    }
}
