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
 * Dialog with an optional title, body and up to two buttons. Every section starts hidden and
 * appears only when a setter gives it content, and show() styles the buttons from what is visible.
 */
public class FontOilLuck extends Dialog implements View.OnClickListener {
    private View beneathExitCancer;
    /**
     * 标题部分
     */
    private RelativeLayout surprisinglyVicedescriptioChoose;
    private TextView funHookRelation;
    /**
     * 内容部分
     */
    private LinearLayout fineReisterScript;
    private TextView wildPlanuaeBottom;
    /**
     * 按钮部分
     */
    private LinearLayout soonComputerMountain;
    private TextView spotIfandonlyifPeople;
    private TextView ensureForwardinSensitive;
    private DialogType resistanceModelinlanuaClinic = DialogType.MESSAGE_DIALOG;     //记录弹窗的类型
    private Context cheapCompatibleEarn;
    private View permitEnclosinclassSolution;
    private NegativeClickListener netTraverseYour;    //左边按钮的回调接口

    private PositiveClickListener fighterResolutionOthers;

    public FontOilLuck(Context context) {
        super(context);
        this.cheapCompatibleEarn = context;
        init();
    }

    public FontOilLuck(Context context, int themeResId) {
        super(context, themeResId);
        this.cheapCompatibleEarn = context;
        init();
    }

    //初始化布局
    private void init() {
        // Inflated with no parent, so layout params on the layout's root view are not applied.
        beneathExitCancer = LayoutInflater.from(cheapCompatibleEarn).inflate(R.layout.dialog_common_abroad, null);
        setContentView(beneathExitCancer);
        //标题部分
        surprisinglyVicedescriptioChoose = beneathExitCancer.findViewById(R.id.dialog_my_title_rl_abroad_id);
        funHookRelation = beneathExitCancer.findViewById(R.id.my_dialog_title_to_tv_abroad_id);
        permitEnclosinclassSolution = beneathExitCancer.findViewById(R.id.view_my_margin_abroad_id);

        //内容部分
        fineReisterScript = beneathExitCancer.findViewById(R.id.dialog_my_content_ll_abroad_id);
        wildPlanuaeBottom = beneathExitCancer.findViewById(R.id.dialog_my_content_tv_abroad_id);

        //按钮部分
        soonComputerMountain = beneathExitCancer.findViewById(R.id.ll_my_btn_abroad_id);
        spotIfandonlyifPeople = beneathExitCancer.findViewById(R.id.negative_my_btn_tv_abroad_id);
        ensureForwardinSensitive = beneathExitCancer.findViewById(R.id.positive_my_btn_tv_abroad_id_abroad_id);

        // The margin view stays hidden unless show() finds no visible button.
        permitEnclosinclassSolution.setVisibility(View.GONE);
        surprisinglyVicedescriptioChoose.setVisibility(View.GONE);
        fineReisterScript.setVisibility(View.GONE);
        spotIfandonlyifPeople.setVisibility(View.GONE);
        ensureForwardinSensitive.setVisibility(View.GONE);
        // Both buttons go through onClick, which dispatches on the view id.
        spotIfandonlyifPeople.setOnClickListener(this);
        ensureForwardinSensitive.setOnClickListener(this);
    }

    /**
     * 提供给业务层使用的方法,判断出当前属于那一种类型的弹窗
     *
     * @return DialogType
     */
    public DialogType brightFormerNature() {
        return resistanceModelinlanuaClinic;
    }


    /**
     * 提供标题部分的参数内容
     *
     * @param strResId
     */
    public void diningDangerousInner(int strResId) {
        // Unlike the String overload this has no empty check, and an unknown resource id makes
        // getString throw.
        surprisinglyVicedescriptioChoose.setVisibility(View.VISIBLE);
        funHookRelation.setText(getString(strResId));
    }

    /**
     * 提供标题部分的参数内容
     *
     * @param text
     */
    public void diningDangerousInner(String text) {
        // Null or empty text leaves the title hidden and any earlier text in place.
        if (text == null || "".equals(text)) return;
        surprisinglyVicedescriptioChoose.setVisibility(View.VISIBLE);
        funHookRelation.setText(text);
    }

    public void exposureScoreAppreciate(String cardNo, String minAssets) {
        // The body is shown only when both values are non-empty; otherwise the dialog is left
        // unchanged. Both values appear highlighted inside the fixed sentence.
        if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(minAssets)) {
            fineReisterScript.setVisibility(View.VISIBLE);
            wildPlanuaeBottom.setText(Html.fromHtml("请确保尾号为<font color='#FE5E6A'>" + cardNo +
                    "</font>的银行卡余额大于<font color='#FE5E6A'>" + minAssets + "</font>元"));
        }
    }

    public void helpBookDescription() {
        wildPlanuaeBottom.setGravity(Gravity.LEFT);
    }

    /**
     * 通过上下文获取字符串资源
     *
     * @return String
     */
    private String getString(int strResId) {
        return cheapCompatibleEarn.getString(strResId);
    }

    /**
     * 弹窗的类型
     */
    public void hitAuthorPortray(DialogType dialogType) {
        // The type sets the text colors applied in show() and is passed to both listeners, so set
        // it before show().
        resistanceModelinlanuaClinic = dialogType;
    }

    /**
     * 提供主体部分的参数内容
     *
     * @param strResId
     */
    public void involveFailureChanging(int strResId) {
        fineReisterScript.setVisibility(View.VISIBLE);
        wildPlanuaeBottom.setText(getString(strResId));
    }

    /**
     * 提供主体部分的参数内容
     *
     * @param text
     */
    public void involveFailureChanging(String text) {
        // Null or empty text leaves the body hidden and any earlier text in place.
        if (text == null || "".equals(text)) return;
        fineReisterScript.setVisibility(View.VISIBLE);
        wildPlanuaeBottom.setText(text);
    }

    @Override
    public void onClick(View v) {
        // With no listener a button just dismisses. With a listener the dialog stays open unless
        // the listener dismisses it.
        switch (v.getId()) {
            case R.id.negative_my_btn_tv_abroad_id:
                if (netTraverseYour != null) {
                    netTraverseYour.expectMedicineEstablish(this, resistanceModelinlanuaClinic);
                } else {
                    dismiss();
                }
                break;
            case R.id.positive_my_btn_tv_abroad_id_abroad_id:
                if (fighterResolutionOthers != null) {
                    fighterResolutionOthers.aboveSupporterNose(this, resistanceModelinlanuaClinic);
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
     * Shows the left button. A null listener makes it dismiss on click.
     */
    public void ovenFindingConnection(int negativeTextResId, NegativeClickListener listener) {
        spotIfandonlyifPeople.setVisibility(View.VISIBLE);
        spotIfandonlyifPeople.setText(getString(negativeTextResId));
        netTraverseYour = listener;
    }

    public void ovenFindingConnection(String negativeText, NegativeClickListener listener) {
        spotIfandonlyifPeople.setVisibility(View.VISIBLE);
        spotIfandonlyifPeople.setText(negativeText);
        netTraverseYour = listener;
    }

    /**
     * Shows the right button. A null listener makes it dismiss on click.
     */
    public void cropSequenceOutcome(int negativeTextResId, PositiveClickListener listener) {
        ensureForwardinSensitive.setVisibility(View.VISIBLE);
        ensureForwardinSensitive.setText(getString(negativeTextResId));
        fighterResolutionOthers = listener;
    }

    public void cropSequenceOutcome(String negativeText, PositiveClickListener listener) {
        ensureForwardinSensitive.setVisibility(View.VISIBLE);
        ensureForwardinSensitive.setText(negativeText);
        fighterResolutionOthers = listener;
    }

    /**
     * setTextColor takes a color value. show() overwrites it for the EXIT_DIALOG, CASH_PASSWORD
     * and PHONE_DIALOG types.
     */
    public void scriptMusicBoyfriend(int resId) {
        spotIfandonlyifPeople.setTextColor(resId);
    }

    public void rejectOweBasket(int resId) {
        ensureForwardinSensitive.setTextColor(resId);
    }


    @Override
    public void show() {
        // Styling is worked out again on every show() from the current button visibility. With one
        // button both get the single-button background; with none the button bar is hidden and the
        // margin view shown.
        super.show();
        if (spotIfandonlyifPeople.getVisibility() == View.VISIBLE && ensureForwardinSensitive.getVisibility() == View.VISIBLE) {
            //显示两个按钮的时候，保持默认背景
        } else if (spotIfandonlyifPeople.getVisibility() == View.VISIBLE || ensureForwardinSensitive.getVisibility() == View.VISIBLE) {
            //显示一个按钮的时候，全选
            ensureForwardinSensitive.setBackgroundResource(R.drawable.my_radius_bg_to_selector);
            spotIfandonlyifPeople.setBackgroundResource(R.drawable.my_radius_bg_to_selector);
        } else {//无按钮的情况
            soonComputerMountain.setVisibility(View.GONE);
            permitEnclosinclassSolution.setVisibility(View.VISIBLE);
        }
        // MESSAGE_DIALOG and BLUE_POSITIVE match no case and keep the caller's colors.
        // PHONE_DIALOG also sets the body to 24 sp.
        switch (resistanceModelinlanuaClinic) {
            case EXIT_DIALOG:
                spotIfandonlyifPeople.setTextColor(ContextCompat.getColor(cheapCompatibleEarn, R.color.color_3CC771));
                ensureForwardinSensitive.setTextColor(ContextCompat.getColor(cheapCompatibleEarn, R.color.color_999999));
                break;
            case CASH_PASSWORD:
                spotIfandonlyifPeople.setTextColor(ContextCompat.getColor(cheapCompatibleEarn, R.color.color_3CC771));
                ensureForwardinSensitive.setTextColor(ContextCompat.getColor(cheapCompatibleEarn, R.color.color_3CC771));
                break;
            case PHONE_DIALOG:
                spotIfandonlyifPeople.setTextColor(ContextCompat.getColor(cheapCompatibleEarn, R.color.color_999999));
                ensureForwardinSensitive.setTextColor(ContextCompat.getColor(cheapCompatibleEarn, R.color.color_3CC771));
                wildPlanuaeBottom.setTextColor(ContextCompat.getColor(cheapCompatibleEarn, R.color.color_0076FF));
                wildPlanuaeBottom.setTextSize(24);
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
     * Receives the dialog so the handler can dismiss it, since that does not happen automatically
     * once a listener is set.
     */
    public interface NegativeClickListener {
        void expectMedicineEstablish(FontOilLuck dialog, DialogType dialogType);
    }

    public interface PositiveClickListener {
        void aboveSupporterNose(FontOilLuck dialog, DialogType dialogType);
    }
}
