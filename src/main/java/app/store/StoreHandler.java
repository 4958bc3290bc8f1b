/*
 * Keeps the StoreState passed to its constructor, beside a class-wide StoreItems instance, and
 * takes events through onEvent.
 */
package app.store;

import events.Event;

public class StoreHandler {
  private static final StoreItems defaultStore = new StoreItems();

  private final StoreState store;

  public StoreHandler(StoreState store) {
    this.store = store;
  }

  public void onEvent(Event e) {
  }

}
