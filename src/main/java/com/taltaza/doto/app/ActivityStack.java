package com.taltaza.doto.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Holds the live activities: each one adds itself when created and removes itself when destroyed.
 */
public class ActivityStack {
  private static final ActivityStack INSTANCE = new ActivityStack();

  private final Stack<Activity> activities = new Stack<>();

  private ActivityStack() {
  }

  public static ActivityStack getInstance() {
    return INSTANCE;
  }

  public void addActivity(Activity activity) {
    activities.push(activity);
  }

  /**
   * Removes one entry for the activity, so an activity added twice must be removed twice.
   */
  public void removeActivity(Activity activity) {
    activities.remove(activity);
  }
}
