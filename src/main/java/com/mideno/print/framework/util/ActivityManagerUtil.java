package com.mideno.print.framework.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of live activities: each BaseActivity adds itself in onCreate and removes itself in
 * onDestroy. closeAll finishes every one of them (logout, session end).
 */
public class ActivityManagerUtil {

	private static ActivityManagerUtil instance;
	private final List<Activity> activities = new ArrayList<>();

	private ActivityManagerUtil() {
	}

	public static synchronized ActivityManagerUtil getInstance() {
		if (instance == null) {
			instance = new ActivityManagerUtil();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void closeAll() {
		for (Activity activity : new ArrayList<>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
