/*
 * Static helpers for activities: one sends the home and about menu items to ContentNavigator, the
 * other finds where the given context's class sits in the activity_000_classes string array.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityNavigator {
	static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			result = ContentNavigator.navigateHome(activity);
			break;

		case R.id.about:
			result = ContentNavigator.showAbout(activity);
			break;
		}
		return result;
	}

	static int getActivityIndex(Context context) {
		int result = -1;
		String[] activityClasses = context.getResources().getStringArray(R.array.activity_000_classes);
		String className = context.getClass().getName();
		String classNamePrefix = context.getPackageName() + ".";
		for (int i = 0, max = activityClasses.length; i < max; i++) {
			// Entries are class names relative to getPackageName(), so for package p, entry Main
			// matches class p.Main; no match leaves -1.
			if (className.equals(classNamePrefix + activityClasses[i])) {
				result = i;
				break;
			}
		}
		return result;
	}
}
