/*
 * Builds a settings page with a system-keyboard switch and two keyboard styles, each a bold title
 * above a KeyboardView preview. Title taps and preview touches both call select, which saves the
 * style, rethemes that keyboard through KeyboardFactoryUpdateThemeColor and recolours the titles.
 * build must run before select can be reached, since select reads the titles it creates.
 */
package keyboard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.lw.hitechcircuit.launcher2.customkeyboard.CustomKeyboardView1;
import com.lw.hitechcircuit.launcher2.customkeyboard.CustomKeyboardView2;
import com.lw.hitechcircuit.launcher2.customkeyboard.KeyboardFactoryUpdateThemeColor;

import base.BasePage;
import common.AppUtils;

/**
 * The keyboard page: the system keyboard on or off, and the two custom keyboard styles, each with
 * a preview in the theme colour. A tap on a style stores it and applies it; its title shows in the
 * theme colour.
 */
public final class KeyboardPage extends BasePage {
    /**
     * Index 0 holds style 1's title and index 1 style 2's; select maps style s to index s - 1.
     */
    public final TextView[] titles = new TextView[2];

    public KeyboardPage() {
    }

    public final View build() {
        LinearLayout listLayout = createList(R.string.page_keyboard);

        addSwitch(listLayout, R.string.page_system_keyboard, prefs.useSystemKeyboard(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                prefs.setUseSystemKeyboard(checked);
            }
        });

        // Sets the accent colour on both preview classes before the previews are created below.
        CustomKeyboardView1.setColor(accentColor);
        CustomKeyboardView2.setColor(accentColor);
        int current = prefs.getKeyboardStyle();
        for (int style = 1; style <= 2; style++) {
            // A final copy of the loop counter for the listeners to capture.
            final int chosen = style;
            TextView title = titles[style - 1] = new TextView(launcher);
            title.setPadding(padding, padding * 2, padding, padding);
            title.setText(launcher.getString(style == 1 ? R.string.page_keyboard_style_1 : R.string.page_keyboard_style_2));
            AppUtils.styleText(title, 16, textSizeOffset, style == current ? accentColor : textColor, typeface, Typeface.BOLD);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(chosen);
                }
            });
            listLayout.addView(title);
            KeyboardView preview = style == 1 ? new CustomKeyboardView1(launcher) : new CustomKeyboardView2(launcher);
            // Both previews show the same qwerty layout and differ only in view class.
            preview.setKeyboard(new Keyboard(launcher, R.xml.qwerty_layout));
            // The preview types nothing: a touch on it picks the style.
            preview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Only ACTION_UP selects, so a drag ending on the preview still picks;
                    // returning true consumes the whole gesture.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        select(chosen);
                    }
                    return true;
                }
            });
            listLayout.addView(preview);
        }
        return rootLayout;
    }

    private void select(int style) {
        prefs.setKeyboardStyle(style);
        // The keyboard is rethemed with the launcher's current theme colour, while the titles use
        // accentColor.
        KeyboardFactoryUpdateThemeColor.updateKeyboard(style, Launcher.instance.getThemeColor());
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTextColor(Color.parseColor("#" + (i == style - 1 ? accentColor : textColor)));
        }
    }
}
