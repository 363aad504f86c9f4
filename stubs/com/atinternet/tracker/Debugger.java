/* Stand-in for the AT Internet SDK's on-screen debugger, which is not rebuilt: it only logs that it is attached. */
package com.atinternet.tracker;

import android.content.Context;

public class Debugger
{
    public static void create(Context context, Tracker tracker)
    {
        Tracker.log("debugger attached to " + tracker + " in " + context);
    }
}
