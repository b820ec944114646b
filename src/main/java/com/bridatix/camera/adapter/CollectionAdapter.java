/*
 * Shows preset positions as a grid of named thumbnails, each with an optional delete icon. The
 * constructor sizes every thumbnail once from the screen width. convert then loads each preset's
 * image URL at that size, with app key, secret and access-token query parameters appended.
 */
package com.bridatix.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.bridatix.camera.R;
import com.bridatix.camera.bean.PrePositionBean;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;

import java.util.List;

public class CollectionAdapter extends BaseRecyclerAdapter<PrePositionBean> {
    private Context mContext;
    private boolean state;
    private int widgetW;
    private int widgetH;

    public CollectionAdapter(Context context, List<PrePositionBean> data, int layoutResId) {
        super(context, data, layoutResId);
        mContext=context;
        // The context must be an Activity, because it is cast to one to read the display metrics.
        DisplayMetrics metric = DensityUtil.getDisplayMetrics((Activity) mContext);
        int widthPix = metric.widthPixels;
        // Subtracts 50 px of margins, splits the rest into three columns and keeps a 110:62 ratio.
        // For example, width 1080 gives (1080-50)/3 = 343 and 343*62/110 = 193.
        widgetW =(widthPix-30-20)/3;
        widgetH =widgetW*62/110;
        int widget = DensityUtil.px2dip(context, widgetW);
        int height = DensityUtil.px2dip(context, widgetH);
        LogUtil.i("CollectionAdapter","widget : "+widget);
        LogUtil.i("CollectionAdapter","height : "+height);
        LogUtil.i("CollectionAdapter","widgetW : "+widgetW);
        LogUtil.i("CollectionAdapter","widgetH : "+widgetH);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PrePositionBean collectionBean) {
        baseViewHolder.setText(R.id.tv_name,collectionBean.getName());
        // Delete icons show only while setSelectState(true) is in force.
        if (state){
            baseViewHolder.setVisible(R.id.iv_del,true);
        }else {
            baseViewHolder.setVisible(R.id.iv_del,false);
        }
        ImageView ivView = (ImageView) baseViewHolder.getView(R.id.iv_image);
        // Constants.access_token is read on every bind, so each image request uses the token
        // current at that moment.
        String fileurl=collectionBean.getImage_url()+"?app_key=YOUR_APP_KEY&app_secret=YOUR_APP_SECRET&access_token="+Constants.access_token;
        LogUtil.i("CollectionAdapter","fileurl : "+collectionBean.getImage_url());
        GlideUtil.getInstance().loadLocalXYZ(mContext,ivView,widgetW,widgetH,fileurl);
    }

    public void setSelectState(boolean isDelPositionState) {
        state=isDelPositionState;
        notifyDataSetChanged();
    }
}
