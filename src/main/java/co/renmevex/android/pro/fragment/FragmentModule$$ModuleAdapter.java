/*
 * Describes FragmentModule to Dagger's runtime without reflection. The constructor hands the base
 * ModuleAdapter the module class, the member-injection keys the module may serve, empty
 * static-injection and include lists, and three flags. newModule creates the module instance when
 * the object graph is built. Each INJECTS entry is "members/" followed by a fully qualified class
 * name, the same key form FysFragment$$InjectAdapter registers itself under.
 */
package co.renmevex.android.pro.fragment;

import dagger.internal.ModuleAdapter;

public final class FragmentModule$$ModuleAdapter extends ModuleAdapter<FragmentModule> {
  /**
   * Keys are "members/" plus the class name, in the same order as the injects array on
   * FragmentModule's annotation.
   */
  private static final String[] INJECTS = { "members/co.renmevex.android.pro.fragment.ApiFilterListFragment", "members/co.renmevex.android.pro.screen.dashboard.agencylist.AgencyListFragment", "members/co.renmevex.android.pro.screen.image.ImageFragment", "members/co.renmevex.android.pro.fragment.ImageViewerFragment", "members/co.renmevex.android.pro.fragment.ProfileFragment", "members/co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity", "members/co.renmevex.android.pro.screen.dashboard.property.PropertyListFragment", "members/co.renmevex.android.pro.screen.dashboard.project.ProjectListFragment", "members/co.renmevex.android.pro.fragment.MapPropertiesFragment", "members/co.renmevex.android.pro.screen.dashboard.map.TouchableMapFragment", "members/co.renmevex.android.pro.fragment.PropertyDetailFragment", "members/co.renmevex.android.pro.screen.dashboard.project.ProjectFragment", "members/co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment", "members/co.renmevex.android.pro.fragment.InfoWindowFragment", "members/co.renmevex.android.pro.screen.dashboard.discover.DiscoverFragment", "members/co.renmevex.android.pro.fragment.dialog.AmenitiesDialogFragment", "members/co.renmevex.android.pro.screen.dashboard.neighborhood.NeighborhoodListFragment", "members/co.renmevex.android.pro.screen.dashboard.discover.DiscoverFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public FragmentModule$$ModuleAdapter() {
    // Arguments follow ModuleAdapter's constructor order of overrides, includes, complete and
    // library, so false, false and true match FragmentModule's complete = false and library =
    // true.
    super(FragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public FragmentModule newModule() {
    return new FragmentModule();
  }
}
