/*
 * Registers ReloginAlarmReceiver for injection; its bindings must come from other modules.
 */
package co.renmevex.android.pro.service;

import dagger.Module;

@Module(
        library = true,
        complete = false,
        injects = {
                ReloginAlarmReceiver.class
        }
)
public class ServiceModule {



}
