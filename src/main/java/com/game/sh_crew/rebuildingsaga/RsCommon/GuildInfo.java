/*
 * Runs a paged, nested menu of guild info entries on an ActivityGuildInfo. update loads the
 * entries for the current depth and parent id from MstGuildInfo, and display shows five of them
 * from offset start and sets the paging buttons. next goes down into an entry by pushing its id
 * onto parentIdList, and prev pops that id to go back up. pageNext and pagePrev only move start by
 * five and redraw. mstGuildInfoDataList is null until update runs, and display, pageNext, pagePrev
 * and getMstGuildInfoData all read it, so update must be called first.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsController;
import com.game.sh_crew.rebuildingsaga.RsData.MstGuildInfo;
import com.game.sh_crew.rebuildingsaga.RsData.MstGuildInfoData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuildInfo {

	private int depth = 0;
	
	private int start = 0;

	List<MstGuildInfoData> mstGuildInfoDataList = null;

	private List<String> parentIdList = new ArrayList<String>();

	public void display(ActivityGuildInfo activity, String msg) {
		RsLogger.debug("this.mstGuildInfoDataList Size = " + this.mstGuildInfoDataList.size());
		RsLogger.debug("start = " + this.start);
		RsLogger.debug("depth = " + this.depth);

		// Each of the five slots shows entry start+i, or is blanked and made unclickable when no
		// such entry exists; e.g. with 12 entries and start 10, slots 0 and 1 are filled and slots
		// 2 to 4 are empty.
		for (int i=0; i<5; i++) {
			if (this.mstGuildInfoDataList.size() > this.start+i) {
				activity.getTextViewItemMap().get(i).setText(this.mstGuildInfoDataList.get(this.start+i).name);
				activity.getTextViewItemMap().get(i).setClickable(true);
			} else {
				activity.getTextViewItemMap().get(i).setText("");
				activity.getTextViewItemMap().get(i).setClickable(false);
			}
		}

		StringBuilder sb = new StringBuilder();
		// A null msg gives the default greeting, while explain passes an entry's value so it is
		// shown in its place.
		if (msg != null) {
			sb.append(msg);
		} else {
			sb.append("\n");
			sb.append("　物知り冒険者　ムーライ");
			sb.append("\n");
			sb.append("\n");
			sb.append("　なにが聞きたいんだ？");
			sb.append("\n");
		}

		List<TextView> tvList = new ArrayList<TextView>();
		// 無効にするTextView
		List<TextView> tvDisableList = new ArrayList<TextView>();

		tvList.add(activity.getViewButtonOk());
		tvList.add(activity.getViewButtonNext());
		tvList.add(activity.getViewButtonBack());

		for (Map.Entry<Integer, TextView> e : activity.getTextViewItemMap().entrySet()) {
			tvList.add(e.getValue());
		}

		// Next is enabled only when entries remain past this page; e.g. start 10 with 12 entries
		// gives 15 < 12, which is false, so it is disabled. Each disabled button also goes into
		// tvDisableList, which is passed to outputTalkText with every button and item view.
		if (this.start + 5 < this.mstGuildInfoDataList.size()) {
			RsLogger.debug("次へボタンを有効にします");
			Utility.enableButton(activity.getViewButtonNext());
		} else {
			RsLogger.debug("次へボタンを無効にします");
			Utility.disableButton(activity.getViewButtonNext());
			tvDisableList.add(activity.getViewButtonNext());
		}

		if (this.start != 0) {
			RsLogger.debug("前へボタンを有効にします");
			Utility.enableButton(activity.getViewButtonBack());
		} else {
			RsLogger.debug("前へボタンを無効にします");
			Utility.disableButton(activity.getViewButtonBack());
			tvDisableList.add(activity.getViewButtonBack());
		}

		RsController.getInstance().outputTalkText(sb.toString(), activity.getViewMain(), tvList, tvDisableList);

		return;
	}

	public void update(ActivityGuildInfo activity, String parent_id) {
		// depth must already hold the level being shown, which is why next and prev change it
		// before calling here.
		this.mstGuildInfoDataList = MstGuildInfo.getDataListByDepth(depth, parent_id, activity.getApplicationContext());

		display(activity, null);

		return;
	}

	public void next(ActivityGuildInfo activity, MstGuildInfoData mstGuildInfoData) {
		this.start = 0;
		// Paging restarts at the first entry of the new level, and depth is raised before update
		// so the query uses the child level.
		depth++;

		this.parentIdList.add(mstGuildInfoData.guild_info_id);
		this.update(activity, mstGuildInfoData.guild_info_id);

		return;
	}

	public void prev(ActivityGuildInfo activity, Forcus fs) {
		this.start = 0;
		// After the pop, the last id in the list is the parent id of the level being returned to.
		depth--;
		if (!this.parentIdList.isEmpty()) {
			this.parentIdList.remove(this.parentIdList.size() - 1);
		}

		// Going back above the top level closes the activity. Any other level is reloaded with the
		// parent id it was entered with, or a null parent id at the top level.
		if (depth < 0) {
			activity.finish();
		} else {
			this.update(activity, this.parentIdList.isEmpty() ? null : this.parentIdList.get(this.parentIdList.size() - 1));
		}

		return;
	}

	public void pageNext(ActivityGuildInfo activity) {
		this.start = this.start + 5;
		display(activity, null);

		return;
	}

	public void pagePrev(ActivityGuildInfo activity) {
		// No lower bound is applied here; display disables the back button once start is back to
		// 0.
		this.start = this.start - 5;
		display(activity, null);

		return;
	}

	public void explain(ActivityGuildInfo activity, MstGuildInfoData mstGuildInfoData) {
		display(activity, mstGuildInfoData.value);
	}

	public MstGuildInfoData getMstGuildInfoData(Forcus fs) {
		// A slot index is turned into a list index by adding the page offset; e.g. slot 2 with
		// start 5 selects entry 7.
		return this.mstGuildInfoDataList.get(fs.getIndex() + this.start);
	}

}
