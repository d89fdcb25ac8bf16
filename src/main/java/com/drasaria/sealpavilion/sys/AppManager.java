package com.drasaria.sealpavilion.sys;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities, so that all of them can be closed at once.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Takes the activity off the stack without finishing it (it is being destroyed already).
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity still on the stack and empties it.
     */
    public void finishAllActivity() {
        // A copy, because a finishing activity may remove itself while this loop runs.
        for (Activity activity : new java.util.ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
