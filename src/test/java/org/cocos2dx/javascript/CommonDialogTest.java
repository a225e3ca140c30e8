/*
 * Exercises CommonDialog hosted by a started AppActivity, checking its views by resource id: title
 * and body hide when empty and take either text or a string resource, the bank-card body needs
 * both values, buttons either dismiss or call their listener, button backgrounds depend on how
 * many buttons are visible, and button and body colours follow the DialogType. The view and text
 * helpers do the lookups.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.teenpatti.luckystart.R;

import org.junit.Test;

public class CommonDialogTest extends AppTest {

    @Test
    public void titleAndBodyShowFromTextOrResourceAndHideWhenEmpty() {
        // The dialog only needs a live activity; the start arguments matter for location and are
        // fixed here.
        CommonDialog dialog = new CommonDialog(start(false, true));
        dialog.setDialogTitle("");
        // An empty string and null both count as empty, so each section is GONE after show.
        dialog.setDialogContent((String) null);
        dialog.show();
        assertEquals(View.GONE, view(dialog, R.id.dialog_my_title_rl_abroad_id).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.dialog_my_content_ll_abroad_id).getVisibility());

        // These setters act on views already shown, with no second show call, and a non-empty
        // title makes its row visible again.
        dialog.setDialogTitle("Title");
        dialog.setDialogContent(R.string.app_name);
        assertEquals(View.VISIBLE, view(dialog, R.id.dialog_my_title_rl_abroad_id).getVisibility());
        assertEquals("Title", text(dialog, R.id.my_dialog_title_to_tv_abroad_id));
        // R.string.app_name resolves to "Cocos Game", so the resource and text overloads fill the
        // same views.
        assertEquals("Cocos Game", text(dialog, R.id.dialog_my_content_tv_abroad_id));

        dialog.setDialogTitle(R.string.app_name);
        dialog.setDialogContent("Body");
        assertEquals("Cocos Game", text(dialog, R.id.my_dialog_title_to_tv_abroad_id));
        assertEquals("Body", text(dialog, R.id.dialog_my_content_tv_abroad_id));
    }

    @Test
    public void cardBodyNeedsBothValues() {
        CommonDialog dialog = new CommonDialog(start(false, true));
        // An empty amount leaves the body hidden even though the card digits are given.
        dialog.setBankCardContent("1234", "");
        assertEquals(View.GONE, view(dialog, R.id.dialog_my_content_ll_abroad_id).getVisibility());
        dialog.setBankCardContent("1234", "500");
        assertEquals(View.VISIBLE, view(dialog, R.id.dialog_my_content_ll_abroad_id).getVisibility());
        // The card digits and the amount are both spliced into one fixed message.
        assertEquals("请确保尾号为1234的银行卡余额大于500元", text(dialog, R.id.dialog_my_content_tv_abroad_id));
    }

    @Test
    public void buttonsDismissWithoutAListenerAndOtherwiseCallIt() {
        CommonDialog dialog = new CommonDialog(start(false, true));
        // One-element arrays let the lambda record its arguments, since captured locals must be
        // effectively final.
        CommonDialog[] clicked = new CommonDialog[1];
        CommonDialog.DialogType[] type = new CommonDialog.DialogType[1];
        // A null listener makes this button dismiss the dialog when clicked.
        dialog.setNegativeButton("No", null);
        dialog.setPositiveButton(R.string.app_name, (d, t) -> {
            clicked[0] = d;
            type[0] = t;
        });
        dialog.setDialogType(CommonDialog.DialogType.BLUE_POSITIVE);
        dialog.show();
        assertEquals("No", text(dialog, R.id.negative_my_btn_tv_abroad_id));
        assertEquals("Cocos Game", text(dialog, R.id.positive_my_btn_tv_abroad_id_abroad_id));

        view(dialog, R.id.positive_my_btn_tv_abroad_id_abroad_id).performClick();
        // The listener receives the dialog itself and its current type.
        assertSame(dialog, clicked[0]);
        assertEquals(CommonDialog.DialogType.BLUE_POSITIVE, type[0]);
        // With a listener set, clicking does not dismiss; closing is left to the listener.
        assertTrue(dialog.isShowing());

        view(dialog, R.id.negative_my_btn_tv_abroad_id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showStylesTheButtonsFromWhatIsVisible() {
        AppActivity activity = start(false, true);
        CommonDialog two = new CommonDialog(activity);
        two.setNegativeButton("No", null);
        two.setPositiveButton("Yes", null);
        two.show();
        // With both buttons visible, neither gets a rounded background.
        assertNull(view(two, R.id.negative_my_btn_tv_abroad_id).getBackground());

        CommonDialog one = new CommonDialog(activity);
        one.setPositiveButton("Yes", null);
        one.show();
        for (int id : new int[]{R.id.negative_my_btn_tv_abroad_id, R.id.positive_my_btn_tv_abroad_id_abroad_id}) {
            // With only one button set, both button views get the selector background and the
            // margin view is hidden.
            assertEquals(R.drawable.my_radius_bg_to_selector,
                    shadowOf(view(one, id).getBackground()).getCreatedFromResId());
        }
        assertEquals(View.GONE, view(one, R.id.view_my_margin_abroad_id).getVisibility());

        CommonDialog none = new CommonDialog(activity);
        none.show();
        // No buttons at all hides the whole button row and shows the margin view instead.
        assertEquals(View.GONE, view(none, R.id.ll_my_btn_abroad_id).getVisibility());
        assertEquals(View.VISIBLE, view(none, R.id.view_my_margin_abroad_id).getVisibility());
    }

    @Test
    public void showColoursTheTextByType() {
        AppActivity activity = start(false, true);
        // Colours are ARGB ints, matching getCurrentTextColor.
        int green = 0xFF3CC771, grey = 0xFF999999, blue = 0xFF0076FF, red = 0xFFFF0000;
        // MESSAGE_DIALOG keeps the red set by the helper, while each other type overrides it, e.g.
        // EXIT_DIALOG turns left green and right grey.
        assertColours(activity, CommonDialog.DialogType.MESSAGE_DIALOG, red, red);
        assertColours(activity, CommonDialog.DialogType.EXIT_DIALOG, green, grey);
        assertColours(activity, CommonDialog.DialogType.CASH_PASSWORD, green, green);
        CommonDialog phone = assertColours(activity, CommonDialog.DialogType.PHONE_DIALOG, grey, green);
        TextView body = (TextView) view(phone, R.id.dialog_my_content_tv_abroad_id);
        assertEquals(blue, body.getCurrentTextColor());
        // getTextSize returns pixels, so 24sp is 24 times scaledDensity.
        assertEquals(24 * activity.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01);
    }

    /**
     * Sets red on both buttons before the type, so the asserted colours show whether the type
     * replaced them; returns the dialog for more checks.
     */
    static CommonDialog assertColours(AppActivity activity, CommonDialog.DialogType type, int left, int right) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setNegativeButton("No", null);
        dialog.setPositiveButton("Yes", null);
        dialog.setNegativeTextColor(0xFFFF0000);
        dialog.setPositiveTextColor(0xFFFF0000);
        dialog.setDialogType(type);
        dialog.show();
        assertEquals(left, ((TextView) view(dialog, R.id.negative_my_btn_tv_abroad_id)).getCurrentTextColor());
        assertEquals(right, ((TextView) view(dialog, R.id.positive_my_btn_tv_abroad_id_abroad_id)).getCurrentTextColor());
        return dialog;
    }

    static View view(CommonDialog dialog, int id) {
        // Looks the view up in the dialog's own content, not the activity's.
        return dialog.findViewById(id);
    }

    static String text(CommonDialog dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }
}
