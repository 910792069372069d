/*
 * Names the three outcomes of running a game event: none, success or failure.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

/**
 * ゲームイベント実行結果
 */
public enum GameEventResult {

	NONE,
	EXE_OK,
	EXE_NG,

	;

}
