/* Stand-in for the AT Internet tracker SDK, which no registry serves. */
package com.atinternet.tracker;

public class Video extends RichMedia<Video>
{
    Video(MediaPlayer player, String label, String theme1, String theme2, String theme3, int duration)
    {
        super("video", player, label, theme1, theme2, theme3, duration);
    }
}
