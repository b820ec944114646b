/*
 * Builds a compound row by inflating a fixed layout into itself. The row holds a parent-left
 * label, a left label, an editable right field and an optional right image, filled from XML
 * attributes. The constructor reads the attributes first, then inflates, then initView binds the
 * children and applies the stored values, so the attribute fields must be set before initView
 * runs. Afterwards callers read and change the right field through setRightText, getRightText,
 * setTextColor and setEnabled.
 */
package com.bridatix.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.camera.R;

public class FaceItemView extends RelativeLayout{

    private EditText rightEditT;
    private TextView leftTiewV;
    private ImageView rightImage;
    private TextView pleftTextV; //parent left

    private String spleft;
    private String sright;

    private String sleft;


    private boolean editEable=true;

    /**
     * parent view 右边的图片资源id
     */
    private int pRightImage;

    public FaceItemView(Context context,  AttributeSet attrs) {
        super(context, attrs);

        // Values are read by index within the faceitemView styleable, and the TypedArray is
        // recycled right after, so every value is taken out into fields before that.
        TypedArray t=context.obtainStyledAttributes(attrs,
                R.styleable.faceitemView);

        spleft=t.getString(2);
        sleft=t.getString(1);
        sright=t.getString(5);
        // -1 is the marker for no image given; initView then hides the image view instead of
        // setting a resource.
        pRightImage=t.getResourceId(3,-1);
        editEable=t.getBoolean(4,true);
        t.recycle();

        LayoutInflater.from(context).inflate(R.layout.face_item_view,this);

        initView();
    }

    public void mClearFocus(){

        rightEditT.clearFocus();
    }

    private void initView() {

        pleftTextV=findViewById(R.id.parent_leftTextView);

        leftTiewV=findViewById(R.id.leftTextView);

        rightEditT=findViewById(R.id.right_edit);

        rightImage=findViewById(R.id.parent_rightImage);

        rightEditT.setEnabled(editEable);

        // The null checks keep whatever text the inflated layout already has when an attribute is
        // absent.
        if (spleft!=null)pleftTextV.setText(spleft);
        if (sleft!=null)leftTiewV.setText(sleft);

        if (sright!=null) rightEditT.setHint(sright);
        // Places the cursor after any text already in the field.
        rightEditT.setSelection(rightEditT.getText().toString().length());

        if (pRightImage!=-1)rightImage.setImageResource(pRightImage);
            else rightImage.setVisibility(View.GONE);

    }

    /**
     * Only the edit field changes; super is not called, so the row itself keeps its own enabled
     * state.
     */
    @Override
    public void setEnabled(boolean enabled) {

        rightEditT.setEnabled(enabled);
    }

    public void setRightText(String s){

        rightEditT.setText(s);
    }

    public String getRightText(){

        return rightEditT.getText().toString();
    }

    /**
     * colorId goes straight into the font tag's color value. The current text is HTML-escaped and
     * newlines become <br> so the markup keeps line breaks: "a<b", newline, "c" becomes
     * "a&lt;b<br>c". The result replaces the text as styled spans.
     */
    public void setTextColor(String colorId){
        String tx=TextUtils.htmlEncode(rightEditT.getText().toString()).replace("\n","<br>");

        rightEditT.setText(Html.fromHtml("<font color="+colorId+">"+tx+"</font>"));
    }
}
