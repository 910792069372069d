/*
 * Holds one owned item: its id, how many are held (count) and how many of those are equipped
 * (equipCount). Setters, increments, decrements and addEquipCount change the two counters
 * independently, and no method here limits either counter or keeps one within the other.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

/**
 * アイテムクラス<BR>
 * 所持アイテムのマスタ<BR>
 *
 */
public class Item {

	private String item_id = null;
	private int count = 0;
	private int equipCount = 0;

	public String item_id() {
		return this.item_id;
	}

	public int count() {
		return this.count;
	}

	public int equipCount() {
		return this.equipCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void incrementCount() {
		count++;
	}

	public void addEquipCount(int equipCount) {
		this.equipCount = this.equipCount + equipCount;
	}

	public void setEquipCount(int equipCount) {
		this.equipCount = equipCount;
	}

	public void incrementEquipCount() {
		this.equipCount++;
	}

	public void decrementEquipCount() {
		this.equipCount--;
	}

	public Item(String item_id, int count, int equipCount) {
		this.item_id = item_id;
		this.count = count;
		this.equipCount = equipCount;
	}

	public void decrementCount() {
		this.count--;
	}

}
