package com.taltaza.doto.ui.activity;

/**
 * This class has no members and is not referenced by any code shown.
 */
public class EmptyStub {
}
