/* Stand-in for the AT Internet tracker SDK, which no registry serves: a player's videos and audios. */
package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayer
{
    private final Medias<Video> videos = new Medias<>(Video::new);
    private final Medias<Audio> audios = new Medias<>(Audio::new);
    final int playerId;

    MediaPlayer(int playerId)
    {
        this.playerId = playerId;
    }

    public Medias<Video> Videos()
    {
        return videos;
    }

    public Medias<Audio> Audios()
    {
        return audios;
    }

    interface Factory<T>
    {
        T make(MediaPlayer player, String label, String theme1, String theme2, String theme3, int duration);
    }

    public class Medias<T extends RichMedia<T>>
    {
        private final Map<String, T> medias = new HashMap<>();
        private final Factory<T> factory;

        Medias(Factory<T> factory)
        {
            this.factory = factory;
        }

        /* A second add of a label replaces the first. */
        public T add(String label, String theme1, String theme2, String theme3, int duration)
        {
            T media = factory.make(MediaPlayer.this, label, theme1, theme2, theme3, duration);
            medias.put(label, media);
            return media;
        }

        public void remove(String label)
        {
            T media = medias.remove(label);
            if(media != null)
            {
                Tracker.log(media.type + " " + label + " removed from player " + playerId);
            }
        }
    }
}
