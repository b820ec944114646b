/*
 * Runs the whole select-and-crop flow for subclasses. selectPicture picks fresh cache file names
 * and shows a camera/gallery sheet, and the user's choice comes back through OnSelected. On API 23
 * and above, the camera or gallery activity starts only after the runtime permissions are granted.
 * Results arrive in onActivityResult, which sends the picked or captured image to UCrop, then
 * decodes the cropped file and hands it to the OnPictureSelectedListener. The steps share
 * mTempPhotoPath, mTempPhotoUri and mDestinationUri, so onAttach must create the sheet, and
 * selectPicture must run before a choice is made.
 */
package com.bridatix.camera.widget.cropphoto.basic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import com.bridatix.camera.R;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.ImageFactory;
import com.bridatix.camera.widget.PermissionUtil;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.cropphoto.crop.CropActivity;
import com.bridatix.camera.widget.cropphoto.view.SelectPicturePopupWindow;
import com.kevin.crop.UCrop;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Subclasses supply the layout through getContentViewId and call selectPicture to start the flow.
 * They register setOnPictureSelectedListener to receive the cropped Uri and the bitmap, which may
 * be null.
 */
public abstract class PictureSelectFragment extends BaseFragment implements SelectPicturePopupWindow.OnSelectedListener {

    /**
     * All three permissions are requested together, so the camera and gallery paths both wait for
     * the full group.
     */
    static public final String[] PermissionGroup = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    private OnPictureSelectedListener mOnPictureSelectedListener;

    private SelectPicturePopupWindow mSelectPicturePopupWindow;
    /**
     * The camera and gallery codes tell their results apart in onActivityResult. They must differ
     * from 69 and 96, which that method treats as crop codes.
     */
    private final int GALLERY_REQUEST_CODE = 0x00;
    private final int CAMERA_REQUEST_CODE = 0x01;

    private Uri mTempPhotoUri, mDestinationUri;

    /*缓存的图片路径*/
    private String mTempPhotoPath;

    /*裁剪的比例*/
    private int scaleX = 1, scaleY = 1;
    /**
     * getPermission reads this when permissions are granted, so OnSelected sets it before each
     * request. Any value other than 0 or 1 starts nothing.
     */
    private int operationType = 2; //0:take ,1:frompicute,2:don't use.
    private Context mContext;

    /**
     * 裁剪选择的图片
     */
    protected void selectPicture() {
        System.currentTimeMillis();
        // The crop output and the camera temp file both take a millisecond timestamp from separate
        // calls. With a time of 1234, the temp path is Constants.CachesPath followed directly by
        // 1234_temp.jpeg.
        mDestinationUri = Uri.fromFile(new File(Constants.CachesPath, System.currentTimeMillis() + ".jpeg"));
        mTempPhotoPath = Constants.CachesPath + System.currentTimeMillis() + "_temp.jpeg";
        // The camera writes to this Uri, while mTempPhotoPath keeps the plain path for building a
        // file Uri later and for deleting the file.
        mTempPhotoUri = getUriForFile(getContext(), new File(mTempPhotoPath));
        // This throws a NullPointerException if onAttach has not yet created the sheet.
        mSelectPicturePopupWindow.showPopupWindow();
    }

    /**
     * Throws a NullPointerException when either argument is null, for example when getContext()
     * returns null before the fragment is attached.
     */
    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.bridatix.camera.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        // The sheet is built with the activity and reports taps back to this fragment's
        // OnSelected.
        mSelectPicturePopupWindow = new SelectPicturePopupWindow(activity);
        mSelectPicturePopupWindow.setOnSelectedListener(this);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initEvents() {

    }


    /**
     * Asks for PermissionGroup. On grant it starts the action chosen in operationType; on denial
     * it explains what is missing and offers a next step.
     */
    public void getPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(PermissionGroup)
                .onGranted(permissions -> {
                    if (operationType == 0) {
                        takePhoto();
                    } else if (operationType == 1) {
                        pickFromGallery();
                    }
                })
                .onDenied(permissions -> {
                    // The PermissionUtil lists are shared and static, so they are emptied before
                    // each denial is sorted and old entries cannot leak into the dialog.
                    if (PermissionUtil.refusedPers.size() > 0)
                        PermissionUtil.refusedPers.clear();
                    if (PermissionUtil.caterPers.size() > 0)
                        PermissionUtil.caterPers.clear();
                    // Each denied permission goes into refusedPers if the user chose never to be
                    // asked again, and into caterPers if it can still be requested.
                    for (String per : permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(this, per)) {
                            LogUtil.i("AddMultiDevActivity", "狠狠拒绝 ： " + per);
                            PermissionUtil.refusedPers.add(per);
                        } else {
                            LogUtil.i("AddMultiDevActivity", "欲拒还迎 ： " + per);
                            PermissionUtil.caterPers.add(per);
                        }
                    }
                    // Permissions that can still be requested take priority: the first dialog lets
                    // the user ask again, and only when all of them are permanently refused does
                    // the second dialog point to system settings.
                    if (PermissionUtil.caterPers.size() > 0) {
                        new RuleAlertDialog(getActivity()).builder()
                                .setCancelable(false).setTitle(null)
                                .setMsg("[" + getString(R.string.app_name) + "] " + getString(R.string.permission_tip) + "\r\n" + PermissionUtil.transformText(getActivity(), PermissionUtil.caterPers))
                                .setPositiveButton(getString(R.string.authorize_now), v -> {
                                    // Asking again runs the same grant and deny handling, so the
                                    // user can keep retrying for as long as the dialog comes back.
                                    getPermission();
                                })
                                .setNegativeButton(getString(R.string.next_time_say), null)
                                .show();
                    } else if (PermissionUtil.refusedPers.size() > 0) {
                        new RuleAlertDialog(getActivity()).builder()
                                .setCancelable(false).setTitle(null)
                                .setMsg(getString(R.string.permission_refused_tip1) + getString(R.string.app_name) + getString(R.string.permission_refused_tip2) + "\r\n" + PermissionUtil.transformText(getActivity(), PermissionUtil.refusedPers))
                                .setPositiveButton(getString(R.string.go_to_settings), v -> {
                                    PermissionUtil.toPermissionSetting(getActivity());

                                })
                                .setNegativeButton(getString(R.string.next_time_say), null)
                                .show();
                    }

                }).start();
    }

    @Override
    public void OnSelected(View v, int position) {
        // Positions follow the sheet: 0 is the camera, 1 is the gallery, and 2 (cancel) or
        // anything else does nothing.
        switch (position) {
            case 0:
                // Below API 23 there are no runtime permissions, so the action starts at once.
                if (Build.VERSION.SDK_INT < 23) {
                    takePhoto();
                } else {
                    operationType = 0;
                    getPermission();
                }
                break;
            case 1:
                if (Build.VERSION.SDK_INT < 23) {
                    pickFromGallery();
                } else {
                    operationType = 1;
                    getPermission();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        // Without mounted external storage the camera could not write into the cache path, so the
        // user gets a toast instead.
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            LogUtil.i("takePhoto", "mTempPhotoPath = " + mTempPhotoPath);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("return-data", false);
            // Passing EXTRA_OUTPUT makes the camera save the full image to mTempPhotoUri. The
            // read-grant flag lets the camera app open a FileProvider Uri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempPhotoUri);
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            ToastUtils.MyToast(getString(R.string.no_sd_card));
        }
    }

    /**
     * 从相册中取图片
     */
    private void pickFromGallery() {
        // Pick an image from storage

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // ACTION_PICK on the external images collection returns the chosen item's content Uri in
        // the result's data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        Activity mActivity = this.mActivity;
        // Checked before the RESULT_OK test, because a crop failure arrives as result code 96 and
        // would otherwise be skipped.
        if (requestCode == 69 && resultCode == 96) {
            handleCropError(data);
        }
        // Cancelled or failed camera and gallery requests fall through here, so nothing is cropped
        // or deleted.
        if (resultCode == mActivity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:// 从图库获取图片
                    // The gallery result carries the picked image's Uri in the Intent data.
                    startCropActivity(data.getData());
                    break;
                case CAMERA_REQUEST_CODE://从相机获取图片
                    // The camera result carries no data because EXTRA_OUTPUT was set, so the photo
                    // is found again through the saved temp path.
                    if (mTempPhotoPath == null) {
                        ToastUtils.MyToast(getString(R.string.take_photo_failed));
                        break;
                    }
                    File temp = new File(mTempPhotoPath);
                    Uri contentUri;
                    // A plain file Uri built from the path is handed to the crop step here, not
                    // the FileProvider Uri used for capture.
                    contentUri = Uri.fromFile(temp);
                    startCropActivity(contentUri);
                    break;
                // Request code 69 is handled as a finished crop; a crop error arrives as result code 96 and is handled above.
                case 69:
                    handleCropResult(data);
                    break;
                case 96:
                    handleCropError(data);
                    break;
                default:
                    break;
            }
        }
        // The call to super comes last, after this fragment has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 触发裁剪事件
     */
    public void startCropActivity(Uri uri) {

        // Crops into mDestinationUri with the scaleX:scaleY ratio, 1:1 unless
        // setClippingProportion changed it, and caps the output at 320 by 320 pixels. Starting it
        // with this fragment sends the result back to this onActivityResult.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(scaleX, scaleY)
                .withMaxResultSize(320, 320)
                .withTargetActivity(CropActivity.class)
                .start(mActivity, this);
    }

    /**
     * 处理裁剪返回的结果
     *
     * @param result
     */
    private void handleCropResult(Intent result) {
        // The camera temp file is deleted first, whether or not the crop produced output.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {

                // A read failure is only logged, so bitmap stays null and the listener still gets
                // the Uri with a null bitmap.
                bitmap = ImageFactory.getBitmapFormUri(mActivity.getContentResolver(), resultUri);


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);

        } else {
            // Reached when UCrop returned no output Uri or no listener is registered.
            ToastUtils.MyToast(getString(R.string.unable_cut_image));
        }
    }

    private void handleCropError(Intent result) {
        // The temp file is cleaned up here as well, so a failed crop leaves no capture behind.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            ToastUtils.MyToast(cropError.getMessage());

        } else {
            ToastUtils.MyToast(getString(R.string.unable_cut_image));
        }
    }

    /**
     * 删除拍照临时文件
     */
    private void deleteTempPhotoFile() {
        // Nothing to delete before selectPicture has set a path. For a gallery pick the path
        // points to a file that was never created, so the exists check skips it.
        if (mTempPhotoPath == null) {
            return;
        }
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener l) {
        this.mOnPictureSelectedListener = l;
    }

    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    /**
     * The new ratio applies to crops started after this call; for example, (16, 9) gives a wide
     * crop frame.
     */
    public void setClippingProportion(int x, int y) {
        this.scaleX = x;
        this.scaleY = y;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
