/*
 * A Store implementation holding a class-wide, initially empty Vector of items.
 */
package app.store;

import java.util.Vector;

public class StoreItems implements Store {
  private static final Vector items = new Vector<>(0);

  public StoreItems() {
  }
}
