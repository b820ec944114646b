/*
 * Shows the face groups in a swipeable list and lets the user create, rename, open or delete a
 * group, reloading the list from the group helper whenever something may have changed. The view is
 * inflated once and kept in mainView, so widgets, helpers and the adapter are set up only on the
 * first onCreateView, which also starts the first load. Every reload goes through
 * faceHelper.getFaceGroupList, and its result comes back through onGetFaceGroupSuc or
 * onGetFaceGroupFailed. These callbacks end a pull-to-refresh when isRefresh is set, dismiss the
 * progress dialog and switch between the empty layout and the list. A successful deletion through
 * delGroupHelper and a child screen returning result code 200 both trigger another reload.
 */
package com.bridatix.camera.modules.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.presenter.FaceDelGroupHelper;
import com.bridatix.camera.presenter.FaceGetGroupHelper;
import com.bridatix.camera.presenter.viewinface.FaceDelGroupView;
import com.bridatix.camera.presenter.viewinface.FaceGetGroupView;
import com.bridatix.camera.slideadapter.ItemBind;
import com.bridatix.camera.slideadapter.ItemView;
import com.bridatix.camera.slideadapter.SlideAdapter;
import com.bridatix.camera.slideadapter.SlideLayoutListener;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both the group-fetching and the group-deleting helper, and as the
 * SlideAdapter refresh listener through reRefresh.
 */
public class FaceFragment extends Fragment implements View.OnClickListener, FaceGetGroupView, FaceDelGroupView, SlideAdapter.Relistener {
    private final static String TAG = FaceFragment.class.getSimpleName();

    private View mainView;
    private RelativeLayout faceTop;
    private RelativeLayout addBankLay;
    private RelativeLayout faceNodataLay;
    private TextView errMsg;
    private TextView refreshMsg;
    private LinearLayout addGroupLay;
    private RelativeLayout faceListLay;
    private Button addBankBtn;

    private FaceGroupsBean mGroupsBean;
    private FaceGetGroupHelper faceHelper;
    private FaceDelGroupHelper delGroupHelper;

    /**
     * Request codes for the create, rename and open-group screens; onActivityResult reloads the
     * list for any of these three.
     */
    private static final int ACTIVITY_CODE_1000 = 1000;
    private static final int ACTIVITY_CODE_2000 = 2000;
    private static final int ACTIVITY_CODE_3000 = 3000;

    private XRecyclerView listview;
    /**
     * The list the SlideAdapter was loaded with; onGetFaceGroupSuc clears and refills this same
     * instance rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<GroupsBean> _mGroups = new ArrayList<>();

    /**
     * Set only by a pull-to-refresh, so that the fetch callbacks know to end the refresh
     * indicator; other reloads leave it false.
     */
    private boolean isRefresh = false;
    /**
     * True until the first fetch succeeds; only that first result can show the no-data layout.
     */
    private boolean isInitData = true;
    private ZProgressHUD progressHUD;

    //删除组成员信息
    private static int mGroupPos = 0;
    private static boolean mGroupDelStatus = false;

    //删除单个人员成员信息
    private static int mPersonPos = 0;
    private static boolean mPersonDelStatus = false;

    //删除单个人员脸部信息
    private static int mFacePos = 0;
    private static boolean mFaceDelStatus = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view recreations; setup and the first load run only
        // while it is still null, so coming back to this fragment does not by itself start another
        // load here.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_face, null);
            faceTop = (RelativeLayout) mainView.findViewById(R.id.face_top);
            addBankLay = (RelativeLayout) mainView.findViewById(R.id.add_bank_lay);
            faceNodataLay = (RelativeLayout) mainView.findViewById(R.id.face_nodata_lay);
            errMsg = (TextView) mainView.findViewById(R.id.err_msg);
            refreshMsg = (TextView) mainView.findViewById(R.id.refresh_msg);
            addGroupLay = (LinearLayout) mainView.findViewById(R.id.add_group_lay);
            faceListLay = (RelativeLayout) mainView.findViewById(R.id.face_listView_lay);
            addBankBtn = (Button) mainView.findViewById(R.id.add_group_btn);
            listview = (XRecyclerView) mainView.findViewById(R.id.face_listView);

            listview.setLayoutManager(new LinearLayoutManager(getContext()));
            // Paging is off; the list offers only pull-to-refresh.
            listview.setLoadingMoreEnabled(false);
            listview.setRefreshProgressStyle(11);

            progressHUD = ZProgressHUD.getInstance(getActivity());
            progressHUD.setMessage(getString(R.string.task_load));
            progressHUD.setSpinnerType(2);

            StatusBarUtil.darkMode(getActivity());
            StatusBarUtil.setPaddingSmart(getContext(), faceTop);

            addBankBtn.setOnClickListener(this);
            addGroupLay.setOnClickListener(this);
            refreshMsg.setOnClickListener(this);

            // Both helpers are given this fragment as their view, so their results arrive in the
            // on...Suc and on...Failed methods below.
            faceHelper = new FaceGetGroupHelper(this);
            delGroupHelper = new FaceDelGroupHelper(this);

            // The adapter has to exist before the first fetch, because the success callback calls
            // mAdapter.refreshComplete.
            initListView();

            // This dialog is dismissed by whichever fetch callback runs first.
            progressHUD.show();
            isInitData = true;
            faceHelper.getFaceGroupList(null, 3);
        }

        // A cached view can still be attached to the previous container; it is detached so the
        // caller can attach it again, since Android refuses to add a child that already has a
        // parent.
        ViewGroup parent = (ViewGroup) mainView.getParent();
        if (parent != null) {
            parent.removeView(mainView);
        }

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A set Constants.uploadFaceBink causes a reload each time the fragment resumes, until
        // onGetFaceGroupSuc clears it.
        if (Constants.uploadFaceBink) {
            faceHelper.getFaceGroupList(null, 3);
        }
    }

    SlideAdapter mAdapter;

    /**
     * Builds the row binder and loads the SlideAdapter over _mGroups, giving each row a slide-out
     * right menu for rename and delete.
     */
    private void initListView() {
        itemBind = new ItemBind<GroupsBean>() {
            @Override
            public void onBind(final ItemView itemView, final GroupsBean data, final int position) {
                itemView.setText(R.id.face_bank, data.getGroup_name());
                // Member count line: for a group with three persons it reads the face_total text,
                // then 3, then the people text.
                itemView.setText(R.id.face_bank_size, getString(R.string.face_total) + data.getPersons().size() + getString(R.string.people));
                itemView.setText(R.id.face_bank_create_time, DateUtil.getStringDateByLong(data.getAdd_time(), DateUtil.DEFAULT_FORMAT));
                itemView.setOnClickListener(R.id.group_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(data);
                    }
                });

                itemView.setOnClickListener(R.id.set_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemView.closeMenu();
                        setGroup(data, position);
                    }
                });

                itemView.setOnClickListener(R.id.del_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemView.closeMenu();
                        delGroup(data, position);
                    }
                });

                // The right_more indicator is hidden while the right menu is open and shown again
                // once the row closes.
                itemView.setSlideLayoutListener(new SlideLayoutListener() {
                    @Override
                    public void onItemColosed() {
                        itemView.setVisibility(R.id.right_more, true);
                    }

                    @Override
                    public void onRightItemOpened() {
                        itemView.setVisibility(R.id.right_more, false);
                    }

                    @Override
                    public void onLeftItemOpened() {
                    }

                });

            }
        };

        // into(listview, this) attaches the adapter to the list and registers this fragment as its
        // Relistener, so a pull-to-refresh calls reRefresh.
        mAdapter = SlideAdapter.load(_mGroups)
                .item(R.layout.face_swip_item, 0, 0f, R.layout.face_item_menu, 0.3f)
                .padding(1)
                .bind(itemBind)
                .into(listview, this);

    }

    ItemBind<GroupsBean> itemBind;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the adapter's refreshComplete when the view is torn down; mAdapter is set in
        // initListView, which runs in the first onCreateView.
        mAdapter.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Helpers are released only when the fragment itself is destroyed, not in onDestroyView,
        // because the cached view and its adapter outlive a view recreation.
        if (faceHelper != null) {
            faceHelper.onDestory();
        }

        if (delGroupHelper != null) {
            delGroupHelper.onDestory();
        }
    }


    @Override
    public void onClick(View v) {
        // The empty-state button and the add bar both open the create-group screen; refresh_msg is
        // the retry link shown on the empty layout after a failed load.
        switch (v.getId()) {
            case R.id.add_group_btn:
            case R.id.add_group_lay:
                Intent mIntent = new Intent(getActivity(), FaceCreateGroupActivity.class);
                startActivityForResult(mIntent, ACTIVITY_CODE_1000);
                break;

            case R.id.refresh_msg:
                progressHUD.show();
                faceHelper.getFaceGroupList(null, 3);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode = " + requestCode + " , resultCode = " + resultCode);
        // Only result code 200 causes a reload, and only for the three request codes this fragment
        // starts; any other result leaves the list as it is.
        switch (resultCode) {
            case 200:
                if (requestCode == ACTIVITY_CODE_1000) {
                    faceHelper.getFaceGroupList(null, 3);
                } else if (requestCode == ACTIVITY_CODE_2000) {
                    faceHelper.getFaceGroupList(null, 3);
                } else if (requestCode == ACTIVITY_CODE_3000) {
                    faceHelper.getFaceGroupList(null, 3);
                }
                break;
        }
    }


    /**
     * 列表下拉刷新回调
     *
     * @param datas
     */
    @Override
    public void reRefresh(List datas) {
        // Marks this reload as a pull-to-refresh so the callbacks close the refresh indicator.
        isRefresh = true;
        faceHelper.getFaceGroupList(null, 3);
    }

    /**
     * 删除整个人员组
     *
     * @param group
     */
    public void delGroup(final GroupsBean group, int groupPos) {
        mGroupPos = groupPos;

        String tipMsg = getString(R.string.del_completely) + " " + group.getGroup_name() + "？";

        new RuleAlertDialog(getActivity()).builder()
                .setCancelable(false)
                .setTitle(getString(R.string.del_face_group))
                .setMsg(tipMsg)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除该组员所有信息
                        progressHUD.show();
                        // On success, onDelGroupSuc reloads the whole list instead of removing the
                        // row locally.
                        delGroupHelper.delGroup(group.getGroup_id());
                    }
                }).setNegativeButton(getString(R.string.label_cancel), null).show();
    }

    /**
     * 修改分组名字
     *
     * @param group
     */
    public void setGroup(GroupsBean group, int mGroupPos) {
        Intent intent = new Intent(getActivity(), SetGroupActivity.class);
        intent.putExtra("groupBean", group);
        startActivityForResult(intent, ACTIVITY_CODE_2000);
    }

    /**
     * 进入对应组
     *
     * @param group
     */
    public void onItemClick(GroupsBean group) {
        Intent intent = new Intent(getActivity(), FaceGroupsActivity.class);
        // The group travels as a serializable extra; FaceGroupsActivity reads it back with
        // getSerializableExtra under the same key.
        intent.putExtra("groupBean", group);
        startActivityForResult(intent, ACTIVITY_CODE_3000);
    }


    @Override
    public void onGetFaceGroupSuc(FaceGroupsBean groupsBean) {
        // Clears the resume flag so that onResume does not fetch again.
        Constants.uploadFaceBink = false;
        if (isRefresh) {
            isRefresh = false;
            mAdapter.refreshComplete();//刷新完毕
        }

        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        // 显示创建组布局
        if (isInitData && groupsBean.getGroups().size() == 0) {
            addBankLay.setVisibility(View.GONE);
            faceListLay.setVisibility(View.GONE);
            faceNodataLay.setVisibility(View.VISIBLE);
        }
        // 显示编辑布局
        else {
            addBankLay.setVisibility(View.VISIBLE);
            faceListLay.setVisibility(View.VISIBLE);
            faceNodataLay.setVisibility(View.GONE);

            _mGroups.clear();
            _mGroups.addAll(groupsBean.getGroups());
            // The adapter is handed the same list it was loaded with, after that list has been
            // refilled.
            mAdapter.refreshComplete(_mGroups);
            mGroupsBean = groupsBean;
        }

        isInitData = false;

    }

    @Override
    public void onGetFaceGroupFailed(String msg) {
        if (isRefresh) {
            isRefresh = false;
            mAdapter.refreshComplete();
        }

        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        // The retry link replaces the error text only while the empty layout is visible; when the
        // list is shown, its old rows stay and only the toast appears.
        if (faceNodataLay.getVisibility() == View.VISIBLE) {
            errMsg.setVisibility(View.GONE);
            refreshMsg.setVisibility(View.VISIBLE);
        }
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onDelGroupSuc() {
        LogUtil.i(TAG, "=== onDeGroupSuc ===");

        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        // Reloads so the deleted group disappears; the dialog has just been dismissed, so this
        // reload runs without it.
        faceHelper.getFaceGroupList(null, 3);
    }

    @Override
    public void onDelGroupFailde(String msg) {
        LogUtil.i(TAG, "=== onDelGroupFailde ===");

        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }



}
