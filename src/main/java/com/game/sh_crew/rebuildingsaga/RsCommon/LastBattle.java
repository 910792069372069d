/*
 * Chooses which last-battle and ending game events to run, from party members and progress flags
 * in RsModel's role status. getGemeEvent returns the first event of either the preliminary battle
 * or the main last battle, depending on whether a preliminary clear id is recorded.
 * getEndingGameEventId returns "geid_end_start" on its first call and builds a queue of ending ids
 * while counting endingRank, then hands out one queued id per call. getEndingRankMsg labels
 * endingRank, so it reflects the endings only after getEndingGameEventId has built the queue.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEvent;
import com.game.sh_crew.rebuildingsaga.RsData.MstGameEventData;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LastBattle {

	private List<String> endingGameEventIdList = null;

	int endingRank = 0;

	public MstGameEventData getGemeEvent(Activity activity) {

		RsLogger.called();

		MstGameEventData ret = null;

		// The last battle is chosen only when no game event is current, its data or id is missing,
		// or the current id is "geid_last_idle"; in any other case the method returns null.
		if (RsModel.getInstance().getRoleStatus().getCurrentGameEvent() == null
			|| RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getMstGameEventData() == null
			|| RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getMstGameEventData().gameevent_id == null
			|| "geid_last_idle".equals(RsModel.getInstance().getRoleStatus().getCurrentGameEvent().getMstGameEventData().gameevent_id) ) {

			String gameEventId = null;

			// ラストバトル前哨戦が終わっているかどうかの判定
			if (this.isEndLastBattleBefore()) {
				// ラストバトルのイベントIDを取得
				gameEventId = this.getGameEventIdLastBattle();
			} else {
				// ラストバトル前哨戦のイベントIDを取得
				gameEventId = this.getGameEventIdLastBattleBefore();
			}
			// Loads the first event for the chosen id. After that, the current event's exe count
			// is reset to 0 and the chosen id is deleted from the cleared-event map.
			ret = MstGameEvent.getDataFirstGameEvent(gameEventId, activity);

			// 実行回数初期化
			RsModel.getInstance().getRoleStatus().getCurrentGameEvent().setExeCount(0);
			// 現在の終了フラグを削除
			RsModel.getInstance().getRoleStatus().deleteClearGameEventIdMapData(gameEventId);
			RsLogger.info("ラストバトルイベント =" + gameEventId);
		} else {
			RsLogger.debug("ラストバトル判定NG");
		}

		return ret;

	}

	/**
	 * ラストバトルの判定処理<br>
	 * PT編成からどのラストバトルに入るかを判定する
	 *
	 * @return
	 */
	private String getGameEventIdLastBattle() {

		boolean isExistsIse = false;
		boolean isExistsYaki = false;

		for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
			if (CharactorId.charactor_ise == CharactorId.toEnum(c.id())) {
				isExistsIse = true;
			}
			if (CharactorId.charactor_yaki == CharactorId.toEnum(c.id())) {
				isExistsYaki = true;
			}
		}

		String gameEventId;
		// A party holding both charactor_ise and charactor_yaki with at least three members gets
		// main_1, any other party with charactor_ise gets main_2, and every other party gets
		// main_3; e.g. Ise and Yaki alone in a party of two gives main_2.
		if (isExistsIse && isExistsYaki && RsModel.getInstance().getRoleStatus().getCharactorList().size() >= 3) {
			gameEventId = "geid_last_battle_main_1";
		} else if (isExistsIse) {
			gameEventId = "geid_last_battle_main_2";
		} else {
			gameEventId = "geid_last_battle_main_3";
		}

		return gameEventId;
	}

	/**
	 * ラストバトル前哨戦の判定処理<br>
	 *
	 * @return
	 */
	private String getGameEventIdLastBattleBefore() {

		boolean isExistsPhiro = false;
		boolean isExistsRogion = false;

		for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
			if (CharactorId.charactor_phiro == CharactorId.toEnum(c.id())) {
				isExistsPhiro = true;
			}
			if (CharactorId.charactor_rogion == CharactorId.toEnum(c.id())) {
				isExistsRogion = true;
			}
		}

		String gameEventId;
		// The check for both members comes first, so it wins over the single-member checks. Every
		// team branch needs four or fewer members, so a larger party always gets ise_1; e.g. Phiro
		// without Rogion in a party of three gives ise_3.
		if (isExistsPhiro && isExistsRogion && RsModel.getInstance().getRoleStatus().getCharactorList().size() <= 4) {
			// ロギオンとファイロチーム
			gameEventId = "geid_last_battle_ise_4";
		} else if (isExistsRogion && RsModel.getInstance().getRoleStatus().getCharactorList().size() <= 4) {
			// ロギオンチーム
			gameEventId = "geid_last_battle_ise_2";
		} else if (isExistsPhiro && RsModel.getInstance().getRoleStatus().getCharactorList().size() <= 4) {
			// ファイロのチーム
			gameEventId = "geid_last_battle_ise_3";
		} else {
			// その他の編成
			gameEventId = "geid_last_battle_ise_1";
		}

		return gameEventId;
	}

	private boolean isEndLastBattleBefore() {

		boolean ret = false;

		Iterator<String> i = RsModel.getInstance().getRoleStatus().getClearGameEventIdMap().keySet().iterator();
		while (i.hasNext()) {
			String key = i.next();
			// A key matching any one of these five clear ids, as tested by Utility.isMatch, marks
			// the preliminary battle as done, and the loop stops at the first match.
			if (Utility.isMatch(key, "geid_last_battle_ise_1_start_2")
					|| Utility.isMatch(key, "geid_last_battle_ise_2_start_2")
					|| Utility.isMatch(key, "geid_last_battle_ise_3_start_1")
					|| Utility.isMatch(key, "geid_last_battle_ise_4_start_2")
					|| Utility.isMatch(key, "geid_last_battle_ise_5_start_2")) {
				RsLogger.debug("ラストバトル前哨戦が終了しています（イセと出会っています）");
				ret = true;
				break;
			}
		}

		return ret;
	}

	public String getEndingGameEventId(Activity activity) {

		String id;

		// Once built, the list is used as a queue read from the front, and after its last id every
		// call returns null.
		if (this.endingGameEventIdList != null) {
			if (this.endingGameEventIdList.isEmpty()) {
				id = null;
			} else {
				id = this.endingGameEventIdList.remove(0);
				RsLogger.info("次のエンディングのゲームイベントID=" + id);
			}
		} else {
			// First call: the start id is returned directly and not queued, and the queue is built
			// here for the calls that follow.
			id = "geid_end_start";
			this.endingGameEventIdList = new ArrayList<String>();

			// メンバー編成のチェック
			boolean isExistsIse = false;
			boolean isExistsYaki = false;
			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				if (CharactorId.charactor_ise == CharactorId.toEnum(c.id())) {
					isExistsIse = true;
				}
				if (CharactorId.charactor_yaki == CharactorId.toEnum(c.id())) {
					isExistsYaki = true;
				}
			}

			// TRNフラグのチェック
			// タウのエンディング(フチュウ)
			if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_fuchu_00005") != null) {
				RsLogger.info("タウのエンディングを追加");
				this.endingGameEventIdList.add("geid_end_1_tau");
				// Each story-flag ending is queued and adds one to endingRank when
				// getTrnStoryDataMap holds a non-null entry for its key.
				this.endingRank++;
			}
			//ナスターシアのエンディング
			if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_gina_00005") != null) {
				RsLogger.info("ナスターシアのエンディングを追加");
				this.endingGameEventIdList.add("geid_end_1_nastasia");
				this.endingRank++;
			}
			// フロルのエンディング
			if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_tioji_00005") != null) {
				RsLogger.info("フロルのエンディングを追加");
				this.endingGameEventIdList.add("geid_end_1_frol");
				this.endingRank++;
			}
			// ファイロのエンディング
			if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_safun_00005") != null) {
				RsLogger.info("ファイロのエンディングを追加");
				this.endingGameEventIdList.add("geid_end_1_phiro");
				this.endingRank++;
			}

			// ユスポフのエンディング
			if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_black_knight") != null) {
				RsLogger.info("ユスポフのエンディングを追加");
				this.endingGameEventIdList.add("geid_end_2_yuspof");
				this.endingRank++;
			}
			// カルヴィ兄弟のエンディング
			if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_calvi") != null) {
				RsLogger.info("カルヴィ兄弟のエンディングを追加");
				this.endingGameEventIdList.add("geid_end_3_calvi");
				this.endingRank++;
			}
			// シーケル四姉妹のエンディング
			if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_sql") != null) {
				RsLogger.info("シーケル四姉妹のエンディングを追加");
				this.endingGameEventIdList.add("geid_end_4_sql");
				this.endingRank++;
			}

			// ヤキの墓参りのエンディング
			if (isExistsYaki
					&& RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_calvi") != null) {
				RsLogger.info("ヤキの墓参りのエンディングを追加");
				this.endingGameEventIdList.add("geid_end_5_yaki");
				this.endingRank++;
			}

			// イセとスーヤ共に生きるのエンディング
			if (isExistsIse) {
				RsLogger.info("イセとスーヤ共に生きるのエンディングを追加");
				this.endingGameEventIdList.add("geid_end_6_ise_suya_1");
				this.endingRank++;
			}

			// イセとスーヤ共に眠るのエンディング
			if (!isExistsIse) {
				RsLogger.info("イセとスーヤ共に眠るのエンディングを追加");
				this.endingGameEventIdList.add("geid_end_7_ise_suya_2");
			}

			// 黒騎士のストーリーがあり、ランクが2を超える場合はメイン主人公のエンディング
			if (RsModel.getInstance().getRoleStatus().getTrnStoryDataMap().get("story_black_knight") != null
					&& this.endingRank > 2) {
				RsLogger.info("メイン主人公のエンディングを追加");
				this.endingGameEventIdList.add("geid_end_9_main");
			} else {
				RsLogger.info("黒騎士健在のエンディングを追加");
				this.endingGameEventIdList.add("geid_end_8_black_knight");
			}

			// スタッフロール
			this.endingGameEventIdList.add("geid_end_staff");

			RsLogger.debug("id = " + id);
		}

		return id;
	}

	public String getEndingRankMsg() {

		StringBuilder sb = new StringBuilder();

		sb.append("\n");

		// endingRank is at most 9 (seven story flags, Yaki and Ise), which is exactly the Perfect
		// threshold. It is 0 before the ending list is built, which gives TERRIBLE END; e.g. rank
		// 5 gives NORMAL END.
		if (this.endingRank >= 9) {
			sb.append("\n");
			sb.append("　Ending Rank : Perfect End");
		} else if (this.endingRank >= 8) {
			sb.append("\n");
			sb.append("　Ending Rank : GREAT END");
		} else if (this.endingRank >= 6) {
			sb.append("\n");
			sb.append("　Ending Rank : GOOD END");
		} else if (this.endingRank >= 4) {
			sb.append("\n");
			sb.append("　Ending Rank : NORMAL END");
		} else if (this.endingRank >= 2) {
			sb.append("\n");
			sb.append("　Ending Rank : BAD END");
		} else {
			sb.append("\n");
			sb.append("　Ending Rank : TERRIBLE END");
		}

		// The ad click count from the role status is appended under the rank line.
		int adCount = RsModel.getInstance().getRoleStatus().getClickAdCount();
		sb.append("\n");
		sb.append("　広告視聴回数 : " + adCount + " 回");
		sb.append("\n");

		return sb.toString();
	}
}
