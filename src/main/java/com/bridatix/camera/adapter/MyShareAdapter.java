/*
 * Lists one row per map key. The constructor takes a snapshot of the keys into devNames, which
 * fixes the row order. getView builds a new view each time, with the key as a bold title and one
 * gray line per SubUserBean giving its username and share time.
 */
package com.bridatix.camera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.bean.SubUserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The legacy share list: one row per device name, listing the users it is shared with
 * (or who shared it) and when.
 */
public class MyShareAdapter extends BaseAdapter {
    private final Context context;
    private final HashMap<String, ArrayList<SubUserBean>> userMap;
    private final List<String> devNames;

    public MyShareAdapter(Context context, HashMap<String, ArrayList<SubUserBean>> userMap) {
        this.context = context;
        this.userMap = userMap;
        // Keys are read once here, so keys added to the map later get no row; HashMap key order
        // sets the row order.
        this.devNames = new ArrayList<>(userMap.keySet());
    }

    @Override
    public int getCount() {
        return devNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's whole user list, not the key shown as its title.
        return userMap.get(devNames.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 12 dp in pixels: on a screen with density 2.0, pad is 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(devNames.get(position));
        root.addView(title);
        // An empty user list gives a row that shows only the title.
        for (SubUserBean user : userMap.get(devNames.get(position))) {
            TextView line = new TextView(context);
            line.setTextColor(Color.DKGRAY);
            line.setText(user.getUsername() + "    " + user.getShareTime());
            root.addView(line);
        }
        return root;
    }
}
