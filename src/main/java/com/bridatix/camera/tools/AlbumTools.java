/*
 * Scans a folder tree for files whose names begin with eight digits and groups their paths into an
 * AlbumBean by the yyyy-MM-dd key built from those digits. getAlbumList resets the shared grouping
 * state, collects matching files through traverseFolder and sorts them by key. It then feeds them
 * to addFile, which tracks the open group in mCurrentDataTime and currentFiles and stores it in
 * albumInfoMap whenever the key changes. Since the input is sorted, each key forms one consecutive
 * run and appears once in dataTimes, which ends up sorted newest first.
 */
package com.bridatix.camera.tools;

import android.util.Log;

import com.bridatix.camera.bean.AlbumBean;
import com.bridatix.camera.utils.PatternVerify;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumTools {

    private String TAG = AlbumTools.class.getSimpleName();

    private List<String> dataTimes = new ArrayList<>();
    private Map<String, List<String>> albumInfoMap = new HashMap<>();
    private List<String>  currentFiles;
    private String mCurrentDataTime = null;
    private AlbumBean albumBean;

    /**
     * Returns null when the root cannot be listed. A missing or non-directory path gives a bean
     * with an empty map and list. After an exception the groups stored so far are still returned,
     * but the open group is not, because its flush sits inside the try.
     */
    public AlbumBean getAlbumList(String path, String suffixs) {
        Log.i(TAG, "path : " + path);
        dataTimes.clear();
        albumInfoMap.clear();
        if(currentFiles!=null){
            currentFiles.clear();
            currentFiles = null;
        }
        mCurrentDataTime = null;

        albumBean = new AlbumBean();

        try {
            List<File> fileArray = traverseFolder(path, new ArrayList<>(), suffixs);
            if (fileArray == null) {
                Log.i(TAG, "===========Attempt to get length of null array=============");
                return (AlbumBean) null;
            } else {
                // Every file here already has a non-null key, because traverseFolder keeps only
                // those, so the comparator never meets null. Equal keys keep their listing order
                // because Collections.sort is stable.
                Collections.sort(fileArray, new FlieDataComparator());
                for (File file: fileArray) {
                    Log.i(TAG, "======================= start ===========================");
                    Log.i(TAG, "start path ："+ file.getPath());
                    if (file.isFile()) {
                        if (suffixs != null && !"".equals(suffixs)) {
                            if (file.getPath().endsWith(suffixs)) {
                                addFile(file);
                            }
                        } else {
                            addFile(file);
                        }
                    }
                }

                // Store the last date group
                if(currentFiles!=null&&currentFiles.size()!=0){
                    albumInfoMap.put(mCurrentDataTime, currentFiles);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        albumBean.setAlbumInfoMap(albumInfoMap);
        // yyyy-MM-dd strings sort the same lexically and chronologically, so the reversed
        // comparison puts the newest date first.
        Collections.sort(dataTimes, new DataComparator());
        albumBean.setDataTimes(dataTimes);
        return albumBean;
    }

    /**
     * Recursive calls add to the same list and their return values are ignored. A subfolder whose
     * listFiles is null is therefore skipped, while a root like that makes the method return null.
     */
    private List<File> traverseFolder(String path, List<File> files, String suffixs) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] mfiles = file.listFiles();
            if (mfiles == null) {
                files = null;
            } else if (mfiles.length != 0) {
                for (File child :mfiles) {
                    if (child.isDirectory()) {
                        traverseFolder(child.getAbsolutePath(), files, suffixs);
                    } else {
                        if (getFileNmaeKey(child) != null) {
                            if (suffixs != null && !"".equals(suffixs)) {
                                if (child.getName().endsWith(suffixs)) {
                                    files.add(child);
                                }
                            } else {
                                files.add(child);
                            }
                        }
                    }
                }
            }
        }
        return files;
    }

    // Builds a "yyyy-MM-dd" key from a file name starting with 8 digits, or null
    public String getFileNmaeKey(File f) {
        String s =null;
        if (f.isFile()) {
            // Keeps the text before the first dot. If it has at least eight characters and passes
            // PatternVerify.isNumeric, the first eight become the key. For "12345678.jpg",
            // inserting a dash at 4 and then at 7 (7 already counts the first dash) gives
            // "1234-56-78". Digits past the eighth are dropped.
            String name = f.getName().split("\\.")[0];
            if(name.length() >= 8 && PatternVerify.isNumeric(name)){
                StringBuilder sbName = new StringBuilder(name.substring(0,8));
                sbName.insert(4, "-");
                sbName.insert(7, "-");
                s = sbName.toString();
            }
        }
        return s;
    }


    public void addFile(File file) {
        String nameKey = getFileNmaeKey(file);
        if (nameKey != null) {

            Log.i(TAG, "getPath : " +file.getPath());
            Log.i(TAG, "getPath : " +file.getPath());
            Log.i(TAG, "getPath : " +file.getPath());

            // The first keyed file opens a group, a matching key appends to it, and a new key
            // stores the old group and opens another. With keys A, A, B, group A is stored with
            // two paths when B arrives, and B stays open for getAlbumList to store.
            if (mCurrentDataTime == null) {
                mCurrentDataTime = nameKey;
                currentFiles = new ArrayList<String>();
                dataTimes.add(mCurrentDataTime);
                currentFiles.add(file.getPath());
            } else if (nameKey.equals(mCurrentDataTime)) {
                currentFiles.add(file.getPath());
            } else if (!nameKey.equals(mCurrentDataTime)) {
                albumInfoMap.put(mCurrentDataTime, currentFiles);
                mCurrentDataTime = nameKey;
                currentFiles = new ArrayList<String>();
                dataTimes.add(mCurrentDataTime);
                currentFiles.add(file.getPath());
            }
            Log.i(TAG, "======================= end ===========================");
        }
    }

    public class FlieDataComparator implements Comparator<File> {
        @Override
        public int compare(File bean1, File bean2) {
            // Orders by date key only, ascending.
            return getFileNmaeKey(bean1).compareTo(getFileNmaeKey(bean2));
        }
    }

    public class DataComparator implements Comparator<String> {
        @Override
        public int compare(String bean1, String bean2) {
            // Swapping the arguments sorts descending.
            return bean2.compareTo(bean1);
        }
    }
}
