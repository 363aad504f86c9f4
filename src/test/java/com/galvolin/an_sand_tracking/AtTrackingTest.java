/*
 * Robolectric tests that drive TrackingHelper's AT Internet calls and check the lines the tracker
 * classes write with Log.i under the tag ATInternet, as ShadowLog captures them. Each test gets a
 * new helper, and the @Before method starts its tracking with true. The static logs method reads
 * one tag's lines and then clears the whole buffer, so each read sees only what was logged since
 * the previous one.
 */
package com.galvolin.an_sand_tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AtTrackingTest
{
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final TrackingHelper helper = new TrackingHelper();

    /**
     * Returns the matching messages in the order they were logged, and an empty start matches
     * every line. The clear drops the lines of every tag, matched or not.
     */
    static List<String> logs(String tag, String start)
    {
        List<String> lines = new ArrayList<>();
        for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            if(item.msg.startsWith(start))
                lines.add(item.msg);
        }
        ShadowLog.clear();
        return lines;
    }

    @Before
    public void startTracking()
    {
        helper.initTracking(activity, true);
    }

    @Test
    public void initTrackingAttachesDebuggerAndAddsPlayer()
    {
        // The @Before call alone has logged exactly one debugger line.
        assertEquals(1, logs("ATInternet", "debugger attached").size());
        helper.initTracking(activity, true);
        helper.addVideo("clip", "a", "b", "c", 60, 2, false, "d", "e");
        helper.playVideo("clip", 5);
        List<String> logs = logs("ATInternet", "");
        // A later call keeps the tracker and its player: no second debugger, no new player.
        assertEquals(1, logs.size());
        // playVideo's second argument becomes the value for key 0 of the refresh SparseIntArray,
        // which prints here as {0=5}.
        assertTrue(logs.get(0).startsWith("hit video play refresh={0=5} player="));
    }

    @Test
    public void addScreenSendsOneScreenHit()
    {
        // Drops the debugger line from @Before, so the read holds only the screen hit.
        ShadowLog.clear();
        helper.addScreen("home", 3);
        assertEquals(Collections.singletonList("hit screen name=home level2=3"), logs("ATInternet", ""));
    }

    @Test
    public void videoCallsSendHitsForThatVideo()
    {
        helper.addVideo("clip", "old", "b", "c", 60, 2, false, "d", "e");
        // The same label again makes the player's map replace the first video, so the play hit
        // shows themes a/b/c and embedded=true, and nothing from old.
        helper.addVideo("clip", "a", "b", "c", 60, 2, true, "d", "e");
        helper.playVideo("clip", 30);
        helper.pauseVideo("clip");
        helper.resumeVideo("clip");
        helper.stopVideo("clip");
        helper.moveVideo("clip");
        // An unknown label sends no hit, so the count stays at five, one for each action.
        helper.playVideo("unknown", 30);
        List<String> hits = logs("ATInternet", "hit video");
        assertEquals(5, hits.size());
        // The player id is matched as any number because it comes from the Players counter, which
        // this test does not fix.
        assertTrue(hits.get(0).matches("hit video play refresh=\\{0=30\\} player=\\d+ label=clip themes=a/b/c duration=60 level2=2 embedded=true webDomain=d linkedContent=e"));
        for(String action : new String[] {"pause", "resume", "stop", "move"})
            assertEquals(1, hits.stream().filter(hit -> hit.startsWith("hit video " + action + " ")).count());
        helper.removeVideo("clip");
        assertTrue(logs("ATInternet", "").get(0).matches("video clip removed from player \\d+"));
    }

    @Test
    public void audioCallsSendHitsForThatAudio()
    {
        helper.addAudio("song", "a", "b", "c", 90, 4, false, "d", "e");
        helper.playAudio("song", 10);
        helper.pauseAudio("song");
        helper.resumeAudio("song");
        helper.stopAudio("song");
        helper.moveAudio("song");
        helper.pauseAudio("unknown");
        List<String> hits = logs("ATInternet", "hit audio");
        assertEquals(5, hits.size());
        assertTrue(hits.get(0).matches("hit audio play refresh=\\{0=10\\} player=\\d+ label=song themes=a/b/c duration=90 level2=4 embedded=false webDomain=d linkedContent=e"));
        assertTrue(hits.get(4).startsWith("hit audio move "));
        helper.removeAudio("song");
        assertTrue(logs("ATInternet", "").get(0).matches("audio song removed from player \\d+"));
    }

    @Test
    public void removeMediaPlayerDropsPlayersAndHandles()
    {
        helper.addVideo("clip", "a", "b", "c", 60, 2, false, "d", "e");
        ShadowLog.clear();
        helper.removeMediaPlayer();
        // After the removal, playVideo on the old label sends nothing, so the only line is the
        // removal count.
        helper.playVideo("clip", 30);
        List<String> logs = logs("ATInternet", "");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).matches("\\d+ players removed"));

        // Tracking starts again, here with false, and the calls from this point log a new player
        // before the play hit.
        helper.initTracking(activity, false);
        helper.addVideo("clip", "a", "b", "c", 60, 2, false, "d", "e");
        helper.playVideo("clip", 30);
        logs = logs("ATInternet", "");
        assertTrue(logs.get(0).matches("player \\d+ added"));
        assertTrue(logs.get(1).startsWith("hit video play "));
    }

    @Test
    public void sendAtHitDispatchesOneHitEach()
    {
        ShadowLog.clear();
        // The three forms give p=home, then the pair x=y plus stc as Arrays.toString of the array,
        // then the map's entries. Each dispatch clears the kept params, so no hit repeats keys
        // from the one before.
        helper.sendAtHit("home");
        helper.sendAtHit("x", "y", new Object[] {"a", 1});
        helper.sendAtHit(Collections.singletonMap("theme", "night"));
        assertEquals(List.of("hit {p=home}", "hit {x=y, stc=[a, 1]}", "hit {theme=night}"), logs("ATInternet", ""));
    }
}
