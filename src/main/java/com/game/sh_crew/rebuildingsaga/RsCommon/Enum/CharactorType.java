package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

import com.game.sh_crew.rebuildingsaga.RsCommon.RsLogger;

public enum CharactorType{
	Default(""),
	Lancer("槍術士"), //槍術士
	LightWarrior("軽装戦士"), //軽装戦士
	HeavyWarrior("重装戦士"), //重装戦士
	MagicWarrior("術戦士"), //術戦士
	Adventurer("冒険者"), //冒険者
	EmperorKnight("皇帝代理騎士"), //皇帝代理騎士
	MoonArtist("月術士"), //月術士
	SunArtist("太陽術士"), //太陽術士
	SoulArtist("精霊術士"), //精霊術士
	LifeArtist("生命術士"), //生命術士
	NatureArtist("自然術士"), //自然術士
	OldSwordsMan("古代剣士"), //古代剣士
	Headbutter("頭突き士"), //頭突き士
	StarArtist("星術士"), //星術士
	CourtArtist("宮廷術士"), //宮廷術士
	Mafia("マフィア"),//マフィア
	YiaFighter("イーアの戦士"),//イーアの戦士
	MagicScholar("術学者"),//術学者
	Swordian("剣士"),//剣士
	Monster("モンスター"), //モンスター
	RoyalWarrior("王族の戦士"), //王族の戦士
	RoyalArtist("王族の術士"), //王族の術士
	threeBeasts("三獣士"), //三獣士
	blackSwordian("黒剣士"), //黒剣士
	KnightOfLiving("リビング帝国騎士") //リビング帝国騎士
	;
	/**
	 * Display label returned by toName and searched by toEnum.
	 */
	private String name = "";
	private CharactorType(String name){
		this.name = name;
	}
	public String toName(){
		return name;
	}
	/**
	 * 与えられた名前に関連づけられたEnumを返す
	 */
	public CharactorType toEnum(String name){
		RsLogger.debug("name="+name);
		// Compares the display name, not the constant name: "槍術士" yields Lancer, "Lancer" yields
		// null.
		for(CharactorType type : CharactorType.values()){
			if(type.toName().equals(name)){
				return type;
			}
		}
		// Unknown or null names end here, so callers must handle null.
		return null;
	}
}
