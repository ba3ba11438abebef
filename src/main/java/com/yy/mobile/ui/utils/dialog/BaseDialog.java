/*
 * Base for dialog contents built in code, with no layout XML. Subclasses set the two cancel flags,
 * which the manager reads before calling createDialog. In createDialog, subclasses use the static
 * helpers in order: createPanel first, since it sets the content view, then the title or message,
 * then addButtonRow and addButton. The view ids are generated once at class load, so callers can
 * call findViewById on them.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog's content, shown by {@link DialogLinkManager#showDialog(BaseDialog)}:
 * {@link #createDialog(Dialog)} builds the views into the given dialog.
 * The views are made in code; their ids are the ID_* constants.
 */
public abstract class BaseDialog {

    /**
     * generateViewId gives ids that do not clash with resource ids. They are fixed for one process
     * run but can differ between runs, so they should not be saved.
     */
    public static final int ID_TITLE = View.generateViewId();
    public static final int ID_MESSAGE = View.generateViewId();
    public static final int ID_OK = View.generateViewId();
    public static final int ID_CANCEL = View.generateViewId();

    public static final String DEFAULT_OK_LABEL = "确定";
    public static final String DEFAULT_CANCEL_LABEL = "取消";

    /**
     * Both flags default to true; subclass constructors overwrite them.
     */
    protected boolean mCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;

    public boolean isCancelable() {
        return mCancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return mCanceledOnTouchOutside;
    }

    /** Builds this dialog's content into the dialog (called before it is shown). */
    public abstract void createDialog(Dialog dialog);


    /**
     * Converts dp to px with the display density, truncating the result. At density 2.75, 20dp is
     * 55px, and 3dp is 8.25, which becomes 8px.
     */
    protected static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** A white rounded vertical panel set as the dialog's content view. */
    protected static LinearLayout createPanel(Dialog dialog) {
        Context context = dialog.getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 20);
        // The bottom padding (12dp) is smaller than the sides and top (20dp), because the button
        // row sits at the bottom.
        panel.setPadding(pad, pad, pad, dp(context, 12));
        panel.setMinimumWidth(dp(context, 270));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        panel.setBackground(bg);
        // With WRAP_CONTENT, the panel sizes itself to its content, but it is never narrower than
        // the 270dp minimum set above.
        dialog.setContentView(panel, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // The window background is replaced with an uncoloured GradientDrawable, so the
            // window's default background no longer shows around the panel's rounded corners.
            window.setBackgroundDrawable(new GradientDrawable());
        }
        return panel;
    }

    protected static TextView addTitle(LinearLayout panel, CharSequence title) {
        // The title is 17sp bold black with 10dp below it; addMessage gives 15sp dark grey with
        // 16dp below.
        TextView tv = addText(panel, ID_TITLE, title, Color.BLACK, 17, 10);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    protected static TextView addMessage(LinearLayout panel, CharSequence message) {
        return addText(panel, ID_MESSAGE, message, Color.DKGRAY, 15, 16);
    }

    private static TextView addText(LinearLayout panel, int id, CharSequence text, int color, int sizeSp,
                                    int bottomMarginDp) {
        Context context = panel.getContext();
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // The text is centred inside a view that spans the full panel width, so short and wrapped
        // lines both sit in the middle.
        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dp(context, bottomMarginDp);
        panel.addView(tv, lp);
        return tv;
    }

    /** A horizontal row for the buttons, added to the panel. */
    protected static LinearLayout addButtonRow(LinearLayout panel) {
        LinearLayout row = new LinearLayout(panel.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Centre gravity keeps the buttons centred even if their weights do not fill the row.
        row.setGravity(Gravity.CENTER);
        panel.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** A button with the label (default when empty) and text colour (default when 0), added to the row. */
    protected static Button addButton(LinearLayout row, int id, CharSequence label, CharSequence defLabel,
                                      int textColor) {
        Button button = new Button(row.getContext());
        button.setId(id);
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows defLabel.
        button.setText(TextUtils.isEmpty(label) ? defLabel : label);
        button.setAllCaps(false);
        // A colour of 0 keeps the theme's button colour, which means fully transparent
        // (0x00000000) cannot be chosen here.
        if (textColor != 0) {
            button.setTextColor(textColor);
        }
        // Zero width with weight 1 makes the buttons share the row equally: two buttons each take
        // half.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        row.addView(button, lp);
        return button;
    }
}
