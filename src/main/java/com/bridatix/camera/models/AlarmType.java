/*
 * Turns numeric alarm codes into Chinese display labels for a category and a subcategory, and
 * supplies a localized list of three alarm type strings. getAlarmTypeName picks the category from
 * the first code. For categories with subcodes, it hands the second code to one private lookup per
 * category. Unknown codes fall through rather than failing, and results travel in the small
 * GeneraType holder.
 */
package com.bridatix.camera.models;

import android.content.Context;

import com.bridatix.camera.R;

import java.util.ArrayList;

public class AlarmType {

    /**
     * 人脸报警
     */
    public static final int ALARM_NEW_FACE_TYPE = 0x00000003;

    /**
     * An unrecognized generaType returns a holder with both fields null. Categories 7, 8 and 1 set
     * only the category and leave childType null, while categories with a lookup get an empty
     * string for an unknown subcode. Example: (4, 2) yields 周界检测报警 with 进入区域报警, and (7, 5) yields
     * 车牌识别报警 with null.
     */
    public static GeneraType getAlarmTypeName(int generaType, int childType) {
        GeneraType alarmName = new GeneraType();
        switch (generaType) {
            case 2:
                alarmName.setGeneraType("设备异常报警");
                alarmName.setChildType(getChildType2(childType));
                break;
            // ALARM_NEW_FACE_TYPE is 3, so this is the case for code 3; changing the constant
            // would move it.
            case ALARM_NEW_FACE_TYPE:
                alarmName.setGeneraType("人脸报警");
                alarmName.setChildType(getChildType3(childType));
                break;
            case 4:
                alarmName.setGeneraType("周界检测报警");
                alarmName.setChildType(getChildType4(childType));
                break;
            case 5:
                alarmName.setGeneraType("人数统计报警");
                alarmName.setChildType(getChildType5(childType));
                break;
            case 6:
                alarmName.setGeneraType("VQDS报警");
                alarmName.setChildType(getChildType6(childType));
                break;
            case 7:
                alarmName.setGeneraType("车牌识别报警");
                break;
            case 8:
                alarmName.setGeneraType("移动侦测报警");
                break;
            case 1:
                alarmName.setGeneraType("外部报警");
                break;
            // Matched by exact value, so a code combining both flags, 65536 + 131072 = 196608,
            // hits no case and leaves both fields null.
            case 65536:
                alarmName.setGeneraType("ATM报警");
                alarmName.setChildType(getChildType9(childType));
                break;
            case 131072:
                alarmName.setGeneraType("SSB(自助银行)报警");
                alarmName.setChildType(getChildType10(childType));
                break;
        }
        // The switch has no default, so bad input never throws; the holder simply stays partly or
        // fully null.
        return alarmName;
    }

    /**
     * Subcodes 1 to 8 for category 2; any other value, including 0, maps to "" rather than null.
     */
    private static String getChildType2(int childType) {

        String childName;
        switch (childType) {
            case 1:
                childName = "设备启动";
                break;
            case 2:
                childName = "无硬盘";
                break;
            case 3:
                childName = "硬盘错误";
                break;
            case 4:
                childName = "录像开启";
                break;
            case 5:
                childName = "录像关闭";
                break;
            case 6:
                childName = "设备上线";
                break;
            case 7:
                childName = "设备下线";
                break;
            case 8:
                childName = "硬盘空间不足";
                break;
            default:
                childName = "";
        }
        return childName;
    }

    /**
     * Subcodes 1 to 4 for category 3; any other value gives "".
     */
    private static String getChildType3(int childType) {
        String childName;
        switch (childType) {
            case 1:
                childName = "检测到人脸";
                break;
            case 2:
                childName = "人脸识别失败";
                break;
            case 3:
                childName = "识别到人脸库中的人员";
                break;
            case 4:
                childName = "识别到陌生人";
                break;
            default:
                childName = "";
        }
        return childName;
    }

    /**
     * Subcodes 1 to 12 for category 4; 12 maps to 逆行检测 and 13 to "".
     */
    private static String getChildType4(int childType) {
        String childName;
        switch (childType) {
            case 1:
                childName = "跨线报警";
                break;
            case 2:
                childName = "进入区域报警";
                break;
            case 3:
                childName = "离开区域报警";
                break;
            case 4:
                childName = "区域检测出现报警";
                break;
            case 5:
                childName = "区域检测消失报警";
                break;
            case 6:
                childName = "穿越围栏";
                break;
            case 7:
                childName = "徘徊检测";
                break;
            case 8:
                childName = "物品盗移";
                break;
            case 9:
                childName = "物品遗留";
                break;
            case 10:
                childName = "密度检测";
                break;
            case 11:
                childName = "流量统计";
                break;
            case 12:
                childName = "逆行检测";
                break;
            default:
                childName = "";
        }
        return childName;
    }

    /**
     * Only subcodes 1 and 2 are named for category 5.
     */
    private static String getChildType5(int childType) {
        String childName;
        switch (childType) {
            case 1:
                childName = "人数统计检测";
                break;
            case 2:
                childName = "人数上限密度检测";
                break;
            default:
                childName = "";
        }
        return childName;
    }

    /**
     * Subcodes 1 to 5 for category 6; anything else gives "".
     */
    private static String getChildType6(int childType) {
        String childName;
        switch (childType) {
            case 1:
                childName = "视频遮挡";
                break;
            case 2:
                childName = "视频虚焦";
                break;
            case 3:
                childName = "视频移位";
                break;
            case 4:
                childName = "视频偏色";
                break;
            case 5:
                childName = "视频信号缺失";
                break;
            default:
                childName = "";
        }
        return childName;
    }


    /**
     * Used for category 65536; subcodes 1 to 9 are named, and any other value gives "".
     */
    private static String getChildType9(int childType) {
        String childName;
        switch (childType) {
            case 1:
                childName = "ATM检测区异物";
                break;
            case 2:
                childName = "ATM键盘区异常";
                break;
            case 3:
                childName = "ATM插卡口异常";
                break;
            case 4:
                childName = "ATM防护罩异常";
                break;
            case 5:
                childName = "ATM人员进入";
                break;
            case 6:
                childName = "ATM人员离开";
                break;
            case 7:
                childName = "ATM人员长时间操作";
                break;
            case 8:
                childName = "ATM人脸捕获";
                break;
            case 9:
                childName = "ATM异常人脸";
                break;
            default:
                childName = "";
        }
        return childName;
    }

    /**
     * Used for category 131072; subcodes 1 to 10 are named, and any other value gives "".
     */
    private static String getChildType10(int childType) {
        String childName;
        switch (childType) {
            case 1:
                childName = "SSB尾随取款";
                break;
            case 2:
                childName = "SSB徘徊报警";
                break;
            case 3:
                childName = "SSB人员倒地";
                break;
            case 4:
                childName = "SSB遗留物";
                break;
            case 5:
                childName = "SSB多人聚集";
                break;
            case 6:
                childName = "SSB禁止进入";
                break;
            case 7:
                childName = "SSB打架事件";
                break;
            case 8:
                childName = "SSB多人警戒线";
                break;
            case 9:
                childName = "SSB劫持报警";
                break;
            case 10:
                childName = "SSB加钞间入侵";
                break;

            default:
                childName = "";
        }
        return childName;
    }

    /**
     * Reads three string resources in a fixed order, so callers indexing the list get these at
     * positions 0, 1 and 2. Each call builds a new list, in the current locale of the given
     * context.
     */
    public static ArrayList<String> getAllAlarmType(Context context) {
        ArrayList<String> alarmType = new ArrayList<>();
        alarmType.add(context.getString(R.string.stranger_and_personnel));
        alarmType.add(context.getString(R.string.stranger));
        alarmType.add(context.getString(R.string.designated_personnel));
        return alarmType;
    }

    /**
     * Mutable pair with only a default constructor. Both fields stay null until a setter runs,
     * which is how getAlarmTypeName shows an unmatched code.
     */
    public static class GeneraType {
        private String generaType;
        private String childType;

        public void setChildType(String childName) {
            this.childType = childName;
        }

        public void setGeneraType(String generaType) {
            this.generaType = generaType;
        }

        public String getChildType() {
            return this.childType;
        }

        public String getGeneraType() {
            return this.generaType;
        }
    }
}
