package app.bindapp;

import android.content.ContentValues;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import a5.AppEntry;
import h5.DbHelper;
import m6.AppUtils;
import u4.AppConfig;

public final class CreateFolderClickListener implements View.OnClickListener {
    public final AppEntry app;

    public CreateFolderClickListener(AppEntry appEntry) {
        this.app = appEntry;
    }

    @Override
    public final void onClick(View view) {
        AppEntry appEntry = this.app;
        // The random id links the folder tile row to its first member row, so both writes below
        // must use this same value.
        String folderId = UUID.randomUUID().toString();
        AppConfig child = new AppConfig();
        // The member starts with id 0. Its row in TAB_APP_FOLDER is keyed by folder id and
        // sequence instead.
        child.id = 0;
        child.folderId = folderId;
        child.appName = appEntry.getAppName();
        child.packageName = appEntry.getPkgName();
        child.activityName = appEntry.getActivityName();
        child.tileType = "ICON";
        ArrayList<AppConfig> children = new ArrayList<>();
        children.add(child);
        AppConfig targetApp = appEntry.getConfiguredApp();
        // The configured tile becomes a folder that holds the bound app
        appEntry.setConfiguredApp(new AppConfig(targetApp.id, "Folder", "", "", "FOLDER", folderId, children));
        DbHelper dbHelper = DbHelper.instance;
        AppConfig appConfig2 = appEntry.getConfiguredApp();
        // Throws NullPointerException when DbHelper.instance is not set.
        Objects.requireNonNull(dbHelper);
        ContentValues values = new ContentValues();
        values.put("APP_NAME", appConfig2.appName);
        values.put("PACKAGE_NAME", appConfig2.packageName);
        values.put("COL_ACTIVITY_NAME", appConfig2.activityName);
        values.put("TILE_TYPE", appConfig2.tileType);
        values.put("FOLDER_ID", appConfig2.folderId);
        dbHelper.database.update("TAB_APP_INFO", values, "ICON_NO=" + appConfig2.id, null);
        String str = child.folderId;
        String appName = child.appName;
        String packageName = child.packageName;
        String activityName = child.activityName;
        // Sequence 0 puts the bound app first in the new folder.
        long seqNo = 0;
        ContentValues values2 = new ContentValues();
        values2.put("FOLDER_ID", str);
        values2.put("SEQ_NO", seqNo);
        values2.put("APP_NAME", appName);
        values2.put("PACKAGE_NAME", packageName);
        values2.put("COL_ACTIVITY_NAME", activityName);
        dbHelper.database.insert("TAB_APP_FOLDER", null, values2);
        AppUtils.closeBindScreen();
    }
}
