/*
 * Dagger 1 adapter that describes AgentAppModule to the object graph. It declares one
 * member-injection key, marks the module as overriding and complete, and can build the module
 * itself through newModule. getBindings registers one binding for each of the three provides
 * methods, keyed by the provided type's fully qualified name. Each binding's get() calls straight
 * back into the module instance. Because the module overrides, these three keys replace the same
 * keys registered by AppModule's adapter when both modules are in one graph.
 */
package co.renmevex.android.pro.app;

import co.renmevex.android.pro.fragment.PropertyDetailFragment;
import co.renmevex.android.pro.screen.dashboard.project.ProjectFragment;
import co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

import javax.inject.Provider;

public final class AgentAppModule$$ModuleAdapter extends ModuleAdapter<AgentAppModule> {

    /**
     * Member-injection keys carry the "members/" prefix, while provides keys below are bare type
     * names; the two kinds must not be mixed.
     */
    private static final String[] INJECTS = {
            "members/co.renmevex.android.pro.fragment.AgentPropertyDetailFragment"
    };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};

    private static final Class<?>[] INCLUDES = new Class<?>[] {};

    public AgentAppModule$$ModuleAdapter() {
        // overrides=true is what lets the fragment bindings below win over AppModule's bindings
        // for the same keys. complete=true means every dependency must resolve inside the graph.
        super(AgentAppModule.class, INJECTS, STATIC_INJECTIONS,
                true /*overrides*/,
                INCLUDES,
                true /*complete*/,
                false /*library*/);
    }

    /**
     * The module has a no-argument constructor, so the graph can create it without being handed an
     * instance.
     */
    @Override public AgentAppModule newModule() {
        return new AgentAppModule();
    }

    @Override public void getBindings(Map<String, Binding<?>> map, AgentAppModule module) {
        // Each key string must equal the provided type's fully qualified name exactly, or lookups
        // for that type will not find this binding.
        map.put("co.renmevex.android.pro.fragment.PropertyDetailFragment", new ProvidePropertyDetailFragmentProvidesAdapter(module));
        map.put("co.renmevex.android.pro.screen.dashboard.project.ProjectFragment", new ProvideProjectFragmentProvidesAdapter(module));
        map.put("co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment", new ProvideNeighborhoodFragmentProvidesAdapter(module));
    }

    public static final class ProvideNeighborhoodFragmentProvidesAdapter extends Binding<NeighborhoodFragment> implements Provider<NeighborhoodFragment> {
        private final AgentAppModule module;

        public ProvideNeighborhoodFragmentProvidesAdapter(AgentAppModule module) {
            // No members key; the false flag makes this a non-singleton binding, so every
            // injection gets a new fragment. The last argument names the provides method in
            // Dagger's error messages.
            super("co.renmevex.android.pro.screen.neighborhood.NeighborhoodFragment", null, false, "co.renmevex.android.pro.app.AgentAppModule.provideNeighborhoodFragment()");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public NeighborhoodFragment get() {
            // Delegates to the module, so the fragment's concrete type is decided in
            // AgentAppModule.
            return module.provideNeighborhoodFragment();
        }

    }

    public static final class ProvideProjectFragmentProvidesAdapter extends Binding<ProjectFragment> implements Provider<ProjectFragment> {
        private final AgentAppModule module;

        public ProvideProjectFragmentProvidesAdapter(AgentAppModule module) {
            super("co.renmevex.android.pro.screen.dashboard.project.ProjectFragment", null, false, "co.renmevex.android.pro.app.AgentAppModule.provideProjectFragment()");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public ProjectFragment get() {
            return module.provideProjectFragment();
        }

    }

    public static final class ProvidePropertyDetailFragmentProvidesAdapter extends Binding<PropertyDetailFragment> implements Provider<PropertyDetailFragment> {
        private final AgentAppModule module;

        public ProvidePropertyDetailFragmentProvidesAdapter(AgentAppModule module) {
            super("co.renmevex.android.pro.fragment.PropertyDetailFragment", null, false, "co.renmevex.android.pro.app.AgentAppModule.providePropertyDetailFragment()");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public PropertyDetailFragment get() {
            // Resolves to AgentPropertyDetailFragment, because that is what the module method
            // returns.
            return module.providePropertyDetailFragment();
        }

    }
}
