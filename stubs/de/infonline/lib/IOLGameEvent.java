/* Stand-in for the INFOnline SZM library, which no registry serves. */
package de.infonline.lib;

public class IOLGameEvent extends IOLEvent
{
    public enum IOLGameEventType
    {
        Action("game.action"), Started("game.started"), Finished("game.finished");

        private final String state;

        IOLGameEventType(String state)
        {
            this.state = state;
        }

        public String getState()
        {
            return state;
        }
    }

    public IOLGameEvent(IOLGameEventType type, String category, String comment)
    {
        super(type.getState(), category, comment);
    }
}
