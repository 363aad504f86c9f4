/*
 * Runs each tracking call once, in the order an app would make them, and echoes every log line to
 * standard output. It asserts nothing, so it fails only if a call throws.
 */
package com.galvolin.an_sand_tracking;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * Plays the calling app's part once through each tracking call; the stand-ins print what they send.
 * Run with: mvn -q test -Dtest=TrackingExample
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingExample
{
    @Test
    public void run()
    {
        // Makes ShadowLog print each Log call as it happens.
        ShadowLog.stream = System.out;
        // setup() takes the activity through its creation lifecycle, unlike the plain get() used
        // in the tests.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrackingHelper tracking = new TrackingHelper();

        tracking.initTracking(activity, true);
        tracking.addScreen("home", 2);
        tracking.addVideo("trailer", "film", "sand", "one", 120, 2, false, "example.org", "none");
        tracking.playVideo("trailer", 30);
        tracking.stopVideo("trailer");
        tracking.addAudio("song", "music", "night", "one", 180, 2, true, "example.org", "none");
        tracking.playAudio("song", 10);
        tracking.sendAtHit("home");
        tracking.sendAtHit(Collections.singletonMap("theme", "night"));

        tracking.initIOLSession("offer", "ACK");
        tracking.iol_logViewEventWithType("view.appeared", "home");
        tracking.iol_logVideoEventWithType("video.play", "trailer");
        // Events must be sent before the session is terminated, because terminating drops any
        // events not yet sent.
        tracking.sendLoggedEvents();
        tracking.terminateIOLSession();
    }
}
