/*
 * Grid adapter that shows a list of face images as square thumbnails, one per cell. The
 * constructor works out the cell side once from the screen width. updata replaces the shown list
 * and refreshes the grid. getView loads each face's image URL at that size into a recycled cell
 * view.
 */
package com.bridatix.camera.modules.face.dlg;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.face.FacesBean;
import com.bridatix.camera.modules.person.picture.adapter.GridViewAdapter;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DlgGridViewAdapter extends BaseAdapter {

    private static final String TAG = GridViewAdapter.class.getSimpleName();
    private List<FacesBean> mListData = new ArrayList<>();
    private Context mContext;
    private int widgetW;
    private int paddingLeftAndRight = 2;
    private int horizontalSpacing = 2;
    private int _mParentRow;

    public DlgGridViewAdapter(Context context) {
        mContext = context;

        // The context is cast to Activity, so passing any other Context throws a
        // ClassCastException.
        DisplayMetrics metric = DensityUtil.getDisplayMetrics((Activity) context);

        int widthPix = metric.widthPixels;
        // Five cells fit across the screen after two-pixel side padding and four two-pixel gaps;
        // for a 1080-pixel width, (1080 - 4 - 8) / 5 = 213 after integer division.
        widgetW = (widthPix - paddingLeftAndRight * 2 - horizontalSpacing * (4)) / 5;
    }

    public List<FacesBean> getmList() {
        return mListData;
    }

    /**
     * Copies the items into the adapter's own list; pass a list other than the one from getmList,
     * since the clear runs first and would empty it.
     */
    public void updata(List<FacesBean> mList) {
        mListData.clear();
        mListData.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }


    @Override
    public FacesBean getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored on a recycled view, so findViewById runs only when a cell is
        // first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dlggridviewadapter_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FacesBean imageItem = getItem(position);

        GlideUtil.getInstance().load(mContext, holder.imageView, widgetW, widgetW, imageItem.getImage_url());

        return convertView;
    }

    class ViewHolder {
        public ImageView imageView;
        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.person_face);
        }
    }

}
