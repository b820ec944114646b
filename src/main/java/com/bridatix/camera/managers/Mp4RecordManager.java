/*
 * Drives native recording for a task context and publishes the finished clip to the media library.
 * startRecord builds sibling paths from the current timestamp and asks the native layer to write
 * raw H.264 and AAC streams. stopRecord, given the same context, asks it to finish into the MP4
 * path saved by startRecord. On success the raw H.264 file is deleted, a result under 100 KiB is
 * discarded with a toast, and whatever remains is inserted into MediaStore. The paths and the
 * recording flag are instance state shared by these calls.
 */
package com.bridatix.camera.managers;

import RENVERA.MNJni;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;

import java.io.File;

public class Mp4RecordManager {
    private static final String TAG = Mp4RecordManager.class.getSimpleName();

    private static Mp4RecordManager instance = new Mp4RecordManager();

    private String mH264FilePath = null;

    private String mAacFilePath = null;

    private String mMp4FilePath = null;

    private String mBmpFilePath = null;

    private boolean mIsRecording = false;

    private Mp4RecordManager() {
    }

    public static Mp4RecordManager getInstance() {
        return instance;
    }

    /**
     * Returns false without touching any state when lTaskContext is 0. Otherwise the paths become
     * Constants.RecordPath/DATE.h264, .aac, .mp4 and .bmp, all sharing one timestamp. The result
     * is true only when the native call returns 0.
     */
    public boolean startRecord(String devName, long lTaskContext) {
        boolean result = false;
        if (0 != lTaskContext) {

            String strDate = DateUtil.getCurrentStringDate(DateUtil.DEFAULT_DATE_TIME_FORMAT);

            String baseName = Constants.RecordPath + "/";
            mH264FilePath = baseName + strDate + ".h264";
            mAacFilePath = baseName + strDate + ".aac";
            mMp4FilePath = baseName + strDate + ".mp4";
            mBmpFilePath = baseName + strDate + ".bmp";

            // Stripping the trailing slash makes the directory RecordPath itself; it is created
            // before the native call, which is handed files inside it.
            dir = new File(baseName.substring(0, baseName.length() - 1));
            if (!dir.exists()) {
                dir.mkdirs();
            }

            int nRetCode = MNJni.StartRecordVideo(mH264FilePath, mAacFilePath, lTaskContext);
            result = (0 == nRetCode);

            mIsRecording = result;
            result = mIsRecording;
        }

        return result;
    }

    File dir;
    String fileName;

    /**
     * Precondition: startRecord ran first, since the MP4 and H.264 paths come from that call.
     * Returns false for a 0 context or any non-zero native code; in that case the flag keeps its
     * value and no files are touched.
     */
    public boolean stopRecord(long lTaskContext) {
        boolean result = false;
        if (0 != lTaskContext) {
            int nRetCode = MNJni.FinishRecordVideo(mMp4FilePath, lTaskContext);
            if (0 == nRetCode) {
                mIsRecording = false;
                FileUtil.deleteSeletect(mH264FilePath);
                // Order matters: the size filter may delete the MP4, and the insert below then
                // finds no file and skips it.
                filterVedio(mMp4FilePath);
                insertVideoToMediaStore(BaseApplication.getContext(), mMp4FilePath, 0, 0);
            }

            result = (0 == nRetCode);
        }

        return result;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * Anything under 100 * 1024 = 102,400 bytes counts as too small, so a 90,000-byte file is
     * deleted after the toast. A missing file is left alone because exists() is checked first.
     */
    private void filterVedio(String videoPath) {
        File file = new File(videoPath);
        if (file.exists() && file.length() < 100 * 1024) {
            ToastUtils
                    .MyToast(BaseApplication.getInstance().getString(R.string.local_smalfile_tip));
            FileUtil.deleteSeletect(videoPath);
        }

    }

    /**
     * Passes width and height 0, so those columns are never written; a dateTaken of 0 falls back
     * to the current time.
     */
    public void insertVideoToMediaStore(Context context, String filePath, long dateTaken,
            long duration) {
        insertVideoToMediaStore(context, filePath, dateTaken, 0, 0, duration);
    }

    /**
     * Only logs when the file is absent. Zero or negative duration, width and height are left out
     * of the row rather than stored.
     */
    public void insertVideoToMediaStore(Context context, String filePath, long createTime,
            int width,
            int height, long duration) {
        if (checkFile(filePath)) {
            long timeWrap = getTimeWrap(createTime);
            ContentValues values = initCommonContentValues(filePath, timeWrap);
            values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, timeWrap);
            if (duration > 0) {
                values.put(MediaStore.Video.VideoColumns.DURATION, duration);
            }
            // Width and height are written only on API levels above JELLY_BEAN.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                if (width > 0) {
                    values.put(MediaStore.Video.VideoColumns.WIDTH, width);
                }
                if (height > 0) {
                    values.put(MediaStore.Video.VideoColumns.HEIGHT, height);
                }
            }
            values.put(MediaStore.Video.VideoColumns.MIME_TYPE, getVideoMimeType(filePath));
            context.getContentResolver()
                    .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Matches on the suffix after lowercasing, so "A.MP4" gives video/mp4 and "b.3GP" gives
     * video/3gp. Any other suffix, such as ".mkv", still falls back to video/mp4.
     */
    private String getVideoMimeType(String path) {
        String lowerPath = path.toLowerCase();
        if (lowerPath.endsWith("mp4") || lowerPath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerPath.endsWith("3gp")) {
            return "video/3gp";
        }
        return "video/mp4";
    }

    /**
     * Treats 0 or negative as unset and substitutes the current time in milliseconds. Positive
     * values pass through unchanged, so wrapping twice, as the insert path does, changes nothing.
     */
    private long getTimeWrap(long time) {
        if (time <= 0) {
            return System.currentTimeMillis();
        }
        return time;
    }

    private boolean checkFile(String filePath) {
        final File mFile = new File(filePath);
        if (mFile.exists()) {
            return true;
        }
        LogUtil.i(TAG, "文件不存在 path = " + filePath);
        return false;
    }

    /**
     * Builds the columns shared by every insert. The date columns are divided down to seconds, so
     * 1,700,000,000,500 ms is stored as 1,700,000,000.
     */
    private ContentValues initCommonContentValues(String filePath, long time) {
        ContentValues values = new ContentValues();
        final File saveFile = new File(filePath);
        final long timeMillis = getTimeWrap(time);
        values.put(MediaStore.MediaColumns.TITLE, saveFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeMillis / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, timeMillis / 1000);
        values.put(MediaStore.MediaColumns.DATA, saveFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, saveFile.length());
        return values;
    }
}
