/*
 * registerEditText hooks focus and click on a field. show records the field as the target and
 * attaches the view at the bottom of android.R.id.content. onKey edits the target's text at its
 * selection. The view type follows the static KeyboardFactoryUpdateThemeColor.style and is rebuilt
 * when that style has changed.
 */
package com.lw.hitechcircuit.launcher2.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The in-app keyboard. Registered fields do not open the system keyboard: this one is added at
 * the bottom of the activity's content while a registered field has focus, and types into it.
 */
public final class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    public final Activity activity;
    public final Context context;
    /**
     * The layout XML, kept so a rebuilt view gets the same keys.
     */
    public final int xmlRes;
    /**
     * The view of the style in use; a style chosen since it was built replaces it when shown.
     */
    public KeyboardView keyboardView;
    /**
     * The field the keys type into: the registered field last focused or tapped.
     */
    public EditText target;

    public CustomKeyboard(Activity activity, Context context, int xmlRes) {
        this.activity = activity;
        this.context = context;
        this.xmlRes = xmlRes;
        createView();
    }

    private void createView() {
        // Style 2 picks CustomKeyboardView2; any other value gets style 1.
        if (KeyboardFactoryUpdateThemeColor.style == 2) {
            keyboardView = new CustomKeyboardView2(context);
        } else {
            keyboardView = new CustomKeyboardView1(context);
        }
        keyboardView.setKeyboard(new Keyboard(context, xmlRes));
        keyboardView.setOnKeyboardActionListener(this);
    }

    public final void registerEditText(EditText field) {
        field.setShowSoftInputOnFocus(false);
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    show((EditText) view);
                } else {
                    hide();
                }
            }
        });
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show((EditText) view);
            }
        });
        // A field that already has focus gets no focus event, so it is shown at once.
        if (field.hasFocus()) {
            show(field);
        }
    }

    private void show(EditText field) {
        target = field;
        // True when the view type no longer matches the style, for example a style-1 view while
        // style is 2. The old view is detached before its replacement is built.
        if (keyboardView instanceof CustomKeyboardView2 != (KeyboardFactoryUpdateThemeColor.style == 2)) {
            hide();
            createView();
        }
        // The view is attached only once; a later show for another field just moves the target.
        if (keyboardView.getParent() == null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(keyboardView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
    }

    private void hide() {
        // Does nothing when the view has no parent.
        ViewGroup parent = (ViewGroup) keyboardView.getParent();
        if (parent != null) {
            parent.removeView(keyboardView);
        }
    }

    @Override
    public final void onKey(int primaryCode, int[] keyCodes) {
        EditText field = target;
        // Keys pressed before any field was shown are ignored.
        if (field == null) {
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            hide();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            keyboardView.setShifted(!keyboardView.isShifted());
        } else {
            Editable text = field.getText();
            // Selection ends may come in either order or be -1; min and max order them and clamp
            // at 0. A selection of 5..2 gives start 2 and end 5.
            int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
            int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Delete removes the selection, or else the character before the cursor; at
                // position 0 with no selection nothing changes.
                if (start != end) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
            } else {
                String typed = String.valueOf((char) primaryCode);
                // The key code becomes one char that replaces any selection. Shift stays on until
                // it is pressed again.
                text.replace(start, end, keyboardView.isShifted() ? typed.toUpperCase() : typed);
            }
        }
    }

    @Override
    public final void onText(CharSequence text) {}

    @Override
    public final void onPress(int primaryCode) {}

    @Override
    public final void onRelease(int primaryCode) {}

    @Override
    public final void swipeLeft() {}

    @Override
    public final void swipeRight() {}

    @Override
    public final void swipeDown() {}

    @Override
    public final void swipeUp() {}
}
