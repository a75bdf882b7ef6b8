/*
 * Turns the configured tile of an icon slot into a folder that holds the app bound to it, and
 * stores both changes. A new random id links the folder tile to its one child: the tile's row in
 * TAB_APP_INFO, found by its icon number, is updated to type FOLDER with that id, and the child is
 * inserted into TAB_APP_FOLDER under the same id at sequence 0. The dialog is dismissed last.
 */
package app.bindapp;

import android.content.ContentValues;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import apps.AppEntry;
import common.AppUtils;
import database.DbHelper;
import icons.IconSlot;

public final class CreateFolderClickListener implements View.OnClickListener {
    public final IconSlot app;

    public CreateFolderClickListener(IconSlot appEntry) {
        this.app = appEntry;
    }

    @Override
    public final void onClick(View view) {
        IconSlot appEntry = this.app;
        // The same id goes into the child's extra and the folder's extra, and both database rows
        // store it as FOLDER_ID.
        String folderId = UUID.randomUUID().toString();
        AppEntry child = new AppEntry();
        child.iconNum = 0;
        child.extra = folderId;
        child.name = appEntry.getAppName();
        child.packageName = appEntry.getPkgName();
        child.activityName = appEntry.getActivityName();
        child.type = "ICON";
        ArrayList<AppEntry> children = new ArrayList<>();
        children.add(child);
        AppEntry targetApp = appEntry.getConfiguredApp();
        // The configured tile becomes a folder that holds the bound app
        appEntry.setConfiguredApp(new AppEntry(targetApp.iconNum, "Folder", "", "", "FOLDER", folderId, children));
        DbHelper dbHelper = DbHelper.instance;
        AppEntry appConfig2 = appEntry.getConfiguredApp();
        // DbHelper.instance must be set before a click; if it is null, requireNonNull throws
        // NullPointerException here.
        Objects.requireNonNull(dbHelper);
        ContentValues values = new ContentValues();
        values.put("APP_NAME", appConfig2.name);
        values.put("PACKAGE_NAME", appConfig2.packageName);
        values.put("COL_ACTIVITY_NAME", appConfig2.activityName);
        values.put("TILE_TYPE", appConfig2.type);
        values.put("FOLDER_ID", appConfig2.extra);
        dbHelper.db.update("TAB_APP_INFO", values, "ICON_NO=" + appConfig2.iconNum, null);
        String str = child.extra;
        String appName = child.name;
        String packageName = child.packageName;
        String activityName = child.activityName;
        long seqNo = 0;
        ContentValues values2 = new ContentValues();
        values2.put("FOLDER_ID", str);
        values2.put("SEQ_NO", seqNo);
        values2.put("APP_NAME", appName);
        values2.put("PACKAGE_NAME", packageName);
        values2.put("COL_ACTIVITY_NAME", activityName);
        dbHelper.db.insert("TAB_APP_FOLDER", null, values2);
        AppUtils.dismissDialog();
    }
}
