/*
 * Sets up the process: it registers model classes with Parceler, then onCreate starts crash
 * reporting, Flurry, the Dagger object graph, the AppController, analytics and push messaging, in
 * that order. Static getters hand out the context, the graph and the controller; each is null
 * until onCreate has run. The Dagger step injects authTokenManager, which the Firebase step needs
 * to subscribe a signed-in user, so initDagger must run before initFirebase.
 */
package co.renmevex.android.pro.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.analytics.FacebookAnalytics;
import co.renmevex.android.pro.core.dto.fys.v1.Amenity;
import co.renmevex.android.pro.core.dto.fys.v1.Image;
import co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates;
import co.renmevex.android.pro.core.dto.fys.v1.Neighborhood;
import co.renmevex.android.pro.core.dto.fys.v1.Price;
import co.renmevex.android.pro.core.dto.fys.v1.Project;
import co.renmevex.android.pro.core.dto.fys.v1.ProjectDetail;
import co.renmevex.android.pro.core.dto.fys.v1.Property;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyLocation;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyState;
import co.renmevex.android.pro.core.dto.fys.v1.Representant;
import co.renmevex.android.pro.util.FirebaseTopicHelper;

import com.renteto.pns.FirebaseHelper;
import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.firebase.FirebaseApp;

import dagger.ObjectGraph;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import org.parceler.ParcelClass;
import org.parceler.ParcelClasses;

/**
 * Registers these model classes with Parceler so their instances can be wrapped as Parcelables for
 * intents and bundles.
 */
@ParcelClasses({
      @ParcelClass(Amenity.class),
      @ParcelClass(MapCoordinates.class),
      @ParcelClass(Price.class),
      @ParcelClass(Representant.class),
      @ParcelClass(Image.class),
      @ParcelClass(Neighborhood.class),
      @ParcelClass(PropertyState.class),
      @ParcelClass(PropertyLocation.class),
      @ParcelClass(Project.class),
      @ParcelClass(ProjectDetail.class),
      @ParcelClass(Property.class),
      @ParcelClass(PropertyDetail.class)

})
public class RenmeVexApplication extends MultiDexApplication {

   // Static so that callers without an Application reference can reach it through getObjectGraph;
   // set once in initDagger.
   private static ObjectGraph objectGraph;

   private static AppController appController;

   // Stored at the start of onCreate; getContext returns null before that.
   private static Context context;

   @Inject
   AuthTokenManager authTokenManager;


   @Override
   public void onCreate() {
      super.onCreate();
      context = this;
      initFabric();
      initFlurry();
      initDagger();
      initAppController();
      initAnalytics();
      initFirebase();
   }

   public void initAnalytics() {
      Analytics.init(this);
      FacebookAnalytics.init(this);
   }

   public static Context getContext() {
      return context;
   }

   private void initAppController() {
      appController = new AppController(this);
   }

   // Does nothing when no FirebaseApp exists for this context. Every client subscribes to the pro
   // topic. A logged-in account with at least one agency also subscribes to an alias of its user
   // id and to the topic of its first agency only.
   private void initFirebase() {
      if (!FirebaseApp.getApps(this).isEmpty()) {
         FirebaseHelper
               .setup()
               .icon(R.drawable.maps)
               .verbose(false)
               .sound(true)
               .vibrate(true)
               .init(this);

         FirebaseTopicHelper.init(this);
         FirebaseTopicHelper.subscribeToPro();

         if (authTokenManager.isLoggedIn()) {
            if (!authTokenManager.getAccount().getAgencies().isEmpty()) {
               String agencyId = authTokenManager.getAccount().getAgencies().get(0);
               // Subscribe on aliases of this id
               FirebaseHelper.subscribeToAlias(authTokenManager.getUserId());
               // Subscribe on topic this id
               FirebaseTopicHelper.subscribeToAgency(agencyId);
            }
         }
      }
   }


   private void initFabric() {
      Fabric.with(this, new Crashlytics());
   }

   // Builds the graph from Modules.list(this) and injects authTokenManager into this instance;
   // initFirebase reads that field.
   private void initDagger() {
      objectGraph = ObjectGraph.create(Modules.list(this));
      objectGraph.inject(this);
   }

   private void initFlurry() {
      FlurryAgent.setLogEnabled(false);
      // The API key comes from a string resource, and logging is turned off before init.
      FlurryAgent.init(this, getString(R.string.flurry_api_key));
   }

   public static ObjectGraph getObjectGraph() {
      return objectGraph;
   }

   public static AppController getAppController() {
      return appController;
   }
}
