package com.cydenex.utility.HouseMode;

import java.io.Serializable;

/**
 * The base for the house modes; it is Serializable so a mode can be passed where serialization is
 * required.
 */
public abstract class HouseMode implements Serializable {
    abstract public int getType();

    abstract public int getIconResIDWithState(boolean boStatus);

    abstract public int getTextResID();
}
