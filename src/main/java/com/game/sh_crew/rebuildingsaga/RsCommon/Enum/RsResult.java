/*
 * Two outcome values, normal and error, with no attached data.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

public enum RsResult {
    /** 通常 */
    Normal,
    /** エラー */
    Error,
}
