/*
 * A single-method callback that receives a finished list of T.
 */
package app.listener2;

import java.util.List;

public interface ListCallback<T> {
  void onListReady(List<T> list);
}
