/*
 * Tab bar that fills itself with one TabScrollView and draws an icon bitmap over it. The icon is
 * decoded once, then rescaled from that original on every size change and centered horizontally.
 * onLayout gives each child the full view size. The current index comes from the inner picker, and
 * the static getListener exposes the PanelToggle set through setListener to outside code.
 */
package com.selrera.tyche.avatar.createpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.DrawableIds2;
import unnamed.PanelToggle;
import unnamed.TabScrollPickerListener;
import unnamed.TabScrollView;
import unnamed.TabSelectionListener;

public class TabScrollPickerView extends LinearLayout {

    private int iconPadding = 30;
    private int scrollX, scrollY;
    private int iconX, iconY;
    private int viewWidth, viewHeight;
    private TabScrollView innerPicker;
    private PanelToggle listener = null;
    private TabSelectionListener itemListener = new TabScrollPickerListener(this);
    private Bitmap iconBitmap;
    /**
     * The decoded original is kept so each rescale starts from it rather than from an earlier
     * scaled copy.
     */
    private Bitmap iconSource;
    private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public TabScrollPickerView(Context context) {
        super(context);
        init(context);
    }

    public TabScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                DrawableIds2.make_character_tab_icon_fg, decodeOptions);
        iconSource = iconBitmap;
        this.setBackgroundColor(0xff2CBCBD);

        innerPicker = new TabScrollView(getContext(), itemListener);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The inner picker fills the bar, and itemListener receives its selections.
        lp1.weight = 5;
        this.addView(innerPicker, lp1);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        viewHeight = h;
        viewWidth = w;

        // The icon is rescaled from the decoded original to a square of h minus 60 px, at least 1 px.
        // For example, h = 192 gives a 132 px icon.
        int iconSize = Math.max(1, h - iconPadding * 2);
        iconBitmap = Bitmap.createScaledBitmap(iconSource, iconSize, iconSize, true);
        scrollX = 0;
        scrollY = 0;
        // Centers the icon horizontally; for example, w = 1080 with a 132 px icon gives 474.
        iconX = (w - iconBitmap.getWidth()) / 2;
        iconY = iconPadding;
    }

    public int getCurrentIndex() {
        return innerPicker.getCurrentIndex();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final int count = getChildCount();
        final long drawingTime = getDrawingTime();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            drawChild(canvas, child, drawingTime);
        }

        // icon is drawn on top of the children
        canvas.drawBitmap(iconBitmap, iconX, iconY, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs only when bounds change, using the size saved in onSizeChanged, which Android calls
        // before onLayout in the same pass. Each child gets the full width and height, and the
        // next child starts viewWidth + 4 px to the right, so a single child sits at 0.
        if (changed) {
            int offset = 0;
            int deltaX = 0;
            int deltaY = 0;

            int len = getChildCount();
            for (int i = 0; i < len; i++) {
                View child = getChildAt(i);
                child.layout(offset + deltaX, 0 + deltaY, offset + deltaX
                        + viewWidth, 0 + deltaY + viewHeight);
                offset = offset + (viewWidth + 4);
            }
        }
    }

    /**
     * Returns the listener set by setListener, which is null until it is set.
     */
    public static PanelToggle getListener(TabScrollPickerView view) {
        return view.listener;
    }

    public void setListener(PanelToggle listener) {
        this.listener = listener;
    }
}
