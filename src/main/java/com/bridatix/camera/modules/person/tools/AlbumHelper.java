/*
 * Scans folders of image files into in-memory lists and maps kept on one shared instance, which
 * getHelper returns. One path treats each non-empty subfolder of a directory as a bucket of its
 * non-empty files and keeps it in bucketList by folder name. The other collects files by suffix,
 * keys each by the first eight characters of its name, sorts the keys and groups the items per key
 * in dataImgMap. init must run before the bucket path, and clear() resets the grouped lists.
 */
package com.bridatix.camera.modules.person.tools;

import android.content.ContentResolver;
import android.content.Context;

import com.bridatix.camera.utils.FileSizeUtil;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlbumHelper {

    final String TAG = getClass().getSimpleName();
    List<String> suffixs = new ArrayList<String>();

    Context context;
    ContentResolver cr;

    public HashMap<String, AlbumBucket> bucketList = null ;

    /**
     * Key is the first eight characters of a file name; the value holds every scanned item whose
     * name starts with that key.
     */
    public Map<String, List<ImageItem>> dataImgMap = new HashMap<>();
    public List<String> imgDateList = new ArrayList<>();

    /**
     * Filled in scan order by buildImagesBucketList2; each call appends, so clear() must run
     * before a rescan or items appear twice in their groups.
     */
    private List<ImageItem> imglist = new ArrayList<>();
    public List<String> imglistPath = new ArrayList<>();

    /**
     * Created by the first getHelper call and reused after that.
     */
    private static AlbumHelper instance;

    private AlbumHelper(){
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first context is kept; later calls only make sure bucketList exists.
        if (this.context == null) {
            this.context = context;
            this.cr = context.getContentResolver();
        }
        if(this.bucketList == null)
           this.bucketList = new HashMap<String, AlbumBucket>();
    }


    /**
     * 得到图片集
     */
    public void buildImagesBucketList(String iPath) {
        File file = new File(iPath);
        File[] subFile = file.listFiles();

        // listFiles gives null when iPath is not a readable directory, so callers check first, as
        // getImagesBucketList does.
        for (File dirFile : subFile) {
            // 检查此路径名的文件是否是一个非空目录（文件夹）
            if (dirFile.isDirectory() && dirFile.listFiles().length > 0) {

                AlbumBucket bucket = new AlbumBucket();
                bucket.imageList = new ArrayList<ImageItem>();
                bucket.bucketName = dirFile.getName();

                File[] list = new File(dirFile.getPath()).listFiles();
                List<ImageItem> imglist = new ArrayList<>();
                // Walks the listing backwards, so imageList holds files in reverse of listFiles
                // order; zero-length files are skipped and not counted.
                for (int i = list.length - 1; i > -1; i--) {

                    if(list[i].length() > 0){
                        bucket.count++;
                        ImageItem item = new ImageItem();
                        item.imageId = "001";
                        item.imagePath = list[i].getPath();
                        // Every item in a bucket takes the path of the folder's first listed file
                        // as its thumbnail.
                        item.thumbnailPath = list[0].getPath();
                        imglist.add(item);
                        bucket.imageList = imglist;

                        // The bucket is put on its first non-empty file and put again for each
                        // later one; a folder holding only zero-length files gets no entry in this
                        // pass.
                        bucketList.put(dirFile.getName(), bucket);
                    }
                }
            }else{
                // Reached for a plain file or an empty folder, whose entry is dropped. The child
                // path is built by concatenation, so iPath must end with a separator; only the
                // empty folder is deleted, as a plain file fails the isDirectory check.
                if(bucketList != null){
                    bucketList.remove(dirFile.getName());
                    File f = new File(iPath + dirFile.getName());
                    if(f.isDirectory()){
                        f.delete();
                    }
                }
            }
        }
    }


    public List<AlbumBucket> getImagesBucketList(String iPath) {
        File file = new File(iPath);

        List<AlbumBucket> tmpList = new ArrayList<AlbumBucket>();

        if (file.isDirectory()) {
            buildImagesBucketList(iPath);

            // Returns every bucket in bucketList, including buckets kept from earlier calls on
            // other paths, in HashMap order.
            Iterator<Map.Entry<String, AlbumBucket>> itr = bucketList.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, AlbumBucket> entry = itr.next();
                tmpList.add(entry.getValue());
            }
        }

        return tmpList;
    }


    /**
     * 清除数据
     */
    public void clear() {
        // bucketList is left as is.
        dataImgMap.clear();
        imgDateList.clear();
        imglist.clear();
        imglistPath.clear();
    }

    /**
     * 取消所有图片的选中状态
     */
    public void reloadImgMap(){
        try {

            if(dataImgMap.size() == 0){
                return;
            }

            // The grouped lists hold the same objects as imglist, so resetting the flags here
            // resets them there too.
            for(Map.Entry<String, List<ImageItem>> item : dataImgMap.entrySet()) {
                List<ImageItem> data = item.getValue();

                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isSelected = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getImgList(String iPath, String suffixs) {
        try {

            File file = new File(iPath);
            if (file.isDirectory()) {
                // Appends to imgDateList and imglist, then groups by the sorted keys; any
                // exception stops the work and leaves the groups built so far.
                buildImagesBucketList2(iPath, suffixs);

                imgDateList = FileUtil.sortList(imgDateList);

                for(int i = 0; i < imgDateList.size(); i ++){
                    String val = imgDateList.get(i);

                    List<ImageItem> iList = new ArrayList<>();

                    // Linear scan over all items for each key; a repeated key rebuilds an equal
                    // list, and put replaces the earlier one.
                    for(int l = 0; l < imglist.size(); l ++){
                        ImageItem item  = imglist.get(l);
                        // imglist holds only names of eight or more characters, so subSequence(0,
                        // 8) stays in range.
                        if(val.equals(item.imageName.subSequence(0, 8))){
                            iList.add(item);
                        }
                    }

                    dataImgMap.put(val, iList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到图片集
     */
    public void buildImagesBucketList2(String iPath, String suffix) {
        List<File> fList = FileSizeUtil.traverseFolder(iPath, suffix);
        for(File item : fList){

            LogUtil.i(TAG, item.getPath());

            ImageItem imageItem = new ImageItem();
            imageItem.imageId = "001";
            imageItem.imagePath = item.getPath();
            imageItem.imageName = item.getName();

            imageItem.thumbnailPath = item.getPath();

            // Swaps the text after the last dot for bmp, e.g. /a/x.jpg gives /a/x.bmp.
            String name = item.getPath().substring(0, item.getPath().lastIndexOf("."));
            imageItem.thumbnailImage = name + ".bmp";


            // Example: ABCDEFGH123456.jpg gives createTime ABCDEFGH123456 and key ABCDEFGH. A
            // 10-character name gives its first 8, and names under 8 characters get no createTime
            // and are left out below.
            if ( item.getName().length() >= 14 ){
                imageItem.createTime = item.getName().substring(0, 14);
            } else if (item.getName().length() >= 8) {
                imageItem.createTime = item.getName().substring(0, 8);
            }

            if (item.getName().length() >= 8) {
                imgDateList.add(item.getName().substring(0, 8));
                imglistPath.add(item.getPath());
                imglist.add(imageItem);
            }
        }
    }

}
