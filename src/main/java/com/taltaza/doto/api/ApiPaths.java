/*
 * Holds a Retrofit path template whose {login} segment is substituted at call time.
 */
package com.taltaza.doto.api;

public class ApiPaths {
  public static final String USER_PATH = "/users/{login}";
}
