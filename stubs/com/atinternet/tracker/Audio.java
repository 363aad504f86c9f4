/* Stand-in for the AT Internet tracker SDK, which no registry serves. */
package com.atinternet.tracker;

public class Audio extends RichMedia<Audio>
{
    Audio(MediaPlayer player, String label, String theme1, String theme2, String theme3, int duration)
    {
        super("audio", player, label, theme1, theme2, theme3, duration);
    }
}
