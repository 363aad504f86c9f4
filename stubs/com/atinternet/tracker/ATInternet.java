/* Stand-in for the AT Internet tracker SDK, which no registry serves: gives the one default Tracker. */
package com.atinternet.tracker;

public class ATInternet
{
    private static final ATInternet INSTANCE = new ATInternet();
    private final Tracker defaultTracker = new Tracker();

    public static ATInternet getInstance()
    {
        return INSTANCE;
    }

    public Tracker getDefaultTracker()
    {
        return defaultTracker;
    }
}
