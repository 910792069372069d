/*
 * Single-method contract: doProcess handles an Event and returns an RsResult.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.RsResult;

/**
 * 処理インターフェイス
 *
 */
public interface IProcess {
	RsResult doProcess(Event event);
}
