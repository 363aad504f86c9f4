/* Stand-in for the INFOnline SZM library, which no registry serves. */
package de.infonline.lib;

public class IOLVideoEvent extends IOLEvent
{
    public enum IOLVideoEventType
    {
        Play("video.play"), Pause("video.pause"), Stop("video.stop");

        private final String state;

        IOLVideoEventType(String state)
        {
            this.state = state;
        }

        public String getState()
        {
            return state;
        }
    }

    public IOLVideoEvent(IOLVideoEventType type, String category, String comment)
    {
        super(type.getState(), category, comment);
    }
}
