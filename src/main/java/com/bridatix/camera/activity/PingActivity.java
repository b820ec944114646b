/*
 * Lets the user type or pick a host address and then opens PingResult1Activity to ping it. The
 * ping_spin image toggles a dropdown of eight preset TextViews held in tvAll. Tapping a preset
 * copies its trimmed text into editIp and closes the dropdown. Pressing btn_ping reads editIp and
 * packs the address, a command string and fixed size and interval values into the Intent extras
 * that the result screen reads.
 */
package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;

public class PingActivity extends BaseActivity {
    @Bind(R.id.edit_ip)
    EditText editIp;
    @Bind(R.id.ping_spin)
    ImageView pingSpin;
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
    LinearLayout tvAll;
    String ip;
    String size;
    String time;
    String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_ping);
        setTvTitle("Ping");
        // Puts the cursor after any text already in editIp; each dropdown choice repeats this step
        // so typing continues at the end.
        editIp.setSelection(editIp.getText().toString().length());
    }



    @OnClick(R.id.btn_ping)
    public void onClick() {
        // 得到ip，count，size，time的值
        ip = editIp.getText().toString();

        String ip_adress;
        String ping, countCmd, sizeCmd, timeCmd;
        countCmd = " -c 2000 ";
        sizeCmd = " -s 64 ";
        timeCmd = " -i 1 ";
        ip_adress = ip;
        ping = "ping" + countCmd + timeCmd + sizeCmd + ip_adress;
        // 未确保数据的跳转，暂不做判断
        // 跳转界面并且传递数据
        Intent intent = new Intent();
        intent.setClass(PingActivity.this, PingResult1Activity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("ping", ping);
        mBundle.putString("ip", ip);
        // size and time are sent as fixed strings matching the -s 64 and -i 1 above; the result
        // screen parses time into its per-line sleep in seconds.
        mBundle.putString("size", "64");
        mBundle.putString("time", "1");
        intent.putExtras(mBundle);
        startActivity(intent);

    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.ping_spin})
    public void onClick(View view) {
        // One handler serves all preset rows and the spinner and picks its action by view id; an
        // id not listed here falls through with no effect.
        switch (view.getId()) {
            case R.id.tv1:
                // trim drops any spaces padding the preset label before it becomes the address.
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
            case R.id.ping_spin:
                // Only GONE opens the list; VISIBLE or INVISIBLE both close it to GONE.
                if (tvAll.getVisibility() == View.GONE) {
                    tvAll.setVisibility(View.VISIBLE);
                } else {
                    tvAll.setVisibility(View.GONE);
                }
                editIp.setSelection(editIp.getText().toString().length());
                break;


        }
    }
}
