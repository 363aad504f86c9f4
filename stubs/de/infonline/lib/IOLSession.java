/*
 * Stand-in for the INFOnline SZM library, which no registry serves. The measurement server can't be
 * had, so an event is "sent" as one Log.i line under the tag INFOnline.
 */
package de.infonline.lib;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class IOLSession
{
    private static final String TAG = "INFOnline";
    private static final Map<IOLSessionType, IOLSession> SESSIONS = new EnumMap<>(IOLSessionType.class);
    private static Context context;
    private final List<IOLEvent> events = new ArrayList<>();
    private String offerIdentifier;
    private IOLSessionPrivacySetting privacySetting;
    private boolean running;

    public static void init(Context applicationContext)
    {
        context = applicationContext;
    }

    public static synchronized IOLSession getSessionForType(IOLSessionType type)
    {
        return SESSIONS.computeIfAbsent(type, t -> new IOLSession());
    }

    public void initIOLSession(String offerIdentifier, boolean debugMode, IOLSessionPrivacySetting privacySetting)
    {
        this.offerIdentifier = offerIdentifier;
        this.privacySetting = privacySetting;
        startSession();
    }

    public void startSession()
    {
        running = true;
        Log.i(TAG, "session started: " + offerIdentifier + " " + privacySetting + " app=" + context.getPackageName());
    }

    /* Events not yet sent are dropped. */
    public void terminateSession()
    {
        running = false;
        events.clear();
        Log.i(TAG, "session terminated: " + offerIdentifier);
    }

    /* Queued while the session runs, ignored otherwise. */
    public void logEvent(IOLEvent event)
    {
        if(running)
        {
            events.add(event);
        }
    }

    public void sendLoggedEvents()
    {
        for(IOLEvent event : events)
        {
            Log.i(TAG, String.format("event offer=%s privacy=%s state=%s category=%s comment=%s",
                offerIdentifier, privacySetting, event.state, event.category, event.comment));
        }
        events.clear();
    }
}
