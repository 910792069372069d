/*
 * Integer codes for arts and skill data: who an effect targets (0 to 3) and the area it covers,
 * from one to all (0 to 3).
 */
package com.game.sh_crew.rebuildingsaga.RsData;

/**
 * 特技や術に関する定数
 */
public class ConstMstArtsData {
    /* 攻撃対象 */
    public static int TARGET_ENEMY = 0;
    public static int TARGET_PLAYER = 1;
    public static int TARGET_PLAYER_DAMAGE_STATUS = 2;
    public static int TARGET_PLAYER_DAMAGE_PARAM = 3;

    /* 範囲 */
    public static int RANGE_ONE = 0;
    public static int RANGE_HEIGHT = 1;
    public static int RANGE_WIDTH = 2;
    public static int RANGE_ALL = 3;
}
