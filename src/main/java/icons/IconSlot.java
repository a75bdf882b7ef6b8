/*
 * Contract for one home-screen app slot: its slot number and bound app entry, rebinding, edit-mode
 * toggling and restyling of colour and typeface.
 */
package icons;

import android.graphics.Typeface;

import apps.AppEntry;

/**
 * One app slot of the home screen.
 */
public interface IconSlot {
    String getIconType();

    int getIconNum();

    String getAppKey();

    AppEntry getConfiguredApp();

    void setConfiguredApp(AppEntry app);

    void setEditMode(boolean editMode);

    void setColor(String color);

    void setTypeface(Typeface typeface);

    String getAppName();

    String getPkgName();

    String getActivityName();
}
