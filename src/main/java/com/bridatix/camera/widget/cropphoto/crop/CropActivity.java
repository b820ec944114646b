package com.bridatix.camera.widget.cropphoto.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.views.ImageFactory;
import com.kevin.crop.UCrop;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Crop screen started through UCrop. It cuts the largest centred part of the input picture with
 * the requested aspect ratio, scales it down to fit the maximum size, and shows it. Confirm writes
 * it as JPEG to the output Uri and returns RESULT_OK with the Uri in UCrop.EXTRA_OUTPUT_URI; back
 * cancels. A picture that cannot be read or written returns UCrop.RESULT_ERROR with the cause in
 * UCrop.EXTRA_ERROR.
 */
public class CropActivity extends BaseActivity implements BaseActivity.OnRightTitleItemClickListener {

    private Bitmap cropped;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_crop);
        setTvTitle(getString(R.string.edit_photo));
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source = inputUri == null ? null : ImageFactory.getBitmapFormUri(getContentResolver(), inputUri);
            if (source == null) {
                throw new IOException(getString(R.string.unable_cut_image));
            }
            cropped = crop(source,
                    intent.getIntExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getIntExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        } catch (IOException e) {
            setError(e);
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(cropped);
        setRight(getString(R.string.confirm));
        setRightClickListener(this);
    }

    /**
     * The largest centred part of source with aspect ratioX:ratioY (the whole picture when no
     * ratio is set), scaled down, keeping its shape, to at most maxX by maxY (when set).
     */
    private static Bitmap crop(Bitmap source, int ratioX, int ratioY, int maxX, int maxY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if ((long) width * ratioY > (long) height * ratioX) {
                width = height * ratioX / ratioY;
            } else {
                height = width * ratioY / ratioX;
            }
        }
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxX > 0 && width > maxX) {
            scale = (float) maxX / width;
        }
        if (maxY > 0 && height * scale > maxY) {
            scale = (float) maxY / height;
        }
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return result;
    }

    @Override
    public void onRightTitleItemClock() {
        try {
            if (outputUri == null) {
                throw new IOException(getString(R.string.crop_failure));
            }
            OutputStream out = getContentResolver().openOutputStream(outputUri);
            if (out == null) {
                throw new IOException(getString(R.string.crop_failure));
            }
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            setError(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        finish();
    }

    private void setError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
