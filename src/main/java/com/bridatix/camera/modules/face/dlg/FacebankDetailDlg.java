/*
 * Builder-style wrapper around a Dialog that lists persons in a ListView, with a title and a close
 * icon. The constructor only fetches the default display. builder() inflates the layout, attaches
 * the list adapter and creates the dialog, so it must be called before any setter or show;
 * otherwise they hit null fields. setData keeps a copy of the persons, and show hands that copy to
 * the adapter and then shows the dialog.
 */
package com.bridatix.camera.modules.face.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.face.PersonsBean;

import java.util.ArrayList;
import java.util.List;

public class FacebankDetailDlg {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private TextView txt_title;
    private Button btn_neg;
    private ListView listView;
    private ImageView canclImage;
    private Display display;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    MyDlgListAdapter myListAdapter;
    private List<PersonsBean> persons = new ArrayList<>();

    public FacebankDetailDlg(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The layout is inflated with no parent because the Dialog becomes its host through
     * setContentView.
     */
    public FacebankDetailDlg builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.facebank_detail_dlg, null);
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.face_bank_dlg_lay);
        txt_title = (TextView) view.findViewById(R.id.title_text);
        listView = (ListView)view.findViewById(R.id.all_person_listview);
        canclImage = (ImageView)view.findViewById(R.id.cancel_image);
        myListAdapter = new MyDlgListAdapter(context);
        listView.setAdapter(myListAdapter);
        dialog = new Dialog(context, R.style.RuleAlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Targets 90% of the display width, e.g. 972 pixels on a 1080-pixel-wide screen.
        lp.width = (int)(display.getWidth() * 0.9);
        return this;
    }

    public FacebankDetailDlg setTitle(String title) {
        if ("".equals(title)) {
            txt_title.setText("");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    /**
     * Clears before copying, so a null list leaves the stored persons empty and then throws.
     */
    public FacebankDetailDlg setData(List<PersonsBean> _persons) {
        persons.clear();
        persons.addAll(_persons);
        return this;
    }

    public FacebankDetailDlg setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The dialog is dismissed after the listener runs, and also when no listener is given.
     */
    public FacebankDetailDlg setCancelButton(
               final View.OnClickListener listener) {
        canclImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void setCanceledOnTouchOutside(boolean b) {
         dialog.setCanceledOnTouchOutside(b);
    }
    /**
     * Data reaches the adapter only here, so a setData call after show takes effect only at the
     * next show.
     */
    public void show() {
        myListAdapter.setData(persons);
        dialog.show();
    }
}
