/*
 * Holds a State reference, null at construction, and a count starting at zero.
 */
package app.store;

import model.State;

public class StoreState {
  private State state;
  private int count = 0;

  public StoreState() {
    state = null;
  }
}
