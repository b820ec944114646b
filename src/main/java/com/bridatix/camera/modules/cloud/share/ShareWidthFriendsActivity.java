/*
 * Shows the friends a device is shared with, opens an add or edit screen for them, and deletes one
 * through a swipe menu and a confirm dialog. onCreate binds the views and builds the adapter and
 * helper, then reads the user and device ids from the launch extras and asks the helper for the
 * list. The helper answers through the view callbacks: onSucc refills the local list, the adapter
 * and the memo text; onError and onDelUserErr show a toast; onDelUserSuc drops the row and
 * reloads. Each request shows the progress dialog first, and each callback dismisses it.
 */
package com.bridatix.camera.modules.cloud.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.adapter.SubUserAdapter;
import com.bridatix.camera.bean.SubUserBean;
import com.bridatix.camera.presenter.SharetoFriendHelper;
import com.bridatix.camera.presenter.viewinface.SharetoFriendView;
import com.bridatix.camera.utils.CodeProperties;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class ShareWidthFriendsActivity extends Activity implements SharetoFriendView,
        SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = ShareWidthFriendsActivity.class.getSimpleName();
    @Bind(R.id.share_width_friends_back)
    ImageView _back;
    @Bind(R.id.share_adduser)
    ImageView _addShareUser;
    @Bind(R.id.share_memo)
    TextView _memo;
    @Bind(R.id.share_user_list)
    SwipeMenuListView _shareUserListView;
    @Bind(R.id.share_width_friends_title)
    FrameLayout shareTitle;

    private ZProgressHUD progressHUD;
    private String _mUserId;
    private String _mDeviceId;
    /**
     * Holds the list from the last onSucc; its size decides whether the add button may open the
     * add screen.
     */
    private List<SubUserBean> subUserList = new ArrayList<>();
    private SharetoFriendHelper sharetoFriendHelper;
    /**
     * Row index saved when delete is chosen and read back in onDelUserSuc after the server
     * replies, so a later delete choice before that reply replaces it.
     */
    private int _mDelPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_width_friend_listview);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this,shareTitle);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);
        initViews();
        initData();
    }

    /**
     * Runs before initData, so the adapter, list listeners and helper exist when the first request
     * is sent. The creator field is set when the activity is constructed, so it is already
     * non-null here although it is declared further down.
     */
    private void initViews() {
        _subAdapter = new SubUserAdapter(this);
        _shareUserListView.setMenuCreator(creator);
        _shareUserListView.setSwipeDirection(SwipeMenuListView.DIRECTION_RIGHT);
        _shareUserListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        _shareUserListView.setOnMenuItemClickListener(this);
        _shareUserListView.setOnItemClickListener(this);
        _shareUserListView.setAdapter(_subAdapter);
        sharetoFriendHelper = new SharetoFriendHelper(this);
    }

    private void initData() {
        // The launch intent must carry extras, since getExtras() returns null without them and
        // this line would throw.
        _mUserId = getIntent().getExtras().getString("userId");
        _mDeviceId = getIntent().getExtras().getString("deviceId");
        _memo.setText(getString(R.string.share_to_friends_memo_1) + getString(R.string.share_to_friends_memo));
        getSubUserListData();
    }

    public void getSubUserListData(){
        progressHUD.show();
        sharetoFriendHelper.getSubUserListData(_mUserId,_mDeviceId);
    }

    @OnClick({R.id.share_width_friends_back, R.id.share_adduser})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.share_width_friends_back:
                finish();
                break;
            case R.id.share_adduser:
                // Three friends at most: with two in the list the add screen opens, and with three
                // a toast is shown instead. The count comes from the last successful load.
                if(subUserList.size()<3){
                    Intent intent = new Intent(ShareWidthFriendsActivity.this,AddShareFriends.class);
                    intent.putExtra("acttype","add");//add,edit
                    intent.putExtra("sid","");
                    intent.putExtra("username","");
                    intent.putExtra("memo","");
                    intent.putExtra("state",-1);
                    intent.putExtra("deviceId",_mDeviceId);
                    // This call and onItemClick both use request code 1; onActivityResult looks
                    // only at the result code.
                    startActivityForResult(intent,1);
                }else{
                    ToastUtils.MyToast(getString(R.string.exceeds_maximum_bind));
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Edit mode passes the chosen friend's sid, name, remark, state and device id, all taken
        // from the adapter row.
        SubUserBean userBean = _subAdapter.getItem(position);
        Intent intent = new Intent(ShareWidthFriendsActivity.this,AddShareFriends.class);
        intent.putExtra("acttype","edit");//add,edit
        intent.putExtra("sid",userBean.getSid());
        intent.putExtra("userName",userBean.getUsername());
        intent.putExtra("memo",userBean.getRemark());
        intent.putExtra("state",userBean.getState());
        intent.putExtra("deviceId",userBean.getDid());
        startActivityForResult(intent,1);
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        LogUtil.i(TAG, "index = " + index);
        switch (index) {
            case 0:
                // Index 0 is the only item the creator adds, the delete button. The position is
                // stored before the dialog opens so that onDelUserSuc knows which row to remove.
                _mDelPosition = position;
                SubUserBean userBean = _subAdapter.getItem(position);
                deleteChildUser(userBean.getSid());
                break;
        }
        return false;
    }

    private void deleteChildUser(final String uid){
        try {
            // Deletion waits for the positive button; cancel only closes the dialog and sends
            // nothing. Any exception while building or showing the dialog is printed and
            // swallowed, so no delete happens.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.hint))
                    .setMessage(getString(R.string.local_del_chose_ask))
                    .setIcon(R.drawable.help)
                    .setPositiveButton(getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,int which) {
                                    progressHUD.show();
                                    sharetoFriendHelper.deleteUserSon(uid,_mDeviceId);
                                }
                            }
                    )
                    .setNegativeButton(getString(R.string.label_cancel), null)
                    .show();
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            // Only result code 1 from the add or edit screen reloads the list; any other code,
            // such as RESULT_CANCELED (0), leaves it as it was.
            case 1:
                getSubUserListData();
                break;
        }
    }

    /**
     * 好友管理列表展开管理创建函数
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        // Only rows whose adapter view type is 1 get a delete item, 60 dp wide and converted to
        // pixels for the screen density; other view types get no menu items.
        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            switch (menu.getViewType()) {
                case 1:
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                    deleteItem.setWidth(DensityUtil.dip2px(ShareWidthFriendsActivity.this, 60));
                    deleteItem.setIcon(R.mipmap.home_btn_del);
                    menu.addMenuItem(deleteItem);

                    break;
                default:
                    break;
            }
        }
    };
    SubUserAdapter _subAdapter = null;
    private int subUserCount = 0;

    @Override
    public void onSucc(List<SubUserBean> users) {
        Log.i("ShareWidthFriends","users = " + users.size());
        progressHUD.dismiss();
        // The list is cleared and then refilled so it never holds entries from an earlier load.
        subUserList.clear();
        subUserList.addAll(users);
        _subAdapter.updateList(subUserList);
        subUserCount = subUserList.size();
        // The memo shows the remaining slots as 3 minus the count, so with one friend it reports
        // two more. At three or zero friends it uses fixed messages instead.
        if(subUserCount == 3){
            _memo.setText("您的好友已达到上限");
        }else if(subUserCount == 0){
            _memo.setText("您还没有添加好友,快邀请您的家人朋友一起加入吧");
        }else{
            _memo.setText("您还可以添加" + (3-subUserCount)+"为好友，快邀请您的家人朋友一起加入吧");
        }
    }

    @Override
    public void onError(String msg) {
        LogUtil.i(TAG, "onError" + msg);
        // A null message falls back to the generic network string.
        ToastUtils.MyToast(msg == null?getString(R.string.net_noperfect):msg);
        progressHUD.dismiss();
    }

    @Override
    public void onDelUserErr(int code) {
        progressHUD.dismiss();
        // The numeric error code is turned into display text by CodeProperties.
        ToastUtils.MyToast(CodeProperties.getErrorStr(this, code));
    }

    @Override
    public void onDelUserSuc() {
        progressHUD.dismiss();
        // Removes the row from the adapter directly, then reloads the list from the server so the
        // count and memo text match it.
        _subAdapter.deleteItem(_mDelPosition);
        getSubUserListData();
    }
}
