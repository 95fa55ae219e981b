/*
 * Dagger module layered onto the AppModule graph that rebinds three fragment types.
 * PropertyDetailFragment is swapped for an agent subclass, while ProjectFragment and
 * NeighborhoodFragment are re-provided as new instances on each request.
 */
package co.renmevex.android.pro.app;

import co.renmevex.android.pro.fragment.AgentPropertyDetailFragment;
import co.renmevex.android.pro.fragment.PropertyDetailFragment;
import co.renmevex.android.pro.screen.dashboard.project.ProjectFragment;
import co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment;

import dagger.Module;
import dagger.Provides;

/**
 * overrides = true is required because AppModule already provides these three types. Without it,
 * Dagger rejects the graph for duplicate bindings.
 */
@Module(
        addsTo = AppModule.class,
        injects = {
                AgentPropertyDetailFragment.class
        },
        overrides = true
)
public final class AgentAppModule {

    @Provides
    public PropertyDetailFragment providePropertyDetailFragment() {
        // Anything that injects PropertyDetailFragment while this module is in the graph receives
        // the agent subclass.
        return new AgentPropertyDetailFragment();
    }

    @Provides
    public ProjectFragment provideProjectFragment() {
        return new ProjectFragment();
    }

    @Provides
    public NeighborhoodFragment provideNeighborhoodFragment() {
        return new NeighborhoodFragment();
    }
}
