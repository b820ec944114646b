/*
 * Holds a list of area entries (codes, Chinese and English names, sort letters, domain) and caches
 * it in a local file with Java serialization. writeSerialzable and readSerialzable each start
 * their own background thread and return at once. The file holds a header string followed by the
 * bean, and the reader expects that same order. Results reach SerialBack on the reader's worker
 * thread, so a caller that updates views has to switch to the UI thread itself.
 */
package com.bridatix.camera.bean;

import android.util.Log;

import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.utils.LogUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class CountryCodeBean extends BaseBean implements Serializable {
    /**
     * Fixed so files written earlier stay readable; changing it makes reading them throw
     * InvalidClassException, an IOException, which ends in onUnSerialBack.
     */
    private static final long serialVersionUID = -4584891741186943051L;
    public static final String serialName = "CountyCodeBean.out";

    /**
     * ac : 022
     * cn_name : 阿鲁科尔沁旗/阿鲁科尔沁旗
     * en_name : Alukeerqinqi
     * nc : 2
     * code : 0
     */

    private List<AreasBean> areas;

    public List<AreasBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    /**
     * Must stay Serializable because the areas list is written with the bean. It declares no
     * serialVersionUID, so changing its fields also makes earlier files unreadable.
     */
    public static class AreasBean implements Serializable {
        private String ac;
        private String cn_name;
        private String en_name;
        private String nc;
        private int code;
        private String sortLetters;

        private String domain;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public String getNc() {
            return nc;
        }

        public String getAc() {
            return ac;
        }

        public void setAc(String ac) {
            this.ac = ac;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setNc(String nc) {
            this.nc = nc;
        }

        public String getEn_name() {
            return en_name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(final String cn_name) {
            this.cn_name = cn_name;
        }
    }

    /***********************************************序列化部分************************************************/

    /**
     * 把对象序列化到本地
     *
     * @param obj
     */
    public static void writeSerialzable(final CountryCodeBean obj, final String filename) {

        // Fire and forget: the caller gets no signal of completion, and a failure is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ObjectOutputStream oos1 = new ObjectOutputStream(new FileOutputStream(filename));
                    // The reader casts the first object to String before the bean, so this header
                    // must stay first.
                    oos1.writeObject("== 系列化国家码 ==");
                    oos1.writeObject(obj);
                    oos1.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("CountryCodeBean", e.getMessage());
                }

            }
        }).start();
    }

    /**
     * 从本地读取序列化对象
     */
    public static void readSerialzable(final String filename, final SerialBack back) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(filename);
                    ObjectInputStream oos1 = new ObjectInputStream(fis);
                    // Objects come back in the order written: the header string, then the bean.
                    String s1 = (String) oos1.readObject();
                    CountryCodeBean w1 = (CountryCodeBean) oos1.readObject();
                    oos1.close();
                    LogUtil.i("CountryCodeBean", s1);
                    LogUtil.i("CountryCodeBean", "w1:"+w1);
                    // Runs on this worker thread, not the caller's.
                    back.onSerialBack(w1);
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.i("CountryCodeBean", "readSerialzable | "+e.getMessage());
                    // Also reached on a first run, when the file does not exist yet, because
                    // FileNotFoundException is an IOException.
                    back.onUnSerialBack();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    LogUtil.i("CountryCodeBean", "readSerialzable | "+e.getMessage());
                    back.onUnSerialBack();
                } finally {
                    // Closes the file even when the ObjectInputStream constructor failed and oos1
                    // was never created.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

            }
        }).start();
    }

    /**
     * 序列化回调
     */
    public static interface SerialBack {
        /**
         * Receives the stored bean on the reading thread.
         */
        void onSerialBack(CountryCodeBean bean);
        /**
         * Called when the file is missing or unreadable, or a stored class cannot be found.
         */
        void onUnSerialBack();
    }
}
