/*
 * Lets the user choose a server host and start a ping test against it. The root view is built
 * once, its fields are bound with ButterKnife, and on first creation the edit box and an
 * eight-entry dropdown are filled with host names built from fixed prefixes and ServerApi's host.
 * Picking an entry copies it into the edit box. The ping button builds a ping command and passes
 * it, with its parts, to PingResult1Activity.
 */
package com.bridatix.camera.modules.person.picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.activity.PingResult1Activity;

public class AppSeverFragment extends Fragment {

    /**
     * The root view is kept across view recreation, so the layout is inflated only once per
     * fragment instance.
     */
    private View view;
    String ip; //存储已输入的IP
    @Bind(R.id.edit_ip)
    EditText editIp;
    /**
     * Stays true until the first onDestroyView, so a reused root keeps its edited text instead of
     * being refilled.
     */
    boolean isGo=true;

    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.tv6)
    TextView tv6;
    @Bind(R.id.tv7)
    TextView tv7;
    @Bind(R.id.tv8)
    TextView tv8;
    @Bind(R.id.tv_all)
    LinearLayout tvAll;//选择ip域名一览

    public static AppSeverFragment newInstance(){
        AppSeverFragment fragmentFragment = new AppSeverFragment();
        return fragmentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated without a parent, because the container attaches the view after
            // onCreateView returns.
            view = inflater.inflate(R.layout.activity_ping, null);
        }
        // Bound on every call, since onDestroyView unbinds the fields each time.
        ButterKnife.bind(this, view);

        if(isGo){
            // Each name is a prefix joined directly to getHOST() with no separator added; the edit
            // box starts with the first entry and the cursor at its end.
            editIp.setText("iot"+ServerApi.getHOST());
            editIp.setSelection(editIp.getText().toString().length());
            tv1.setText("iot"+ServerApi.getHOST());
            tv2.setText("rest"+ServerApi.getHOST());
            tv3.setText("my"+ServerApi.getHOST());
            tv4.setText("mall"+ServerApi.getHOST());
            tv5.setText("boss"+ServerApi.getHOST());
            tv6.setText("order"+ServerApi.getHOST());
            tv7.setText("4g"+ServerApi.getHOST());
            tv8.setText("video"+ServerApi.getHOST());
        }

        // A reused root may still sit in its previous container; Android throws when a view that
        // already has a parent is added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this before unbinding makes the next onCreateView skip the fill.
        isGo=false;
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ping_spin, R.id.btn_ping, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6,R.id.tv7,R.id.tv8})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_ping://开始测试
                //获取输入的host
                ip = editIp.getText().toString();

                //拼接命令参数
                String countCmd = " -c 2000 ";
                String sizeCmd = " -s 64 ";
                String timeCmd = " -i 1 ";
                String ip_adress = ip;
                //拼接最终命令
                String ping = "ping" + countCmd + timeCmd + sizeCmd + ip_adress;
                //将ip地址传值跳转至ping测试结果界面
                Intent intent = new Intent();
                intent.setClass(getActivity(), PingResult1Activity.class);
                Bundle bundle = new Bundle();
                //将命令行放入bundle中
                bundle.putString("ping", ping);
                bundle.putString("ip", ip);
                // These repeat the -s and -i values as separate strings, so change them together
                // with the command parts.
                bundle.putString("size", "64");
                bundle.putString("time", "1");
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.ping_spin:
                // Toggles the dropdown; either way the cursor returns to the end of the edit text.
                if (tvAll.getVisibility() == View.GONE) {
                    tvAll.setVisibility(View.VISIBLE);
                } else {
                    tvAll.setVisibility(View.GONE);
                }
                editIp.setSelection(editIp.getText().toString().length());

                break;
            // Each entry copies its trimmed text into the edit box, closes the dropdown and moves
            // the cursor to the end; the eight cases differ only in their source view.
            case R.id.tv1:
                editIp.setText(tv1.getText().toString().trim());
                tvAll.setVisibility(View.GONE);
                editIp.setSelection(editIp.getText().toString().length());

                break;
            case R.id.tv2:
                editIp.setText(tv2.getText().toString().trim());
                tvAll.setVisibility(View.GONE);
                editIp.setSelection(editIp.getText().toString().length());

                break;
            case R.id.tv3:
                editIp.setText(tv3.getText().toString().trim());
                tvAll.setVisibility(View.GONE);
                editIp.setSelection(editIp.getText().toString().length());

                break;
            case R.id.tv4:
                editIp.setText(tv4.getText().toString().trim());
                tvAll.setVisibility(View.GONE);
                editIp.setSelection(editIp.getText().toString().length());

                break;
            case R.id.tv5:
                editIp.setText(tv5.getText().toString().trim());
                tvAll.setVisibility(View.GONE);
                editIp.setSelection(editIp.getText().toString().length());

                break;
            case R.id.tv6:
                editIp.setText(tv6.getText().toString().trim());
                tvAll.setVisibility(View.GONE);
                editIp.setSelection(editIp.getText().toString().length());

                break;
            case R.id.tv7:
                editIp.setText(tv7.getText().toString().trim());
                tvAll.setVisibility(View.GONE);
                editIp.setSelection(editIp.getText().toString().length());

                break;
            case R.id.tv8:
                editIp.setText(tv8.getText().toString().trim());
                tvAll.setVisibility(View.GONE);
                editIp.setSelection(editIp.getText().toString().length());

                break;

        }
    }

}
