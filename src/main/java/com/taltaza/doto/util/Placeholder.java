/*
 * Declares one empty package-private class with no members.
 */
package com.taltaza.doto.util;

class Placeholder {

}
