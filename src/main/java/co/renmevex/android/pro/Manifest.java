package co.renmevex.android.pro;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "th.co.estatecorner.agent.permission.C2D_MESSAGE";
  }
}
