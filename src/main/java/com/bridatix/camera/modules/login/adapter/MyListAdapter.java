/*
 * Lists saved login accounts, each row with a name, an avatar and a delete icon, and reports taps
 * to the caller's OnItemClickListener. getView fills a new or recycled row and gives its
 * ViewHolder the current position. The holder's click handler uses that position either to drop
 * the row and report its index, or to pass the tapped account back. Avatars come from a path saved
 * in shared preferences under each user name.
 */
package com.bridatix.camera.modules.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridatix.camera.GlideApp;
import com.bridatix.camera.R;
import com.bridatix.camera.modules.login.models.UserDatas;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyListAdapter extends BaseAdapter {
 
  /**
   * The constructor copies the caller's entries into this list, so a delete here changes only the
   * adapter's own list.
   */
  private List<UserDatas.UserData> msgList = new ArrayList<UserDatas.UserData>();

  private Context mContext;
  private OnItemClickListener mlistener;

  /**
   * data must not be null, since addAll throws on a null collection.
   */
  public MyListAdapter(Context context,OnItemClickListener listener,List<UserDatas.UserData> data ) {
    mContext = context;
    mlistener = listener;
    msgList.clear();
    msgList.addAll(data);
  }

  public int getCount() {
    return msgList.size();
  }

  @Override
  public UserDatas.UserData getItem(int position) {
    return msgList.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  /**
   * One holder is created per inflated row and reused with that row; it handles clicks on both the
   * name and the delete icon.
   */
  class ViewHolder implements View.OnClickListener{

    CircleImageView iv_head_icon;
    ImageView deleteImageView;
    TextView tv_msgTextView;

    /**
     * Set by getView on every bind, because a recycled row can come back at another position.
     */
    private int mPosition;

    public ViewHolder(View view) {
      iv_head_icon = (CircleImageView) view.findViewById(R.id.iv_head_icon);
      deleteImageView = (ImageView) view.findViewById(R.id.delete);
      tv_msgTextView = (TextView) view.findViewById(R.id.user_name);

      deleteImageView.setOnClickListener(this);
      tv_msgTextView.setOnClickListener(this);
    }

    public void setOnClickListener(int position){
      mPosition = position;
    }

    @Override
    public void onClick(View v) {
      // Fetched before any removal; only the name branch uses it.
      UserDatas.UserData userData = getItem(mPosition);
      if (v.getId() == R.id.delete){
        // The row is removed and the list redrawn before the listener runs, and the listener gets
        // the old index: deleting index 1 of three rows reports 1 while two rows remain.
        msgList.remove(mPosition);
        notifyDataSetChanged();
        mlistener.onDeleteClick(mPosition);
      } else if (v.getId() == R.id.user_name){
        mlistener.onItemClick(userData);
      }
    }
  }

  @Override
  public View getView(final int position, View curretnView, ViewGroup viewGroup) {
    ViewHolder houder = null;
    View mView = null;
    // A null view means a new row must be inflated and tagged with a holder; otherwise the holder
    // is read back from the tag.
    if(curretnView == null){
      mView = View.inflate(mContext, R.layout.pop_username_item, null);
      houder = new ViewHolder(mView);
      mView.setTag(houder);
    }else{
      mView = curretnView;
      houder = (ViewHolder) mView.getTag();
    }
    // Needed on every call, since the holder may belong to a recycled row.
    houder.setOnClickListener(position);
    final String userName = msgList.get(position).userName;

    LogUtil.i("userName",userName);
    houder.tv_msgTextView.setText(userName);

    // 1.读取原有头像
    String headImagPath = SharedPreferUtils.read("Info_Login",userName+"head_image", "");
    //2.加载原有的头像
    if ("".equals(headImagPath)) {
      //默认头像
      houder.iv_head_icon.setImageResource(R.mipmap.login_head);
    } else {
      // Reached only when a path is stored under the user name plus "head_image" (user "amy" reads
      // "amyhead_image"); the default avatar shows while loading and if loading fails.
      GlideApp.with(mContext)
              .load(headImagPath)
              .dontAnimate()
              .placeholder(R.mipmap.login_head)
              .error(R.mipmap.login_head).into(houder.iv_head_icon);
    }
    return mView;
  }

}
