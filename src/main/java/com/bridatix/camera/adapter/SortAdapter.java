/*
 * Backs a country list with letter headers. getView builds a holder row or reuses one, and shows
 * the header only on the first item whose sort letter matches. The country is named in Chinese or
 * English according to Constants.language. getPositionForSection is the lookup behind the header
 * choice, and it is public so callers can also jump to a letter. updateListView swaps in a new
 * list and redraws.
 */
package com.bridatix.camera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.bean.CountryCodeBean;
import com.bridatix.camera.utils.Constants;

import java.util.List;

/**
 * The country list, grouped under sort letters: the first country of each letter carries
 * the letter as a header. Each row shows the name in the app language and the dialling code.
 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final, because updateListView replaces it; headers mark only the first match, so
     * grouping needs the list sorted by sort letter.
     */
    private List<CountryCodeBean.AreasBean> list;

    public SortAdapter(Context context, List<CountryCodeBean.AreasBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Replaces the shown list, e.g. with the search result. */
    public void updateListView(List<CountryCodeBean.AreasBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Position of the first country under the letter, or -1 when there is none. */
    public int getPositionForSection(char section) {
        // Scans from the top, so the lowest matching position wins; it runs for every row bound.
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            // Only the upper-cased first character is compared, so "a" or "Abc" both match section
            // 'A'; null or empty letters never match.
            if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is built only when there is no view to recycle; its three TextViews go into a
        // ViewHolder tag so recycled rows can reuse them.
        if (convertView == null) {
            holder = new ViewHolder();
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            holder.letter = new TextView(context);
            holder.letter.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
            // The header gets a third of the padding vertically: with density 3, pad is 36 px and
            // the header gets 12 px top and bottom.
            holder.letter.setPadding(pad, pad / 3, pad, pad / 3);
            root.addView(holder.letter);
            LinearLayout row = new LinearLayout(context);
            row.setPadding(pad, pad, pad, pad);
            holder.name = new TextView(context);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.name.setTextColor(Color.BLACK);
            // Width 0 with weight 1 lets the name take all space left after the code, which pushes
            // the code to the right edge.
            row.addView(holder.name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            holder.code = new TextView(context);
            row.addView(holder.code);
            root.addView(row);
            convertView = root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountryCodeBean.AreasBean bean = list.get(position);
        String letters = bean.getSortLetters();
        // Example: for A-Angola, A-Austria, B-Belgium, positions 0 and 2 show headers A and B, and
        // position 1 finds 0 and hides its header; both branches set visibility because rows are
        // recycled.
        if (position == getPositionForSection(letters.toUpperCase().charAt(0))) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letters);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        // Any language string containing "zh", such as zh_CN, picks cn_name; all others use
        // en_name.
        holder.name.setText(Constants.language.contains("zh") ? bean.getCn_name() : bean.getEn_name());
        // Shown with a plus prefix, so an ac of 86 reads +86.
        holder.code.setText("+" + bean.getAc());
        return convertView;
    }

    private static class ViewHolder {
        TextView letter;
        TextView name;
        TextView code;
    }
}
