/*
 * Keeps Handlers keyed by integer id and sends them empty control messages. stopByIds sends
 * message code 3 to the chosen ids, and startAll sends code 2 to every registered Handler.
 */
package app.animation.shape;

import android.os.Handler;
import android.util.SparseArray;

import java.util.List;

public class HandlerRegistry implements HandlerSink {
  public final SparseArray<Handler> handlers = new SparseArray<>();

  @Override
  public void stopByIds(List<Integer> ids) {
    for (int id : ids) {
      // Ids with no registered Handler are skipped without error.
      Handler handler = handlers.get(id);
      if (handler != null) {
        sendStop(handler);
      }
    }
  }

  @Override
  public void startAll() {
    // Walks the SparseArray by index, reads the key at that index, and then looks the Handler up
    // by that key.
    for (int i = 0; i < handlers.size(); i++) {
      int key = handlers.keyAt(i);
      Handler h = handlers.get(key);
      sendStart(h);
    }
  }

  @Override
  public int size() {
    return handlers.size();
  }

  @Override
  public boolean contains(int id) {
    return handlers.get(id) != null;
  }

  public final void sendStop(Handler h) {
    h.sendEmptyMessage(3);
  }

  public final void sendStart(Handler h) {
    h.sendEmptyMessage(2);
  }
}
