package co.renmevex.android.pro.fragment;

/**
 * A base view fragment with inner scroll, to interact with a broader activity.
 */

public abstract class ScrollFragment extends FysFragment {

  /**
   * Null until setScrollListener is called.
   */
  protected ScrollListener scrollListener;

  /**
   * Left for subclasses to set; getTitle returns null until they do.
   */
  protected String title;

  public void setScrollListener(ScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Implementing fragments must handle how to scroll to the desired position.
   *
   * @param position Destination scroll position
   */
  public abstract void scrollVerticallyTo(int position);
}
