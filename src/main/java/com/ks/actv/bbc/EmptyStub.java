/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ks.actv.bbc;

class EmptyStub {
}
