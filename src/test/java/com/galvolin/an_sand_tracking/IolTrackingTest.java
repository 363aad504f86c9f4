/*
 * Robolectric tests of TrackingHelper's INFOnline calls, checked through the log lines under the
 * tag INFOnline, and of TrackingUtil's lookups from state strings to event types. The @Before
 * method starts tracking, terminates the session and clears the log, so each test begins with no
 * queued events and an empty buffer. Events queue only while a session runs, and sendLoggedEvents
 * writes the queue and empties it.
 */
package com.galvolin.an_sand_tracking;

import static com.galvolin.an_sand_tracking.AtTrackingTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import de.infonline.lib.IOLAudioEvent;
import de.infonline.lib.IOLGameEvent;
import de.infonline.lib.IOLVideoEvent;
import de.infonline.lib.IOLViewEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class IolTrackingTest
{
    private final TrackingHelper helper = new TrackingHelper();

    @Before
    public void startTracking()
    {
        helper.initTracking(Robolectric.buildActivity(Activity.class).get(), false);
        helper.terminateIOLSession();
        ShadowLog.clear();
    }

    @Test
    public void sessionStartsAndTerminates()
    {
        // Init starts the session and logs its offer, the privacy setting parsed from LIN and the
        // package name of Robolectric's default app. startIOLSession then restarts with the same
        // offer and setting.
        helper.initIOLSession("offer", "LIN");
        helper.terminateIOLSession();
        helper.startIOLSession();
        assertEquals(List.of("session started: offer LIN app=org.robolectric.default", "session terminated: offer",
            "session started: offer LIN app=org.robolectric.default"), logs("INFOnline", ""));
    }

    @Test
    public void privacyNameMustBeExactConstantName()
    {
        // The name must match a constant exactly, so lowercase ack fails. A null name fails with a
        // NullPointerException instead.
        assertThrows(IllegalArgumentException.class, () -> helper.initIOLSession("offer", "ack"));
        assertThrows(NullPointerException.class, () -> helper.initIOLSession("offer", null));
        // Neither failure has logged a session line, so the check runs before any session starts.
        assertEquals(0, logs("INFOnline", "").size());
    }

    @Test
    public void loggedEventsAreSentInOrder()
    {
        helper.initIOLSession("offer", "ACK");
        // Mixed case is accepted, and the event carries the type's own lowercase state string.
        helper.iol_logViewEventWithType("View.Appeared", "home");
        helper.iol_logGameEventWithType("game.started", "quiz");
        helper.iol_logAudioEventWithType("audio.pause", "song");
        helper.iol_logVideoEventWithType("video.stop", "clip");
        // The video lookup rejects a view state, so this call throws and queues nothing.
        assertThrows(IllegalArgumentException.class, () -> helper.iol_logVideoEventWithType("view.appeared", "clip"));
        helper.sendLoggedEvents();
        // The second send logs nothing because the first emptied the queue. No comment is passed,
        // hence comment=null.
        helper.sendLoggedEvents();
        assertEquals(List.of("event offer=offer privacy=ACK state=view.appeared category=home comment=null",
            "event offer=offer privacy=ACK state=game.started category=quiz comment=null",
            "event offer=offer privacy=ACK state=audio.pause category=song comment=null",
            "event offer=offer privacy=ACK state=video.stop category=clip comment=null"), logs("INFOnline", "event"));
    }

    @Test
    public void eventsAfterTerminateWaitForStart()
    {
        helper.initIOLSession("offer", "PIO");
        helper.terminateIOLSession();
        // This event is logged while the session is terminated, so it is dropped, and starting
        // again does not bring it back.
        helper.iol_logViewEventWithType("view.refreshed", "home");
        helper.startIOLSession();
        helper.sendLoggedEvents();
        assertEquals(0, logs("INFOnline", "event").size());
        helper.iol_logViewEventWithType("view.refreshed", "home");
        helper.sendLoggedEvents();
        assertEquals(1, logs("INFOnline", "event").size());
    }

    @Test
    public void stateStringsMapCaseIgnored()
    {
        assertEquals(IOLViewEvent.IOLViewEventType.Disappeared, TrackingUtil.viewEventTypeFromString("VIEW.disappeared"));
        assertEquals(IOLGameEvent.IOLGameEventType.Action, TrackingUtil.gameEventTypeFromString("Game.Action"));
        assertEquals(IOLAudioEvent.IOLAudioEventType.Stop, TrackingUtil.audioEventTypeFromString("AUDIO.STOP"));
        assertEquals(IOLVideoEvent.IOLVideoEventType.Play, TrackingUtil.videoEventTypeFromString("video.PLAY"));
    }

    @Test
    public void unknownStateListsEveryState()
    {
        // Each message lists every state in enum order, each one followed by a comma, the last one
        // too.
        assertRejected(TrackingUtil::viewEventTypeFromString, "IOLViewEventType", "view.appeared,view.refreshed,view.disappeared,");
        assertRejected(TrackingUtil::gameEventTypeFromString, "IOLGameEventType", "game.action,game.started,game.finished,");
        assertRejected(TrackingUtil::audioEventTypeFromString, "IOLAudioEventType", "audio.play,audio.pause,audio.stop,");
        assertRejected(TrackingUtil::videoEventTypeFromString, "IOLVideoEventType", "video.play,video.pause,video.stop,");
    }

    private static void assertRejected(Function<String, Object> fromString, String type, String states)
    {
        // A bare play lacks the type prefix. Null is rejected with the same exception and message,
        // printed as null in quotes.
        for(String input : new String[] {"play", null})
        {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> fromString.apply(input));
            assertEquals("String \"" + input + "\" is not part of the " + type + ". Possible values are: " + states, e.getMessage());
        }
    }
}
