package co.renmevex.android.pro.fragment;

/**
 * Receives scroll events from a ScrollFragment. onDown and onUp take no arguments, so any state
 * they rely on must be kept by the implementer.
 */
public interface ScrollListener {

  /**
   * Handles the target's (fragment view) scroll event
   *
   * @param verticalOffset the current total vertical offset (in px)
   * @param tabPosition the position of the tab fragment
   */
  void onScroll(int verticalOffset, int tabPosition, String title);

  void onDown();

  void onUp();
}
