/*
 * Stand-in for the AT Internet tracker SDK, which no registry serves: the base of Video and Audio.
 * Each action is "sent" as one Log.i line under the tag ATInternet.
 */
package com.atinternet.tracker;

import android.util.SparseIntArray;

public abstract class RichMedia<T extends RichMedia<T>>
{
    final String type;
    private final MediaPlayer player;
    private final String label;
    private final String theme1;
    private final String theme2;
    private final String theme3;
    private final int duration;
    private int mediaLevel2;
    private boolean embedded;
    private String webDomain;
    private String linkedContent;

    RichMedia(String type, MediaPlayer player, String label, String theme1, String theme2, String theme3, int duration)
    {
        this.type = type;
        this.player = player;
        this.label = label;
        this.theme1 = theme1;
        this.theme2 = theme2;
        this.theme3 = theme3;
        this.duration = duration;
    }

    @SuppressWarnings("unchecked")
    private T self()
    {
        return (T) this;
    }

    public T setMediaLevel2(int mediaLevel2)
    {
        this.mediaLevel2 = mediaLevel2;
        return self();
    }

    public T setEmbedded(boolean embedded)
    {
        this.embedded = embedded;
        return self();
    }

    public T setWebDomain(String webDomain)
    {
        this.webDomain = webDomain;
        return self();
    }

    public T setLinkedContent(String linkedContent)
    {
        this.linkedContent = linkedContent;
        return self();
    }

    /**
     * The refresh rates are only printed into the logged hit here, whereas the AT Internet SDK
     * uses them to send periodic refresh hits while the media plays.
     */
    public void sendPlay(SparseIntArray refreshRate)
    {
        send("play refresh=" + refreshRate);
    }

    public void sendPause()
    {
        send("pause");
    }

    public void sendResume()
    {
        send("resume");
    }

    public void sendStop()
    {
        send("stop");
    }

    public void sendMove()
    {
        send("move");
    }

    /**
     * Only writes a log line, whereas the AT Internet SDK sends each hit to its collection server.
     */
    private void send(String action)
    {
        Tracker.log(String.format("hit %s %s player=%d label=%s themes=%s/%s/%s duration=%d level2=%d embedded=%b webDomain=%s linkedContent=%s",
            type, action, player.playerId, label, theme1, theme2, theme3, duration, mediaLevel2, embedded, webDomain, linkedContent));
    }
}
