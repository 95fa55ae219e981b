/*
 * Carries two flags: whether the resume follows the property detail activity, and whether the
 * public API should be used.
 */
package co.renmevex.android.pro.event;

public class OnResumeEvent
{
    /**
     * This no-argument form leaves both flags false.
     */
    public OnResumeEvent()
    {
        super();
    }

    public OnResumeEvent( boolean isFromPropertyDetailActivity, boolean usePublicApi )
    {
        this.fromPropertyDetailActivity = isFromPropertyDetailActivity;
        this.usePublicApi = usePublicApi;
    }
    public boolean isUsePublicApi()
    {
        return usePublicApi;
    }

    private boolean usePublicApi;

    public boolean isFromPropertyDetailActivity()
    {
        return fromPropertyDetailActivity;
    }

    private boolean fromPropertyDetailActivity;
}
