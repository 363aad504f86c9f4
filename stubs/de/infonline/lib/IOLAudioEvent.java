/* Stand-in for the INFOnline SZM library, which no registry serves. */
package de.infonline.lib;

public class IOLAudioEvent extends IOLEvent
{
    public enum IOLAudioEventType
    {
        Play("audio.play"), Pause("audio.pause"), Stop("audio.stop");

        private final String state;

        IOLAudioEventType(String state)
        {
            this.state = state;
        }

        public String getState()
        {
            return state;
        }
    }

    public IOLAudioEvent(IOLAudioEventType type, String category, String comment)
    {
        super(type.getState(), category, comment);
    }
}
