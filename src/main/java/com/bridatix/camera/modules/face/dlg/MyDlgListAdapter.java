/*
 * The adapter keeps its own list, which setData replaces as a whole. getView builds each row in
 * code, a 40 dp square picture followed by the name, and reuses recycled rows through a holder
 * kept in the row's tag. The picture is the person's first face, loaded through GlideUtil with
 * default_face as the fallback.
 */
package com.bridatix.camera.modules.face.dlg;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The persons of a face library in its detail dialog: first face picture and name.
 */
public class MyDlgListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * setData copies the entries in, so changes to the caller's list show only after setData is
     * called again.
     */
    private final List<PersonsBean> persons = new ArrayList<>();

    public MyDlgListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the shown persons and refreshes the list. */
    public void setData(List<PersonsBean> data) {
        persons.clear();
        // data must not be null, since addAll throws on null; pass an empty list to clear the
        // rows.
        persons.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow a person across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is built only when no recycled view is offered; the holder stored in its tag saves
        // the child lookups when the row is reused.
        if (convertView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            // 40 dp picture and 10 dp padding; at density 3.0 these are 120 px and 30 px.
            int size = (int) (40 * density);
            int pad = (int) (10 * density);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            holder = new ViewHolder();
            holder.head = new ImageView(context);
            holder.head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(holder.head, new LinearLayout.LayoutParams(size, size));
            holder.name = new TextView(context);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.name.setTextColor(Color.BLACK);
            // Left padding only, to set the name apart from the picture.
            holder.name.setPadding(pad, 0, 0, 0);
            row.addView(holder.name);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PersonsBean person = persons.get(position);
        holder.name.setText(person.getPerson_name());
        // A null or empty face list both fall back to default_face.
        if (person.getFaces() != null && person.getFaces().size() > 0) {
            GlideUtil.getInstance().load(context, holder.head, person.getFaces().get(0).getImage_url(),
                    R.mipmap.default_face, 0, 0);
        } else {
            // Set every time, since a recycled row may still show another person's picture.
            holder.head.setImageResource(R.mipmap.default_face);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView head;
        TextView name;
    }
}
