/*
 * Drives the drug shop screen of ActivityDrug in two modes, chosen by whether a drug has been
 * picked. init loads the drugs for the current location and the rank of the first character, and
 * display shows them six to a page with prices, highlight, description and Prev, Next and OK
 * buttons. select records the tapped row and ok advances the flow. The first OK fixes the chosen
 * drug and switches the same six rows to the party list. The second OK applies the drug to the
 * chosen character, charges its cost and saves, then resets to the drug list.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.game.sh_crew.rebuildingsaga.RsActivity.ActivityDrug;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.DrugId;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.Forcus;
import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.LocationId;
import com.game.sh_crew.rebuildingsaga.RsData.MstDrug;
import com.game.sh_crew.rebuildingsaga.RsData.MstDrugData;
import com.game.sh_crew.rebuildingsaga.RsData.TrnSave;
import com.game.sh_crew.rebuildingsaga.RsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 薬品クラス
 */
public class Drug {
	private int  status        = -1;
	/**
	 * Zero-based page number, where each page shows the six entries starting at page*6.
	 */
	private int  page          = 0;
	/**
	 * Set by select and cleared by ok, and it gates the description text and the OK button.
	 */
	private boolean selected   = false;
	/**
	 * In drug mode this is an absolute index into drugList, with the page offset already added. In
	 * character mode it is a row and character position from 0 to 5. -1 means nothing is chosen.
	 */
	private int selectedIndex  = -1;
	private List<MstDrugData> drugList = new ArrayList<MstDrugData>();
	/**
	 * Non-null means a drug has been chosen and the screen is in character mode, and display,
	 * select and ok all branch on this.
	 */
	private MstDrugData selectData = null;

	public void init( ActivityDrug activity ){
		
		RsLogger.called();
		
		//薬をデータベースから参照
		int rank = RsModel.getInstance().getRoleStatus().getCharactorList().get( 0 ).getRank();
		drugList = MstDrug.getDataListBySaleTiming( RsModel.getInstance().getRoleStatus().getCurrentLocation(), String.valueOf( rank ), activity );
		displayShopFirstMessage( activity );
	}
	
	/**
	 * 薬パネルの内容を更新する
	 */
	public void display( ActivityDrug activity ){
		
		RsLogger.called();

		// Page 2 gives start 12, so the rows show entries 12 to 17.
		int start = page*6;
		
		//薬が選択済みならキャラクターを表示する
		if( selectData != null ){
			displayCharactor( activity );
		}
		else{
			RsLogger.debug( "itemList Size = " + drugList.size() );

			for( int i=0; i<6; i++ ){
				//アイテムリストの表示
				if( drugList.size()-1 >= start+i ){
					String name = drugList.get(start + i).name;
					int price= drugList.get(start+i).cost;
					activity.getTextViewItemMap().get( i ).setVisibility( View.VISIBLE );
					// The name is padded to 26 and the price to 6 through
					// Utility.formatStringWithBytes so the columns line up.
					String str1 = Utility.formatStringWithBytes( "  " + name, 26 );
					String str2 = Utility.formatStringWithBytes( price + " ", 6 );
					activity.getTextViewItemMap().get( i ).setText( str1 + str2 + "Ω" );
					
					// Comparing absolute indices keeps the yellow highlight only on the page that
					// holds the selection.
					if( start+i == selectedIndex ){
						activity.getTextViewItemMap().get( i ).setTextColor( Color.YELLOW );
						Utility.enableButton( activity.getTextViewItemMap().get(i) );
					}
					else{
						activity.getTextViewItemMap().get( i ).setTextColor( Color.WHITE );
						Utility.enableButton( activity.getTextViewItemMap().get(i) );
					}
				}
				else{
					activity.getTextViewItemMap().get( i ).setVisibility( View.INVISIBLE );
				}
			}
			
			//説明
			if( selected == true ){
				String name = "　" + drugList.get( selectedIndex ).name;
				String kana = "　" + drugList.get( selectedIndex ).kana;
				String explain = "　" + drugList.get( selectedIndex ).explain;
				activity.getViewMain().setText( "\n" + name + "\n" + kana + "\n\n" + explain + "\n" );
			}
			
			//Prevボタン
			if( page == 0 ){
				Utility.disableButton( activity.getViewButtonPrev() );
			}
			else{
				Utility.enableButton( activity.getViewButtonPrev() );
			}
			
			//Nextボタン
			if( drugList.size() <= (page+1)*6 ){
				Utility.disableButton( activity.getViewButtonNext() );
			}
			else{
				Utility.enableButton( activity.getViewButtonNext() );
			}
			
			//OKボタン
			if( selected == true
					&& RsModel.getInstance().getRoleStatus().getMoney() >= drugList.get( selectedIndex ).cost ){
				Utility.enableButton( activity.getViewButtonOk() );
			}
			else{
				Utility.disableButton( activity.getViewButtonOk() );
			}
			
			//所持金更新
			activity.getViewExplain().setText( "　資金　" + RsModel.getInstance().getRoleStatus().getMoney() + "Ω" );
		}
		
		
	}
	
	public void displayShopFirstMessage( ActivityDrug activity ){

		RsLogger.start();
		
		StringBuilder sb = new StringBuilder();
		
		// The current location selects the greeting, and every location other than location_drug
		// gets the second text.
		if( RsModel.getInstance().getRoleStatus().getCurrentLocation() == LocationId.location_drug ){
			sb.append( "\n" );
			sb.append( "　店主" );
			sb.append( "\n" );
			sb.append( "\n" );
			sb.append( "　ここにある生薬はすべてキツい副作用つきだぜ！" );
			sb.append( "\n" );
			sb.append( "　それでもいいなら、勇気をだして" );
			sb.append( "\n" );
			sb.append( "　グイっと飲りな！" );
		}
		else{
			sb.append( "\n" );
			sb.append( "　店主" );
			sb.append( "\n" );
			sb.append( "\n" );
			sb.append( "　呪いをかければスッキリするよ。" );
			sb.append( "\n" );
			sb.append( "　鍛えなおすためにも、一度呪いを味わってみない？" );
			sb.append( "\n" );
			sb.append( "　いまならサービスしますよ！" );
		}
		
		activity.getViewMain().setText( sb.toString() );
		
		RsLogger.end();
		
	}

	/**
	 * Shown once a drug is chosen, with the same location split as the first message.
	 */
	public void displayShopSecondMessage( ActivityDrug activity ){
		
		RsLogger.start();
		
		StringBuilder sb = new StringBuilder();
		
		if( RsModel.getInstance().getRoleStatus().getCurrentLocation() == LocationId.location_drug ){
			sb.append( "\n" );
			sb.append( "　店主" );
			sb.append( "\n" );
			sb.append( "\n" );
			sb.append( "　そいつを飲むのか……。" );
			sb.append( "\n" );
			sb.append( "　いや、まぁいいんだけれどな。" );
			sb.append( "\n" );
			sb.append( "　それで、だれが飲むんだ？" );
		}
		else{
			sb.append( "\n" );
			sb.append( "　店主" );
			sb.append( "\n" );
			sb.append( "\n" );
			sb.append( "　ふむ。" );
			sb.append( "\n" );
			sb.append( "　それでは、これから呪いをかけますよ。" );
			sb.append( "\n" );
			sb.append( "　それで、だれを呪います？？" );
		}
		
		activity.getViewMain().setText( sb.toString() );
		
		RsLogger.end();
	}

	/**
	 * The page is not bounds-checked here, and display's disabling of Next and Prev at the ends is
	 * the only guard shown.
	 */
	public void next(){
		RsLogger.called();
		page ++;
	}
	
	public void prev(){
		RsLogger.called();
		page --;
	}
	
	public void select( Forcus forcus ){
		RsLogger.called();
		selected = true;
		//キャラクター選択中はページを加味しない
		selectedIndex = forcus.getIndex() + ( selectData == null ? page * 6 : 0 ) ;
	}
	
	public void ok( ActivityDrug activity ){
		
		RsLogger.debug( "selectData = " + selectData );
		
		if( selectData == null ){
			//薬選択
			selectData = drugList.get( selectedIndex );
			selectedIndex = -1;
			displayCharactor( activity );
			displayShopSecondMessage( activity );
			selected = false;
			selectedIndex = -1;
		}
		else{
			//キャラクター選択
			takeMedicine( activity );
			selectData   = null;
			selected     = false;
			selectedIndex = -1;
			// init rebuilds the list and restores the greeting, and display then redraws the drug
			// page with no selection.
			init( activity );
			display( activity );
		}
	}
	
	/**
	 * キャラクターを表示して、選択させる
	 */
	private void displayCharactor( ActivityDrug activity )
	{
		RsLogger.called();

		// The same six rows are reused for the party, and rows past the party size are hidden and
		// disabled.
		for( int i = 0; i< 6; i++ )
		{
			if( i < RsModel.getInstance().getRoleStatus().getCharactorList().size() )
			{
				activity.getTextViewItemMap().get( i ).setText( "　" + RsModel.getInstance().getRoleStatus().getCharactorList().get( i ).name() );
				activity.getTextViewItemMap().get( i ).setVisibility( View.VISIBLE );
				// At location_drug, characters whose enableLevelUp is false are greyed and
				// disabled. This matches takeMedicine, which calls levelDown only at that
				// location.
				if( RsModel.getInstance().getRoleStatus().getCurrentLocation() == LocationId.location_drug
						&& RsModel.getInstance().getRoleStatus().getCharactorList().get(i).enableLevelUp() == false ) {
				    RsLogger.debug( "レベルアップできません" );
				    activity.getTextViewItemMap().get(i).setTextColor( Color.GRAY );
				    Utility.disableButton( activity.getTextViewItemMap().get(i) );
				}
			}
			else
			{
				activity.getTextViewItemMap().get( i ).setText( "" );
				Utility.disableButton( activity.getTextViewItemMap().get(i) );
				activity.getTextViewItemMap().get( i ).setVisibility( View.INVISIBLE );
			}
			
			// Only enabled rows are reset to white, so greyed rows keep their grey.
			if( i == selectedIndex ){
				activity.getTextViewItemMap().get( i ).setTextColor( Color.YELLOW );
			}
			else if( activity.getTextViewItemMap().get( i ).isEnabled() ){
				activity.getTextViewItemMap().get( i ).setTextColor( Color.WHITE );
			}
			
		}
		
		if( selected == true )
		{
			Utility.enableButton( activity.getViewButtonOk() );
		}
		
		// Paging is switched off because select ignores the page in character mode.
		Utility.disableButton( activity.getViewButtonNext() );
		Utility.disableButton( activity.getViewButtonPrev() );
		
	}
	
	/**
	 * 薬を飲む
	 */
	private void takeMedicine( ActivityDrug activity )
	{
		RsLogger.called();
		
		Charactor c = RsModel.getInstance().getRoleStatus().getCharactorList().get( selectedIndex );
		RsLogger.debug( "薬を飲むキャラクター:" + c.name() );
		// The cost is taken before any effect is applied, and display enabled OK only when money
		// covered it.
		RsModel.getInstance().getRoleStatus().delMoney( selectData.cost );
		
		if( RsModel.getInstance().getRoleStatus().getCurrentLocation() == LocationId.location_drug ){
			c.hitPoint().levelDown();
		}
		
		// Enum valueOf throws IllegalArgumentException if drug_id names no DrugId constant. The
		// default case changes no parameter, but the cost is still charged and the save still
		// runs.
		switch( DrugId.valueOf( selectData.drug_id ) ){
		case drug_up_str:
			c.setParamStr( 10 );
			break;
		case drug_up_vit:
			c.setParamVit( 10 );
			break;
		case drug_up_agi:
			c.setParamAgi( 10 );
			break;
		case drug_up_life:
			c.setParamMagicLvLife( 10 );
			break;
		case drug_up_soul:
			c.setParamMagicLvSoul( 10 );
			break;
		case drug_up_nature:
			c.setParamMagicLvNature( 10 );
			break;
		case drug_up_sun:
			c.setParamMagicLvSun( 10 );
			break;
		case drug_up_moon:
			c.setParamMagicLvMoon( 10 );
			break;
		case drug_up_star:
			c.setParamMagicLvStar( 10 );
			break;
		case drug_up_sense:
			c.setParamSense( 10 );
			break;
		case drug_down_str:
			c.setParamStr( -10 );
			break;
		case drug_down_vit:
			c.setParamVit( -10 );
			break;
		case drug_down_agi:
			c.setParamAgi( -10 );
			break;
		case drug_down_luk:
			c.setParamLuk( -10 );
			break;
		// The earth and heaven drugs each pass -10 to three magic schools at once.
		case drug_down_earth:
			c.setParamMagicLvLife( -10 );
			c.setParamMagicLvSoul( -10 );
			c.setParamMagicLvNature( -10 );
			break;
		case drug_down_heaven:
			c.setParamMagicLvSun( -10 );
			c.setParamMagicLvMoon( -10 );
			c.setParamMagicLvStar( -10 );
			break;
		default:
			break;
		}
		
		// Writes the save only after the money and parameter changes, using the model's current
		// save-data index.
		TrnSave.insert( RsModel.getInstance().getSaveDataIndex(), activity );
		
	}
	
}
