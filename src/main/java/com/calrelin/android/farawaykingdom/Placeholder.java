/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calrelin.android.farawaykingdom;

class Placeholder {
}
