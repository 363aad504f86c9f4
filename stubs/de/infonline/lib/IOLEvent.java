/* Stand-in for the INFOnline SZM library, which no registry serves: the base of every event. */
package de.infonline.lib;

public abstract class IOLEvent
{
    final String state;
    final String category;
    final String comment;

    IOLEvent(String state, String category, String comment)
    {
        this.state = state;
        this.category = category;
        this.comment = comment;
    }
}
