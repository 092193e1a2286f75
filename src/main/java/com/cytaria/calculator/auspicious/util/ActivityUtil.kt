/*
 * Tracks the open activities in one shared stack. Activities are pushed on create and removed on
 * destroy. popAllActivity finishes every tracked one, newest first, which closes all screens at
 * once.
 */
package com.cytaria.calculator.auspicious.util

import android.app.Activity
import java.util.Stack

/** The open activities; each ZsBaseActivity adds itself on create and leaves on destroy. */
class ActivityUtil private constructor() {
    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.push(activity)
    }

    fun removeActivity(activity: Activity) {
        // Removes the activity wherever it sits in the stack, not only at the top. An activity
        // that is not in the stack is ignored.
        activityStack.remove(activity)
    }

    fun popAllActivity() {
        while (activityStack.isNotEmpty()) {
            // Each entry is popped before finish is called, so the loop ends even though removal
            // on destroy only comes later.
            activityStack.pop().finish()
        }
    }

    companion object {
        private val instance = ActivityUtil()

        @JvmStatic
        fun getInstance(): ActivityUtil = instance
    }
}
