package com.bridatix.camera.smartlink.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.bean.CountryCodeBean;

/**
 * Asks before the server area changes. Type 1 is the country list: confirming hands back
 * the chosen country (onSucc). Type 2 is the login screen, when the account belongs to
 * another area: confirming calls onLoginDomainSucc.
 */
public class CoutryTipDialog extends Dialog {
    private final int type;
    private final OnSuccCallback callback;
    private final TextView message;
    private CountryCodeBean.AreasBean areasBean;

    public interface OnSuccCallback {
        void onSucc(CountryCodeBean.AreasBean areasBean);

        void onLoginDomainSucc();
    }

    public CoutryTipDialog(Context context, int type, OnSuccCallback callback) {
        super(context, R.style.Theme_dialog);
        this.type = type;
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText(context.getString(R.string.label_cancel));
        cancel.setGravity(Gravity.CENTER);
        TextView ok = new TextView(context);
        ok.setText(context.getString(R.string.label_ok));
        ok.setGravity(Gravity.CENTER);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CoutryTipDialog.this.type == 1) {
                    dismiss();
                    CoutryTipDialog.this.callback.onSucc(areasBean);
                } else {
                    CoutryTipDialog.this.callback.onLoginDomainSucc();
                }
            }
        });
    }

    /** Keeps the country to hand back on confirm, and shows the dialog. */
    public void showIn(CountryCodeBean.AreasBean areasBean) {
        this.areasBean = areasBean;
        show();
    }

    /** The new country uses the same server as the current one. */
    public void setItemSeverData(String current, String selected) {
        message.setText("Switch the country or region from " + current + " to " + selected + "?");
    }

    /** The new country uses another server; the account must exist there. */
    public void setSeverData(String current, String selected) {
        message.setText("Switch the server area from " + current + " to " + selected
                + "? Accounts of one area cannot log in to another.");
    }

    /** The account was registered in another area than the one now chosen. */
    public void setSeverDataLogin(String accountArea, String current) {
        message.setText("This account belongs to " + accountArea + ", not " + current
                + ". Log in to " + accountArea + "?");
    }
}
