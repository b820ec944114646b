package com.bridatix.camera.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.FeedbackHelper;
import com.bridatix.camera.presenter.viewinface.FeedbackView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.ToastUtils;

/**
 * Collects free-text feedback and sends it through FeedbackHelper. The clear icon is shown only
 * while the field holds text. The send button is disabled for the length of a request and turned
 * back on by either callback. A 2000 reply closes the screen; a 4000 reply reports that the text
 * is too long.
 */
public class FeedbackActivity extends BaseActivity  implements FeedbackView {

    @Bind(R.id.feed_go)
    Button feedGo;
    @Bind(R.id.cancel_fee)
    ImageView cancelFee;
    @Bind(R.id.feed_write)
    EditText feedWrite;
    private FeedbackHelper feedbackHelper;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_feedback);
        setLineGone();
        setTvTitle(getResources().getString(R.string.feed_title));
        feedbackHelper = new FeedbackHelper(this);

        feedWrite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // This tests the untrimmed length, so whitespace-only text keeps the icon visible.
                // Clearing the field through cancel_fee triggers this watcher and hides the icon
                // again.
                if(s.length() == 0) {
                    cancelFee.setVisibility(View.GONE);
                }else{
                    cancelFee.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.feed_go,R.id.cancel_fee})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.feed_go:
                sendFeedBack();
                break;
            case R.id.cancel_fee:
                feedWrite.setText("");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Constants.isAbout is cleared every time this screen stops being in the foreground.
        Constants.isAbout=false;
    }


    private void sendFeedBack() {
        String content= feedWrite.getText().toString().trim();
        // Text that is only whitespace trims to "" and is refused with the empty-feedback toast.
        if(!"".equals( content)){
            // Disabling the button blocks duplicate submissions until onSucc or onError re-enables
            // it.
            feedGo.setEnabled(false);
            feedbackHelper.feedBackData(content);
        }else{
            ToastUtils.MyToast(getString(R.string.feed_enpty));
        }
    }

    @Override
    public void onSucc(BaseBean result) {
        // The button is re-enabled before the result is checked, so any reply, even a null one,
        // allows another attempt.
        feedGo.setEnabled(true);
        if(result!=null){
            if(result.getCode()==2000){
                ToastUtils.MyToast(getString(R.string.feed_succ));
                finish();
            }
            else if(result.getCode()==4000){
                // Codes other than 2000 and 4000 produce no message and leave the screen open.
                ToastUtils.MyToast(getString(R.string.feed_tolong));
            }
        }

    }

    @Override
    public void onError(String msg) {
        feedGo.setEnabled(true);
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper when the activity is destroyed; the null check covers an onCreate
        // that ended before the helper was assigned.
        if (feedbackHelper != null) {
            feedbackHelper.onDestory();
        }
    }
}
