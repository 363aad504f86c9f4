/* Stand-in for the INFOnline SZM library, which no registry serves. */
package de.infonline.lib;

public class IOLViewEvent extends IOLEvent
{
    public enum IOLViewEventType
    {
        Appeared("view.appeared"), Refreshed("view.refreshed"), Disappeared("view.disappeared");

        private final String state;

        IOLViewEventType(String state)
        {
            this.state = state;
        }

        public String getState()
        {
            return state;
        }
    }

    public IOLViewEvent(IOLViewEventType type, String category, String comment)
    {
        super(type.getState(), category, comment);
    }
}
