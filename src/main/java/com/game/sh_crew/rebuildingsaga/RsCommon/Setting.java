/*
 * Holds the settings screen's state as one status code plus the source and destination slot
 * indices for a save-data copy. Callers set a status through the setStatus methods and test it
 * with the is methods. -1 means idle for the status and unset for both indices. init clears all
 * three, while initStatus clears only the status and keeps any chosen copy slots.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

public class Setting {

	public static final int STATUS_IDLE = -1;

	public static final int STATUS_SAVE_COPY    = 0;
	public static final int STATUS_SAVE_INIT    = 1;
	public static final int STATUS_SAVE_COPY_CONFIRM    = 2;

	public static final int STATUS_CREDIT = 3;

	public static final int STATUS_OPEN_GOOGLE_PLAY = 4;

	public static final int STATUS_CHANGE_VIVRATE = 5;


	int status = STATUS_IDLE;

	int dataCopySrcIndex = -1;
	int dataCopyDstIndex = -1;

	public void init() {
		status = STATUS_IDLE;
		dataCopySrcIndex = -1;
		dataCopyDstIndex = -1;
	}

	public void initStatus() {
		status = STATUS_IDLE;
	}

	public void setStatusDataCopy() {
		status = STATUS_SAVE_COPY;
	}

	public void setStatusDataInit() {
		status = STATUS_SAVE_INIT;
	}

	public void setStatusCredit(){
		status = STATUS_CREDIT;
	}

	public void setStatusDataCopyConfirm(){
		status = STATUS_SAVE_COPY_CONFIRM;
	}

	public void setStatusOpenGooglePlay(){
		status = STATUS_OPEN_GOOGLE_PLAY;
	}

	public void setStatusChangeVivrate(){
		status = STATUS_CHANGE_VIVRATE;
	}

	public boolean isStatusChangeVivrate(){
		return (status == STATUS_CHANGE_VIVRATE);
	}

	public boolean isStatusDataCopyConfirm(){
		return (status == STATUS_SAVE_COPY_CONFIRM);
	}

	public boolean isDataAction(){
		// True for both copy and initialise, so the two save-data actions can be handled together
		// before narrowing with isDataActionCopy or isDataActionInit.
		return (status == STATUS_SAVE_COPY || status == STATUS_SAVE_INIT);
	}
	public boolean isCreditAction(){
		return (status == STATUS_CREDIT);
	}
	public boolean isOpenGooglePlayAction(){
		return (status == STATUS_OPEN_GOOGLE_PLAY);
	}
	public boolean isDataActionCopy(){
		return (status == STATUS_SAVE_COPY);
	}

	public boolean isDataActionInit(){
		return (status == STATUS_SAVE_INIT);
	}

	public void setDataCopySrcIndex(int index){
		dataCopySrcIndex = index;
	}

	public boolean isRegisterdDataCopySrcIndex(){
		// Only -1 counts as unregistered; any other value, including other negatives, is treated
		// as set.
		return (dataCopySrcIndex != -1);
	}

	public void setDataCopyDstIndex(int index){
		dataCopyDstIndex = index;
	}
	public int getDataCopySrcIndex() {
		return dataCopySrcIndex;
	}

	public int getDataCopyDstIndex() {
		return dataCopyDstIndex;
	}
}
