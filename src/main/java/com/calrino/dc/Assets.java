/*
 * Holds the game's shared resources in public static fields so any class can reach them without
 * passing references: images, short sound effects, two looping music tracks and a typeface. Every
 * field starts null until something assigns it. load takes the game object, creates the theme and
 * fan tracks through its audio service and starts both playing. Code that reads a resource must
 * therefore run after that resource has been set.
 */
package com.calrino.dc;

import android.graphics.Typeface;

import com.calrino.framework.Image;
import com.calrino.framework.Music;
import com.calrino.framework.Sound;

public class Assets {
	
	public static Image splash, menu, help, help2, help3, background;

	
	public static Image BMbonus, BMbonus2;
	public static Image BMheroFront, BMheroBehind, BMheroLeft, BMheroRight, BMheroFrontS, BMheroBehindS, BMheroLeftS, BMheroRightS;
	public static Image BMenemy, BMenemyDead0, BMenemyDead1, BMenemyDead2, BMenemyDead3;
	public static Image BMarrow, BMbaloon, BMfireCloud0, BMfireCloud1, BMfireCloud2, BMlightCloud0, BMlightCloud1, BMlightCloud2;
	public static Image BMplayBt, BMpauseBt, BMbackBt, BMbgBuy, BMbuy, BMerolcha;
	public static Image BMcloud, BMcloud2, BMfog;
	public static Image BMstar, BMstar2, BMstar_big, BMstar_big2, BMpopup, BMgamebg, BMintrobg;
	public static Image BMsoundOff, BMsoundOn, BMstart0, BMfinish0;
	public static Image BMtag, BMitem, BMdoor, BMdoorOpen, BMdoor0,  BMdoor1,  BMdoor2,  BMdoor3;
	public static Image BMgamelines, BMstone, BMstoneShield, BMstoneFire, BMstoneFist, BMstoneGreen, BMstoneCyan, BMstoneBlue;
	public static Image  BMstoneRed, BMstoneYellow, BMstoneSword, BMstoneKey, BMstoneMana, BMstoneIron, BMstoneLighting;
	public static Image  BMstoneGold, BMstoneExcited;
	public static Image BMkey0, BMkey1, BMkey2, BMkey3;
	public static Image BMarrowl, BMarrowp;
	public static Image BMnormal0, BMnormalblock, BMnormalp, BMnormalp2, BMnormalp3, BMnormall, BMnormall2, BMnormall3, BMnormaldp1, BMnormaldp2, BMnormaldl1, BMnormaldl2;
	public static Image BMbg, BMchodba1, BMchodba2, BMchodba3, BMchodba4, BMchodba5, BMtree1, BMtree2, BMtree3, BMliana1, BMliana2, BMliana3;
	public static Image BMvent1, BMvent2, BMvent3, BMvent4, BMvent5, BMvent6, BMvent7, BMvent8, BMmainmask, BMpuzzleBg, BMvampire, BMmanticore, BMjelly, BMwraith, BMaizul, BMvrtula, BMtroll, BMskeletalwarrior, BMspectralwarrior;
	public static Image BMdeeptroll, BMirontroll, BMgnoll, BMclaygolem, BMstonegiant, BMminotaur;
	public static Image BMdragon, BMswampdragon, BMirondragon, BMgoldendragon, BMgreysnake, BMlindwurm, BMelf, BMelfarcher, BMprincess, BMcentaur, BMcentaurarcher;
	public static Image BMcentaurwarrior, BMorcknight, BMorcwarlord, BMogre, BMtwoheadedogre, BMacc1, BMacc2, BMacc3, BMacc4, BMacc5, BMacc6;
	public static Image BMmovingBlock, BMmovingBlock2, BMmovingBlock3, BMmovingBlock4;
	public static Image BMbtbg2;
	
    public static Sound Slose, Scink, Smove, Sdoing, Sfire, Srock, Spunch, Ssword, Sdead, Sgrunt;
    
    public static Music Stheme, Sfan;

	//**** TEXT ****
    public static Typeface tf;
    
	/**
	 * Needs a game whose getAudio() can create music. Each call builds two new Music objects and
	 * overwrites Stheme and Sfan with them.
	 */
	public static void load(SampleGame sampleGame){
		Stheme = sampleGame.getAudio().createMusic("music.ogg");
		// Looping and volume are set before play, so the theme starts at Var.MUSIC_VOLUME and
		// repeats without being restarted.
		Stheme.setLooping(true);
		Stheme.setVolume(Var.MUSIC_VOLUME);
		Stheme.play();
		
		Sfan = sampleGame.getAudio().createMusic("fan.ogg");
		Sfan.setLooping(true);
		// The fan track starts at volume 0, so it runs silently from the start until its volume is
		// raised.
		Sfan.setVolume(0.0f);
		Sfan.play();
		
	}
	
	
}
