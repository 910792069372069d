/*
 * Holds one strategy's fields and its effect list, and formats them as display text.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.StrategyEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * テーブル : MstStrategy のデータクラスです。<br>
 *
 */
public class MstStrategyData {

	/** ストラテジーID */
	public String strategy_id = null;
	/** ストラテジー名 */
	public String name = null;
	/** 説明 */
	public String explain = null;
	/** コスト */
	public Integer cost = null;
	/** 売り先街 */
	public String sell_town_id = null;

	/**
	 * Filled by MstStrategy.getDataByPrimaryKey, one entry per MstStrategyAdd row.
	 */
	public List<StrategyEffect> strategyEffectList = new ArrayList<StrategyEffect>();

	/**
	 * 概要を作成する。
	 * @return String
	 */
	public String createSummary() {
		// 名前、説明、効果一覧の順に出力する
		StringBuilder sb = new StringBuilder();
		// Each line is indented with a full-width space; a null name or explain prints as null.
		sb.append("\n");
		sb.append("　" + this.name);
		sb.append("\n");
		sb.append("　" + this.explain);
		sb.append("\n");
		sb.append("\n");
		sb.append("　■効果");
		sb.append("\n");
		sb.append("\n");

		// With an empty list, the text ends after the header's blank line; otherwise each effect
		// summary is followed by a newline.
		for (StrategyEffect strategyEffect : this.strategyEffectList) {
			sb.append(strategyEffect.createSummary());
			sb.append("\n");
		}

		return sb.toString();
	}

}
