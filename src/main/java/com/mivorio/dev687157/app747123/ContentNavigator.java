/*
 * Menu actions shared by the screens, each returning true so an options-item handler can report
 * the item as handled.
 */
package com.mivorio.dev687157.app747123;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;

final class ContentNavigator {
    private ContentNavigator() {
    }

    /**
     * Returns to the first screen of activity_000_classes, clearing the screens above it.
     */
    static boolean navigateHome(final AppCompatActivity activity) {
        final String[] activityClasses = activity.getResources().getStringArray(R.array.activity_000_classes);
        // Entries are class names relative to the package, joined with a dot; an empty array
        // throws here.
        final Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + activityClasses[0]);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing ends this screen even if the home screen was not below it in the task.
        activity.finish();
        return true;
    }

    static boolean showAbout(final AppCompatActivity activity) {
        // Stays empty if the lookup fails, so the message then shows an empty version.
        String versionName = "";
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        }
        catch (final PackageManager.NameNotFoundException exception) {
            // The app's own package is always installed
        }
        new AlertDialog.Builder(activity).setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, versionName))
                .setPositiveButton(android.R.string.ok, null).show();
        return true;
    }
}
