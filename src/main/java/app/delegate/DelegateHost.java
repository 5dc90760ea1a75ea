/*
 * Pairs a delegate activity with the delegate it shows; the holder has fields only and no logic.
 */
package app.delegate;

import com.pelrito.meet.widget.delegate.DelegateActivity;

public final class DelegateHost {
  
  public DelegateActivity activity;
  
  public DelegateLauncher.Delegate delegate;
}
