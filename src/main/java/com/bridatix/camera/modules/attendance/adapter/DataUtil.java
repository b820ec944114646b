/*
 * Builds a fixed list of MODEL_COUNT (30) StickyAttendanceModel entries split by index into four
 * groups, where each group shares one sticky key, one image link and one time.
 */
package com.bridatix.camera.modules.attendance.adapter;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {
    public static final int MODEL_COUNT = 30;

    public static List<StickyAttendanceModel> getData() {
        List<StickyAttendanceModel> modelData = new ArrayList<>();

        // Indices 0 to 4 form the first group (5 items), 5 to 14 the second (10), 15 to 24 the
        // third (10) and 25 to 29 the last (5); each name is "name" plus its index, so index 7
        // gives "name7".
        for (int i = 0; i < MODEL_COUNT; i++) {
            if (i<5){
                modelData.add(new StickyAttendanceModel("2018-03-26","https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1144405335,2029061999&fm=27&gp=0.jpg","name"+i,"2018-03-26 12:50:21"));
            }
            else if (i < 15){
                modelData.add(new StickyAttendanceModel("2018-03-25","https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3652839969,2526397191&fm=200&gp=0.jpg","name"+i,"2018-03-25 12:50:21"));
            } else if (i < 25) {
                modelData.add(new StickyAttendanceModel("2018-03-23","http://img1.imgtn.bdimg.com/it/u=2760063838,3989419243&fm=27&gp=0.jpg","name"+i,"2018-03-23 12:50:21"));
            } else {
                modelData.add(new StickyAttendanceModel("2018-03-21","http://img1.imgtn.bdimg.com/it/u=3440016527,164210732&fm=27&gp=0.jpg","name"+i,"2018-03-21 12:50:21"));
            }
        }
        return modelData;
    }

}
