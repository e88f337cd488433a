/*
 * The three scroll states passed to ObservableScrollCallbacks.onScrollStateChanged.
 */
package com.taltaza.doto.widget.observableScroll;

public enum ScrollState {
  STOP, UP, DOWN
}
