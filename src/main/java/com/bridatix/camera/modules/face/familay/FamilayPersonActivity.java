/*
 * Shows the persons of one group, received as an intent extra, in a grid, and lets the user add,
 * open, delete or buy more places for them. Every load goes through FaceGetGroupHelper. Its result
 * returns to onGetFaceGroupSuc or onGetFaceGroupFailed, which stop the refresh spinner and the
 * progress HUD and then fill the adapter or show a toast. The add and edit screens are started for
 * result, and a result code of 200 reloads the list. A delete goes through FaceDelFaceHelper, and
 * its success callback also reloads. The adapter calls back into the OnPersonClickListener
 * methods, and the static Constants.buyPersonBack flag links the buy dialog to the quantity query
 * in onResume.
 */
package com.bridatix.camera.modules.face.familay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.modules.face.adapter.FamilayPersonAdapter;
import com.bridatix.camera.modules.person.picture.widget.NoScrollGridView;
import com.bridatix.camera.modules.shop.ShopWebActivity;
import com.bridatix.camera.presenter.FaceDelFaceHelper;
import com.bridatix.camera.presenter.FaceGetGroupHelper;
import com.bridatix.camera.presenter.FaceGetQuantityHelper;
import com.bridatix.camera.presenter.viewinface.FaceDelFaceView;
import com.bridatix.camera.presenter.viewinface.FaceGetGroupView;
import com.bridatix.camera.presenter.viewinface.FaceGetQuantityView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;

public class FamilayPersonActivity extends BaseActivity implements FamilayPersonAdapter.OnPersonClickListener, FaceGetGroupView, FaceDelFaceView, SwipeRefreshLayout.OnRefreshListener, FaceGetQuantityView {

    @Bind(R.id.person_size)
    TextView personSize;
    @Bind(R.id.person_gridview)
    NoScrollGridView personGridview;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.ll_buy_lay)
    LinearLayout llBuyLay;
    private final String TAG = FamilayPersonActivity.class.getSimpleName();
    /**
     * Request codes that tell onActivityResult which child screen returned. Both codes lead to the
     * same reload.
     */
    private final int ADD_PERSON_BACK = 1000;
    private final int EDIT_PERSON_BACK = 2000;
    /**
     * Null when the intent carried no "groupsBean" extra. onCreate and onRefresh check for that
     * case.
     */
    private GroupsBean mGroupsBean;
    private FamilayPersonAdapter adapter;
    private FaceGetGroupHelper faceHelper;
    private FaceDelFaceHelper delPersonHelper;
    private ZProgressHUD progressHUD;
    private boolean buyPersonBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_familayperson);
        setTvTitle(getString(R.string.family));
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.title_end, R.color.title_start);
        // A single HUD is reused for reloads and deletes, so its message has to be reset before
        // each use.
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setSpinnerType(2);
        faceHelper = new FaceGetGroupHelper(this);
        delPersonHelper = new FaceDelFaceHelper(this);
        adapter = new FamilayPersonAdapter(this, this);
        personGridview.setAdapter(adapter);
        // The "groupsBean" key must match the key used by the launching screen. onAddPersonClick
        // passes the bean on under the same key.
        mGroupsBean = (GroupsBean) getIntent().getSerializableExtra("groupsBean");
        if (mGroupsBean == null) {
            adapter.setData(null);
        } else {
            // No HUD is shown for this first load, unlike the reloads in onActivityResult and
            // onDelPersonsSuc.
            faceHelper.getFaceGroupList(mGroupsBean.getGroup_id(), 3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is set to true in the buy dialog of onBuyPersonClick, so the quantity query
        // runs when the user comes back from the shop screen.
        if (Constants.buyPersonBack) {
            FaceGetQuantityHelper.getUsableFaceQuantity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers are assigned partway through onCreate, so they can still be null here if
        // onCreate stopped before reaching them.
        if (faceHelper != null) {
            faceHelper.onDestory();
        }
        if (delPersonHelper != null) {
            delPersonHelper.onDestory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult requestCode = " + requestCode);
        LogUtil.i(TAG, "onActivityResult resultCode = " + resultCode);
        LogUtil.i(TAG, "onActivityResult data = " + data);
        // Clears the deletion text that onPersonLongClick may have left on the shared HUD.
        progressHUD.setMessage("");
        // Any result code other than 200, such as a cancelled child screen, leaves the list
        // unchanged.
        if (requestCode == ADD_PERSON_BACK) {
            if (resultCode == 200) {
                progressHUD.show();
                faceHelper.getFaceGroupList(mGroupsBean.getGroup_id(), 3);
            }
        } else if (requestCode == EDIT_PERSON_BACK) {
            if (resultCode == 200) {
                progressHUD.show();
                faceHelper.getFaceGroupList(mGroupsBean.getGroup_id(), 3);
            }
        }
    }

    @Override
    public void onGetFaceGroupSuc(FaceGroupsBean faceBean) {
        // The swipe indicator is stopped on every load result, whether or not a swipe started the
        // load.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
        }
        // Only the first group of the response is used. A null bean, an empty group list or a null
        // first group are all treated like a network failure.
        if (faceBean != null && faceBean.getGroups() != null && !faceBean.getGroups().isEmpty() && faceBean.getGroups().get(0) != null) {
            // addCount is the number of places still free. For example, with a maximum of 5 and 3
            // persons returned it becomes 2, and with 6 persons it is clamped to 0.
            int addCount = Constants.MaxFamilaySize;
            // A null person list means nobody is registered yet, so the full maximum is shown as
            // free and the grid is given null data.
            if (faceBean.getGroups().get(0).getPersons() == null) {
                String msg = getString(R.string.buy_person_face_tip_1) + " " + addCount + " " + getString(R.string.buy_person_face_tip_2);
                personSize.setText(msg);
                adapter.setData(null);
                return;
            }
            if (faceBean.getGroups().get(0).getPersons().size() >= addCount) {
                addCount = 0;
            } else {
                addCount = addCount - faceBean.getGroups().get(0).getPersons().size();
            }

            String msg = getString(R.string.buy_person_face_tip_1) + " " + addCount + " " + getString(R.string.buy_person_face_tip_2);
            personSize.setText(msg);
            adapter.setData(faceBean.getGroups().get(0).getPersons());
        } else {
            ToastUtils.MyToast(getString(R.string.net_noperfect));
        }
    }

    @Override
    public void onGetFaceGroupFailed(String msg) {
        // On failure the HUD and swipe indicator are stopped and the same toast is shown as for an
        // unusable response. The grid keeps its previous data.
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }


    @Override
    public void onAddPersonClick() {
        LogUtil.i(TAG, "添加人员");
        // The register screen gets the group so it knows where to add the person. A result of 200
        // then reloads through onActivityResult.
        Intent intent = new Intent(this, FamilayRegisterActivity.class);
        intent.putExtra("groupsBean", mGroupsBean);
        startActivityForResult(intent, ADD_PERSON_BACK);
    }

    @Override
    public void onBuyPersonClick() {
        LogUtil.i(TAG, "购买人员");
        // The dialog cannot be dismissed by tapping outside it. Its positive button sets the
        // static flag before opening the shop, and the negative button has no listener of its own.
        new RuleAlertDialog(this).builder().setCancelable(false)
                .setTitle(getString(R.string.buy_person_face_tip_title))
                .setMsg(getString(R.string.family_members_to_10_people))
                .setPositiveButton(getString(R.string.buy_person_face_buy), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Constants.buyPersonBack = true;
                        Intent intent = new Intent(FamilayPersonActivity.this, ShopWebActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.buy_person_face_i_know), null).setNegativeBtnColor(getResources().getColor(R.color.login_int)).show();
    }

    /**
     * Bound through the view binder's debouncing listener. This shop launch passes an empty
     * deviceId and serviceType 3, and unlike the dialog in onBuyPersonClick it does not set
     * Constants.buyPersonBack.
     */
    @OnClick(R.id.ll_buy_lay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_buy_lay:
                Intent intent = new Intent(this, ShopWebActivity.class);
                intent.putExtra("deviceId", "");
                intent.putExtra("serviceType", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPersonClick(PersonsBean mPersons) {
        LogUtil.i(TAG, "查看人员");
        // The edit screen receives the person and the group id separately. A result of 200 reloads
        // the list.
        Intent intent = new Intent(this, FamilayEditPersonActivity.class);
        intent.putExtra("person", mPersons);
        intent.putExtra("groupId", mGroupsBean.getGroup_id());
        startActivityForResult(intent, EDIT_PERSON_BACK);
    }

    @Override
    public void onPersonLongClick(final PersonsBean mPersons) {
        LogUtil.i(TAG, "长按删除人员");
        // The confirmation title ends with the person's name, so the user can see who will be
        // removed.
        String tipMsg = getString(R.string.delete_member_ok) + " " + mPersons.getPerson_name();
        new RuleAlertDialog(this).builder().setCancelable(false)
                .setTitle(tipMsg)
                .setMsg(null)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The HUD is shown with a deletion message here and stays visible until
                        // the reload started by onDelPersonsSuc finishes.
                        if (progressHUD != null) {
                            progressHUD.setMessage(getString(R.string.del_family_members));
                            progressHUD.show();
                        }
                        // The helper takes a list of ids, so the single person is wrapped in one.
                        ArrayList<String> persons = new ArrayList<String>();
                        persons.add(mPersons.getPerson_id());
                        // The outcome arrives in onDelPersonsSuc or onDelPersonsFailde.
                        delPersonHelper.delPerson(mGroupsBean.getGroup_id(), persons);
                    }
                }).setNegativeButton(getString(R.string.label_cancel), null).show();
    }

    @Override
    public void onDelFaceSuc() {

    }

    @Override
    public void onDelFaceFailde(String msg) {

    }

    @Override
    public void onDelPersonsSuc() {
        // The HUD is normally already showing from the delete. show() keeps it visible until the
        // reload result dismisses it.
        if (progressHUD != null) {
            progressHUD.show();
        }
        faceHelper.getFaceGroupList(mGroupsBean.getGroup_id(), 3);
    }

    @Override
    public void onDelPersonsFailde(String msg) {
        // The person list is not reloaded on failure, so the grid still shows the person.
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
        }
        ToastUtils.MyToast(getString(R.string.del_family_members_failed));
    }

    @Override
    public void onRefresh() {
        // Without a group there is nothing to reload
        if (mGroupsBean == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // No HUD is shown for a swipe reload. The refresh indicator is stopped by the load
        // callbacks instead.
        faceHelper.getFaceGroupList(mGroupsBean.getGroup_id(), 3);
    }

    @Override
    public void onGetFaceQuantitySuc(int quantity) {
    }

    @Override
    public void onGetFaceQuantityFailed(String msg) {
    }

}
