/*
 * Holds the single SessionStore, created when this class is first loaded.
 */
package com.taltaza.doto.session;

public class SessionHolder {

    static final SessionStore INSTANCE = new SessionStore();
}
