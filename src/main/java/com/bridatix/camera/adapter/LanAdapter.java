/*
 * Backs a settings list of selectable rows, where the mode in type decides what a tap does: 1
 * sends a language, 2 a time zone index and 3 an image mirror flag. The caller fills the rows
 * through upDataList, which also sets the mode and the checked row. getView draws a check mark
 * only on the row whose position equals index. A tap updates index, sends JSON
 * configManager.setConfig requests for SETMainActivity.device through MNJni.RequestWithMsgTunnel,
 * stores the choice with SharedPreferUtils and redraws.
 */
package com.bridatix.camera.adapter;

import RENVERA.MNJni;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.SharedPreferUtils;

import java.util.ArrayList;
import java.util.List;

public class LanAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> list = new ArrayList<>();
    /**
     * Position of the checked row, set by upDataList and by each tap and compared with position in
     * getView.
     */
    private int index = 0;
    /**
     * Mode that selects the click action and whether the second label is shown. The one-argument
     * constructor leaves it at 0, which matches none of the click branches, so a tap there only
     * moves the check mark.
     */
    private int type = 0;

    /**
     * Channel number put into each mirror request; nothing in this class assigns it after
     * initialisation, so it stays 1.
     */
    private int channel = 1;

    /**
     * Per-row labels for time zone mode, read by row position; only the two-argument constructor
     * fills it.
     */
    private ArrayList<String> data = new ArrayList<>();

    public LanAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Fills data with 33 entries, so in mode 2 the list given to upDataList must have at most 33
     * rows or data.get fails in getView. Blank entries keep these positions aligned with the rows
     * of that list.
     */
    public LanAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
        data.add("LON");
        data.add("PAR");
        data.add("ATH");
        data.add("JED");
        data.add("THR");
        data.add("DXB");
        data.add("KBL");
        data.add("KHI");
        data.add("DEL");
        data.add("  ");
        data.add("DAC");
        data.add("RGN");
        data.add("BKK");
        data.add("BJ,SG");
        data.add("TYO");
        data.add("ADL");
        data.add("Chamorro Standard Time");
        data.add("NOU");
        data.add("Wake Island");
        data.add("  ");
        data.add("RAI");
        data.add("FEN");
        data.add("RIO");
        data.add("  ");
        data.add("Atlantic Standard Time"); //大西洋时间
        data.add("Eastern Standard Time");   //东部标准时间
        data.add("Central Standard Time");  //中部标准时区
        data.add("Mountain Standard Time"); //山区标准时间
        data.add("Pacific Standard Time");  //太平洋标准时间
        data.add("Alaska Standard Time");  //阿拉斯加标准时间
        data.add("Hawaii-Aleutian Standard Time"); //夏威夷- 阿留申群岛时区
        data.add("Samoa Standard Time"); //萨摩亚标准时间
        data.add("  ");
    }

    /**
     * Replaces the rows with a copy of the elements of listAll, so later changes to the caller's
     * list are not seen. It then redraws and returns the new row count.
     */
    public int upDataList(List<String> listAll, int type, int index) {
        this.type = type;
        this.index = index;

        list.clear();
        list.addAll(listAll);
        this.notifyDataSetChanged();
        return list.size();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZoneHolder holder;
        // Inflates a new row only when there is no view to reuse; the holder stored as the tag
        // avoids repeating the findViewById lookups on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_zone_item, null);
            holder = new ZoneHolder();
            holder.zoneText = (TextView) convertView.findViewById(R.id.tv_zoneText);
            holder.zoneImg = (ImageView) convertView.findViewById(R.id.iv_zoneImg);
            holder.zone = (RelativeLayout) convertView.findViewById(R.id.zone);
            holder.zoneTextCoun = (TextView) convertView.findViewById(R.id.coun);
            convertView.setTag(holder);
        } else {
            holder = (ZoneHolder) convertView.getTag();
        }

        // Only mode 2 makes the second label visible and fills it from data; other modes leave it
        // as the layout defines it.
        if (type == 2) {
            holder.zoneTextCoun.setVisibility(View.VISIBLE);
            holder.zoneTextCoun.setText(data.get(position));
        }

        //初始化布局
        holder.zoneText.setText(list.get(position));
        // Example: after upDataList(rows, 2, 5), row 5 gets the selected image and every other row
        // gets the unchosen one.
        if (position == index) {
            holder.zoneImg.setImageResource(R.drawable.login_checkbox_selected);
        } else {
            holder.zoneImg.setImageResource(R.mipmap.st_unchoose);
        }

        // Final copy so the listener can read this row's text when it is tapped.
        final ZoneHolder holder1 = holder;
        holder.zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording the tap here, together with notifyDataSetChanged at the end, moves the
                // check mark to this row.
                index = position;
                if (type == 1) {    //设置语言
                    String tempLang = holder1.zoneText.getText().toString();
                    // When the app language is zh and the row shows the language_cn text,
                    // SimpChinese is sent and stored instead of that text.
                    if (Constants.language.equals("zh") && tempLang.equals(Constants.language_cn)) {
                        tempLang = "SimpChinese";
                    }
                    String setMyLan = "{\"id\":154,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"Language\",\"table\":\"" + tempLang + "\"}}";
                    MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setMyLan);
                    // Saved per device under its serial number plus lan, so each device keeps its
                    // own choice.
                    SharedPreferUtils.write("Device_List", SETMainActivity.device.getSn() + "lan", tempLang);
                } else if (type == 2) {  //设置时区
                    // The row position itself is the time zone value: tapping row 3 sends table 3
                    // and saves 3 under the serial plus Zone.
                    String setZone = "{\"id\":156,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"NTP.TimeZone\",\"table\":" + position + "}}";
                    MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setZone);
                    SharedPreferUtils.write_int("Device_List", SETMainActivity.device.getSn() + "Zone", position);
                    Log.i("andy", "发送设置时区请求！");
                } else if (type == 3) {
                    // Row 1 turns mirroring on and any other row turns it off. Each case sends
                    // three requests, for the main, night and normal mirror options, so that all
                    // three settings agree.
                    if (position == 1) {
                        String setRevers = "{\"id\":170,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":" + channel + "," +
                                "\"name\":\"VideoInOptions[0].Mirror\",\"table\":true}}";
                        String setRevers1 = "{\"id\":1701,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":" + channel + "," +
                                "\"name\":\"VideoInOptions[0].NightOptions.Mirror\",\"table\":true}}";
                        String setRevers2 = "{\"id\":1702,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":" + channel + "," +
                                "\"name\":\"VideoInOptions[0].NormalOptions.Mirror\",\"table\":true}}";
                        MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setRevers);
                        MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setRevers1);
                        MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setRevers2);
                    } else {
                        String setP = "{\"id\":158,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":" + channel + "," +
                                "\"name\":\"VideoInOptions[0].Mirror\",\"table\":false}}";
                        String setP1 = "{\"id\":1581,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":" + channel + "," +
                                "\"name\":\"VideoInOptions[0].NightOptions.Mirror\",\"table\":false}}";
                        String setP2 = "{\"id\":1582,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":" + channel + "," +
                                "\"name\":\"VideoInOptions[0].NormalOptions.Mirror\",\"table\":false}}";
                        MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setP);
                        MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setP1);
                        MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setP2);
                    }
                    // Stores the tapped position rather than the boolean, so the checked row can
                    // be restored later.
                    SharedPreferUtils.write_int("SETTING", SETMainActivity.device.getSn() + "PICTURE_INFO_MYSELECT", position);
                    Log.i("andy", "发送设置图像旋转请求！=============" + position);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Cached child views of one row, kept as that row's tag.
     */
    public static class ZoneHolder {
        RelativeLayout zone;
        TextView zoneText;
        TextView zoneTextCoun;
        ImageView zoneImg;
    }
}
