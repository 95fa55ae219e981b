package co.renmevex.android.pro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "th.co.estatecorner.agent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "agentCorner";
  public static final int VERSION_CODE = 200042037;
  public static final String VERSION_NAME = "2.0.4";
  public static final boolean FABRIC_ENABLED = true;
  public static final String AGENCY_ID = null;
  public static final boolean LOGGING = false;
  public static final boolean PRO = true;
  public static final String FYS_API_BASE_URL = "https://www.listings-api.example";
  public static final String FLAVOR_type = "corner";
  public static final String FLAVOR_version = "agent";
}
