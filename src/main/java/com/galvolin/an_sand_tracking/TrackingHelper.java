/*
 * Wraps two analytics libraries behind one set of instance methods: AT Internet for screen views,
 * page hits, custom properties and per-label video and audio playback events, and InfOnline for
 * one session that logs view, game, audio and video events. initTracking must run first, since it
 * creates the AT Internet tracker and media player that the screen, hit and media methods use
 * without null checks. addVideo and addAudio keep their media objects in two label-keyed maps,
 * which the play, pause, resume, stop and move methods look up, skipping unknown labels without
 * error. TrackingUtil turns event-type strings into the library enums.
 */
package com.galvolin.an_sand_tracking;

import android.app.Activity;
import android.util.Log;
import android.util.SparseIntArray;

import com.atinternet.tracker.ATInternet;
import com.atinternet.tracker.Audio;
import com.atinternet.tracker.Debugger;
import com.atinternet.tracker.MediaPlayer;
import com.atinternet.tracker.Tracker;
import com.atinternet.tracker.Video;

import de.infonline.lib.IOLAudioEvent;
import de.infonline.lib.IOLGameEvent;
import de.infonline.lib.IOLSession;
import de.infonline.lib.IOLSessionPrivacySetting;
import de.infonline.lib.IOLSessionType;
import de.infonline.lib.IOLVideoEvent;
import de.infonline.lib.IOLViewEvent;

import java.util.HashMap;
import java.util.Map;

public class TrackingHelper
{
    private final String TAG = TrackingHelper.class.getSimpleName();
    /**
     * Every InfOnline call fetches its session with this one type, so init, start, logging,
     * sending and termination all act on the same session.
     */
    private final IOLSessionType IOL_TYPE = IOLSessionType.SZM;
    /**
     * Stays null until the first initTracking; addScreen, sendAtHit and removeMediaPlayer
     * dereference it and throw NullPointerException if called before that.
     */
    private Tracker atInternetTracker = null;
    /**
     * Set by initTracking and reset to null by removeMediaPlayer; the add and remove methods for
     * video and audio need it to be non-null.
     */
    private MediaPlayer atMediaPlayer;
    /**
     * Maps a label to its Video handle; a second addVideo with the same label replaces the stored
     * handle, and the playback methods only reach handles stored here.
     */
    private Map<String, Video> videos = new HashMap<>();
    private Map<String, Audio> audios = new HashMap<>();

    /* Initialise the tracking for the AtOnline tool. */
    public void initTracking(final Activity activity, final boolean isDebugging)
    {
        Log.i(TAG, "Initialize Tracking");
        // Initialize IOLSession
        IOLSession.init(activity.getApplicationContext());

        // Only the first call builds the tracker, so an isDebugging flag passed later never
        // attaches a Debugger.
        if(atInternetTracker == null)
        {
        	Log.i(TAG, "Creating new instances of tracker components.");
			// The tracker comes from the library's shared default instance; this field only caches
			// it.
			atInternetTracker = ATInternet.getInstance().getDefaultTracker();

			if(isDebugging)
				Debugger.create(activity, atInternetTracker);
        }

		// Runs on every call, so after removeMediaPlayer, calling initTracking again adds a new player.
		if (atMediaPlayer == null) {
			// The player is registered in the tracker's Players collection, which
			// removeMediaPlayer empties.
			atMediaPlayer = atInternetTracker.Players().add();
		}
    }

	/**
	 * Drops every player registered on the tracker, not only the one held here, and clears both
	 * label maps so no handle from the old player is looked up again. Until initTracking runs
	 * again, addVideo, addAudio, removeVideo and removeAudio throw NullPointerException because
	 * atMediaPlayer is null, while the playback methods simply find nothing.
	 */
	public void removeMediaPlayer() {
		atInternetTracker.Players().removeAll();
		atMediaPlayer = null;
		videos.clear();
		audios.clear();
	}

	public void addScreen(final String screenName, final int level2) {
		Log.i(TAG, String.format("addScreen - tag:%s, level2:%s", screenName, level2));
    	// Sends one screen view at once, tagged with the given level2 value.
    	atInternetTracker.Screens().add(screenName).setLevel2(level2).sendView();
	}

	public void addVideo(final String videoLabel, final String theme, final String subTheme, final String chapter, final int duration, final int level2, final boolean isEmbedded, final String webDomain, final String linkedContent) {
		Log.i(TAG, String.format("addVideo - videoLabel:%s, theme1:%s, theme2:%s, theme3:%s, videoDuration:%s, level2:%s, isEmbedded:%b, webDomain:%s, linkedContent:%s", videoLabel, theme, subTheme, chapter, duration, level2, isEmbedded, webDomain, linkedContent));

		// The builder chain returns the Video itself, which is stored under its label so later
		// playback calls can find it.
		videos.put(videoLabel,
			atMediaPlayer.Videos().add(videoLabel, theme, subTheme, chapter, duration)
				.setMediaLevel2(level2).setEmbedded(isEmbedded)
				.setWebDomain(webDomain).setLinkedContent(linkedContent)
		);
	}

	public void removeVideo(String videoLabel) {
		Log.i(TAG, String.format("removeVideo - videoLabel:%s", videoLabel));
		// Acts on the player's video list by label; it does not change the videos map.
		atMediaPlayer.Videos().remove(videoLabel);
	}

	public void playVideo(String videoLabel, int position) {
		Log.i(TAG, String.format("playVideo - videoLabel:%s, refreshRate:%s", videoLabel, position));

		// A label that was never added, or was cleared by removeMediaPlayer, gives null here and
		// the call does nothing.
		Video video = videos.get(videoLabel);
		if(video != null) {
			// Wraps the single int in a SparseIntArray under key 0, so position 30 becomes {0:
			// 30}, the form sendPlay takes.
			SparseIntArray refreshRate = new SparseIntArray();
			refreshRate.append(0, position);
			video.sendPlay(refreshRate);
        }
	}

	public void pauseVideo(String videoLabel) {
		Log.i(TAG, String.format("pauseVideo - videoLabel:%s", videoLabel));

		Video video = videos.get(videoLabel);
		if(video != null) {
			video.sendPause();
		}
	}

	public void resumeVideo(String videoLabel) {
		Log.i(TAG, String.format("resumeVideo - videoLabel:%s", videoLabel));

		Video video = videos.get(videoLabel);
		if(video != null) {
			video.sendResume();
		}
	}

	public void stopVideo(String videoLabel) {
		Log.i(TAG, String.format("stopVideo - videoLabel:%s", videoLabel));

		Video video = videos.get(videoLabel);
		if(video != null) {
			video.sendStop();
		}
	}

	/**
	 * Like pause, resume and stop, this sends one event for the stored handle and ignores an
	 * unknown label.
	 */
	public void moveVideo(String videoLabel) {
		Log.i(TAG, String.format("moveVideo - videoLabel:%s", videoLabel));

		Video video = videos.get(videoLabel);
		if(video != null) {
			video.sendMove();
		}
	}

	public void addAudio(final String audioLabel, final String theme, final String subTheme, final String chapter, final int duration, final int level2, final boolean isEmbedded, final String webDomain, final String linkedContent) {
		Log.i(TAG, String.format("addAudio - addAudio:%s, theme1:%s, theme2:%s, theme3:%s, videoDuration:%s, level2:%s, isEmbedded:%b, webDomain:%s, linkedContent:%s", audioLabel, theme, subTheme, chapter, duration, level2, isEmbedded, webDomain, linkedContent));

		// Stored under its label exactly as addVideo stores videos, replacing any earlier handle
		// with the same label.
		audios.put(audioLabel,
			atMediaPlayer.Audios().add(audioLabel, theme, subTheme, chapter, duration)
				.setMediaLevel2(level2).setEmbedded(isEmbedded)
				.setWebDomain(webDomain).setLinkedContent(linkedContent)
		);
	}

	public void removeAudio(String audioLabel) {
		Log.i(TAG, String.format("removeAudio - audioLabel:%s", audioLabel));
		// Acts on the player's audio list by label; it does not change the audios map.
		atMediaPlayer.Audios().remove(audioLabel);
	}

	public void playAudio(String audioLabel, int position) {
		Log.i(TAG, String.format("playAudio - audioLabel:%s, refreshRate:%s", audioLabel, position));

		Audio audio = audios.get(audioLabel);
		if(audio != null) {
			// Same one-entry array as playVideo: key 0 holds the given position.
			SparseIntArray refreshRate = new SparseIntArray();
			refreshRate.append(0, position);
            audio.sendPlay(refreshRate);
        }
	}

	public void pauseAudio(String audioLabel) {
		Log.i(TAG, String.format("pauseAudio - audioLabel:%s", audioLabel));

		Audio audio = audios.get(audioLabel);
		if(audio != null) {
			audio.sendPause();
		}
	}

	public void resumeAudio(String audioLabel) {
		Log.i(TAG, String.format("resumeAudio - audioLabel:%s", audioLabel));

		Audio audio = audios.get(audioLabel);
		if(audio != null) {
			audio.sendResume();
		}
	}

	public void stopAudio(String audioLabel) {
		Log.i(TAG, String.format("stopAudio - audioLabel:%s", audioLabel));

		Audio audio = audios.get(audioLabel);
		if(audio != null) {
			audio.sendStop();
		}
	}

	public void moveAudio(String audioLabel) {
		Log.i(TAG, String.format("moveAudio - audioLabel:%s", audioLabel));

		Audio audio = audios.get(audioLabel);
		if(audio != null) {
			audio.sendMove();
		}
	}

    /*
     * To send a page Hit to AtOnline.
     */
    public void sendAtHit(String customProperties)
    {
        // Shortcut that sets parameter "p" to the given string, adds no stc objects, then
        // dispatches.
        sendAtHit("p", customProperties, null);
    }

    public void sendAtHit(String key, String value, Object[] stcObjects)
    {
        Log.i(TAG, "Send AtOnline Page Hit");
        atInternetTracker.setParam(key, value);

        // The stc parameter is set only when objects are passed; a null array adds nothing to this
        // hit.
        if(stcObjects != null)
        {
            atInternetTracker.setParam("stc", stcObjects);
        }
        atInternetTracker.dispatch();
    }

    public void sendAtHit(Map<String,String> customProperties)
    {
        Log.i(TAG, "Send AtOnline custom props Hit");
        // The properties are placed on the shared tracker and then go out with the dispatch that
        // follows.
        atInternetTracker.setProps(customProperties, false);
        atInternetTracker.dispatch();
    }

    /*
     * Initialise the session and tracking for the InfOnline tool.
     */
    public void initIOLSession(String oewaPropId, String privacySetting)
    {
        Log.i(TAG, "Initialize InfOnline Tracking Session");
        // valueOf needs the exact constant name, case included; an unknown name throws
        // IllegalArgumentException and null throws NullPointerException, both before the session
        // is touched.
        IOLSessionPrivacySetting iolSessionPrivacySetting = IOLSessionPrivacySetting.valueOf(privacySetting);
        IOLSession.getSessionForType(IOL_TYPE).initIOLSession(oewaPropId, false, iolSessionPrivacySetting);
    }

    /*
     * Start the session for the InfOnline tool.
     */
    public void startIOLSession()
    {
        Log.i(TAG, "Start InfOnline Tracking Session");
        IOLSession.getSessionForType(IOL_TYPE).startSession();
    }

    /*
     * Terminate the session for the InfOnline tool.
     */
    public void terminateIOLSession()
    {
        Log.i(TAG, "Terminate InfOnline Tracking Session");
        IOLSession.getSessionForType(IOL_TYPE).terminateSession();
    }

    /*
     * To send ViewEvent with it's enum type and category string.
     */
    public void iol_logViewEventWithType(String eventTypeString, String category)
    {
        Log.i(TAG, String.format("Send ViewEvent of type: %s and with category: %s", eventTypeString, category));
        // TrackingUtil throws IllegalArgumentException for an unrecognised type string, so no
        // event is logged then; the category is passed through and the third event argument is
        // always null.
        IOLViewEvent.IOLViewEventType eventType = TrackingUtil.viewEventTypeFromString(eventTypeString);
        IOLSession.getSessionForType(IOL_TYPE).logEvent(new IOLViewEvent(eventType, category, null));
    }

    /*
     * To send GameEvent with it's enum type and category string.
     */
    public void iol_logGameEventWithType(String eventTypeString, String category)
    {
        Log.i(TAG, String.format("Send GameEvent of type: %s and with category: %s", eventTypeString, category));
        // Same conversion and null third argument as the view event, using the game event types.
        IOLGameEvent.IOLGameEventType eventType = TrackingUtil.gameEventTypeFromString(eventTypeString);
        IOLSession.getSessionForType(IOL_TYPE).logEvent(new IOLGameEvent(eventType, category, null));
    }

    /*
     * To send AudioEvent with it's enum type and category string.
     */
    public void iol_logAudioEventWithType(String eventTypeString, String category)
    {
        Log.i(TAG, String.format("Send AudioEvent of type: %s and with category: %s", eventTypeString, category));
        IOLAudioEvent.IOLAudioEventType eventType = TrackingUtil.audioEventTypeFromString(eventTypeString);
        IOLSession.getSessionForType(IOL_TYPE).logEvent(new IOLAudioEvent(eventType, category, null));
    }

    /*
     * To send VideoEvent with it's enum type and category string.
     */
    public void iol_logVideoEventWithType(String eventTypeString, String category)
    {
        Log.i(TAG, String.format("Send VideoEvent of type: %s and with category: %s", eventTypeString, category));
        IOLVideoEvent.IOLVideoEventType eventType = TrackingUtil.videoEventTypeFromString(eventTypeString);
        IOLSession.getSessionForType(IOL_TYPE).logEvent(new IOLVideoEvent(eventType, category, null));
    }

    /*
     * To flush all InfOnline events.
     */
    public void sendLoggedEvents()
    {
        Log.i(TAG, "Send logged events.");
        // Asks the same IOL_TYPE session to send the events logged through it.
        IOLSession.getSessionForType(IOL_TYPE).sendLoggedEvents();
    }
}
