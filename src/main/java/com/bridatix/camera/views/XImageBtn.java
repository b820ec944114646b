/*
 * An image button that shows one drawable normally and another while pressed. The two drawables
 * come from XML attributes or from SetImages. Each pressed-state change runs drawableStateChanged,
 * which picks the image.
 */
package com.bridatix.camera.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;

@SuppressLint("AppCompatCustomView")
public class XImageBtn extends ImageButton {

    private Drawable _normal;
    private Drawable _selected;

    {
        _normal = null;
        _selected = null;
    }

    public XImageBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indexes 0 and 1 follow the attribute order in the XImageBtn styleable. A missing
        // selected image falls back to the normal one, so pressing then shows no change.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XImageBtn);
        _normal = a.getDrawable(0);
        _selected = a.getDrawable(1);
        if (_selected == null) {
            _selected = _normal;
        }
        // Removes the default button background so only the image is drawn, inside a 1 px padding.
        setBackgroundDrawable((Drawable) null);
        setPadding(1, 1, 1, 1);

        a.recycle();
    }

    public void SetImages(int normalId, int selectedId) {

        Resources res = BaseApplication.getInstance().getResources();
        _normal = res.getDrawable(normalId);
        _selected = res.getDrawable(selectedId);
        // Makes drawableStateChanged run now, so the new images appear without waiting for a
        // press.
        refreshDrawableState();
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setImageDrawable(_selected);
        } else {
            setImageDrawable(_normal);
        }
    }
}
