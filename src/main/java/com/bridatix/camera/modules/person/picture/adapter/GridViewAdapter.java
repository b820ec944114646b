/*
 * Shows one row's ImageItem entries as a three-column grid of thumbnails. State 0 shows video
 * thumbnails and any other state loads imagePath. updata copies the items in and records the
 * parent row index. getView reuses cells through ViewHolder and gives each cell fresh click and
 * long-click listeners. Whether selection mode is on is read from the shared static
 * PicActivity.enableSelect. In selection mode, clicks pass the parent row and position to
 * PicFragmentCallback instead of changing isSelected here; outside it, a click opens
 * PicturePreviewActivity (state 1) or plays the video (state 0).
 */
package com.bridatix.camera.modules.person.picture.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridatix.camera.R;
import com.bridatix.camera.modules.person.picture.LocalJCVedioPlayActivity;
import com.bridatix.camera.modules.person.picture.PicActivity;
import com.bridatix.camera.modules.person.picture.PicturePreviewActivity;
import com.bridatix.camera.modules.person.picture.views.PicFragmentCallback;
import com.bridatix.camera.modules.person.tools.ImageItem;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.utils.VibratorUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private static final String TAG = GridViewAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * The adapter owns this list: updata replaces its contents, and getmList hands out this same
     * live list.
     */
    private List<ImageItem> mListData = new ArrayList<>();
    /*gridview item size*/
    private int widgetW;
    private int widgetH;

    /*waterfall border*/
    private int paddingLeftAndRight = 5;

    /*spacing between items*/
    private int horizontalSpacing = 10;
    private PicFragmentCallback _mPicfCallback;
    private int _mAdapterState;
    /**
     * Set by updata and sent back with every selection callback, so the receiver can tell which
     * outer row a grid position belongs to.
     */
    private int _mParentRow;//row index in the parent list

    /**
     * The context is cast to Activity here and again when vibrating, so passing any other Context
     * throws ClassCastException.
     */
    public GridViewAdapter(Context mContext, int state, PicFragmentCallback callback) {
        this.mContext = mContext;
        this._mAdapterState = state;
        this._mPicfCallback = callback;

        // according to the density of the phone screen relative pixel matrix wide and high
        DisplayMetrics metric = DensityUtil.getDisplayMetrics((Activity) mContext);
        int widthPix = metric.widthPixels;//pixel wide

        // Three columns have two gaps between them plus a border on each side. On a 1080 px wide
        // screen: (1080 - 10 - 20) / 3 = 350 px.
        widgetW = (widthPix - paddingLeftAndRight * 2 - horizontalSpacing * 2) / 3;
        // Keeps a 160:230 height-to-width ratio in integer math, so 350 * 160 / 230 = 243 px for
        // the example above.
        widgetH = widgetW * 160 / 230;
        // The dip values are only logged; loading uses the pixel sizes.
        int widget = DensityUtil.px2dip(mContext, widgetW);
        int height = DensityUtil.px2dip(mContext, widgetH);
        LogUtil.i(TAG, "widget : " + widget);
        LogUtil.i(TAG, "height : " + height);
    }

    public List<ImageItem> getmList() {
        return mListData;
    }

    /**
     * Clears and refills the owned list rather than swapping the reference, then
     * notifyDataSetChanged makes the grid rebind every cell.
     */
    public void updata(List<ImageItem> mList, int parentRow) {
        this.mListData.clear();
        this.mListData.addAll(mList);
        this._mParentRow = parentRow;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Chooses the pressed or plain point icon; callers only use it while the icon is visible in
     * selection mode.
     */
    public void setItemChecked(ViewHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.iconSelect.setBackgroundResource(R.mipmap.dynamic_play_point_pre);
        } else {
            holder.iconSelect.setBackgroundResource(R.mipmap.dynamic_play_point);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new cell is inflated and its holder stored as the tag;
        // otherwise the recycled cell's holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_pic_gridview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageItem imageItem = getItem(position);

        // Visibility is set on every bind because a recycled cell may still carry the previous
        // mode's state.
        if (PicActivity.enableSelect) {
            holder.iconSelect.setVisibility(View.VISIBLE);
            setItemChecked(holder, imageItem.isSelected);
        } else {
            holder.iconSelect.setVisibility(View.GONE);
        }

        // Video items load the thumbnailImage file through a file Uri, while other states pass
        // imagePath directly, both sized to widgetW by widgetH.
        if (_mAdapterState == 0) {
            /*Video Thumbnail*/
            GlideUtil.getInstance().loadLocal(mContext, holder.imageView, widgetW, widgetH, Uri.fromFile(new File(imageItem.thumbnailImage)));
        } else {
            /*show the picture file*/
            GlideUtil.getInstance().loadLocal(mContext, holder.imageView, widgetW, widgetH, imageItem.imagePath);
        }

        // Listeners are replaced on each bind so a recycled cell reports its current position, not
        // the one it was first built for.
        holder.imageView.setOnLongClickListener(new MyOnLongClick(position, holder));
        holder.imageView.setOnClickListener(new MyOnClick(position, holder));
        return convertView;
    }

    /**
     * An existing file whose path is four characters or fewer gets the open-error toast. A missing
     * file gets the no-file toast. Otherwise the item is sent to LocalJCVedioPlayActivity under
     * the "itmeData" extra. Any exception shows the open-error toast.
     */
    private void playVedio(ImageItem item) {
        try {
            String path = item.imagePath;
            LogUtil.i(TAG, "path = " + path);
            File file = new File(path);
            if (file.exists()) {
                long size = file.length();
                if (path.length() <= 4) {
                    ToastUtils.MyToast(mContext.getString(R.string.openVideo_error));
                } else {
                    Intent intent = new Intent(mContext, LocalJCVedioPlayActivity.class);
                    intent.putExtra("itmeData", item);
                    mContext.startActivity(intent);
                }
            } else {
                ToastUtils.MyToast(mContext.getString(R.string.local_nofile));
            }
        } catch (Exception e) {
            ToastUtils.MyToast(mContext.getString(R.string.openVideo_error));
            e.printStackTrace();
        }
    }

    /**
     * Inner class so it can read _mAdapterState. That field is only set in the constructor, so the
     * video icon's visibility is fixed once per cell.
     */
    class ViewHolder {
        public ImageView imageView;
        public ImageView iconVideo;
        public ImageView iconSelect;

        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.imageview);
            iconVideo = (ImageView) view.findViewById(R.id.icon_video);
            iconSelect = (ImageView) view.findViewById(R.id.icon_select);
            if (_mAdapterState == 0) {
                iconVideo.setVisibility(View.VISIBLE);
            } else {
                iconVideo.setVisibility(View.GONE);
            }
        }
    }

    private class MyOnLongClick implements View.OnLongClickListener {
        private int mPosition;
        private ViewHolder mCurrentHolder;

        public MyOnLongClick(int position, ViewHolder holder) {
            this.mPosition = position;
            this.mCurrentHolder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            LogUtil.i(TAG, "== onLongClick ==");
            // Only outside selection mode: turns the mode on, then marks this item as selected
            // through the callback.
            if (!PicActivity.enableSelect) {
                /*long click enable select model*/
                _mPicfCallback.onEnableSelect();
                _mPicfCallback.onSelectItemChanged(_mParentRow, mPosition, true);
            }
            // Returning false leaves the long press unhandled, so on release the view also
            // performs its click and MyOnClick runs.
            return false;
        }
    }

    private class MyOnClick implements View.OnClickListener {
        private int mPosition;
        private ViewHolder mCurrentHolder;

        public MyOnClick(int position, ViewHolder holder) {
            this.mPosition = position;
            this.mCurrentHolder = holder;
        }

        @Override
        public void onClick(View v) {
            LogUtil.i(TAG, "== onLongClick ==");
            // Toggles by reporting the opposite of the item's current isSelected, then passes 100
            // to VibratorUtil for feedback.
            if (PicActivity.enableSelect) {
                boolean isSelect = mListData.get(mPosition).isSelected;
                _mPicfCallback.onSelectItemChanged(_mParentRow, mPosition, !isSelect);
                VibratorUtil.Vibrate((Activity) mContext, 100);
            } else {
                if (_mAdapterState == 1) {
                    // picture
                    Intent intent = new Intent(mContext, PicturePreviewActivity.class);
                    // Sends the whole row and the clicked index under "selected", so the preview
                    // can page through this row's items. The cast holds because mListData is
                    // always an ArrayList.
                    intent.putExtra("imags", (Serializable) mListData);
                    intent.putExtra("selected", mPosition);
                    mContext.startActivity(intent);
                } else if (_mAdapterState == 0) {
                    //video
                    playVedio(mListData.get(mPosition));
                }

            }
        }
    }
}
