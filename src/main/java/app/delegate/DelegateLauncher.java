/*
 * Hands a Delegate to a DelegateActivity by storing it in the shared pending map under a string
 * key and putting that key in the launch intent as "delegate_id". Any exception during launch is
 * printed, not thrown.
 */
package app.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelrito.meet.widget.delegate.DelegateActivity;

import java.util.concurrent.ConcurrentHashMap;

public final class DelegateLauncher {

  public static final class SingletonHolder {

    public static DelegateLauncher instance = new DelegateLauncher();
  }

  
  public final void launch(Context context, Delegate delegate) {
    try {
      // The key is the delegate's hashCode as text, so two delegates with equal hash codes share
      // one entry and the later put replaces the earlier.
      String id = String.valueOf(delegate.hashCode());
      pending.put(id, delegate);
      Intent intent = new Intent(context, DelegateActivity.class);
      intent.putExtra("delegate_id", id);
      context.startActivity(intent);
      ((Activity) context).overridePendingTransition(0, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public ConcurrentHashMap<String, Delegate> pending = (new ConcurrentHashMap<String, Delegate>());
  public interface Delegate {
    
    void onAttach(Activity activity);
    
    View createView();
    
    void onShow();
    
    void onDestroy();
  }
}
