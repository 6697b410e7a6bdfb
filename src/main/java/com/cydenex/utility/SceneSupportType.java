/*
 * Three kinds of scene support; no behaviour is attached to them here.
 */
package com.cydenex.utility;

public enum SceneSupportType {
    NORMAL,
    NO_IDENTICAL,
    HAS_IDENTICAL
}
