package co.renmevex.android.pro.app;

/**
 * The list of {@linkplain dagger.Module modules} supplied to the {@linkplain dagger.ObjectGraph
 * object graph}.
 */
final class Modules {

  private Modules() {
  }

  static Object[] list(RenmeVexApplication app) {
    // The object graph is built from exactly these modules; a new module has to be added here.
    return new Object[] {
        new AppModule(app),
        new AgentAppModule()
    };
  }
}
