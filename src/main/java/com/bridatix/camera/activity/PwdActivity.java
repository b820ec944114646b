/*
 * Shows the activity_pwd layout under the login_forgot title string and, when pwd_go is pressed,
 * opens LoginActivity and closes itself; PwdActivity$$ViewBinder fills the three fields.
 */
package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;

public class PwdActivity extends BaseActivity {
    @Bind(R.id.pwd_pwds)
    EditText pwdPwds;
    @Bind(R.id.pwd_yespwd)
    EditText pwdYespwd;
    @Bind(R.id.pwd_go)
    Button pwdGo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_pwd);
        setLineGone();
        setTvTitle(getString(R.string.login_forgot));
    }

    @OnClick(R.id.pwd_go)
    public void onClick() {
        startActivity(new Intent(this, LoginActivity.class));
        // Calling finish after startActivity removes this screen from the back stack, so Back from
        // LoginActivity does not return here.
        finish();
    }
}
