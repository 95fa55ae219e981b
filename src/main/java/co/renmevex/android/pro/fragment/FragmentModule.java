/*
 * Declares a Dagger module that provides no bindings and only lists the fragments and the one
 * activity whose @Inject members the object graph may fill. Because complete is false, the graph
 * does not require this module alone to satisfy those classes' dependencies, such as
 * AuthTokenManager and Bus. Those must come from other modules in the graph. library = true keeps
 * the graph from reporting these entries as unused.
 */
package co.renmevex.android.pro.fragment;

import co.renmevex.android.pro.fragment.dialog.AmenitiesDialogFragment;
import co.renmevex.android.pro.screen.dashboard.agencylist.AgencyListFragment;
import co.renmevex.android.pro.screen.dashboard.discover.DiscoverFragment;
import co.renmevex.android.pro.screen.dashboard.map.TouchableMapFragment;
import co.renmevex.android.pro.screen.dashboard.neighborhood.NeighborhoodListFragment;
import co.renmevex.android.pro.screen.dashboard.project.ProjectFragment;
import co.renmevex.android.pro.screen.dashboard.project.ProjectListFragment;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFragment;
import co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity;
import co.renmevex.android.pro.screen.image.ImageFragment;
import co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment;

import dagger.Module;

@Module(
        library = true,
        complete = false,
        injects = {
                ApiFilterListFragment.class,
                AgencyListFragment.class,
                ImageFragment.class,
                ImageViewerFragment.class,
                ProfileFragment.class,
                PropertyListFromDetailActivity.class,
                PropertyListFragment.class,
                ProjectListFragment.class,
                MapPropertiesFragment.class,
                TouchableMapFragment.class,
                PropertyDetailFragment.class,
                ProjectFragment.class,
                NeighborhoodFragment.class,
                InfoWindowFragment.class,
                DiscoverFragment.class,
                AmenitiesDialogFragment.class,
                NeighborhoodListFragment.class,
                DiscoverFragment.class
        })
public class FragmentModule {
}
