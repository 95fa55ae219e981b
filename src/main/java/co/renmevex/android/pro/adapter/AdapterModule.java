/*
 * Dagger module that allows field injection into the two listed adapters; complete = false lets
 * their dependencies come from other modules.
 */
package co.renmevex.android.pro.adapter;

import co.renmevex.android.pro.screen.dashboard.agencylist.AgencyListAdapter;

import dagger.Module;

@Module(
        library = true,
        complete = false,
        injects = {
                PropertyDetailPagerAdapter.class,
                AgencyListAdapter.class,
        }
)
public class AdapterModule {
}
