/*
 * Carries a tag string chosen at construction; a null tag is kept as null.
 */
package co.renmevex.android.pro.event;

public class NavigationDrawerSelectionEvent
{

    public NavigationDrawerSelectionEvent( String tag )
    {
        this.tag = tag;
    }

    public String getTag()
    {
        return tag;
    }

    private final String tag;
}
