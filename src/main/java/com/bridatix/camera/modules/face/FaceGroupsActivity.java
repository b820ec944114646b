/*
 * Shows the persons of one face group, each with a grid of face images, and lets the user add
 * persons, edit a person, and add, preview or delete faces. The group arrives as a serialized
 * GroupsBean, and the first list comes straight from it. The persons are later refetched through
 * getPersonHelper after a pull-to-refresh or when a child screen returns result code 200, and
 * onGetPersonsSuc then refills persons. A face deletion goes through delPersonFaceHelper, and the
 * positions stored when it is requested let onDelFaceSuc remove that face locally. The refresh
 * flag records that something changed, so that leaving sends result 200 back to the caller.
 */
package com.bridatix.camera.modules.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.animation.AnimationType;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.fragment.CloudFragment;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.models.face.PersonsBeans;
import com.bridatix.camera.modules.face.adapter.FaceImageGridAdapter;
import com.bridatix.camera.modules.face.callback.OnFaceListener;
import com.bridatix.camera.presenter.FaceDelFaceHelper;
import com.bridatix.camera.presenter.FaceGetPersonHelper;
import com.bridatix.camera.presenter.viewinface.FaceDelFaceView;
import com.bridatix.camera.presenter.viewinface.FaceGetPersonView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as BaseActivity's back and add-button listener, the list's refresh listener, the face-grid
 * callback and the view for both helpers.
 */
public class FaceGroupsActivity extends BaseActivity implements BaseActivity.OnBackClickListener, BaseActivity.OnRightTitleItemClickListener
        , XRecyclerView.LoadingListener, OnFaceListener, FaceDelFaceView, FaceGetPersonView {
    @Bind(R.id.person_listview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.group_name)
    TextView groupName;

    private final String TAG = FaceGroupsActivity.class.getSimpleName();

    private Context mContext;

    /**
     * The list the adapter was built on; it is cleared and refilled in place, and getPersonPos
     * searches it.
     */
    private List<PersonsBean> persons = new ArrayList<>();

    private GroupsBean groupsBean;

    private static final int ACTIVITY_CODE_2000 = 2000;
    private static final int ACTIVITY_CODE_3000 = 3000;
    private static final int ACTIVITY_CODE_4000 = 4000;

    private BaseRecyclerAdapter baseAdapter;

    private ZProgressHUD progressHUD;

    private FaceDelFaceHelper delPersonFaceHelper;
    private FaceGetPersonHelper getPersonHelper;

    private boolean isLoadingMore = false;

    /**
     * Set by OnDelFaceClick or OnEditFaceClick. While delState is true, the row at mPersonPos is
     * bound in delete mode, and onDelFaceSuc removes face mFacePos from that person.
     */
    private int mPersonPos = 0;
    private int mFacePos = 0;
    private boolean delState = false;

    /**
     * Becomes true once any change has succeeded; on leaving, a true value sends result 200 so the
     * caller reloads its group list.
     */
    private boolean refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.activity_facegroups);
        setTvTitle(getString(R.string.face));
        setBackClickListener(this);
        setRight(R.mipmap.nav_btn_add);
        setRightClickListener(this);

        mContext = this;

        refresh = false;

        // The extra must be present, because groupsBean is dereferenced right away and used
        // throughout the screen.
        groupsBean = (GroupsBean) getIntent().getSerializableExtra("groupBean");
        groupName.setText(groupsBean.getGroup_name());

        persons.clear();
        persons.addAll(groupsBean.getPersons());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(11);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);

        baseAdapter = new BaseRecyclerAdapter<PersonsBean>(this, persons, R.layout.face_main_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final PersonsBean personsBean) {

                baseViewHolder.setText(R.id.name_item, personsBean.getPerson_name());

                // A new grid adapter is created on every bind, with this activity as the listener
                // for face taps, additions and deletions.
                FaceImageGridAdapter faceImageAdapter = new FaceImageGridAdapter(FaceGroupsActivity.this, FaceGroupsActivity.this);

                // The row index is found by matching person ids in persons, because convert
                // receives only the item.
                int personPos = getPersonPos(personsBean);

                baseViewHolder.setAdapter(R.id.face_gridview, faceImageAdapter);

                // Only the person being edited gets its grid in delete mode; every other row is
                // bound with false.
                if (delState && personPos == mPersonPos) {
                    faceImageAdapter.updata(personPos, personsBean, delState);
                } else {
                    faceImageAdapter.updata(personPos, personsBean, false);
                }
                setOnClickListener(baseViewHolder, personsBean);
            }

            public void setOnClickListener(BaseViewHolder baseViewHolder, final PersonsBean personsBean) {
                baseViewHolder.setOnClickListener(R.id.person_lay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.i(TAG, "onClick : " + personsBean.getPerson_name());
                        LogUtil.i(TAG, "OnAddPersonItemClick : " + groupsBean.getGroup_name() + ", " + groupsBean.getGroup_id());
                        Intent intent = new Intent(mContext, EditPersonActivity.class);
                        intent.putExtra("groupBean", groupsBean);
                        intent.putExtra("person", personsBean);
                        // The edit screen uses ACTIVITY_CODE_3000, the same code as adding a face;
                        // onActivityResult looks only at the result code.
                        intent.putExtra("isSet", true);
                        intent.putExtra("addType", 1);
                        startActivityForResult(intent, ACTIVITY_CODE_3000);
                    }
                });
            }
        };

        mRecyclerView.setAdapter(baseAdapter);
        baseAdapter.openLoadAnimation(AnimationType.ALPHA);

        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);

        delPersonFaceHelper = new FaceDelFaceHelper(this);
        getPersonHelper = new FaceGetPersonHelper(this);

    }


    /**
     * Returns the index of the first person with the same id, so the id of persons.get(2) gives 2.
     * A null bean or an id that is not in the list also gives 0, the same value as a match on the
     * first row.
     */
    public int getPersonPos(PersonsBean personsBean) {
        int pos = 0;
        if (personsBean != null) {
            String pId = personsBean.getPerson_id();
            for (int i = 0; i < persons.size(); i++) {
                if (pId.equals(persons.get(i).getPerson_id())) {
                    pos = i;
                    break;
                }
            }
        }

        return pos;
    }


    @Override
    public void onBackClick() {
        // The first back press only leaves delete mode; a later press leaves the screen, and asks
        // for confirmation first when CloudFragment.checkFaceBind is set.
        if (delState) {
            delState = false;
            baseAdapter.notifyDataSetChanged();
        } else if (CloudFragment.checkFaceBind) {
            goBack();// 提示返回
        } else {
            if (refresh) {
                setResult(200);
            }
            finish();
        }
    }

    public void goBack() {
        new RuleAlertDialog(this).builder()
                .setCancelable(false)
                .setTitle(getString(R.string.face_addPersonBack_title))
                .setMsg(getString(R.string.face_addPersonBack_back_msg))
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (refresh) {
                            setResult(200);
                        }
                        finish();
                    }
                }).setNegativeButton(getString(R.string.label_cancel), null).show();
    }

    @Override
    public void onRightTitleItemClock() {
        LogUtil.i(TAG, "OnAddPersonItemClick : " + groupsBean.getGroup_name() + ", " + groupsBean.getGroup_id());
        Intent intent = new Intent(this, FaceAddPersonActivity.class);
        // Passes only the group id and name; this screen returns under ACTIVITY_CODE_2000, and a
        // 200 result reloads the persons.
        intent.putExtra("groupId", groupsBean.getGroup_id());
        intent.putExtra("groupName", groupsBean.getGroup_name());
        startActivityForResult(intent, ACTIVITY_CODE_2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delPersonFaceHelper != null) {
            delPersonFaceHelper.onDestory();
        }

        if (getPersonHelper != null) {
            getPersonHelper.onDestory();
        }
    }

    @Override
    public void onRefresh() {
        // Reuses isLoadingMore to mark a pull-to-refresh, so the fetch callbacks end the refresh
        // indicator.
        isLoadingMore = true;
        getPersonHelper.getPersinList(groupsBean.getGroup_id(), 3);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void OnFaceImageClick(PersonsBean mPersonBean, int mPosition) {
        Intent intent = new Intent(this, PreviewFaceActivity.class);
        intent.putExtra("persons", mPersonBean);
        intent.putExtra("selected", mPosition);
        startActivityForResult(intent, ACTIVITY_CODE_4000);
    }


    @Override
    public void OnAddFaceItemClick(PersonsBean mPersonBean) {
        Intent intent = new Intent(this, FaceRegisterActivity.class);
        intent.putExtra("groupsBean", groupsBean);
        intent.putExtra("person", mPersonBean);
        intent.putExtra("addType", 1);
        startActivityForResult(intent, ACTIVITY_CODE_3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child screen returning 200 triggers a full person reload, whatever request code
        // started it, and marks the group as changed.
        switch (resultCode) {
            case 200:
                refresh = true;
                progressHUD.show();
                getPersonHelper.getPersinList(groupsBean.getGroup_id(), 3);
                break;
        }
    }


    @Override
    public void OnDelFaceClick(String pserson_id, String face_id, int personPos, int facePos) {
        mPersonPos = personPos;
        mFacePos = facePos;

        // Delete mode stays on after the request, so the edited row keeps its delete controls when
        // the adapter rebinds.
        delState = true;
        ArrayList<String> faceIds = new ArrayList<>();
        faceIds.add(face_id);
        progressHUD.show();
        // The single face id is sent as a one-element list.
        delPersonFaceHelper.delFace(groupsBean.getGroup_id(), pserson_id, faceIds);
    }

    @Override
    public void OnEditFaceClick(int personPos) {
        delState = true;
        mPersonPos = personPos;
    }


    @Override
    public void onDelFaceSuc() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        refresh = true;

        // Removes the face locally, at the positions stored by OnDelFaceClick, rather than
        // refetching the persons.
        persons.get(mPersonPos).getFaces().remove(mFacePos);
        baseAdapter.setData(persons);
    }

    @Override
    public void onDelFaceFailde(String msg) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onDelPersonsSuc() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        // Only records the change; the person list is not reloaded here.
        refresh = true;
    }

    @Override
    public void onDelPersonsFailde(String msg) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onGetPersonsSuc(PersonsBeans person) {
        if (isLoadingMore) {
            mRecyclerView.refreshComplete();
            isLoadingMore = false;
        }

        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        // Refills the same list in place, so getPersonPos and the adapter both see the fetched
        // persons.
        persons.clear();
        persons.addAll(person.getPersons());

        baseAdapter.setData(persons);

    }

    @Override
    public void onGetPersonFailed(String msg) {
        if (isLoadingMore) {
            mRecyclerView.refreshComplete();
            isLoadingMore = false;
        }

        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The hardware back key behaves like the title back; other keys use the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
