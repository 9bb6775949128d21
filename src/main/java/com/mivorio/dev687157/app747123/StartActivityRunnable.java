/*
 * Holds a Context and an Intent and starts that activity only when run() is called, so the launch
 * can be queued for later.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
	private final Context context;
	private final Intent intent;

	public StartActivityRunnable(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		context.startActivity(intent);
	}
}
