/*
 * Keeps one shared instance that plays a looping background track and a separate one-shot sound.
 * changeBgmByLocation reads the current location from RsModel and picks a track name: getBattleBgm
 * for battles, otherwise the location's own track. It restarts playback only when the location
 * differs from the one last applied. While bgmName matches "battle", location changes are ignored
 * until stopBgm clears the name. pauseBgm fades the volume out on the calling thread before
 * releasing the player.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;
import android.media.MediaPlayer;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.CharactorId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;

public class Music{

	// Bgm
	MediaPlayer mp = null;
	/**
	 * Looping player created by startBgm; pauseBgm releases it and sets it back to null, and null
	 * means nothing is playing.
	 */
	MediaPlayer bgm = null;
	/**
	 * Name of the last chosen track; empty means none, and clearing it in stopBgm is what lets
	 * location switching resume after a battle.
	 */
	String bgmName = "";
	/**
	 * Location whose track was last applied; changeBgmByLocation compares against it so the same
	 * track is not restarted.
	 */
	LocationId locationId;

	float vol = 1.0f;


	private static Music ins = new Music();

	/**
	 * Read by getBattleBgm, so it must be set before the battle track is chosen.
	 */
	static boolean isBossBattle = false; // ボス戦か

	public static void setBossBattle(boolean isBoss) {
		isBossBattle = isBoss;
	}

	public static Music getInstance() {
		return ins;
	}

	private Music() {
		locationId = LocationId.location_default;
	}

	// 現在、戦闘BGMが流れているか
	public boolean isPlayBattleBgm() {
		return Utility.isMatch(bgmName, "battle");
	}

	public void stopBgm() {
		RsLogger.called();
		pauseBgm();

		// Unlike pauseBgm, this also forgets the location, so the next changeBgmByLocation
		// restarts music unless the current location is location_default.
		locationId = LocationId.location_default;
		bgmName = "";
	}

	public void pauseBgm() {
		RsLogger.called();

		try {
			if (bgm == null) {
				RsLogger.info("BGMが再生されていません");
			} else {
				// 音量を徐々に下げてから停止する
				while (vol > 0f) {

					// Starting from 1.0, about 20 steps of 0.05 with 10 ms sleeps block the caller
					// for roughly 200 ms.
					vol -= 0.05;
					bgm.setVolume(vol, vol);

					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				if (vol <= 0f) {
					bgm.reset();
					bgm.release();
					bgm = null;
					vol = 1f;
				}
			}
		} catch (Exception e) {
			RsLogger.error("Music Error.vol=" + vol, e);
		}
	}

	public void changeBgmByLocation(Activity activity) {
		RsLogger.called();

		LocationId current = RsModel.getInstance().getRoleStatus().getCurrentLocationUseMusic();

		// A battle track suppresses all location-based changes, including the switch back, until
		// stopBgm runs.
		if (Utility.isMatch(bgmName, "battle")) {
			RsLogger.debug("戦闘中のため、LocationIdによるBGM切り替えを抑止します");

		} else {

			if (current == LocationId.location_battle) {
				bgmName = getBattleBgm();
			} else {

				// ロケーションに設定されたbgmを取得
				bgmName = current.getBgm();
			}


			// An empty track name stops music but still records the location, so an unchanged
			// location later does not restart anything.
			if (bgmName.isEmpty()) {
				// Bgm非再生。設定するBgmが空白の場合
				RsLogger.info("BGM停止");
				pauseBgm();
				locationId = current;
			} else {
				// 前回のLocationIdと今回のLocationIdが異なる場合のみ
				if (current != locationId) {
					RsLogger.info("BGM変更 : " + locationId + " -> " + current);
					pauseBgm();

					startBgm(activity, bgmName);
					locationId = current;
				} else {
					RsLogger.debug("BGM変更しません");
				}
			}
			RsLogger.debug("this.LocationId = " + locationId);
			RsLogger.debug("this.bgmName = " + bgmName);
		}
	}

	public void startBgm(Activity activity, String bgmName) {
		RsLogger.called();
		RsLogger.debug("bgmName=" + bgmName);

		try {
			if (bgmName == null || bgmName.isEmpty()) {
				RsLogger.debug("BGM名が設定されていません");
			} else {

				// Looks up the raw resource by name at runtime.
				int res = activity.getResources().getIdentifier(bgmName, "raw", activity.getPackageName());
				bgm = MediaPlayer.create(activity.getApplicationContext(), res);
				bgm.setLooping(true);
				bgm.start();
			}
			// Reached only if nothing above threw; a null or empty name is stored as given.
			this.bgmName = bgmName;

		} catch (Exception e) {
			RsLogger.error("Music Error.", e);
		}
	}

	public void startOnce(Activity activity, String bgmName) {
		RsLogger.called();

		try {
			int res = activity.getResources().getIdentifier(bgmName, "raw", activity.getPackageName());
			// Releases the previous one-shot before creating a new one, so only one is held; the
			// bgm player is left alone.
			if (mp != null) {
				mp.reset();
				mp.release();
				mp = null;
			}
			mp = MediaPlayer.create(activity.getApplicationContext(), res);
			mp.start();

		} catch (Exception e) {
			RsLogger.error("Music Error.", e);
		}
	}

	public String getBattleBgm() {
		RsLogger.called();
		String ret;

		if (isBossBattle) {
			ret = "battle_boss_01";
		} else {

			// 戦闘の相手がボスでない場合
			List<String> bgmList = new ArrayList<String>();

			// Each party member with a listed id adds its own theme, and one is picked at random;
			// for example, a party of tau and frol yields battle_01 or battle_05.
			for (Charactor c : RsModel.getInstance().getRoleStatus().getCharactorList()) {
				switch (CharactorId.toEnum(c.id())) {
				case charactor_tau:
					bgmList.add("battle_01");
					break;
				case charactor_nastasia:
					bgmList.add("battle_02");
					break;
				case charactor_campanella:
					bgmList.add("battle_03");
					break;
				case charactor_giovanni:
					bgmList.add("battle_04");
					break;
				case charactor_frol:
					bgmList.add("battle_05");
					break;
				case charactor_phiro:
					bgmList.add("battle_06");
					break;
				default:
				}
			}
			ret = bgmList.get(Utility.getRandomNumZeroStart(bgmList.size()));
		}

		return ret;
	}
}
