/*
 * Implements the activity-result callback with an empty onActivityResult, so any result it
 * receives is dropped. It only stores the preferences holder given at construction; the kind
 * argument is not kept.
 */
package result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import common.PrefsSource;

/**
 * Receives the results of Launcher.resultLauncher (registered with StartActivityForResult). Nothing
 * launches it yet, so a result changes nothing; it keeps the context and preferences holder.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PrefsSource holder;

    /**
     * kind tells the registrations apart; Launcher's, 1, is the only one.
     */
    public ResultCallback(PrefsSource holder, int kind) {
        this.holder = holder;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {}
}
