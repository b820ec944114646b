/*
 * A dialog that reports a device's Wi-Fi signal and offers a tick box, with a preference stored
 * per device under the key sn. The layout is built in init, which runs from onCreate, so the text
 * view exists only after the dialog has been created. The OK button closes the dialog and writes
 * the tick box state, inverted, to the "devWifiSignal" store.
 */
package com.bridatix.camera.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.bean.WifiSignBean;
import com.bridatix.camera.utils.SharedPreferUtils;

import java.util.List;

public class WifiDialog extends Dialog {

    private Context context;
    private Display display;
    TextView textView;
    /**
     * Key for the stored preference; kept from the constructor until the OK button is pressed.
     */
    String sn;
    private ImageView ivCheck;

    public WifiDialog(@NonNull Context context, String sn) {
        super(context, R.style.Theme_dialog);
        this.context = context;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.sn = sn;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }


    public void init() {


        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_wifi_down, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 70% of the default display, for example 1080 px wide gives 756.
        lp.width = (int) (display.getWidth() * 0.7); // 设置宽度

        Button btn = view.findViewById(R.id.wifi_ok);
        textView = view.findViewById(R.id.tv1);
        ivCheck = view.findViewById(R.id.wifi_check);
        // The image's tag holds the tick state. Any tag other than "off", including none, counts
        // as ticked, so a tap on it unticks it.
        ivCheck.setOnClickListener(v -> {
            String tag = (String) ivCheck.getTag();
            if ("off".equals(tag)) {
                ivCheck.setImageResource(R.mipmap.wifi_reminder_check_pre);
                ivCheck.setTag("on");
            } else {
                ivCheck.setImageResource(R.mipmap.wifi_reminder_check);
                ivCheck.setTag("off");
            }
        });

        btn.setOnClickListener(view1 -> {
            dismiss();
            // A ticked box stores "off" and an unticked one stores "on". The dialog is dismissed
            // before the write, which still runs in the same click.
            if ("on".equals(ivCheck.getTag())) {
                SharedPreferUtils.write("devWifiSignal", sn, "off");
            } else {
                SharedPreferUtils.write("devWifiSignal", sn, "on");
            }

        });


    }

    /**
     * Must run after onCreate, because textView is assigned in init. The text changes only when
     * the list has exactly one entry. For example, a signal of 65 shows the wifi_str text followed
     * by "65%". Empty or longer lists leave the text as it was.
     */
    public void setData(List<WifiSignBean> listWifi) {
        for (int i = 0; i < listWifi.size(); i++) {
            if (listWifi.size() == 1) {
                textView.setText(context.getString(R.string.wifi_str) + listWifi.get(0).getWifiSignal() + "%");
            }
        }
    }
}
