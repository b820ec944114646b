/*
 * Custom view that draws a bar chart. Each x label gets a grey background bar, overlaid by a blue
 * bar scaled against maxValue, with eleven y-axis labels and optional value captions. The
 * constructor fixes labels and data. Every onDraw recomputes geometry and paints in init from the
 * current size, then draws axes, labels, bars and values in that order, so later layers sit on
 * top. All vertical positions go through toY, which maps a 0 to 100 percent value onto the plot
 * height.
 */
package com.bridatix.camera.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bridatix.camera.R;

import java.util.ArrayList;
import java.util.List;

public class HisogramoneView extends View {

    // 坐标x，y轴上面标签名称
    private String[] xLabel;
    /**
     * The length of xLabel sets the bar count, so dataList needs at least that many values.
     */
    private String[] yLabel;
    // 数据集合
    private List<Float> dataList = new ArrayList<Float>();
    // 最大数值也就是总数
    private int maxValue = 100;
    private Paint paintAxes;
    private Paint paintCoordinate;
    private Paint paintRectF;
    private Paint paintValue;
    //边缘值(x轴y轴箭头大小)
    private int margin = 40;
    //y轴在x轴的右边浮动像素
    private int marginX = 20;
    // 原点坐标
    private int xPoint;
    /**
     * Both are refreshed by init: xPoint is margin + marginX = 60 by default, and yPoint sits
     * margin pixels above the bottom.
     */
    private int yPoint;
    // X,Y轴的单位长度
    private int xScale;
    /**
     * Pixels per x slot and per y label step, both derived in init from the view size with integer
     * division.
     */
    private int yScale;

    /**
     * Whether drawValue adds numeric captions above the bars; unit is appended to each caption.
     */
    private boolean showValue;
    private String unit = "";

    /**
     * 构造函数
     */
    public HisogramoneView(Context context, String[] xLabel, List<Float> data, int maxValue, String nuit, boolean showValue) {
        super(context);
        this.xLabel = xLabel;
        this.maxValue = maxValue;
        this.showValue = showValue;
        this.unit = nuit;
        dataList.clear();
        dataList.addAll(data);
        initXLable();
    }

    /**
     * Runs only from the constructor, so yLabel stays tied to the maxValue given there.
     */
    private void initXLable() {
        //计算y轴坐标数据
        yLabel = new String[11];
        // Eleven labels at steps of maxValue/10. For example, 100 gives "0.00" up to "100.00".
        float cont = maxValue/10.0f;
        for (int i=0; i<11; i++) {
            yLabel[i] = get2pFloat(cont*i) + "";
        }
    }


    /**
     * 初始化一些参数
     */
    public void init() {
        //x轴原点向x轴正轴移动了 marginX
        xPoint = margin + marginX;
        yPoint = getHeight() - margin;
        // For example, width 600 with five labels gives (600-80-20)/5 = 100 px per slot.
        xScale = (getWidth() - margin * 2 - marginX) / xLabel.length;
        // Eleven labels leave ten gaps. For example, (500-80)/10 = 42.
        yScale = (getHeight() - margin * 2) / (yLabel.length - 1);
        //x,y轴画笔
        paintAxes = new Paint();
        paintAxes.setStyle(Paint.Style.STROKE);
        paintAxes.setAntiAlias(true);
        paintAxes.setDither(true);
        paintAxes.setColor(ContextCompat.getColor(getContext(), R.color.transparent));  //设置画笔颜色
        paintAxes.setStrokeWidth(4);
        //坐标画笔
        paintCoordinate = new Paint();
        paintCoordinate.setStyle(Paint.Style.STROKE);
        paintCoordinate.setDither(true);
        paintCoordinate.setAntiAlias(true);
        paintCoordinate.setColor(ContextCompat.getColor(getContext(), R.color.black_C3C5C6));
        paintCoordinate.setTextSize(20);
        //矩形画笔
        paintRectF = new Paint();
        paintRectF.setStyle(Paint.Style.FILL);
        paintRectF.setDither(true);
        paintRectF.setAntiAlias(true);
        paintRectF.setStrokeWidth(1);
        //数值画笔
        paintValue = new Paint();
        paintValue.setStyle(Paint.Style.STROKE);
        paintValue.setAntiAlias(true);
        paintValue.setDither(true);
        paintValue.setColor(ContextCompat.getColor(getContext(), R.color.login_int));
        paintValue.setTextAlign(Paint.Align.CENTER);
        paintValue.setTextSize(20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.backgound_color));
        // init runs on each draw so positions follow the current width and height; the paints are
        // rebuilt each time.
        init();
        // 绘制X,Y轴
        drawAxesLine(canvas, paintAxes);

        // 绘制描述文字
        drawCoordinate(canvas, paintCoordinate);

        // 绘制长方形
        drawBar(canvas, paintRectF, dataList);

        //绘制具体数据值
        if (showValue) {
            drawValue(canvas, paintValue, dataList);
        }
    }

    /**
     * 绘制x,y轴
     *
     * @param canvas
     */
    private void drawAxesLine(Canvas canvas, Paint paint) {
        //x正轴
        canvas.drawLine(xPoint, yPoint, this.getWidth() - margin / 6, yPoint, paint);
        //x箭头上边
        canvas.drawLine(this.getWidth() - margin / 6, yPoint, this.getWidth() - margin / 2, yPoint - margin / 3, paint);
        //x箭头下边
        canvas.drawLine(this.getWidth() - margin / 6, yPoint, this.getWidth() - margin / 2, yPoint + margin / 3, paint);
        //y正轴
        canvas.drawLine(xPoint, yPoint, xPoint, margin / 6, paint);
        //Y箭头左边
        canvas.drawLine(xPoint, margin / 6, xPoint - margin / 3, margin / 2, paint);
        //Y箭头右边
        canvas.drawLine(xPoint, margin / 6, xPoint + margin / 3, margin / 2, paint);
    }

    /**
     * 绘制描述文字
     *
     * @param canvas
     */
    private void drawCoordinate(Canvas canvas, Paint paint) {
        //绘制X轴描述文字
        for (int i = 0; i <= xLabel.length - 1; i++) {
            paint.setTextAlign(Paint.Align.CENTER);
            // Label i sits under slot i+1. Its centre is at startX-30, 4 px left of that bar's
            // centre at startX-26, and its baseline is margin/6 = 6 px above the bottom.
            int startX = xPoint + xScale * (i + 1);
            //设置X轴具体数值
            canvas.drawText(xLabel[i], startX - 30 , this.getHeight() - margin / 6, paint);
        }
        //绘制Y轴描述文字
        for (int i = 0; i <= yLabel.length - 1; i++) {
            paint.setTextAlign(Paint.Align.LEFT);
            int startY = yPoint - yScale * i;
            //设置y轴要显示的值
            int lsxScale = 0;
            // Shorter label strings start further right. For example, "0.00" has four characters
            // and starts at margin/4 + 5 = 15, while "100.00" gets no offset and starts at 10.
            switch (yLabel[i].length()) {
                case 1:
                    lsxScale = 28;
                    break;
                case 2:
                    lsxScale = 20;
                    break;
                case 3:
                    lsxScale = 12;
                    break;
                case 4:
                    lsxScale = 5;
                    break;
            }
            // Label 0 stays on its baseline; the others drop margin/5 = 8 px to sit across their
            // tick.
            canvas.drawText(yLabel[i], margin / 4 + lsxScale , i == 0 ? startY : startY + margin/5 , paint);
        }
    }

    /**
     * 绘制长条形
     *
     * @param canvas
     */
    private void drawBar(Canvas canvas, Paint paint, List<Float> data) {
        for (int i = 1; i <= xLabel.length; i++) {

            // Bar i spans from 56 px left to 4 px right of the tick at xPoint + xScale*i, so it is
            // 60 px wide whatever the slot width.
            int startX = xPoint + xScale * i;

            //背景颜色
            RectF rectFBack = new RectF(startX - 56 , toY(100) , startX + 4 , this.getHeight() - margin - 2);
            // The grey bar always reaches toY(100), the full plot height, and the blue bar is
            // painted over it.
            paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_color));
            canvas.drawRect(rectFBack, paint);

            //绘制长方形
            float vluae = data.get(i - 1) * 100 / maxValue;
            RectF rectF = new RectF(startX - 56 , toY(vluae) , startX + 4 , this.getHeight() - margin - 2);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.blue_41C1FD));
            canvas.drawRect(rectF, paint);
        }
    }

    /**
     * 显示具体数值
     *
     * @param canvas
     */
    private void drawValue(Canvas canvas, Paint paint, List<Float> data) {
        for (int i = 1; i <= xLabel.length; i++) {
            float xValue = data.get(i - 1);
            // Uses the same percentage as drawBar, so the centred caption sits 5 px above the blue
            // bar's top, about 2 px left of the bar centre.
            float yValue = (100 * xValue) / maxValue;
            canvas.drawText(get2pFloat(xValue) + unit,  xPoint + xScale * i - 28, toY(yValue) - 5, paint);
        }
    }

    /**
     * 获取点的y坐标轴
     * y = yPoint - yScale * (num / 10)
     *
     * @param num
     * @return y
     */
    private float toY(float num) {
        float y = 0;
        try {
            // Maps a percent to pixels. For height 500, 100 gives 460 - 42*10 = 40, which equals
            // margin.
            y = yPoint - (yScale * (num / 10));
        } catch (Exception e) {

        }
        return y;
    }


    private String get2pFloat(Float num) {
        // Formats with two decimals in the default locale, so the decimal separator follows device
        // settings.
        return String.format("%.2f", num);
    }

}
