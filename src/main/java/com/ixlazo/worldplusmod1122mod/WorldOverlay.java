/*
 * Declares an empty class with no fields or methods.
 */
package com.ixlazo.worldplusmod1122mod;

public class WorldOverlay {
}
