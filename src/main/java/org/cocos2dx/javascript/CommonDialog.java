/*
 * Builds a dialog from one inflated layout whose title, content and button sections all start
 * hidden; each setter reveals the section it fills. show() then adjusts the layout to the buttons
 * that are visible at that moment and recolors the buttons for the current DialogType. Setters
 * must therefore run before show() for these adjustments to see them. A click on either button
 * goes to its listener, along with this dialog and its type; if that button has no listener, the
 * dialog dismisses itself.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teenpatti.luckystart.R;

/**
 * Both buttons route to onClick through this class. The listener callbacks receive the dialog so
 * that they can dismiss it or reuse it.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private View rootView;
    /**
     * 标题部分
     */
    private RelativeLayout titleLayout;
    private TextView titleText;
    /**
     * 内容部分
     */
    private LinearLayout contentLayout;
    private TextView contentText;
    /**
     * 按钮部分
     */
    private LinearLayout buttonLayout;
    private TextView negativeButton;
    private TextView positiveButton;
    /**
     * Defaults to MESSAGE_DIALOG, which has no case in show(), so a dialog whose type is never set
     * keeps the button colors set by its caller.
     */
    private DialogType dialogType = DialogType.MESSAGE_DIALOG;     //记录弹窗的类型
    /**
     * Kept for string and color lookups, which happen during setters and again in show().
     */
    private Context context;
    private View marginView;
    private NegativeClickListener negativeClickListener;    //左边按钮的回调接口

    private PositiveClickListener positiveClickListener;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    //初始化布局
    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_abroad, null);
        // The views are looked up from rootView only after it becomes the content view, so every
        // field below refers to this dialog's own layout.
        setContentView(rootView);
        //标题部分
        titleLayout = rootView.findViewById(R.id.dialog_my_title_rl_abroad_id);
        titleText = rootView.findViewById(R.id.my_dialog_title_to_tv_abroad_id);
        marginView = rootView.findViewById(R.id.view_my_margin_abroad_id);

        //内容部分
        contentLayout = rootView.findViewById(R.id.dialog_my_content_ll_abroad_id);
        contentText = rootView.findViewById(R.id.dialog_my_content_tv_abroad_id);

        //按钮部分
        buttonLayout = rootView.findViewById(R.id.ll_my_btn_abroad_id);
        negativeButton = rootView.findViewById(R.id.negative_my_btn_tv_abroad_id);
        positiveButton = rootView.findViewById(R.id.positive_my_btn_tv_abroad_id_abroad_id);

        // Every section starts hidden, so a section with no content is never shown. The spacer
        // appears only when show() finds no visible button.
        marginView.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        // One listener serves both buttons, and onClick tells them apart by view id.
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    /**
     * 提供给业务层使用的方法,判断出当前属于那一种类型的弹窗
     *
     * @return DialogType
     */
    public DialogType getDialogType() {
        return dialogType;
    }


    /**
     * 提供标题部分的参数内容
     *
     * @param strResId
     */
    public void setDialogTitle(int strResId) {
        titleLayout.setVisibility(View.VISIBLE);
        titleText.setText(getString(strResId));
    }

    /**
     * 提供标题部分的参数内容
     *
     * @param text
     */
    public void setDialogTitle(String text) {
        // Null or "" returns early, leaving the title row hidden rather than showing it empty.
        if (text == null || "".equals(text)) return;
        titleLayout.setVisibility(View.VISIBLE);
        titleText.setText(text);
    }

    /**
     * Fills the content only when both values are non-empty, so a null card number leaves the
     * content section as it was. Both values are placed inside HTML font color tags and parsed
     * with Html.fromHtml.
     */
    public void setBankCardContent(String cardNo, String minAssets) {
        if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(minAssets)) {
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setText(Html.fromHtml("请确保尾号为<font color='#FE5E6A'>" + cardNo +
                    "</font>的银行卡余额大于<font color='#FE5E6A'>" + minAssets + "</font>元"));
        }
    }

    /**
     * Changes only the text gravity inside contentText, not the position of the section.
     */
    public void setContentGravityLeft() {
        contentText.setGravity(Gravity.LEFT);
    }

    /**
     * 通过上下文获取字符串资源
     *
     * @return String
     */
    private String getString(int strResId) {
        return context.getString(strResId);
    }

    /**
     * 弹窗的类型
     */
    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * 提供主体部分的参数内容
     *
     * @param strResId
     */
    public void setDialogContent(int strResId) {
        contentLayout.setVisibility(View.VISIBLE);
        contentText.setText(getString(strResId));
    }

    /**
     * 提供主体部分的参数内容
     *
     * @param text
     */
    public void setDialogContent(String text) {
        // Null or "" returns early, so the content section stays hidden and keeps any earlier
        // text.
        if (text == null || "".equals(text)) return;
        contentLayout.setVisibility(View.VISIBLE);
        contentText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog is not dismissed here, so the listener must call
        // dismiss() itself if it wants the dialog closed.
        switch (v.getId()) {
            case R.id.negative_my_btn_tv_abroad_id:
                if (negativeClickListener != null) {
                    negativeClickListener.onNegativeClick(this, dialogType);
                } else {
                    dismiss();
                }
                break;
            case R.id.positive_my_btn_tv_abroad_id_abroad_id:
                if (positiveClickListener != null) {
                    positiveClickListener.onPositiveClick(this, dialogType);
                } else {
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reveals the button and replaces any earlier listener. Passing null makes a click just
     * dismiss.
     */
    public void setNegativeButton(int negativeTextResId, NegativeClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(getString(negativeTextResId));
        negativeClickListener = listener;
    }

    public void setNegativeButton(String negativeText, NegativeClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(negativeText);
        negativeClickListener = listener;
    }

    public void setPositiveButton(int positiveTextResId, PositiveClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(getString(positiveTextResId));
        positiveClickListener = listener;
    }

    public void setPositiveButton(String positiveText, PositiveClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(positiveText);
        positiveClickListener = listener;
    }

    /**
     * For EXIT_DIALOG, CASH_PASSWORD and PHONE_DIALOG, show() overwrites this color. For example,
     * a red set here on an EXIT_DIALOG ends up as color_3CC771 once shown.
     */
    public void setNegativeTextColor(int color) {
        negativeButton.setTextColor(color);
    }

    public void setPositiveTextColor(int color) {
        positiveButton.setTextColor(color);
    }


    @Override
    public void show() {
        // The base show() runs first, and the layout and color changes are applied to the dialog
        // after it is already displayed.
        super.show();
        // The number of visible buttons picks the layout. With two, both keep their default
        // backgrounds. With one, both get the same selector, which only affects the visible one.
        // With none, the button row is removed and the spacer takes its place.
        if (negativeButton.getVisibility() == View.VISIBLE && positiveButton.getVisibility() == View.VISIBLE) {
            //显示两个按钮的时候，保持默认背景
        } else if (negativeButton.getVisibility() == View.VISIBLE || positiveButton.getVisibility() == View.VISIBLE) {
            //显示一个按钮的时候，全选
            positiveButton.setBackgroundResource(R.drawable.my_radius_bg_to_selector);
            negativeButton.setBackgroundResource(R.drawable.my_radius_bg_to_selector);
        } else {//无按钮的情况
            buttonLayout.setVisibility(View.GONE);
            marginView.setVisibility(View.VISIBLE);
        }
        // MESSAGE_DIALOG and BLUE_POSITIVE have no case here, so their colors stay as the setters
        // left them.
        switch (dialogType) {
            case EXIT_DIALOG:
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.color_3CC771));
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                break;
            case CASH_PASSWORD:
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.color_3CC771));
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_3CC771));
                break;
            case PHONE_DIALOG:
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_3CC771));
                contentText.setTextColor(ContextCompat.getColor(context, R.color.color_0076FF));
                // TextView.setTextSize(float) is in sp, so the content of a PHONE_DIALOG is shown
                // at 24sp, and in 0076FF color.
                contentText.setTextSize(24);
                break;
        }
    }

    public String scaleStatisticsTrack() {
        return "asdfasdfghjfghasdf";
    }

    /**
     * 弹窗的类型
     */
    public enum DialogType {
        //     * 退出流程window 弹窗类型
        EXIT_DIALOG,
        //     * 提示window 弹窗类型 --- 默认
        MESSAGE_DIALOG,
        //     * 注册输入手机号window 弹窗类型
        PHONE_DIALOG,
        //     * 注册输入现金密码window 弹窗类型
        CASH_PASSWORD,
        BLUE_POSITIVE
    }

    /**
     * Called with the dialog and its type at click time, so one listener can serve dialogs of
     * several types.
     */
    public interface NegativeClickListener {
        void onNegativeClick(CommonDialog dialog, DialogType dialogType);
    }

    public interface PositiveClickListener {
        void onPositiveClick(CommonDialog dialog, DialogType dialogType);
    }
}
