/*
 * Loads every image and sound the game uses into the static fields of Assets, then hands control
 * to the main menu. All of the loading happens inside a single update call, with no progress
 * tracking and no split across frames. paint only shows a splash picture and a "Loading..."
 * caption while that call is pending. The Context passed in is not used for loading; it is only
 * forwarded to the MainMenuScreen that replaces this screen.
 */
package com.calrino.dc;

import android.content.Context;
import android.graphics.Color;

import com.calrino.framework.Game;
import com.calrino.framework.Graphics;
import com.calrino.framework.Graphics.ImageFormat;
import com.calrino.framework.Screen;

public class LoadingScreen extends Screen {
	/**
	 * Held only so that it can be passed to MainMenuScreen at the end of update.
	 */
	Context context;
    public LoadingScreen(Game game, Context context) {
        super(game);
        this.context = context;
    }

    /**
     * Blocks until every file below has been read, because there is no per-frame budget or loaded
     * flag. Calling it a second time would load everything again.
     */
    @Override
    public void update(float deltaTime) {
    	
        // Each newImage call below asks for ARGB8888, so every image keeps a full alpha channel.
        Graphics g = game.getGraphics();
        Assets.BMintrobg = g.newImage("intro_bg.png", ImageFormat.ARGB8888);
        Assets.BMgamebg = g.newImage("game_bg.png", ImageFormat.ARGB8888);
        Assets.BMpuzzleBg = g.newImage("puzzleBg.png", ImageFormat.ARGB8888);
    	Assets.BMitem = g.newImage("itemBg.png", ImageFormat.ARGB8888);
    	Assets.BMbuy = g.newImage("buyBg.png", ImageFormat.ARGB8888);
       
    	// Field names do not always follow file names: BMgamelines comes from mask.png,
    	// BMlightCloud0-2 from cloud_cold0-2, BMbtbg2 from bt_bg3.png and BMbgBuy
    	// from bt_bg1.png. Search by file name when replacing art.
    	Assets.BMgamelines = g.newImage("mask.png", ImageFormat.ARGB8888);
        Assets.BMheroBehind = g.newImage("hero_behind.png", ImageFormat.ARGB8888);
        Assets.BMheroFront = g.newImage("hero_front.png", ImageFormat.ARGB8888);
        Assets.BMheroLeft = g.newImage("hero_left.png", ImageFormat.ARGB8888);
        Assets.BMheroRight = g.newImage("hero_right.png", ImageFormat.ARGB8888);
        // These four file names contain a space before the "s". The string passed to newImage must
        // match the stored file name exactly, space included.
        Assets.BMheroBehindS = g.newImage("hero_behind s.png", ImageFormat.ARGB8888);
        Assets.BMheroFrontS = g.newImage("hero_front s.png", ImageFormat.ARGB8888);
        Assets.BMheroLeftS = g.newImage("hero_left s.png", ImageFormat.ARGB8888);
        Assets.BMheroRightS = g.newImage("hero_right s.png", ImageFormat.ARGB8888);
        Assets.BMprincess = g.newImage("princess.png", ImageFormat.ARGB8888);
        
        Assets.menu = g.newImage("main.png", ImageFormat.ARGB8888);
        Assets.BMmainmask = g.newImage("main_mask.png", ImageFormat.ARGB8888);
        
        Assets.BMenemyDead0 = g.newImage("enemy_dead0.png", ImageFormat.ARGB8888);
        Assets.BMenemyDead1 = g.newImage("enemy_dead1.png", ImageFormat.ARGB8888);
        Assets.BMenemyDead2 = g.newImage("enemy_dead2.png", ImageFormat.ARGB8888);
        Assets.BMenemyDead3 = g.newImage("enemy_dead3.png", ImageFormat.ARGB8888);
        
        Assets.BMenemy = g.newImage("enemy.png", ImageFormat.ARGB8888);
        
        // The enemy sprites, and the arrow at the end of this block, are looked up with an
        // "enemy/" prefix. They therefore sit in that subfolder next to the flat files loaded
        // above and below.
        Assets.BMlindwurm  = g.newImage("enemy/lindwurm.png", ImageFormat.ARGB8888);
		Assets.BMclaygolem = g.newImage("enemy/clay_golem.png", ImageFormat.ARGB8888);		
		Assets.BMdeeptroll = g.newImage("enemy/deep_troll.png", ImageFormat.ARGB8888);
		Assets.BMdragon = g.newImage("enemy/dragon.png", ImageFormat.ARGB8888);		
		Assets.BMelf = g.newImage("enemy/elf.png", ImageFormat.ARGB8888);
		Assets.BMgnoll = g.newImage("enemy/gnoll.png", ImageFormat.ARGB8888);
		Assets.BMaizul = g.newImage("enemy/aizul.png", ImageFormat.ARGB8888);
		Assets.BMcentaur = g.newImage("enemy/centaur.png", ImageFormat.ARGB8888);
		Assets.BMcentaurwarrior = g.newImage("enemy/centaur_warrior.png", ImageFormat.ARGB8888);
		Assets.BMerolcha = g.newImage("enemy/erolcha.png", ImageFormat.ARGB8888);
		Assets.BMgoldendragon = g.newImage("enemy/golden_dragon.png", ImageFormat.ARGB8888);
		Assets.BMgreysnake = g.newImage("enemy/grey_snake.png", ImageFormat.ARGB8888);
		Assets.BMminotaur = g.newImage("enemy/minotaur.png", ImageFormat.ARGB8888);
		Assets.BMogre = g.newImage("enemy/ogre.png", ImageFormat.ARGB8888);
		Assets.BMorcknight = g.newImage("enemy/orc_knight.png", ImageFormat.ARGB8888);
		Assets.BMorcwarlord = g.newImage("enemy/orc_warlord.png", ImageFormat.ARGB8888);
		Assets.BMskeletalwarrior = g.newImage("enemy/skeletal_warrior.png", ImageFormat.ARGB8888);
		Assets.BMspectralwarrior = g.newImage("enemy/spectral_warrior.png", ImageFormat.ARGB8888);
		Assets.BMstonegiant = g.newImage("enemy/stone_giant.png", ImageFormat.ARGB8888);
		Assets.BMswampdragon = g.newImage("enemy/swamp_dragon.png", ImageFormat.ARGB8888);
		Assets.BMtroll = g.newImage("enemy/troll.png", ImageFormat.ARGB8888);
		Assets.BMtwoheadedogre = g.newImage("enemy/two_headed_ogre.png", ImageFormat.ARGB8888);
		Assets.BMvampire = g.newImage("enemy/vampire.png", ImageFormat.ARGB8888);
		Assets.BMwraith = g.newImage("enemy/wraith.png", ImageFormat.ARGB8888);
		Assets.BMjelly = g.newImage("enemy/jelly.png", ImageFormat.ARGB8888);
		Assets.BMmanticore = g.newImage("enemy/manticore.png", ImageFormat.ARGB8888);
		Assets.BMirondragon = g.newImage("enemy/iron_dragon.png", ImageFormat.ARGB8888);
		Assets.BMirontroll = g.newImage("enemy/iron_troll.png", ImageFormat.ARGB8888);
		Assets.BMelfarcher = g.newImage("enemy/elf_archer.png", ImageFormat.ARGB8888);
		Assets.BMcentaurarcher = g.newImage("enemy/centaur_archer.png", ImageFormat.ARGB8888);
		Assets.BMarrow = g.newImage("enemy/arrow.png", ImageFormat.ARGB8888);
        
        // Closed and open door images are separate fields so that the game can swap between them.
        Assets.BMdoor = g.newImage("door_closed.png", ImageFormat.ARGB8888);
        Assets.BMdoorOpen = g.newImage("door_open.png", ImageFormat.ARGB8888);
        
        Assets.BMchodba1 = g.newImage("chodba1.png", ImageFormat.ARGB8888);
        Assets.BMchodba2 = g.newImage("chodba2.png", ImageFormat.ARGB8888);
        Assets.BMchodba3 = g.newImage("chodba3.png", ImageFormat.ARGB8888);
        Assets.BMchodba4 = g.newImage("chodba4.png", ImageFormat.ARGB8888);
        Assets.BMchodba5 = g.newImage("chodba5.png", ImageFormat.ARGB8888);
        Assets.BMfog = g.newImage("fog.png", ImageFormat.ARGB8888);       
                
        Assets.BMtag = g.newImage("tag.png", ImageFormat.ARGB8888);
       
        Assets.BMfireCloud0 = g.newImage("cloud_fire0.png", ImageFormat.ARGB8888);
        Assets.BMfireCloud1 = g.newImage("cloud_fire1.png", ImageFormat.ARGB8888);
        Assets.BMfireCloud2 = g.newImage("cloud_fire2.png", ImageFormat.ARGB8888);
        Assets.BMlightCloud0 = g.newImage("cloud_cold0.png", ImageFormat.ARGB8888);
        Assets.BMlightCloud1 = g.newImage("cloud_cold1.png", ImageFormat.ARGB8888);
        Assets.BMlightCloud2 = g.newImage("cloud_cold2.png", ImageFormat.ARGB8888);
        
        // Each puzzle stone variant has its own image file and its own Assets field. Adding a new
        // stone kind needs a new line here as well as a new field in Assets.
        Assets.BMstone = g.newImage("stone.png", ImageFormat.ARGB8888);
        Assets.BMstoneRed = g.newImage("stone_red.png", ImageFormat.ARGB8888);
        Assets.BMstoneExcited = g.newImage("stone_excited.png", ImageFormat.ARGB8888);
        Assets.BMstoneBlue = g.newImage("stone_blue.png", ImageFormat.ARGB8888);
        Assets.BMstoneCyan = g.newImage("stone_cyan.png", ImageFormat.ARGB8888);
        Assets.BMstoneGreen = g.newImage("stone_green.png", ImageFormat.ARGB8888);
        Assets.BMstoneYellow = g.newImage("stone_yellow.png", ImageFormat.ARGB8888);
        Assets.BMstoneSword = g.newImage("stone_sword.png", ImageFormat.ARGB8888);
        Assets.BMstoneShield = g.newImage("stone_shield.png", ImageFormat.ARGB8888);
        Assets.BMstoneGold = g.newImage("stone_gold.png", ImageFormat.ARGB8888);
        Assets.BMstoneMana = g.newImage("stone_mana.png", ImageFormat.ARGB8888);
        Assets.BMstoneIron = g.newImage("stone_iron.png", ImageFormat.ARGB8888);
        Assets.BMstoneLighting = g.newImage("stone_lighting.png", ImageFormat.ARGB8888);
        Assets.BMstoneFire = g.newImage("stone_fire.png", ImageFormat.ARGB8888);
        Assets.BMstoneFist = g.newImage("stone_fist.png", ImageFormat.ARGB8888);
        Assets.BMstoneKey = g.newImage("stone_key.png", ImageFormat.ARGB8888);
      
        // The three help pages are plain images loaded up front, like everything else in this
        // method.
        Assets.help = g.newImage("help.png", ImageFormat.ARGB8888);
        Assets.help2 = g.newImage("help2.png", ImageFormat.ARGB8888);
        Assets.help3 = g.newImage("help3.png", ImageFormat.ARGB8888);
        
        
        Assets.BMpopup = g.newImage("popup.png", ImageFormat.ARGB8888);
        // MainMenuScreen uses BMbtbg2's width and height both to place its four buttons and to
        // build their touch boxes. Swapping bt_bg3.png for a file of a different size therefore
        // moves the buttons and their hit areas together.
        Assets.BMbtbg2 = g.newImage("bt_bg3.png", ImageFormat.ARGB8888);
        
        Assets.BMbgBuy = g.newImage("bt_bg1.png", ImageFormat.ARGB8888);                
        
        Assets.BMpauseBt = g.newImage("bt_pause.png", ImageFormat.ARGB8888);
        Assets.BMplayBt = g.newImage("bt_play.png", ImageFormat.ARGB8888);
        Assets.BMbackBt = g.newImage("bt_back.png", ImageFormat.ARGB8888);
        Assets.BMsoundOn = g.newImage("bt_sound_on.png", ImageFormat.ARGB8888);
        Assets.BMsoundOff = g.newImage("bt_sound_off.png", ImageFormat.ARGB8888);
        
        // createSound is given the full file name with its extension, and this list mixes .ogg and
        // .mp3 files. A sound must be renamed here if its format changes.
        Assets.Smove = game.getAudio().createSound("move.ogg");       
        Assets.Sdead = game.getAudio().createSound("dead.mp3");
        Assets.Slose = game.getAudio().createSound("lose.ogg");
        Assets.Scink = game.getAudio().createSound("cink.mp3");
        Assets.Sdoing = game.getAudio().createSound("doing.ogg");
        Assets.Ssword = game.getAudio().createSound("sword.mp3");
        Assets.Spunch = game.getAudio().createSound("punch.mp3");
        Assets.Sfire = game.getAudio().createSound("fire.mp3");
        Assets.Srock = game.getAudio().createSound("rock.mp3");
        Assets.Sgrunt = game.getAudio().createSound("grunt.mp3");
        // The screen switch comes last, so MainMenuScreen only runs once the fields it reads in
        // paint and update are set: menu, BMbtbg2 and Smove.
        game.setScreen(new MainMenuScreen(game, context));
    }
   

    /**
     * Draws Assets.splash, which this class never assigns. That field has to be set before this
     * screen is shown, or there is nothing to draw. The caption is drawn at x 317 with text size
     * 50.
     */
    @Override
    public void paint(float deltaTime) {
    	
        Graphics g = game.getGraphics();		
		g.drawImage(Assets.splash, 0, 0);
		g.drawString("Loading...", 317, 550, Color.BLACK, 50);
    }
    
    
    /**
     * Pause, resume and dispose do nothing. The loaded assets live in static Assets fields, so
     * they outlive this screen and stay available to later screens.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
   

	/**
	 * Left empty, so pressing back while loading is ignored.
	 */
	@Override
	public void backButton() {
		
	}
	
}
