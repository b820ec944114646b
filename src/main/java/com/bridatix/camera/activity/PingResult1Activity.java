/*
 * Runs the ping command on a background thread for the address passed in the Intent and streams
 * its output into tvShow. The thread reads each stdout line and posts it as a what-10 Message to
 * MyWinHandlers, which appends the line on the main thread and hides tvLoad. The thread also keeps
 * the text in result and parses lost and delay from it. onPause sets isBlack so the loop closes
 * its streams, and onDestroy destroys the process held in the volatile field shared with the
 * thread.
 */
package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.utils.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class PingResult1Activity extends BaseActivity {
    @Bind(R.id.tv_show)
    TextView tvShow;
    @Bind(R.id.tv_load)
    TextView tvLoad;
    String ip;
    String size;
    String time;
    String count;
    private static final String tag = "TAG";
    long delaytime = 0;
    Thread pingThread = null;
    /** The running ping; onDestroy ends it, since a host that never answers prints no more lines. */
    volatile Process process = null;
    String lost = "";
    String delay = "";

    String ip_adress = "";
    String countCmd = "";
    String sizeCmd = "";
    String timeCmd = "";
    String result = "";

    String ping;
    int status = -1;

    private int CHOOSE = 0;
    /**
     * Constructed with the activity on the main thread, so handleMessage runs there and can touch
     * views the worker thread must not.
     */
    MyWinHandlers handler1 = new MyWinHandlers(this);
    /**
     * Set by onPause and checked by the read loop once per output line.
     */
    boolean isBlack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_pingresult);
        setTvTitle("Ping Result");
        // 传递数据处理
        Intent intent = getIntent();
        Bundle mbBundle = intent.getExtras();
        ping = mbBundle.getString("ping");
        ip = mbBundle.getString("ip");
        time = mbBundle.getString("time");
        size = mbBundle.getString("size");


        // time is the interval in seconds; the cast drops any fraction, so both "1" and "1.5" give
        // 1.
        delaytime = (long) (Double.parseDouble(time));
        pingThread = new Thread() {
            public void run() {
                delay = "";
                lost = "";
                BufferedReader successReader = null;
                BufferedReader errorReader = null;
                DataOutputStream dos = null;
                try {
                    // Passing an array runs ping without a shell, so the address stays one
                    // argument: 2000 probes, time seconds apart, with size-byte payloads.
                    String[] pingCmd = {"ping", "-c", "2000", "-i", time, "-s", size, ip.trim()};
                    process = Runtime.getRuntime().exec(pingCmd);
                    InputStream is = process.getInputStream();
                    successReader = new BufferedReader(new InputStreamReader(is));
                    errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    String s = null;
                    // readLine blocks until ping prints a line and returns null once the process
                    // exits and stdout reaches its end.
                    while ((s = successReader.readLine()) != null) {
                        LogUtil.i("DADAS", "DDDDDDDDD");
                        // Once the screen is left, close the streams so the next read ends the loop
                        if (isBlack) {
                            try {
                                if (dos != null)
                                    dos.close();
                                if (successReader != null)
                                    successReader.close();
                                if (errorReader != null)
                                    errorReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (process != null)
                                process.destroy();

                        }


                        // obtainMessage ties the message to handler1, and what 10 is the only code
                        // handleMessage acts on.
                        Message msg = handler1.obtainMessage();
                        msg.obj = s + "\r\n";
                        msg.what = 10;
                        msg.sendToTarget();
                        // result keeps every line ending in a bare newline, while the displayed
                        // copy ends in \r\n.
                        result += s + "\n";
                        if (s.contains("packet loss")) {
                            int i1 = s.indexOf("received");
                            int j = s.indexOf("%");
                            // For a summary such as "4 packets transmitted, 4 received, 0% packet
                            // loss", starting 10 characters after "received" skips ", ", and
                            // ending one past the % sign gives "0%".
                            lost = s.substring(i1 + 10, j + 1);
                        }
                        if (s.contains("avg")) {
                            // Searching for / from index 20 skips the label: for "rtt
                            // min/avg/max/mdev = 10.123/12.456/15.000/1.234 ms" it finds the slash
                            // at 29, after 10.123, and the next . ends the integer part, giving
                            // "12" and then "12ms".
                            int i1 = s.indexOf("/", 20);
                            int j = s.indexOf(".", i1);
                            delay = s.substring(i1 + 1, j);
                            delay = delay + "ms";
                        }
                        // Pauses delaytime seconds after each line; with time "1" the thread
                        // sleeps 1000 ms.
                        sleep(delaytime * 1000);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Runs on every exit path, so the readers are closed and the child process
                    // destroyed even when the loop stops on an exception.
                    try {
                        if (dos != null) {
                            dos.close();
                        }
                        if (successReader != null) {
                            successReader.close();
                        }
                        if (errorReader != null) {
                            errorReader.close();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        };
        pingThread.start();
    }


    @OnClick(R.id.tv_show)
    public void onClick() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        isBlack = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (process != null)
            process.destroy();
    }

    /**
     * 为控件添加弱引用异步处理消息
     */
    private static class MyWinHandlers extends Handler {

        /**
         * Holding the activity weakly lets a finished screen be collected while messages are still
         * queued; handleMessage then gets null and drops them.
         */
        private final WeakReference<PingResult1Activity> mActivity;

        public MyWinHandlers(PingResult1Activity activity) {
            mActivity = new WeakReference<PingResult1Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PingResult1Activity ac = mActivity.get();
            if (ac != null) {
                switch (msg.what) {

                    case 10:
                        String resultmsg = (String) msg.obj;
                        // Only the first output line finds tvLoad visible, so the loading text is
                        // hidden once.
                        if (ac.tvLoad.getVisibility() == View.VISIBLE) {
                            ac.tvLoad.setVisibility(View.GONE);
                        }
                        ac.tvShow.append(resultmsg);
                        break;

                    default:
                        break;
                }
            }
        }
    }


}
