/*
 * Main menu with four image buttons (Start, Rate, Help, Credits) and a text toggle for sound in
 * the top-left corner. paint and update compute the same button rectangles from the size of
 * Assets.BMbtbg2, so drawing and touch handling line up. Only TOUCH_UP events are acted on: a hit
 * either replaces the screen, stores the rated flag and opens rating, or flips Var.mute and pauses
 * or plays the theme. The rated flag read from SharedPreferences decides whether a toast is shown
 * each time the menu is built.
 */
package com.calrino.dc;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.calrino.framework.Game;
import com.calrino.framework.Graphics;
import com.calrino.framework.Input.TouchEvent;
import com.calrino.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
	public static boolean AdDid;
	static boolean freeCoinsDate = true;
	static boolean freeCoinMenu = false;
	static int score = 0;  
	static int coins = 0;  
	static int freeCoinsHour = 0;
	/**
	 * A stored value of 22 means the player pressed Rate. Any other value, including the default 0
	 * when the key is absent, counts as not rated.
	 */
	static int rated = 0;
	Context context;
    public MainMenuScreen(Game game, Context context) {
        super(game);
        this.context = context;
        init();
    }

    /**
     * Runs on every construction, so the toast with code 1 appears each time the menu opens until
     * the Rate button has stored 22.
     */
    private void init(){
    	rated = context.getSharedPreferences(Var.PrefKey, Context.MODE_PRIVATE).getInt("rated", 0);
    	if(MainMenuScreen.rated != 22){
    		game.doToast(1);
    	}
    }
    
    @Override
    public void update(float deltaTime) {
       // Runs every frame while the menu is shown, asking for the ad to be hidden and clearing
       // Pur.adsDid.
       game.onAdInvisible();
    	Pur.adsDid = false; 
        game.getGraphics();     
        
 
    	List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_UP) {            	 
				// Hit boxes match the drawn buttons (top row +70, bottom row +150). Moving a button
				// in paint needs the matching change here.
				if(inBounds(event, 317 - Assets.BMbtbg2.getWidth() / 2 - 90, 207 - Assets.BMbtbg2.getHeight() / 2 + 70, Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight())) {
					
					// Start passes 0 as the third GameScreen argument.
					game.setScreen(new GameScreen(game, context, 0));
					if(!Var.mute){
	                	Assets.Smove.play(Var.SOUND_VOLUME);  
	                }
				}

				if(inBounds(event, 317 - Assets.BMbtbg2.getWidth() / 2 + 90, 207 - Assets.BMbtbg2.getHeight() / 2 + 70, Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight())) {
					final SharedPreferences pref = context.getSharedPreferences(Var.PrefKey, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putInt("rated", 22);
					// commit writes the flag synchronously before doRate runs. The next
					// MainMenuScreen then reads 22 and skips the toast, even if rating takes the
					// player out of the app.
					editor.commit();
					game.doRate();
					if(!Var.mute){
	                	Assets.Smove.play(Var.SOUND_VOLUME);  
	                }
				}

				if(inBounds(event, 317 - Assets.BMbtbg2.getWidth() / 2 - 90, 207 - Assets.BMbtbg2.getHeight() / 2 + 150, Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight())) {
					game.setScreen(new HelpScreen(game, context));
					if(!Var.mute){
	                	Assets.Smove.play(Var.SOUND_VOLUME);  
	                }
				}
				
				if(inBounds(event, 317 - Assets.BMbtbg2.getWidth() / 2 + 90, 207 - Assets.BMbtbg2.getHeight() / 2 + 150, Assets.BMbtbg2.getWidth(), Assets.BMbtbg2.getHeight())) {
					game.setScreen(new CreditsScreen(game, context));
					if(!Var.mute){
	                	Assets.Smove.play(Var.SOUND_VOLUME);  
	                }
				}
				
				// This 120 by 40 box at the top-left covers the "Sound on" / "Sound off" text
				// drawn in paint. Turning sound off pauses the theme and turning it on plays it
				// again.
				if(inBounds(event, 0, 0, 120, 40)) {
					if(Var.mute == false){
	    				  Var.mute = true;
	    				  Assets.Stheme.pause();
	    			  }else{
	    				  if(Var.mute == true){
	        				  Var.mute = false;
	        				 Assets.Stheme.play();	        				  
	    			   }
	    			  }	
				}
				
				
             }         
        }      
    }
    /**
     * The bounds are strict on all four sides and shrink by one more pixel at the far edge. For x
     * 200 and width 100, only event.x from 201 to 298 counts as a hit.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width,
            int height) {
        if(event.x > x && event.x < x + width - 1 && 
           event.y > y && event.y < y + height - 1 )
            return true;
        else
            return false;
    }
	
    @Override
    public void paint(float deltaTime) {
		
        Graphics g = game.getGraphics(); 
        
       
        g.drawImage(Assets.menu, 0, 0);
        // Each caption is drawn twice: first in black, offset 3 px right and down, then in white,
        // giving a drop shadow.
        g.drawString("Dungeon Crawler", 320, 120, Color.BLACK, 50);
        g.drawString("Dungeon Crawler", 317, 117, Color.WHITE, 50);
        g.drawString("Let's kill monsters!", 320, 190, Color.BLACK, 30);
        g.drawString("Let's kill monsters!", 317, 187, Color.WHITE, 30);
        // A button's x is 317 minus half the image width, minus or plus 90, so the two columns are
        // centred on 227 and 407, where the labels are drawn. The top row is centred on y 277 and
        // the bottom row (+70+80) on y 357.
        g.drawImage(Assets.BMbtbg2, 317 - Assets.BMbtbg2.getWidth() / 2 - 90, 207 - Assets.BMbtbg2.getHeight() / 2 + 70);        
        g.drawString("Start", 227, 284, Color.BLACK, 20);
        g.drawImage(Assets.BMbtbg2, 317 - Assets.BMbtbg2.getWidth() / 2 + 90, 207 - Assets.BMbtbg2.getHeight() / 2 + 70);        
        g.drawString("Rate", 407, 284, Color.BLACK, 20);
        g.drawImage(Assets.BMbtbg2, 317 - Assets.BMbtbg2.getWidth() / 2 - 90, 207 - Assets.BMbtbg2.getHeight() / 2 + 70 + 80);        
        g.drawString("Help", 227, 364, Color.BLACK, 20);
        g.drawImage(Assets.BMbtbg2, 317 - Assets.BMbtbg2.getWidth() / 2 + 90, 207 - Assets.BMbtbg2.getHeight() / 2 + 70 + 80);        
        g.drawString("Credits", 407, 364, Color.BLACK, 20);
        
        // Whichever label is drawn reflects the current Var.mute, so it always shows the state
        // that a tap on the top-left box will change.
        if(Var.mute == false){
       	 g.drawStringL("Sound on", 4, 24, Color.BLACK, 20);
       	 g.drawStringL("Sound on", 2, 22, Color.WHITE, 20);
        }else{
       	 if(Var.mute == true){
       		 g.drawStringL("Sound off", 4, 24, Color.BLACK, 20);
       	 g.drawStringL("Sound off", 2, 22, Color.WHITE, 20);
       	 }
        }
        
    }
    
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

	@Override
	public void backButton() {
	
		// Back on the main menu ends the whole process at once instead of returning to a previous
		// screen.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	
}
