package com.taltaza.doto.ui.activity;

/**
 * This class has no members, and nothing uses it.
 */
public class EmptyStub {
}
