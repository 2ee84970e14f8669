/*
 * Runs one play session of a two-puzzle dungeon game as a state machine over GameState: update
 * sends each frame's touch events to the handler for the current state, and paint calls the
 * matching drawer, with a popup layer drawn last whenever popUp is non-zero. The flow goes Intro
 * hub (NPC popups, upgrade shops, difficulty pick, purchases) to Ready (scroll-in animation and
 * enemy list build) to Running (two 48-gem puzzles driving a battle) to Finish or GameOver, and
 * then again() resets everything back to Intro; Paused sits beside Running. Most game state is
 * shared through static fields on Stats, Hero, Battle, Pur and Var, so other classes read and
 * change it too. Saved progress comes from SharedPreferences in loadGame at construction and is
 * written back by doSaveGame after purchases, popup taps and the end of each run.
 */
package com.calrino.dc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.Log;

import com.calrino.framework.Game;
import com.calrino.framework.Graphics;
import com.calrino.framework.Image;
import com.calrino.framework.Input.TouchEvent;
import com.calrino.framework.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Many fields below are static, so their values outlive this instance and carry over into any
 * later GameScreen created in the same process.
 */
public class GameScreen extends Screen {	
	//--- VARS ---//
	private static int touch_move = Var.MOVE_NULL;//create touch block	
	private static int adVisibility = Var.VISIBLE;
	
	/**
	 * Intro and Ready clear this on TOUCH_DOWN, and Intro only acts on a TOUCH_UP while it is
	 * false, then sets it back to true. An up therefore counts only after a down seen by this
	 * screen, so a finger that was already down when the state changed is ignored.
	 */
	private static boolean againDelay = true;//for pause in methods (if screen was exit)	
	
	/**
	 * 0 means no popup, 1 is difficulty and Play, 2 the magic shop, 3 the smith shop, 4 the gym
	 * shop and 5 the stats page with its Get more button. updateIntro rewrites it every frame from
	 * _hero.heroBt.
	 */
	private static int popUp = 0;//what popUp is opened, and it diference between menu gameWorld action	
	/**
	 * popUpScrollY is the vertical offset added to every shop row; the clamp in updateIntro keeps
	 * it at 0 or below whenever the rows are taller than the screen. popUpScrollYinit is its value
	 * at the last touch down.
	 */
	private static int popUpScrollY = 0, popUpScrollYinit = 0;	
	/**
	 * Set once a drag has moved more than 3 px. While it is set, the TOUCH_UP that ends the drag
	 * triggers no popup buttons.
	 */
	private static boolean popUpScrollDrag = false;	
	/**
	 * Rebuilt on every drawPopUpUI call at 90 px per shop row, so the scroll clamp in updateIntro
	 * uses the row count from the previous drawn frame.
	 */
	private static int popUpItemsHeight = 0;//for scroll poPup (is different on diference size poUps)
	
	private static boolean gameSaved = false;
	
	//--- OTHER ---//	
	private Image BM;
	boolean adam=false;	
	Random r = new Random();	
	/**
	 * Selects which update and draw handler runs. It starts at Intro and returns to Intro after
	 * each run through again().
	 */
	GameState state = GameState.Intro;//first must be intro or prefirst!	
	/**
	 * Cycled by the popUp 1 difficulty button. It picks the enemy list in updateReady and the
	 * level reached in checkLevel.
	 */
	GameDifficulty diff = GameDifficulty.training;	
	/**
	 * Advances 2 per Intro frame and wraps after passing 400, so it cycles through 0, 2, …, 400.
	 */
	int ballY=0;	
	//--- DRAGIND INIT ---//	
	private static int touch_position_x,touch_position_y,touch_min_length=50;	
	/**
	 * Running keeps the TOUCH_DOWN point in initX/initY and the latest drag point in dragX/dragY.
	 * Their difference is the offset handed to Puzzle.doMove.
	 */
	private int initX=0,initY=0,dragX=0,dragY=0;	
	/**
	 * For each puzzle: moving is 0 while undecided, 1 for vertical and 2 for horizontal. gemXi is
	 * the grabbed gem's list index plus one, and gemXx/gemXy its position. All of them are 0 when
	 * nothing is grabbed.
	 */
	private int movingL = 0,movingR = 0, gemRi = 0,gemRx= 0, gemRy= 0, gemLi = 0,gemLx= 0, gemLy= 0; //what gem was touched	
	//--- OBJECTS ---//	
	Stats _stats;
	Hero _hero;
	PopUp _popup;
	Intro _intro;
	Puzzle _puzzleRight, _puzzleLeft;
	Battle _battle;	
	/**
	 * These lists come from the Puzzle, Battle and PopUp getters, so they must be fetched again
	 * whenever those objects are rebuilt or reinitialised. shopList points at whichever upgrade
	 * list the open shop popup shows.
	 */
	public ArrayList gemsLList, gemsRList, enemyList, shopList, upgradeSmithList, upgradeGymList, upgradeMagicList;
	Context context;
	/**
	 * Static so that the static doVibrate can reach it. It is assigned in init, so doVibrate needs
	 * a GameScreen to have been built first.
	 */
	static Vibrator vibrator;
	//--- OPTION MENU ---//	
	Paint paint2, paint;
	
	/**
	 * The context is stored before init because init uses it for the vibrator service and loadGame
	 * reads preferences through it.
	 */
	public GameScreen(Game game, Context context, int typeOfScreen) {
		super(game);	
		this.context = context;
		init();	
	}
	//-----------------
	//--- THE INIT ---
	//-----------------
	
	private void init() {			
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);	
	
		//--- CLASSES ---//
		_hero = new Hero(); //static values must stay, because init now not delete static values
		_hero.init();
		_intro = new Intro();
		_intro.init();
		_puzzleLeft = new Puzzle();
		_puzzleLeft.init(0); //0 for left
		gemsLList = _puzzleLeft.getGemsList();
		_puzzleRight = new Puzzle();
		_puzzleRight.init(1); //1 for Right
		gemsRList = _puzzleRight.getGemsList();
		_battle = new Battle();
		_battle.init();
		enemyList = _battle.getEnemyList();
		_popup = new PopUp();
		_popup.init();
		upgradeSmithList = _popup.getSmithList();
		upgradeMagicList = _popup.getMagicList();
		upgradeGymList = _popup.getGymList();
		_stats = new Stats();
		_stats.init();		
		// The run score starts at 0. The saved best is kept separately in Stats.maxScore by
		// loadGame.
		Stats.score = 0;
	
		
		// Runs after every object exists, because it writes _popup.alreadyHave and replaces the
		// static Stats resources and upgrades with the saved values.
		loadGame();	//here the diference between resume and new game

		//OTHER		
		paint = new Paint();	
		paint.setAlpha(30);
		paint.setColor(Color.BLACK);	
		// The same Pur.adsDid guard also appears at the end of a winning run and on Exit from
		// pause. While adsDid stays true, none of those calls onAdVisible again.
		if(!Pur.adsDid && !Pur.noAdsHave){//if not set, and if not have no ads, show ads
			game.onAdVisible();
			Pur.adsDid = true;
		}
		
	}
	//-----------------------------------------
	private void loadGame(){//load previous save game	
		// Uses the same private preference file and keys that doSaveGame writes, so the two
		// methods must stay in step.
		SharedPreferences settings = context.getSharedPreferences(Var.PrefKey, Activity.MODE_PRIVATE);	
		// On first launch every key is absent and the getInt defaults apply: 0 for resources,
		// counters, level and best score.
		Stats.statsGold = settings.getInt("statsGold", 0);//load resources
		Stats.statsMana = settings.getInt("statsMana", 0);
		Stats.statsIron = settings.getInt("statsIron", 0);
		Stats.statsExp = settings.getInt("statsExp", 0);
		_popup.alreadyHave = settings.getString("alreadyHave", ""); 
	
		// Upgrade stats are stored as int tenths. The default 1 loads as 0.1, and doSaveGame
		// writes back value*10 rounded, so 0.7999999 is saved as 8.
		Stats.magicFire = (double)settings.getInt("statsFireMagic",1)/10;
		Stats.magicLight = (double)settings.getInt("statsLightingMagic",1)/10;
		Stats.attackFist = (double)settings.getInt("statsFistAttack",1)/10;
		Stats.attackSword = (double)settings.getInt("statsSwordAttack",1)/10;
		Stats.defense = (double)settings.getInt("statsDefense",1)/10;
		Stats.allExp = settings.getInt("statsAllExp", 0);
		Stats.allGold = settings.getInt("statsAllGold", 0);
		Stats.allMana = settings.getInt("statsAllMana", 0);
		Stats.allIron = settings.getInt("statsAllIron", 0);
		Stats.allKills = settings.getInt("statsAllKills", 0);
		Stats.allMeters = settings.getInt("statsAllMeters", 0);
		Stats.level = settings.getInt("statsLevel",0);
		// The best score is stored under statsScore. doSaveGame only writes that key when the run
		// score reaches or beats it.
		Stats.maxScore = settings.getInt("statsScore", 0);
	}
	
	
	//----------------
	//--- UPDATING ---
	//----------------
	@Override
	public void update(float deltaTime) {			
		List touchEvents = game.getInput().getTouchEvents();			
		// These are separate ifs, not else-ifs, so a handler that moves to a later state lets that
		// state's handler run in the same frame with the same touch list. For example, Play sets
		// Ready in updateIntro and then updateReady runs at once; a winning Running frame sets
		// Finish and then updateFinish sees the same events.
		if(state == GameState.Intro)updateIntro(touchEvents);	
		if(state == GameState.Ready) updateReady(touchEvents);	
		if(state == GameState.Running) updateRunning(touchEvents, deltaTime); //updade puzzle class mostly
		if(state == GameState.Paused) updatePaused(touchEvents);	
		if(state == GameState.GameOver) updateGameOver(touchEvents);	
		if(state == GameState.Finish) updateFinish(touchEvents);	
	}	
	//-------------------------------------------------------------------------------------------------------------------
	private void updateIntro(List touchEvents) {//INTRO		
		
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = (TouchEvent)touchEvents.get(i);			
			// A new touch starts a tap or a scroll. It also records the scroll position so the
			// drag below is measured from it.
			if(event.type == TouchEvent.TOUCH_DOWN){				
				_popup.deleteHave();
				againDelay = false;				
				initY = event.y;
				popUpScrollYinit = popUpScrollY;
				popUpScrollDrag = false;				
			}		
			// Scrolling is only handled while a popup is open and no confirmation overlay is
			// showing.
			if(popUp!=0 && !_popup.checkItem && event.type == TouchEvent.TOUCH_DRAGGED){
				/*for drag scroll -> this must be out of pause UP */
				touch_position_y = initY-event.y;
				// The condition reduces to |touch_position_y| > 3. For example, with init 0 and a
				// drag from y=200 to y=196, touch_position_y is 4, -4 is below -3, so the drag is
				// flagged and popUpScrollY becomes -4.
				if(popUpScrollYinit-touch_position_y > popUpScrollYinit+3 || popUpScrollYinit-touch_position_y < popUpScrollYinit-3){/*if not clicking*/					
					popUpScrollDrag = true;//for clicking in popUpActions
					popUpScrollY = popUpScrollYinit-touch_position_y;
				} else if(popUpScrollDrag)popUpScrollY = popUpScrollYinit-touch_position_y;//if scrolling and back to init position (clicking position)				
				//set boundaries;
				if(popUpScrollY > 0)popUpScrollY = 0;//boundaries for null popUp 
				else if(popUpScrollY < -(popUpItemsHeight-Var.SCREEN_HEIGHT+100))popUpScrollY = -(popUpItemsHeight-Var.SCREEN_HEIGHT+100);//boundaries for long poUps
			}
			// UP EVENT =================
			if(event.type == TouchEvent.TOUCH_UP){	
				// The move sound plays on every lift, even when the tap does nothing.
				if(!Var.mute) Assets.Smove.play(Var.SOUND_VOLUME);
				if(!againDelay){
					// Normal popup and world taps are handled only when no confirmation or buy
					// overlay is open and the lift doesn't end a scroll.
					if(!_popup.checkItem && !_popup.buyPopUp && !popUpScrollDrag){//pause screen !.checkItem
						
						if(popUp==0){//NULL POPUP, NO POPUP
							// The top-left 130×40 area is kept for the sound toggle, so taps there
							// don't walk the hero. The +15 offsets are added to the tap point
							// before it becomes the walk target.
							if(!inBounds(event, 0, 0, 130, 40) ) _hero.move(event.x+15, event.y+15);// move hero
							// Resetting the scroll here means the next popup opens at its first
							// row.
							popUpScrollY = 0; popUpScrollYinit = 0;// base						
						} else {//A POPUP IS ACTIVE - ELSE THAN NULL ------------------------------------------------						
							// Back button. The same bounds are tested again after this branch,
							// where the close also clears the overlay flags, resets Pur.itemType
							// and saves.
							if(inBounds(event, 317-Assets.BMbtbg2.getWidth()/2, 364, Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight())){//CLOSE POPUP
								// Popup 1 moves the hero vertically as well, so only that case
								// restores y 150 along with x 317.
								if(popUp==1){Hero.centerY = 150; Hero.gotoY = Hero.centerY;} //back to intro position
								popUp=0; _popup.buyPopUp = false; 
								Hero.centerX = 317; Hero.gotoX = Hero.centerX;//back to intro position
							}
							// forSize stays 0 for popups 1 and 5, so their taps skip the row loop.
							int forSize = 0; //SWITCH POpUP ACTIONS
							// Seeded from entry 0 of the smith list only so the variable has a
							// value. This needs that list to be non-empty, or get(0) throws
							// IndexOutOfBoundsException.
							PopUpItem _item = (PopUpItem) upgradeSmithList.get(0);//null for size -> set for popUp kind
							if(popUp==3)forSize = upgradeSmithList.size();//for checking item
							else if(popUp==4)forSize = upgradeGymList.size();
							else if(popUp==2)forSize = upgradeMagicList.size();	
							if(popUp==3 || popUp==4 || popUp==2){//if have popUpItems, check click UP								
								for(int t = 0; t<forSize; t++){//take item to purchace								
									if(popUp==3)_item = (PopUpItem) upgradeSmithList.get(t);
									else if(popUp==4)_item = (PopUpItem) upgradeGymList.get(t);//setTheItem
									else if(popUp==2)_item = (PopUpItem) upgradeMagicList.get(t);
									// Row t covers x 153..480 and y from t*90+30+scroll, matching
									// the background drawn in drawPopUpUI. With t=2 and scroll
									// -40, a lift at y 171..258 selects it.
									if(inBounds(event, 152, t*90+50+popUpScrollY-20, 330, 90)){
										// Taps at or below y 364 fall on the Back button area, so
										// rows scrolled under it can't be bought. Rows marked
										// deleted are also ignored.
										if(forSize>0 && !_item.deleted && event.y<364 && !_popup.checkItem){//if item is not deleted, do the full itemAction
											// The item's type, value, four costs and index are
											// passed as they are; the doSaveGame at the end of
											// this lift stores whatever this action changes.
											_popup.doItemAction(_item.itemUpType, _item.itemUpValue, _item.ironCost, _item.manaCost, _item.goldCost, _item.expCost, _item.itemI);//do action for this item
										}
									}
								}
							}	else
							if(popUp==5){//if popUp is more,(not collect upItems)
								// The Get more button on the stats page switches the popup to the
								// purchase overlay.
								if(inBounds(event, 330, 100, Assets.BMbgBuy.getWidth(), Assets.BMbgBuy.getHeight()) && !_popup.buyPopUp){
									_popup.checkItem = false; popUpScrollDrag = false; _popup.buyPopUp = true;//go to buiPopUp state 
								}
							}	else
							if(popUp==1){
								// Play: the hero is moved far below the screen, and updateReady
								// then holds it at 450 until the scroll-in animation ends.
								if(inBounds(event, 317-Assets.BMbgBuy.getWidth()/2, 280, Assets.BMbgBuy.getWidth(), Assets.BMbgBuy.getHeight())){
									Hero.centerY = 9000;
									state=GameState.Ready;
								}
								// Each tap moves one step through training, rookie, veteran,
								// elite, bloodbath and then wraps back to training.
								if(inBounds(event, 317-Assets.BMbuy.getWidth()/2, 100, Assets.BMbuy.getWidth(), Assets.BMbuy.getHeight())){
									if(diff==GameDifficulty.training) diff = GameDifficulty.rookie;
									else if(diff==GameDifficulty.rookie) diff = GameDifficulty.veteran;
									else if(diff==GameDifficulty.veteran) diff = GameDifficulty.elite;
									else if(diff==GameDifficulty.elite) diff = GameDifficulty.bloodbath;
									else if(diff==GameDifficulty.bloodbath) diff = GameDifficulty.training;
								}
							}
						}							
					} else if(_popup.checkItem && !popUpScrollDrag){						
						// Not-enough-resources overlay: Back at y 280 dismisses it and saves, and
						// Get more at y 140 moves to the purchase overlay.
						if(_popup.errorNoMoney){
							if(inBounds(event, 317-Assets.BMbtbg2.getWidth()/2, 280, Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight())){
								_popup.checkItem = false;
								_popup.errorNoMoney = false;
								doSaveGame();
							}							
							if(inBounds(event, 317-Assets.BMbgBuy.getWidth()/2, 140, Assets.BMbgBuy.getWidth(), Assets.BMbgBuy.getHeight())){
								_popup.checkItem = false; _popup.errorNoMoney = false; popUpScrollDrag = false; _popup.buyPopUp = true;//go to buiPopUp state
							}
						}
					} else if(_popup.buyPopUp && !popUpScrollDrag){//buy resources and items in here (not extra) 
						// Pur.itemType 0 means the offer list is showing; a non-zero value means a
						// purchase result screen, which has no buttons here.
						if(Pur.itemType==0){//if is in first state (in purchase other)
							
							// The four hit boxes line up with the offer rows drawn at y 25, 110,
							// 195 and 280. Pur.possibleBuy is set before game.doBuy is called with
							// that row's item id.
							if(inBounds(event, 152, 25, Assets.BMbuy.getWidth(), Assets.BMbuy.getHeight())){
								Pur.possibleBuy = true;
								game.doBuy("item1");
							}
							if(inBounds(event, 152, 110, Assets.BMbuy.getWidth(), Assets.BMbuy.getHeight())){
								Pur.possibleBuy = true;
								game.doBuy("item2");
							}
							if(inBounds(event, 152, 195, Assets.BMbuy.getWidth(), Assets.BMbuy.getHeight())){
								Pur.possibleBuy = true;
								game.doBuy("item3");
							}
							if(inBounds(event, 152, 280, Assets.BMbuy.getWidth(), Assets.BMbuy.getHeight())){
								Pur.possibleBuy = true;
								game.doBuy("item4");
							}							
						}
					}	
					// The close applies to every popup state: it clears both overlay flags, resets
					// Pur.itemType so the next buy overlay shows the offers again, and saves.
					if(inBounds(event, 317-Assets.BMbtbg2.getWidth()/2, 364, Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight())){//CLOSE POPUP
						if(popUp==1){Hero.centerY = 150; Hero.gotoY = Hero.centerY;} //back to intro position
						_popup.checkItem = false; _popup.errorNoMoney = false;
						popUp=0; _popup.buyPopUp = false; 
						Hero.centerX = 317; Hero.gotoX = Hero.centerX;//back to intro position
						Pur.itemType = 0;
						doSaveGame();
					}
					
					// Saves on every accepted lift in Intro, even when nothing changed.
					doSaveGame();//for existing save game					
					
					// Requires a fresh TOUCH_DOWN before the next lift is accepted.
					againDelay = true;	
				}
				// Checked outside the againDelay gate, so the sound toggle works on any lift in
				// the top-left 120×40 area. Muting also pauses the theme music, and unmuting plays
				// it again.
				if(inBounds(event, 0, 0, 120, 40)){//switch sound
					if(Var.mute==false){Var.mute=true;Assets.Stheme.pause();}
					else if(Var.mute)
					{Var.mute=false;
					Assets.Stheme.play();}					
				}
			}
		}
		//animate hero on place in update		
		_hero.bigHero = false;		
		/*npc actions*/
		_hero.introUpdate();
		// heroBt 6 leaves for the main menu after clearing shared state. Any other non-zero value
		// opens the popup with that number and fixes the hero's target at its current spot. 0
		// closes any popup, so popUp values set earlier in this method only last when heroBt
		// agrees.
		if(_hero.heroBt==6){nullify();goToMenu();}//EXIT
		else if(_hero.heroBt!=0){//else if this is a NPCclick	
			popUp = _hero.heroBt;
			Hero.gotoX = Hero.centerX; Hero.gotoY = Hero.centerY;
		} else popUp = 0;
		// Checked every Intro frame, so a purchase result is applied in the hub.
		purchaseControl();
		
		ballY+=2; if(ballY>400) ballY = 0;
	}
	//-------------------------------------------------------------------------------------------------------------------
	
	//======================READY UPDATE==========================
	
	private void updateReady(List touchEvents) {//READE TO START FALLING		
		
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = (TouchEvent)touchEvents.get(i);
			// DOWN EVENT ===============
			if(event.type == TouchEvent.TOUCH_DOWN){				
				againDelay = false;
			}
			// UP EVENT =================
			if(event.type == TouchEvent.TOUCH_UP){
				if(!Var.mute) Assets.Smove.play(Var.SOUND_VOLUME);
				if(!againDelay){
					
					againDelay=true;
				}	
				// In Ready, taps only toggle sound; nothing else reacts to input.
				if(inBounds(event, 0, 0, 120, 40)){//switch sound
					if(Var.mute==false){Var.mute=true;Assets.Stheme.pause();}
					else if(Var.mute)
					{Var.mute=false;
					Assets.Stheme.play();}					
				}				
			}
		}
		
		// Advances the scroll that drawReadyUI uses to slide the hub background out and the game
		// background in.
		_intro.animatedIntro();
		// The hero walks to its start spot only once the scroll is done, and Running begins as
		// soon as it arrives.
		if(_intro.animatedIntroDone){//start only after hero is crawled			
			Hero.gotoY = Hero.initY; Hero.gotoX = Hero.initX;
			//hero move and puzzle ____________
			_hero.introUpdate();
			if(_hero.onPosition){	
				state = GameState.Running;				
			} 
		} else Hero.centerY = 450;//for eventualy ghost		
		
		//bigHero
		_hero.bigHero = true;
		// Run gains are zeroed on every Ready frame, so each run starts counting from 0.
		Stats.gameGold = 0; Stats.gameIron = 0; Stats.gameMana = 0; Stats.gameExp = 0;
		/*level Generator in here*/
		if(diff==GameDifficulty.training) _battle.createList1();
		else if(diff==GameDifficulty.rookie)_battle.createList2();
		else if(diff==GameDifficulty.veteran)_battle.createList3();
		else if(diff==GameDifficulty.elite)_battle.createList4();
		else if(diff==GameDifficulty.bloodbath)_battle.createList5();
	}
	
	//----------------------------------------------
	private void updateRunning(List touchEvents, float deltaTime) {//RUNNING
		
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = (TouchEvent)touchEvents.get(i);
			// DOWN EVENT ===============
			if(event.type == TouchEvent.TOUCH_DOWN){	
				againDelay = false;
				/*Init edits*/
				touch_position_x = event.x;
				touch_position_y = event.y;
				initX = event.x;
				initY = event.y;
			}			
			if(event.type == TouchEvent.TOUCH_DRAGGED){//MOVING PUZZLE
				touch_position_x = event.x;
				touch_position_y = event.y;
				
				dragX = event.x;
				dragY = event.y;
				//when move L				
				if(movingL == 0 && !_puzzleLeft.blocked && !_puzzleLeft.waitingDown){/*if move only 0 (if not moving yet)*/
					if((initX-dragX)*(initX-dragX)>(initY-dragY)*(initY-dragY)) movingL = 2;
					else if((initX-dragX)*(initX-dragX)<(initY-dragY)*(initY-dragY))movingL = 1;
				}
				// The grabbed gem is looked up once per gesture by testing the touch against each
				// gem's box. Gems whose x or y isn't below those of entry 47 are skipped. If boxes
				// overlap, the highest index wins. A position of (0,0) counts as nothing grabbed.
				if(gemLx==0 && gemLy == 0){/*if not moving yet*/
					for(int j = 0; j<48; j++){
						Gem _temp = (Gem)gemsLList.get(j);
						Gem _tempLast = (Gem)gemsLList.get(47);//its the end
						
						if(inBounds(event, _temp.x-15, _temp.y-15, _temp.size, _temp.size))
							if(_temp.y<_tempLast.y && _temp.x<_tempLast.x){//check if its not last gemun
								// The stored value is the index plus one, so 0 can mean no gem was
								// grabbed.
								gemLi=j+1;//+ 1 so that a touched gem differs from 0
								gemLy = _temp.y; gemLx = _temp.x;	
							}
					}
				}
				if(!_puzzleLeft.blocked && !_puzzleLeft.waitingDown){//IF PUZZLE ON LEFT IS NOT BLOCKING, IS NOT WAITING (BLOCKED FLY DOWN)
					// The offset is start minus current, so it is positive when the finger moves
					// left or up. Both puzzles get every drag, and a puzzle whose gem index is
					// still 0 gets 0 as its index.
					_puzzleLeft.doMove(gemLi, gemLx, gemLy, initX-dragX, initY-dragY, movingL, 0);
				}
				
				//when move R				
				if(movingR == 0 && !_puzzleRight.blocked && !_puzzleRight.waitingDown){/*if move only 0*/					
					if((initX-dragX)*(initX-dragX)>(initY-dragY)*(initY-dragY)) movingR = 2;//horizontal
					else if((initX-dragX)*(initX-dragX)<(initY-dragY)*(initY-dragY))movingR = 1;//vertical
				}
				if(gemRx==0 && gemRy == 0){/*if not moving yet*/
					for(int j = 0; j<48; j++){ 
						Gem _temp = (Gem)gemsRList.get(j);
						Gem _tempLast = (Gem)gemsRList.get(47);//its the end
						
						if(inBounds(event, _temp.x-15, _temp.y-15, _temp.size, _temp.size))
							if(_temp.y<_tempLast.y && _temp.x<_tempLast.x){//check if its not last gemun
								gemRi=j+1;//+ 1 so that a touched gem differs from 0
								gemRy = _temp.y; gemRx = _temp.x;	
							}
					}
				}
				if(!_puzzleRight.blocked && !_puzzleRight.waitingDown){//IF PUZZLE ON RIGHT IS NOT BLOCKING, IS NOT WAITING (BLOCKED FLY DOWN)
					_puzzleRight.doMove(gemRi, gemRx, gemRy, initX-dragX, initY-dragY, movingR, 0);//every change
				}		
				
			}
			// UP EVENT =================
			if(event.type == TouchEvent.TOUCH_UP){
				// Each puzzle settles the move only if a direction was chosen and it wasn't
				// blocked or falling.
				if(!_puzzleLeft.blocked && movingL!=0 && !_puzzleLeft.waitingDown) _puzzleLeft.doControl();
				if(!_puzzleRight.blocked && movingR!=0 && !_puzzleRight.waitingDown) _puzzleRight.doControl();
				
				// Clears all gesture state so the next touch starts a new grab.
				movingL = 0; movingR = 0; gemLy = 0; gemLx = 0; gemLi = 0; gemRy = 0; gemRx = 0; gemRi = 0;				
				// The pause button is the 40×40 top-left box where BMpauseBt is drawn. Because
				// updatePaused runs after this in the same frame, it sees this lift too.
				if(inBounds(event, 0, 0, 40, 40)){state = GameState.Paused;
				if(!Var.mute) Assets.Smove.play(Var.SOUND_VOLUME);//PRESS PAUSE BUTTON
				}				
			}	
			
		}
		/*PUZZLE AND BATTTLE UPDATE*/
		_puzzleLeft.update();
		_puzzleRight.update();	   
		
		/*Battle pause resume event*/	
		Enemy en = (Enemy)enemyList.get(Battle.enemyAttacking);		
		// The battle-or-moving switch only runs after the left puzzle has started and while the
		// run is neither lost nor finished.
		if(_puzzleLeft.started && !_battle.lose && !_battle.finish){			
			// The hero is in battle when centerY <= 414 + Battle.distance + BATTLE_DISTANCE - en.distance. With
			// Battle.distance 0 and en.distance 300, that is centerY <= 164.
			if(Var.SCREEN_HEIGHT + Battle.distance  + Var.BATTLE_DISTANCE-en.distance >= Hero.centerY){//if hero is checked in battle area (from bottom to top)
				Hero.gameState = Var.BATTLE;
				Battle.gameState = Var.BATTLE;
				
			} else {
				Hero.gameState = Var.MOVING;
				Battle.gameState = Var.MOVING;
			}
		}			
		/*Winning / loosing*/
		if(Battle.gameState == Var.FINISH && Hero.gameState == Var.FINISH){
			if(!Pur.adsDid && !Pur.noAdsHave){//if not set, and if not have no ads, show ads
				game.onAdVisible();
				Pur.adsDid = true;
			}
			Stats.statsGold += Stats.gameGold; Stats.statsIron += Stats.gameIron; Stats.statsMana += Stats.gameMana; Stats.statsExp += Stats.gameExp;
			doSaveGame();
			state = GameState.Finish;
		}
		// A loss banks the run gains the same way and may also raise the stored level for this
		// difficulty before saving.
		if(Battle.gameState == Var.LOSE && Hero.gameState == Var.LOSE) {
			Stats.statsGold += Stats.gameGold; Stats.statsIron += Stats.gameIron; Stats.statsMana += Stats.gameMana; Stats.statsExp += Stats.gameExp;
			checkLevel();
			doSaveGame();
			state = GameState.GameOver;
		}		
		/*Battle Update*/
		_battle.update();
		/*hero Update*/
		_hero.update();
		/*Stats updates*/
		_stats.update();
		/*Bonus update*/
		Bonus.bonusUpdate();
	}
	/**
	 * Both bounds are exclusive and the far edge is pulled in by one more pixel. With x=0 and
	 * width 40, event.x must be between 1 and 38.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		if(event.x > x && event.x < x + width - 1 && 
				event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}
	
	//----------------------------------------------------
	//---- Paused ----
	//----------------------------------------------------
	private void updatePaused(List touchEvents) {//PAUSED
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = (TouchEvent)touchEvents.get(i);
			// UP EVENT =================
			if(event.type == TouchEvent.TOUCH_UP){//userClick	
				if(!Var.mute) Assets.Smove.play(Var.SOUND_VOLUME);
				// Resume is the left button, 90 px left of center. It goes through resume(), which
				// only turns Paused back into Running.
				if(inBounds(event, 317-Assets.BMbtbg2.getWidth()/2-90, 365, 
						Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight())) {
					resume();
				} else
				if(inBounds(event, 317-Assets.BMbtbg2.getWidth()/2+90, 365, 
					Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight())) {					
					if(!Pur.adsDid && !Pur.noAdsHave){//if not set, and if not have no ads, show ads
						game.onAdVisible();
						Pur.adsDid = true;
					}
					// Exit rebuilds all run objects and returns to the hub without leaving the
					// screen.
					again();
					state = GameState.Intro;
				} else
				if(inBounds(event, 317, 275, 120, 50)){//switch sound
					if(Var.mute==false){Var.mute=true;Assets.Stheme.pause();}
					else if(Var.mute)
					{Var.mute=false;
					Assets.Stheme.play();}					
				}
			}
		}
	}
	private void updateGameOver(List touchEvents) {
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = (TouchEvent)touchEvents.get(i);
			if(event.type == TouchEvent.TOUCH_UP){
				if(!Var.mute) Assets.Smove.play(Var.SOUND_VOLUME);
				if(inBounds(event, 317-Assets.BMbtbg2.getWidth()/2, 365, 
						Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight() )){//exit and init game again
					// Lifts on the Exit button that also fall in either 40×40 corner box, at (0,0)
					// or (594,374), do nothing.
					if(inBounds(event, 0, 0, 40, 40) || inBounds(event, 594, 374, 40, 40)){
					} else {
						// onIntShow is called unless Pur.noAdsHave; then the run state is rebuilt
						// and the hub is shown.
						if(!Pur.noAdsHave)game.onIntShow();
						again();
						state = GameState.Intro;
					}
				}
			}
		}
	}
	private void updateFinish(List touchEvents) {
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			TouchEvent event = (TouchEvent)touchEvents.get(i);		
			if(event.type == TouchEvent.TOUCH_UP){
				if(!Var.mute) Assets.Smove.play(Var.SOUND_VOLUME);
				if(inBounds(event, 317-Assets.BMbtbg2.getWidth()/2, 365, 
						Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight() )){//exit and init game again
					// Same exit path as game over, without the corner checks.
					if(!Pur.noAdsHave)game.onIntShow();
					again();
					state = GameState.Intro;
				}
			}
		}
	}
	
	//--- ANIMATE ---//	
	public void animate(){	
	}
	
	//--- CLASSES NULL ---//	
	private void nullify(){//ONLY AFTER FINISH GAMEPLAY		
		// Called only right before goToMenu. Battle and hero states are set to INTRO so the static
		// game state doesn't read as a live round.
		gemsLList.clear();	
		gemsRList.clear();	
		enemyList.clear();	
		upgradeSmithList.clear();	
		upgradeGymList.clear();	
		upgradeMagicList.clear();	
		Battle.distance = 0;
		// Since paint is null after this, no drawing here may use it again.
		paint = null;	
		touch_move = Var.MOVE_NULL;//init
		againDelay = true;//init	
		
		Battle.gameState = Var.INTRO; Hero.gameState = Var.INTRO;
		// Only asks the VM to collect; the cleared lists and the screen replaced in goToMenu are
		// the objects meant to be freed.
		System.gc();
	}
	/**
	 * Prepares a fresh run inside the same screen: it rewinds the intro animation, points the
	 * battle at enemy 0, clears the shared lists, reinitialises hero, intro, battle, popup and
	 * stats, and builds new Puzzle objects. Banked resources and upgrades stay in memory because
	 * loadGame isn't called.
	 */
	private void again(){
		_intro.animatedIntroInt = 0; _intro.animatedIntroDone = false; _intro.animatedIntroIntSpeed = 0;
		Battle.enemyAttacking = 0;
		gemsLList.clear();	
		gemsRList.clear();	
		enemyList.clear();	
		upgradeSmithList.clear();	
		upgradeGymList.clear();	
		upgradeMagicList.clear();	
		Battle.distance = 0;
		
		Battle.gameState = Var.INTRO; Hero.gameState = Var.INTRO;
		
		// Each list field is fetched again after its init, because the old references were cleared
		// and the Puzzles are new objects.
		_hero.init();
		_intro.init();
		_puzzleLeft = new Puzzle();
		_puzzleLeft.init(0); //0 for left
		gemsLList = _puzzleLeft.getGemsList();
		_puzzleRight = new Puzzle();
		_puzzleRight.init(1); //1 for Right
		gemsRList = _puzzleRight.getGemsList();
		_battle.init();
		enemyList = _battle.getEnemyList();	
		
		_popup.init();
		upgradeSmithList = _popup.getSmithList();
		upgradeMagicList = _popup.getMagicList();
		upgradeGymList = _popup.getGymList();	

		
		_stats.init();		
		Stats.score = 0;
		// Clears the princess flag on Hero so the next run doesn't start with it set.
		Hero.princess = false;
		
		touch_move = Var.MOVE_NULL;//init
		againDelay = true;//init	
		
		System.gc();
	}
	//-------------------------------------------
	//-------------------------------------------
	//----------------DRAW ---------------------
	//-------------------------------------------
	//-------------------------------------------
	@Override
	public void paint(float deltaTime) {			
		game.getGraphics();
		
		// Each state draws its own full layer, and the popup layer is drawn last so it sits on top
		// of the hub.
		if(state == GameState.Intro) drawIntroUI();
		if(state == GameState.Ready) drawReadyUI();		
		if(state == GameState.Running) drawRunningUI();	
		if(state == GameState.Paused) drawPausedUI();	//gemWorldthigs without puzzles
		if(state == GameState.GameOver) drawGameOverUI();
		if(state == GameState.Finish) drawFinishUI();
		if(popUp != 0) drawPopUpUI();
	}	
	
	
	//--------------------------------
	private void drawIntroUI(){//INTRO DRAW		
		Graphics g = game.getGraphics();
		// Each label is drawn twice, black 2 px down and right and then white, which gives a drop
		// shadow.
		g.drawImage(Assets.BMintrobg, 0, 0);	
		
		//stats
		g.drawStringR(String.valueOf("Mana: "+(Stats.statsMana)), 210, 380, Color.BLACK,20);//shadow
		g.drawStringR(String.valueOf("EXP: "+(Stats.statsExp)), 210, 410, Color.BLACK,20);
		
		g.drawStringL(String.valueOf("Iron: "+Stats.statsIron), 424, 380, Color.BLACK,20);
		g.drawStringL(String.valueOf("Gold: "+(Stats.statsGold)), 424, 410, Color.BLACK,20);
		
		g.drawStringR(String.valueOf("Mana: "+(Stats.statsMana)), 208, 378, Color.WHITE,20);
		g.drawStringR(String.valueOf("EXP: "+(Stats.statsExp)), 208, 408, Color.WHITE,20);
		
		g.drawStringL(String.valueOf("Iron: "+Stats.statsIron), 422, 378, Color.WHITE,20);
		g.drawStringL(String.valueOf("Gold: "+(Stats.statsGold)), 422, 408, Color.WHITE,20);
		
		//DO INFO SPEACH -	
		g.drawStringL(String.valueOf("<- Magic upgrades"), 130, 150, Color.argb(100, 225, 225, 225),13);
		g.drawStringL(String.valueOf("are here"), 130, 165, Color.argb(100, 225, 225, 225),13);
		
		g.drawStringR(String.valueOf("Blacksmith"), 437, 150, Color.argb(100, 225, 225, 225),11);
		g.drawStringR(String.valueOf("is here ->"), 437, 165, Color.argb(100, 225, 225, 225),11);
		
		g.drawStringR(String.valueOf("Gym & fitness ->"), 149, 300, Color.argb(100, 225, 225, 225),13);
		g.drawStringR(String.valueOf("is here"), 149, 315, Color.argb(100, 225, 225, 225),13);
		
		g.drawStringR(String.valueOf("Stats, extra res"), 493, 257, Color.argb(100, 225, 225, 225),13);
		g.drawStringR(String.valueOf("& no-ads upgrade"), 493, 272, Color.argb(100, 225, 225, 225),13);
		g.drawStringR(String.valueOf("are here ->"), 493, 287, Color.argb(100, 225, 225, 225),13);
		
		g.drawStringRot(String.valueOf("to dungeon ->"), 330, 170, -86, Color.argb(100, 25, 25, 25),12);
		
		g.drawString("Exit", 319, 402, Color.BLACK,30);
		g.drawString("Exit", 317, 400, Color.WHITE,30);
		
		// The hero image is placed so its bottom center sits at (centerX, centerY), moved by animX
		// and animY, with animR also passed to drawImageRAA.
		g.drawImageRAA(_hero.heroImg, (int)Hero.centerX-_hero.heroImg.getWidth()/2+Hero.animX, (int)Hero.centerY-_hero.heroImg.getHeight()+Hero.animY, (int)Hero.centerX, (int)Hero.centerY, Hero.animR, 1);//hero over save place
		
		if(Var.mute==false){g.drawStringL("Sound on", 4, 24, Color.BLACK, 20); g.drawStringL("Sound on", 2, 22, Color.WHITE, 20);}
		else if(Var.mute){g.drawStringL("Sound off", 4, 24, Color.BLACK, 20); g.drawStringL("Sound off", 2, 22, Color.WHITE, 20);}
		
	}
	//----------------------------------------------
	private void drawReadyUI() {//READY FOR START
		Graphics g = game.getGraphics();		
		// The hub and game backgrounds are stacked one screen apart and both move by
		// animatedIntroInt. When it reaches SCREEN_HEIGHT, the game background lies at y 0.
		g.drawImage(Assets.BMintrobg, 0, _intro.animatedIntroInt);	
		g.drawImage(Assets.BMgamebg, 0, _intro.animatedIntroInt-Var.SCREEN_HEIGHT);
		
		if(_intro.animatedIntroDone){//hero rotate
			g.drawImageRAA(_hero.heroImg, (int)Hero.centerX-_hero.heroImg.getWidth()/2+Hero.animX, (int)Hero.centerY-_hero.heroImg.getHeight()+Hero.animY, (int)Hero.centerX, (int)Hero.centerY, Hero.animR, 1);//hero over save place
		}
		if(Var.mute==false){g.drawStringL("Sound on", 4, 24, Color.BLACK, 20); g.drawStringL("Sound on", 2, 22, Color.WHITE, 20);}
		else if(Var.mute){g.drawStringL("Sound off", 4, 24, Color.BLACK, 20); g.drawStringL("Sound off", 2, 22, Color.WHITE, 20);}
	}
	//---------------------------------------------
	private void drawRunningUI(){//RUNNING GAME
		Graphics g = game.getGraphics();
		
		// The same puzzle background is drawn at the left edge and again flush with the right
		// edge.
		g.drawImage(Assets.BMpuzzleBg, 0, 0);//left	
		g.drawImage(Assets.BMpuzzleBg, Var.SCREEN_WIDTH-Assets.BMpuzzleBg.getWidth(), 0);//right
		/*draw order*/		
		for(int i = 0; i<48; i++){
			Gem _temp = (Gem)gemsLList.get(i);
			if(_temp.type ==0){
				if(_temp.excited==1 ) g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneCyan, _temp.x-25, _temp.y-25);	
				g.drawImage(Assets.BMstoneSword, _temp.x-25, _temp.y-25);
			}	
			else if(_temp.type ==1){
				if(_temp.excited==1)g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneGreen, _temp.x-25, _temp.y-25);
				g.drawImage(Assets.BMstoneShield, _temp.x-25, _temp.y-25);
			}	
			else if(_temp.type ==2){
				if(_temp.excited==1)g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneYellow, _temp.x-25, _temp.y-25);
				g.drawImage(Assets.BMstoneIron, _temp.x-25, _temp.y-25);
			}	
			else if(_temp.type ==3){
				if(_temp.excited==1)g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneBlue, _temp.x-25, _temp.y-25);
				g.drawImage(Assets.BMstoneFist, _temp.x-25, _temp.y-25);
			}	
			else if(_temp.type ==4){
				if(_temp.excited==1)g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneRed, _temp.x-25, _temp.y-25);
				g.drawImage(Assets.BMstoneKey, _temp.x-25, _temp.y-25);
			}				
			else 
			if(_temp.excited==1)g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);					
			else g.drawImage(Assets.BMstone, _temp.x-25, _temp.y-25);			
			// The right board uses the same colour tiles with different icons: lightning, mana,
			// gold, fire and key.
			_temp = (Gem)gemsRList.get(i);//right puzzle gem
			if(_temp.type ==0){
				if(_temp.excited==1 ) g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneCyan, _temp.x-25, _temp.y-25);	
				g.drawImage(Assets.BMstoneLighting, _temp.x-25, _temp.y-25);
			}	
			else if(_temp.type ==1){
				if(_temp.excited==1 ) g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneGreen, _temp.x-25, _temp.y-25);	
				g.drawImage(Assets.BMstoneMana, _temp.x-25, _temp.y-25);
			}	
			else if(_temp.type ==2){
				if(_temp.excited==1 ) g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneYellow, _temp.x-25, _temp.y-25);
				g.drawImage(Assets.BMstoneGold, _temp.x-25, _temp.y-25);
			}	
			else if(_temp.type ==3){
				if(_temp.excited==1 ) g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneBlue, _temp.x-25, _temp.y-25);	
				g.drawImage(Assets.BMstoneFire, _temp.x-25, _temp.y-25);
			}	
			else if(_temp.type ==4){
				if(_temp.excited==1 ) g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
				else g.drawImage(Assets.BMstoneRed, _temp.x-25, _temp.y-25);
				g.drawImage(Assets.BMstoneKey, _temp.x-25, _temp.y-25);
			}
			else if(_temp.excited==1 ) g.drawImage(Assets.BMstoneExcited, _temp.x-25, _temp.y-25);
		    else g.drawImage(Assets.BMstone, _temp.x-25, _temp.y-25);	
		}
		
		/*OVER GEMS AND UNDER HERO*/
		g.drawImage(_battle.chodbaImg1, 317-_battle.chodbaImg1.getWidth()/2, (int) Battle.chodbaY1);
		g.drawImage(_battle.chodbaImg2, 317-_battle.chodbaImg2.getWidth()/2, (int) Battle.chodbaY2);
		
		/*health enemies*/
		for(int i = 0; i <enemyList.size(); i++){
			Enemy en = (Enemy)enemyList.get(i);
			if(en.type == Battle.ENEMY){
				if(en.live>0){
					g.drawRect(292, (int)(Var.SCREEN_HEIGHT - en.distance - en.img.getHeight() + Battle.distance - 10), 50, 4, Color.RED);//red bg or dead					
					g.drawRect(292, (int)(Var.SCREEN_HEIGHT - en.distance - en.img.getHeight() + Battle.distance - 10), (int)(((double)en.live/en.liveOrig)*50), 4, Color.GREEN);
				}
				g.drawImage(en.img, 317-en.img.getWidth()/2, (int)(Var.SCREEN_HEIGHT - en.distance - en.img.getHeight() + Battle.distance + en.animY));
			} else
			if(en.type == Battle.ARCHER){
				if(en.live>0){
					g.drawRect(317, (int)(Var.SCREEN_HEIGHT - en.distance - en.img.getHeight() + Battle.distance - 10), 50, 4, Color.RED);//red bg or dead					
					g.drawRect(317, (int)(Var.SCREEN_HEIGHT - en.distance - en.img.getHeight() + Battle.distance - 10), (int)(((double)en.live/en.liveOrig)*50), 4, Color.GREEN);
				}
				// Archers are drawn 25 px right of center, and their bar starts at 317.
				g.drawImage(en.img, 317-en.img.getWidth()/2+25, (int)(Var.SCREEN_HEIGHT - en.distance - en.img.getHeight() + Battle.distance + en.animY));
			}
		}
		/*draw fire*/		
		if(Hero.doFire) g.drawImage(_hero.fireImg, (int)Hero.centerX-_hero.fireImg.getWidth()/2, (int)Hero.centerY+Hero.fireY);
		if(Hero.doLight) g.drawImage(_hero.lightImg, (int)Hero.centerX-_hero.lightImg.getWidth()/2, (int)Hero.centerY+Hero.lightY);
		
		// The hero is drawn only once the intro scroll is done. In FINISH_PRINCESS2 the princess
		// and hero are drawn 12 px to either side of center.
		if(_intro.animatedIntroDone){
			//for princess check-----
			if(Hero.gameState == Var.FINISH_PRINCESS2){
				g.drawImageRAA(_hero.princessImg, (int)Hero.centerX-_hero.princessImg.getWidth()/2+Hero.animX+12, (int)Hero.centerY-_hero.princessImg.getHeight()+Hero.animY-12, (int)Hero.centerX+12, (int)Hero.centerY-12, Hero.animR, 1);//princess above save place
				g.drawImageRAA(_hero.heroImg, (int)Hero.centerX-_hero.heroImg.getWidth()/2+Hero.animX-12, (int)Hero.centerY-_hero.heroImg.getHeight()+Hero.animY, (int)Hero.centerX-12, (int)Hero.centerY, Hero.animR, 1);//hero over save place
			} else	g.drawImageRAA(_hero.heroImg, (int)Hero.centerX-_hero.heroImg.getWidth()/2+Hero.animX, (int)Hero.centerY-_hero.heroImg.getHeight()+Hero.animY, (int)Hero.centerX, (int)Hero.centerY, Hero.animR, 1);//hero over save place
		}
		/*draw enemies on battle*/		
		for(int j = 0; j <enemyList.size(); j++) {
			Enemy enj = (Enemy)enemyList.get(j);			
			if(enj.type == Battle.DOOR){
				g.drawImage(enj.img, 317-enj.img.getWidth()/2, (int)(Var.SCREEN_HEIGHT - enj.distance - enj.img.getHeight() + Battle.distance));
				if(!enj.dead)g.drawImage(Assets.BMfog, 317-Assets.BMfog.getWidth()/2, (int)(Var.SCREEN_HEIGHT - enj.distance - enj.img.getHeight() - Assets.BMfog.getHeight() + Battle.distance - 2));
				if(enj.live>=0){
					g.drawString(String.valueOf((int)enj.live), 360, (int)(Var.SCREEN_HEIGHT - enj.distance - enj.img.getHeight() + Battle.distance + 52), Color.rgb(31, 31, 31),20);
					g.drawString(String.valueOf((int)enj.live), 358, (int)(Var.SCREEN_HEIGHT - enj.distance - enj.img.getHeight() + Battle.distance + 50), Color.WHITE,20);
				}
			}
		}		
		if(_battle.archerHere && _battle.doArcherAttack) g.drawImage(Assets.BMarrow, (int)_battle.arrowX-Assets.BMarrow.getWidth()/2, _battle.arrowY);
		if(Hero.tagHere){g.drawImage(Assets.BMtag, 285, (int)Hero.centerY-73); g.drawString(Hero.tagString, 303, (int)Hero.centerY-73+16, Color.BLACK,8);}
		
		// The bonus text grows by 2 px per step of Bonus.stringSize, and the sub-line and
		// multiplier appear only while bonusValue is positive.
		if(Bonus.bonus && Bonus.bonusShow){ g.drawString(Bonus.bonusString, 319, 222, Color.BLACK,40+Bonus.stringSize*2); g.drawString(Bonus.bonusString, 317, 220, Color.WHITE,40+Bonus.stringSize*2);
			if(Bonus.bonusValue>0){g.drawString(Bonus.bonusStringSub, 319, 252, Color.BLACK,20); g.drawString(Bonus.bonusStringSub, 317, 250, Color.WHITE,20);
					g.drawString("+"+Bonus.bonusValue+"x", 319, 282, Color.BLACK,20); g.drawString("+"+Bonus.bonusValue+"x", 317, 280, Color.WHITE,20);
			}
		}
		/*DRAW BOUDNRIES*/
		if(Hero.centerY < 165 ) g.drawLine(263, 130, 371, 130, Color.YELLOW);/*for move bounds*/
		
		// The frame lines go over the playfield and under the HUD text that follows.
		g.drawImage(Assets.BMgamelines, 0, 0);
		
		//gains
		g.drawStringR(String.valueOf("EXP: "+Stats.gameExp), 520, 20, Color.WHITE,15);
		g.drawStringR(String.valueOf("Gold: "+Stats.gameGold), 520, 50, Color.WHITE,15);
		g.drawStringR(String.valueOf("Iron: "+Stats.gameIron), 620, 20, Color.WHITE,15);
		g.drawStringR(String.valueOf("Mana: "+Stats.gameMana), 620, 50, Color.WHITE,15);
		
		//score
		g.drawStringR(String.valueOf((int)Stats.score),	257, 47, Color.BLACK,35);
		g.drawStringR(String.valueOf((int)Stats.score),	255, 45, Color.WHITE,35);
		
		// Stats.gameDefense is shown as is, with no scaling.
		g.drawString(String.valueOf(Stats.gameDefense),	297, 37, Color.WHITE,20);
		
		g.drawImage(Assets.BMpauseBt, 12, 10);
	}
	
	//--
	private void drawPausedUI() {//PAUSED
		Graphics g = game.getGraphics();		
		
		// Paused, game over and finish all draw one puzzle background and the popup panel centered
		// around y 207.
		g.drawImage(Assets.BMpuzzleBg, 317-Assets.BMpopup.getWidth()/2+10, 0);
		g.drawImage(Assets.BMpopup, 317-Assets.BMpopup.getWidth()/2, 207-Assets.BMpopup.getHeight()/2);
		
		//texts
		g.drawString("Game paused", 317, 150, Color.BLACK, 30);
		g.drawString("It is resting time", 317, 200, Color.BLACK, 20);
		
		//bt2
		g.drawImage(Assets.BMbtbg2, 317-Assets.BMbtbg2.getWidth()/2-90, 365);
		g.drawString("Resume", 227, 396, Color.BLACK, 20);
		//bt1
		g.drawImage(Assets.BMbtbg2, 317-Assets.BMbtbg2.getWidth()/2+90, 365);
		g.drawString("Exit", 407, 396, Color.BLACK, 20);		
		//sound
		if(Var.mute==false){g.drawString("Sound on", 317, 300, Color.BLACK, 20);}
		else if(Var.mute){g.drawString("Sound off", 317, 300, Color.BLACK, 20);}
	}
	
	//--
	private void drawGameOverUI() {//GAME OVER
		Graphics g = game.getGraphics();
		//popUpA
		g.drawImage(Assets.BMpuzzleBg, 317-Assets.BMpopup.getWidth()/2+10, 0);
		g.drawImage(Assets.BMpopup, 317-Assets.BMpopup.getWidth()/2, 207-Assets.BMpopup.getHeight()/2);
		//texts
		g.drawString("Game over", 317, 120, Color.BLACK, 30);
		g.drawString("Maybe you should", 317, 150, Color.BLACK, 20);
		g.drawString("buy some upgrades.", 317, 180, Color.BLACK, 20);
		//STATS
		g.drawString(String.valueOf("You have earned: "), 317, 220, Color.BLACK, 20);
		g.drawString(String.valueOf("EXP: "+Stats.gameExp), 317, 250, Color.BLACK, 20);
		g.drawString(String.valueOf("Gold: "+Stats.gameGold), 317, 280, Color.BLACK, 20);
		g.drawString(String.valueOf("Iron: "+Stats.gameIron), 317, 310, Color.BLACK, 20);
		g.drawString(String.valueOf("Mana: "+Stats.gameMana), 317, 340, Color.BLACK, 20);
		//bt2
		g.drawImage(Assets.BMbtbg2, 317-Assets.BMbtbg2.getWidth()/2, 365);
		g.drawString("Exit", 317, 396, Color.BLACK, 20);		
	}
	private void drawFinishUI() {//game finished
		Graphics g = game.getGraphics();
		//popUp
		g.drawImage(Assets.BMpuzzleBg, 317-Assets.BMpopup.getWidth()/2+10, 0);
		g.drawImage(Assets.BMpopup, 317-Assets.BMpopup.getWidth()/2, 207-Assets.BMpopup.getHeight()/2);
		//texts
		g.drawString("Well played!", 317, 150, Color.BLACK, 30);
		// The princess message depends only on the run score reaching Var.MAGIC_SCORE.
		if(Stats.score >=Var.MAGIC_SCORE)g.drawString("You have princess!", 317, 180, Color.BLACK, 20);
		
		//STATS
		g.drawString(String.valueOf("You have earned: "), 317, 220, Color.BLACK, 20);
		g.drawString(String.valueOf("EXP: "+Stats.gameExp), 317, 250, Color.BLACK, 20);
		g.drawString(String.valueOf("Gold: "+Stats.gameGold), 317, 280, Color.BLACK, 20);
		g.drawString(String.valueOf("Iron: "+Stats.gameIron), 317, 310, Color.BLACK, 20);
		g.drawString(String.valueOf("Mana: "+Stats.gameMana), 317, 340, Color.BLACK, 20);
		
		//bt2
		g.drawImage(Assets.BMbtbg2, 317-Assets.BMbtbg2.getWidth()/2, 365);
		g.drawString("Exit", 317, 396, Color.BLACK, 20);
		g.drawImage(Assets.BMplayBt, 0, 0);
	}
	
	//--------------------------------------------------
	private void drawPopUpUI() {//POPUP GRAPHICS (info or upgrade)
		Graphics g = game.getGraphics();
		// Reset here and added up per drawn row below, which keeps the scroll limit in step with
		// the list shown. Popups without rows leave it at 0.
		popUpItemsHeight = 0; //every draw nullify		
		g.drawImage(Assets.BMpuzzleBg, 317-Assets.BMpopup.getWidth()/2+10, 0);

		/*PopUpType more/know more*/  
		if(!_popup.checkItem &&!_popup.buyPopUp){
			if(popUp==3 || popUp==4 || popUp==2){//set the shopList variable
				if(popUp ==3 && !_popup.checkItem&&!_popup.buyPopUp) shopList = upgradeSmithList;
				else if(popUp ==4 && !_popup.checkItem&&!_popup.buyPopUp) shopList = upgradeGymList;
				else if(popUp ==2 && !_popup.checkItem&&!_popup.buyPopUp)shopList = upgradeMagicList;
				
				for(int i = 0; i<shopList.size(); i++){/*drawSection*/
					PopUpItem _item = (PopUpItem)shopList.get(i);
					// Deleted items get no row background and darker grey text, and skip the black
					// overlay text that live items get.
					String costText = ""; int colorText = Color.rgb(71, 71, 71);//different text
					if(!_item.deleted){
						g.drawImage(Assets.BMitem, 152, i*90+50+popUpScrollY-20);//background
						colorText = Color.rgb(101, 101, 101);//still grey but lighter	
					}
					g.drawStringL(_item.itemName, 160, i*90+50+popUpScrollY, colorText, 20);//name				
					g.drawStringL(_item.itemText, 170, i*90+65+popUpScrollY, colorText, 10);//text1
					g.drawStringL(_item.itemText2, 170, i*90+80+popUpScrollY, colorText, 10);//text2
					// The gain is shown as itemUpValue*10 cut to an int, while the stats page
					// rounds. A value of 0.25 shows +2 here but would show 3 there.
					g.drawStringL("+"+(int)(_item.itemUpValue*10)+" "+_item.typeText, 155, i*90+107+popUpScrollY, colorText, 12);//typeText					
					// Iron, mana and gold appear only when their cost is above 0; the exp cost is
					// always printed on the line above.
					if(_item.ironCost>0)costText+=String.valueOf(_item.ironCost) + " iron "; if(_item.manaCost>0)costText+=String.valueOf(_item.manaCost) + " mana "; if(_item.goldCost>0)costText+=String.valueOf(_item.goldCost) + " gold ";
					g.drawStringR("Cost "+String.valueOf(_item.expCost) + " exp ", 480, i*90+98+popUpScrollY, colorText, 11);//costText			
					g.drawStringR(costText, 480, popUpScrollY+(i*90+115), colorText, 11);//costText
					
					if(!_item.deleted){	/*black overlay*/		
						g.drawStringL(_item.itemName, 158, i*90+50+popUpScrollY-2, Color.BLACK, 20);//name				
						g.drawStringL(_item.itemText, 169, i*90+65+popUpScrollY-1, Color.BLACK, 10);//text1
						g.drawStringL(_item.itemText2, 169, i*90+80+popUpScrollY-1, Color.BLACK, 10);//text2
										
						g.drawStringL("+"+(int)(_item.itemUpValue*10)+" "+_item.typeText, 154, i*90+107+popUpScrollY-1, Color.BLACK, 12);//typeText
					//price
						g.drawStringR("Cost "+String.valueOf(_item.expCost) + " exp ", 479, i*90+98+popUpScrollY-1, Color.BLACK, 11);//costText
						g.drawStringR(costText, 479, i*90+115+popUpScrollY-1, Color.BLACK, 11);//costText
					}
					// Each row takes 90 px, the same spacing the tap boxes in updateIntro use.
					popUpItemsHeight += 90;
				}
			 } else	if(popUp ==5){//if popUp is more (just info)
				g.drawImage(Assets.BMheroFront, 160, 30);
				/*stats text*/
				g.drawStringL(String.valueOf("Stats:"), 190, 72, Color.BLACK, 25);//statsName
				// Upgrade stats are shown as round(value*10), the same tenths doSaveGame stores.
				g.drawStringL(String.valueOf("Sword: "+Math.round(Stats.attackSword*10)), 160, 100, Color.BLACK, 15);
				g.drawStringL(String.valueOf("Fist: "+Math.round(Stats.attackFist*10)), 160, 125, Color.BLACK, 15);
				g.drawStringL(String.valueOf("Defense: "+Math.round(Stats.defense*10)), 160, 150, Color.BLACK, 15);
				g.drawStringL(String.valueOf("Fire: "+Math.round(Stats.magicFire*10)), 160, 175, Color.BLACK, 15);
				g.drawStringL(String.valueOf("Lighting: "+Math.round(Stats.magicLight*10)), 160, 200, Color.BLACK, 15);
					
				g.drawStringL(String.valueOf("All gold: "+(Stats.allGold)), 160, 250, Color.BLACK, 15);
				g.drawStringL(String.valueOf("All EXP: "+(Stats.allExp)), 160, 275, Color.BLACK, 15);
				g.drawStringL(String.valueOf("All Iron: "+(Stats.allIron)), 160, 300, Color.BLACK, 15);
				g.drawStringL(String.valueOf("All Mana: "+(Stats.allMana)), 160, 325, Color.BLACK, 15);
				g.drawStringL(String.valueOf("All kills: "+(Stats.allKills)), 160, 350, Color.BLACK, 15);
				
				g.drawStringL(String.valueOf("Distance: "+(int)(Stats.allMeters)), 160, 225, Color.BLACK, 15);
				g.drawImage(Assets.BMbgBuy, 330, 100);
				g.drawString(String.valueOf("Get more"), 405, 140, Color.BLACK,20);
				g.drawString(String.valueOf("gold & res"), 405, 170, Color.BLACK,18);
			 } else if(popUp ==1){
				g.drawString("Difficulty:", 317, 80, Color.BLACK, 25);
				g.drawImage(Assets.BMbuy, 152, 100);
				if(diff == GameDifficulty.training) g.drawString("< Training >", 317, 150, Color.BLACK, 25);
				else if(diff == GameDifficulty.rookie) g.drawString("< Rookie >", 317, 150, Color.BLACK, 25);
				else if(diff == GameDifficulty.veteran) g.drawString("< Veteran >", 317, 150, Color.BLACK, 25);
				else if(diff == GameDifficulty.elite) g.drawString("< Elite >", 317, 150, Color.BLACK, 25);
				else if(diff == GameDifficulty.bloodbath) g.drawString("< Bloodbath >", 317, 150, Color.BLACK, 25);
				g.drawString("Max score: "+Stats.maxScore, 317, 215, Color.BLACK, 20);
				g.drawString("You need: 100000", 317, 240, Color.BLACK, 15);
				g.drawString("to save princess", 317, 260, Color.BLACK, 15);				
				g.drawImage(Assets.BMbtbg2, 317-Assets.BMbtbg2.getWidth()/2, 280);
				//hero next to princess or still walking to her
				if(_hero.princessGraph==300) {
					g.drawImage(Assets.BMheroFront, 329-Assets.BMheroFront.getWidth()/2, 322);
					g.drawImage(Assets.BMprincess, 305-Assets.BMprincess.getWidth()/2, 331);
				}
				else { 
					g.drawImage(Assets.BMheroRight, (int)_hero.princessGraph+167-Assets.BMheroRight.getWidth()/2, 318);
					g.drawImage(Assets.BMprincess, 467-Assets.BMprincess.getWidth()/2, 331);
					g.drawImage(Assets.BMtag, 440, 300);
					g.drawString("save", 458, 311, Color.BLACK, 9);
					g.drawString("me!", 458, 321, Color.BLACK, 9);
				}
				g.drawString("Play", 317, 311, Color.BLACK, 20);
			 }
		} else if(_popup.checkItem){/*if up clicked*/
			if(_popup.errorNoMoney){
				g.drawString("You have not enough", 317, 80, Color.BLACK, 20);//statsName
				g.drawString("resources or gold.", 317, 110, Color.BLACK, 20);
				g.drawImage(Assets.BMbgBuy, 317-Assets.BMbgBuy.getWidth()/2, 140);
				g.drawString(String.valueOf("Get more"), 317, 170, Color.BLACK,20);
				g.drawString(String.valueOf("gold & res"), 317, 200, Color.BLACK,18);
				g.drawImage(Assets.BMbtbg2, 317-Assets.BMbtbg2.getWidth()/2, 280);
				g.drawString("Back", 317, 311, Color.BLACK, 20);
			}
		} else if(_popup.buyPopUp){/*INAPP menu*/
			//setColor
			int color1 = Color.rgb(71, 71, 71);int color2 = Color.rgb(71, 71, 71);int color3 = Color.rgb(71, 71, 71);int color4 = Color.rgb(71, 71, 71);
			if(Pur.itemType==0){
				if(!Pur.noAdsHave){
					g.drawImage(Assets.BMbuy, 152, 25);
					color1 = Color.BLACK;
				}
				if(!Pur.item2Have){
					g.drawImage(Assets.BMbuy, 152, 110);
					color2 = Color.BLACK;
				}
				if(!Pur.item3Have){
					g.drawImage(Assets.BMbuy, 152, 195);
					color3 = Color.BLACK;
				}
				if(!Pur.item4Have){
					g.drawImage(Assets.BMbuy, 152, 280);
					color4 = Color.BLACK;
				}				

				g.drawStringL("No Ads", 160, 55, color1, 25);
				g.drawStringL("No ads in game only for "+Pur.price1, 160, 85, color1, 15);
				g.drawStringL("Extra gold and res", 160, 140, color2, 25);
				g.drawStringL("Get 1000 gold, 1000 mana, 1000", 160, 163, color2, 15);
				g.drawStringL("iron and 1000 exp only for "+Pur.price2, 160, 185, color2, 15);
				g.drawStringL("Extra EXP", 160, 225, color3, 25);
				g.drawStringL("Get 10000 EXP only for "+Pur.price3, 160, 255, color3, 15);
				g.drawStringL("Platinum box", 160, 310, color4, 25);
				g.drawStringL("Get 10000 gold, 10000 mana, 10000", 160, 333, color4, 15);
				g.drawStringL("iron & 20000 EXP only for "+Pur.price4, 160, 355, color4, 15);
			}
			/*possibleBuy*/
			else if(Pur.itemType!=0){
				if(Pur.itemType==1){
					g.drawString("Gongratulation!", 317, 150, Color.BLACK, 30);
					g.drawString("You have bought", 317, 180, Color.BLACK, 17);
					g.drawString("no ads!", 317, 210, Color.BLACK, 20);
				} else if(Pur.itemType==2){
					g.drawString("Gongratulation!", 317, 150, Color.BLACK, 30);
					g.drawString("You have bought", 317, 180, Color.BLACK, 17);
					g.drawString("extra gold and res!", 317, 210, Color.BLACK, 20);
					g.drawString(String.valueOf("EXP: +1000"), 317, 340, Color.BLACK, 20);
					g.drawString(String.valueOf("Gold: +1000"), 317, 250, Color.BLACK, 20);
					g.drawString(String.valueOf("Iron: +1000"), 317, 280, Color.BLACK, 20);
					g.drawString(String.valueOf("Mana: +1000"), 317, 310, Color.BLACK, 20);
				} else if(Pur.itemType==3){
					g.drawString("Gongratulation!", 317, 150, Color.BLACK, 30);
					g.drawString("You have bought", 317, 180, Color.BLACK, 17);
					g.drawString("extra exp!", 317, 210, Color.BLACK, 20);
					g.drawString(String.valueOf("EXP: +10000"), 317, 250, Color.BLACK, 20);
				} else if(Pur.itemType==4){
					g.drawString("Gongratulation!", 317, 150, Color.BLACK, 30);
					g.drawString("You have bought", 317, 180, Color.BLACK, 17);
					g.drawString("platinum box!", 317, 210, Color.BLACK, 20);
					g.drawString(String.valueOf("EXP: +10000"), 317, 250, Color.BLACK, 20);
					g.drawString(String.valueOf("Gold: +10000"), 317, 280, Color.BLACK, 20);
					g.drawString(String.valueOf("Iron: +10000"), 317, 310, Color.BLACK, 20);
					g.drawString(String.valueOf("Mana: +10000"), 317, 340, Color.BLACK, 20);
				}
			}
		}
		// The panel frame is drawn after the rows and overlays so it sits on top of them.
		g.drawImage(Assets.BMpopup, 317-Assets.BMpopup.getWidth()/2, 0);
		//resources header
		if(popUp == 3){//smith
			g.drawString(String.valueOf("Exp:"+Stats.statsExp), 317, 18, Color.rgb(101, 101, 101),15);
			g.drawStringL(String.valueOf("Iron:"+Stats.statsIron), 155, 18, Color.rgb(101, 101, 101),15);
			g.drawStringR(String.valueOf("Gold:"+Stats.statsGold), 480, 18, Color.rgb(101, 101, 101),15);
			g.drawString(String.valueOf("Exp:"+Stats.statsExp), 316, 17, Color.BLACK,15);
			g.drawStringL(String.valueOf("Iron:"+Stats.statsIron), 154, 17, Color.BLACK,15);
			g.drawStringR(String.valueOf("Gold:"+Stats.statsGold), 479, 17, Color.BLACK,15);
		}
		else if(popUp == 4){//gym
			g.drawStringL(String.valueOf("Exp:"+Stats.statsExp), 155, 18, Color.rgb(101, 101, 101),15);
			g.drawStringR(String.valueOf("Gold:"+Stats.statsGold), 480, 18, Color.rgb(101, 101, 101),15);
			g.drawStringL(String.valueOf("Exp:"+Stats.statsExp), 154, 17, Color.BLACK,15);
			g.drawStringR(String.valueOf("Gold:"+Stats.statsGold), 479, 17, Color.BLACK,15);
		}
		else if(popUp == 2){//magic
			g.drawString(String.valueOf("Exp:"+Stats.statsExp), 317, 18, Color.rgb(101, 101, 101),15);
			g.drawStringL(String.valueOf("Mana:"+Stats.statsMana), 155, 18, Color.rgb(101, 101, 101),15);
			g.drawStringR(String.valueOf("Gold:"+Stats.statsGold), 480, 18, Color.rgb(101, 101, 101),15);
			g.drawString(String.valueOf("Exp:"+Stats.statsExp), 316, 17, Color.BLACK,15);
			g.drawStringL(String.valueOf("Mana:"+Stats.statsMana), 154, 17, Color.BLACK,15);
			g.drawStringR(String.valueOf("Gold:"+Stats.statsGold), 479, 17, Color.BLACK,15);
		}
		// The Back button is drawn at y 365 for every popup; its tap box in updateIntro starts at
		// 364.
		g.drawImage(Assets.BMbtbg2, 317-Assets.BMbtbg2.getWidth()/2, 365);
		g.drawString("Back", 317, 396, Color.BLACK, 20);
	}
	
	//----------------
	//--- TOOLS ---//
	//----------------	
	public void doSaveGame(){//SAVE GAME EVERY CHANGE
		// Writes the same keys loadGame reads. Each setter goes into one editor, so the whole set
		// is committed together.
		SharedPreferences settings = context.getSharedPreferences(Var.PrefKey, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();		
		editor.putInt("statsGold", Stats.statsGold); //save resources
		editor.putInt("statsIron", Stats.statsIron);
		editor.putInt("statsMana", Stats.statsMana);
		editor.putInt("statsExp", Stats.statsExp);
		editor.putString("alreadyHave", _popup.alreadyHave);
	
		// Upgrades are stored as rounded tenths, so 0.7999999 is written as 8 and reads back as
		// 0.8.
		editor.putInt("statsFireMagic", (int) Math.round(Stats.magicFire*10));
		editor.putInt("statsLightingMagic", (int) Math.round(Stats.magicLight*10));
		editor.putInt("statsFistAttack", (int) Math.round(Stats.attackFist*10));
		editor.putInt("statsSwordAttack", (int) Math.round(Stats.attackSword*10));
		editor.putInt("statsDefense", (int) Math.round(Stats.defense*10));
		editor.putInt("statsAllExp", Stats.allExp);
		editor.putInt("statsAllGold", Stats.allGold);
		editor.putInt("statsAllMana", Stats.allMana);
		editor.putInt("statsAllIron", Stats.allIron);
		editor.putInt("statsAllKills", Stats.allKills);
		// The distance is cut to an int, so fractional meters are dropped on every save.
		editor.putInt("statsAllMeters", (int) Stats.allMeters);
		editor.putInt("statsLevel", Stats.level);
		// The best score is only raised, never lowered. With maxScore 5000, a run score of 4800
		// writes nothing, while 5200 sets maxScore to 5200 and stores it.
		if(Stats.maxScore<=Stats.score){
			Stats.maxScore = (int)Stats.score;
			editor.putInt("statsScore",(int) Stats.score);
		}
		// commit writes the preferences synchronously; its boolean result is not checked.
		editor.commit();
		Log.w("TAG", "GAME_SAVED");
	}	
	public static void doVibrate(){	
		// A 40 ms pulse, skipped while sound is muted.
		if(!Var.mute)vibrator.vibrate(40);
	}
	/**
	 * Pur.itemAction works as a one-shot flag: the reward for itemType 2, 3 or 4 is added once,
	 * saved, and the flag is cleared. Type 4, for example, adds 10000 gold, mana and iron plus
	 * 20000 exp. Type 1 grants no resources here.
	 */
	private void purchaseControl(){
		if(Pur.itemType==2 && Pur.itemAction){
			Stats.statsGold += 1000; Stats.statsMana += 1000; Stats.statsIron += 1000; Stats.statsExp += 1000;
			doSaveGame();
			Pur.itemAction = false;						
		}
		else if(Pur.itemType==3 && Pur.itemAction){
			Stats.statsExp += 10000;
			doSaveGame();
			Pur.itemAction = false;
		}
		else if(Pur.itemType==4 && Pur.itemAction){
			Stats.statsGold += 10000; Stats.statsMana += 10000; Stats.statsIron += 10000; Stats.statsExp += 20000;
			doSaveGame();
			Pur.itemAction = false;
		}
	}
	/**
	 * Raises Stats.level to the difficulty's rank, training 1 through bloodbath 5, but never
	 * lowers it. Losing on rookie with level 3 leaves it at 3, and losing on elite with level 3
	 * sets it to 4.
	 */
	private void checkLevel(){
		if(diff == GameDifficulty.training &&Stats.level <= 1) Stats.level = 1;
		else if(diff == GameDifficulty.rookie &&Stats.level <= 2) Stats.level = 2;
		else if(diff == GameDifficulty.veteran &&Stats.level <= 3) Stats.level = 3;
		else if(diff == GameDifficulty.elite &&Stats.level <= 4) Stats.level = 4;
		else if(diff == GameDifficulty.bloodbath &&Stats.level <= 5) Stats.level = 5;
		
	}
	//-----------------
	//--- INTERFACE
	//-----------------
	@Override
	public void pause() {		
		// Only a running game pauses; calls in any other state change nothing.
		if(state == GameState.Running)state = GameState.Paused;
	}
	@Override
	public void resume() {				
		// Only Paused goes back to Running, so this also serves as the in-game Resume button.
		if(state == GameState.Paused)state = GameState.Running;
	}	
	@Override
	public void dispose() {
		
	}
	@Override
	public void backButton() {//BACK BUTTON	
			// Back only pauses a running game. In the hub, popups or end screens it does nothing.
			pause();
	}
	//--------------------------------
	private void goToMenu(){
		// A new menu screen replaces this one. It is called right after nullify, which has already
		// cleared the shared lists.
		game.setScreen(new MainMenuScreen(game, context));	
	}
	/**
	 * Static so callers without a GameScreen reference can set the move value.
	 */
	public static void setMove(int _move){
		touch_move = _move;
	}

	/**
	 * The declared order matches the popUp 1 cycling order and the level numbers 1 to 5 that
	 * checkLevel assigns.
	 */
	enum GameDifficulty {
		training,
		rookie,
		veteran,
		elite,
		bloodbath
	}

	/**
	 * Paused can only be reached from Running; GameOver and Finish lead back to Intro through
	 * again().
	 */
	enum GameState {
		Intro,
		Ready,
		Running,
		Paused,
		GameOver,
		Finish
	}
}
