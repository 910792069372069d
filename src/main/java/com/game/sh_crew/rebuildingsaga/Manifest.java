/*
 * Defines the C2D_MESSAGE permission name as a string constant inside a nested permission class.
 */
package com.game.sh_crew.rebuildingsaga;

/**
 * パーミッション用クラス
 *
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.game.sh_crew.rebuildingsaga.permission.C2D_MESSAGE";
    }
}
