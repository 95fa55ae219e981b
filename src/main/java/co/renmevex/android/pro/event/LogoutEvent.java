/*
 * Carries the email of the user who is logging out.
 */
package co.renmevex.android.pro.event;

import co.renmevex.android.pro.app.RenmeVexApplication;

public class LogoutEvent
{
    public LogoutEvent( String emailUser )
    {
        this.emailUser = emailUser;

        // Constructing the event clears the application's shared item and viewed-marker maps,
        // before any receiver sees the event.
        RenmeVexApplication.getAppController().getHashMapItems().clear();
        RenmeVexApplication.getAppController().getHashMapMarkerViewed().clear();
    }

    public String getEmailUser()
    {
        return emailUser;
    }

    private String emailUser;
}
