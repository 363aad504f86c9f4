/*
 * Converts a type string into one of four InfOnline event-type enums (view, audio, video, game) by
 * comparing it, ignoring case, with each constant's getState() value. All four methods follow one
 * pattern: a linear search over values() that returns the first match, and on no match an
 * IllegalArgumentException whose message lists every state string. TrackingHelper uses them to
 * build the event types for its log methods.
 */
package com.galvolin.an_sand_tracking;

import de.infonline.lib.IOLAudioEvent;
import de.infonline.lib.IOLGameEvent;
import de.infonline.lib.IOLVideoEvent;
import de.infonline.lib.IOLViewEvent;

public class TrackingUtil
{

    /**
     * Matches on getState(), not on the constant name, so callers must pass the state text; a null
     * input never matches, because equalsIgnoreCase(null) is false, and so it throws.
     */
    public static IOLViewEvent.IOLViewEventType viewEventTypeFromString(String stringType)
    {
        for(IOLViewEvent.IOLViewEventType eventType : IOLViewEvent.IOLViewEventType.values())
        {
            if(eventType.getState().equalsIgnoreCase(stringType))
            {
                return eventType;
            }
        }

        // Builds the list of accepted states, each followed by a comma; with states A and B the
        // message ends "Possible values are: A,B,".
        StringBuilder msg = new StringBuilder();
        for (IOLViewEvent.IOLViewEventType eventType : IOLViewEvent.IOLViewEventType.values())
        {
            msg.append(eventType.getState()).append(",");
        }
        throw new IllegalArgumentException("String \"" + stringType
                + "\" is not part of the IOLViewEventType. Possible values are: " + msg);
    }

    /**
     * Same search and error as viewEventTypeFromString, over the audio event types.
     */
    public static IOLAudioEvent.IOLAudioEventType audioEventTypeFromString(String stringType)
    {
        for(IOLAudioEvent.IOLAudioEventType eventType : IOLAudioEvent.IOLAudioEventType.values())
        {
            if(eventType.getState().equalsIgnoreCase(stringType))
            {
                return eventType;
            }
        }

        StringBuilder msg = new StringBuilder();
        for (IOLAudioEvent.IOLAudioEventType eventType : IOLAudioEvent.IOLAudioEventType.values())
        {
            msg.append(eventType.getState()).append(",");
        }
        throw new IllegalArgumentException("String \"" + stringType
                + "\" is not part of the IOLAudioEventType. Possible values are: " + msg);
    }

    /**
     * Same search and error, over the video event types.
     */
    public static IOLVideoEvent.IOLVideoEventType videoEventTypeFromString(String stringType)
    {
        for(IOLVideoEvent.IOLVideoEventType eventType : IOLVideoEvent.IOLVideoEventType.values())
        {
            if(eventType.getState().equalsIgnoreCase(stringType))
            {
                return eventType;
            }
        }

        StringBuilder msg = new StringBuilder();
        for (IOLVideoEvent.IOLVideoEventType eventType : IOLVideoEvent.IOLVideoEventType.values())
        {
            msg.append(eventType.getState()).append(",");
        }
        throw new IllegalArgumentException("String \"" + stringType
                + "\" is not part of the IOLVideoEventType. Possible values are: " + msg);
    }

    /**
     * Same search and error, over the game event types.
     */
    public static IOLGameEvent.IOLGameEventType gameEventTypeFromString(String stringType)
    {
        for(IOLGameEvent.IOLGameEventType eventType : IOLGameEvent.IOLGameEventType.values())
        {
            if(eventType.getState().equalsIgnoreCase(stringType))
            {
                return eventType;
            }
        }
        StringBuilder msg = new StringBuilder();
        for (IOLGameEvent.IOLGameEventType eventType : IOLGameEvent.IOLGameEventType.values())
        {
            msg.append(eventType.getState()).append(",");
        }
        throw new IllegalArgumentException("String \"" + stringType
                + "\" is not part of the IOLGameEventType. Possible values are: " + msg);
    }

}
