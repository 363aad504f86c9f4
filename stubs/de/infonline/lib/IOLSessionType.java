/* Stand-in for the INFOnline SZM library, which no registry serves. */
package de.infonline.lib;

public enum IOLSessionType
{
    SZM
}
