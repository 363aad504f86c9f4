/*
 * Stand-in for the AT Internet tracker SDK, which no registry serves. The collection server can't
 * be had, so a hit is "sent" as one Log.i line under the tag ATInternet.
 */
package com.atinternet.tracker;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker
{
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Screens screens = new Screens();
    private final Players players = new Players();

    static void log(String line)
    {
        Log.i("ATInternet", line);
    }

    public Screens Screens()
    {
        return screens;
    }

    public Players Players()
    {
        return players;
    }

    /* Kept for the next hit, in the order set. */
    public Tracker setParam(String key, String value)
    {
        params.put(key, value);
        return this;
    }

    public Tracker setParam(String key, Object[] values)
    {
        return setParam(key, Arrays.toString(values));
    }

    /**
     * The persistent flag is ignored here, so these props are cleared with the next dispatch
     * either way, while the AT Internet SDK keeps persistent props for the hits that follow.
     */
    public Tracker setProps(Map<String, String> props, boolean persistent)
    {
        params.putAll(props);
        return this;
    }

    /* Sends one hit of all that was kept, then clears it. */
    public void dispatch()
    {
        log("hit " + params);
        params.clear();
    }

    public static class Screens
    {
        public Screen add(String name)
        {
            return new Screen(name);
        }
    }

    public static class Screen
    {
        private final String name;
        private int level2;

        Screen(String name)
        {
            this.name = name;
        }

        public Screen setLevel2(int level2)
        {
            this.level2 = level2;
            return this;
        }

        public void sendView()
        {
            log("hit screen name=" + name + " level2=" + level2);
        }
    }

    public static class Players
    {
        private final List<MediaPlayer> players = new ArrayList<>();
        private int lastPlayerId;

        public MediaPlayer add()
        {
            MediaPlayer player = new MediaPlayer(++lastPlayerId);
            players.add(player);
            log("player " + lastPlayerId + " added");
            return player;
        }

        public void removeAll()
        {
            log(players.size() + " players removed");
            players.clear();
        }
    }
}
