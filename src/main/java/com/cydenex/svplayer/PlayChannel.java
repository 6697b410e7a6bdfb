/*
 * Four channel constants, ordinals zero through three.
 */
package com.cydenex.svplayer;

public enum PlayChannel {
    ZERO, ONE, TWO, THREE
}
