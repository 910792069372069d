/*
 * Declares RsConfig, an empty public class with no fields or methods.
 */
package com.game.sh_crew.rebuildingsaga;

public class RsConfig {
}
