/*
 * Describes ServiceModule to Dagger: its only injectable entry is ReloginAlarmReceiver's members
 * key, with no static injections or includes. newModule creates the module instance.
 */
package co.renmevex.android.pro.service;

import dagger.internal.ModuleAdapter;

public final class ServiceModule$$ModuleAdapter extends ModuleAdapter<ServiceModule> {

    private static final String[] INJECTS = {
            "members/co.renmevex.android.pro.service.ReloginAlarmReceiver",

    };

    private static final Class<?>[] STATIC_INJECTIONS = {
    };

    private static final Class<?>[] INCLUDES = {
    };

    public ServiceModule$$ModuleAdapter() {
        // The last two flags mirror complete = false and library = true on the module annotation.
        super(ServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override public ServiceModule newModule() {
        return new ServiceModule();
    }
}
