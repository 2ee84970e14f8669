/*
 * Shows a credits page with a sound toggle and a back button. update reads touch events: a release
 * at the top left flips Var.mute and pauses or plays the theme, a release at the top right opens
 * MainMenuScreen, and a press-and-drag moves posunY within the range -posunMax to 0. paint draws
 * the background and then each credits line twice, black offset under white, with every line's y
 * shifted by posunY. The sound label and Back are drawn last. backButton kills the app process.
 */
package com.calrino.dc;

import android.content.Context;
import android.graphics.Color;

import com.calrino.framework.Game;
import com.calrino.framework.Graphics;
import com.calrino.framework.Input;
import com.calrino.framework.Screen;

import java.util.List;

public class CreditsScreen extends Screen {
	Context context;
	/**
	 * Scroll limit: posunY is clamped to -posunMax..0, so with 0 the text stays where it is.
	 */
	int posunMax = 0;
	/**
	 * Current scroll offset, added to every credits y in paint.
	 */
	int posunY = 0;
	/**
	 * posunY at touch down, so a drag continues from where the last one stopped.
	 */
	int posunYtemp = 0;
	/**
	 * y of the touch that began the drag.
	 */
	int posunYinit = 0;
	
	public CreditsScreen(Game game, Context contextt) {
		super(game);
		context = contextt;
		init();
	}

	private void init() {

	}
	
	@Override
    public void update(float deltaTime) {
        // Called on every update, together with clearing Pur.adsDid.
        game.onAdInvisible();        
        Pur.adsDid = false; 
        
        game.getGraphics();
                
        //enables user to touch             
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Events are handled in list order, so a press, drag and release in one batch are applied
        // in sequence.
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            
            if(event.type == Input.TouchEvent.TOUCH_UP) {

            	// The 120x40 area at the top left, under the Sound label. Each release there flips
            	// Var.mute and pauses or resumes Assets.Stheme to match.
            	if (inBounds(event, 0, 0, 120, 40)) {
            		if (!Var.mute) {
            			Var.mute = true;
                        Assets.Stheme.pause();
            		} else if(Var.mute){
            			Var.mute = false;
                        Assets.Stheme.play();
            		}
                }
            	
            	//Back
               if(inBounds(event, 510, 0, 120, 40))
               {
            	   game.setScreen(new MainMenuScreen(game, context));
               }
            }
            
            // Marks the start of a drag.
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
            	//setting posun option
            	posunYinit = event.y;
            	posunYtemp = posunY;
            }
            if(event.type == Input.TouchEvent.TOUCH_DRAGGED) {
            	//rework values to posun option             	
            	posunY = event.y - posunYinit + posunYtemp;
            	if(posunY > 0){            		
            		posunY = 0;
            	}
            	if(posunY < -posunMax){            		
            		posunY = -posunMax;
            	}
            }
            // The same TOUCH_UP has already gone through the button checks above.
            if(event.type == Input.TouchEvent.TOUCH_UP) {
            	//null posun option
            	posunYinit = 0;        	
            }
        }
    }
	
	/**
	 * The strict bounds leave out the edge pixels: for x 0 and width 120, only event.x 1 to 118
	 * counts as a hit.
	 */
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
    	if(event.x > x && event.x < x + width - 1 && 
    			event.y > y && event.y < y + height - 1) 
    		return true;
    	else
    		return false;
    }
	
	@Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.menu, 0, 0);
        // Lays black at alpha 50 over the menu image.
        g.drawARGB(50, 0, 0, 0); 
        //title
        g.drawString("Credits", 320-1, posunY + 42, Color.BLACK, 30);
        g.drawString("Credits", 320-3, posunY + 40, Color.WHITE, 30);
        // Body lines start 80 below the scroll origin and step h pixels apart.
        int y = posunY + 80;
        int h = 25;
        g.drawString("Part of the graphic tiles used in this game is the public", 320-2, y+1, Color.BLACK, 15);
        g.drawString("Part of the graphic tiles used in this game is the public", 320-3, y, Color.WHITE, 15);
        
        g.drawString("domain roguelike tileset \"RLTiles\".", 320-2, y+h+1, Color.BLACK, 15);
        g.drawString("domain roguelike tileset \"RLTiles\".", 320-3, y+h, Color.WHITE, 15);
        
        g.drawString("Some of the tiles have been modified by example_studio.", 320-2, y+h*2+1, Color.BLACK, 15);
        g.drawString("Some of the tiles have been modified by example_studio.", 320-3, y+h*2, Color.WHITE, 15);
        
        g.drawString("You can find the original tileset at:", 320-2, y+h*3+1, Color.BLACK, 15);
        g.drawString("You can find the original tileset at:", 320-3, y+h*3, Color.WHITE, 15);
        
        g.drawString("http://rltiles.sf.net", 320-2, y+h*4+1, Color.BLACK, 15);
        g.drawString("http://rltiles.sf.net", 320-3, y+h*4, Color.WHITE, 15);
        
        // The next block starts 150 below y, leaving room for the five lines above.
        int y2 = y + 150;
        int h2 = 25;
        g.drawString("Some graphics used in this game are part of tile-sets", 320-2, y2+1, Color.BLACK, 15);
        g.drawString("Some graphics used in this game are part of tile-sets", 320-3, y2, Color.WHITE, 15);
        
        g.drawString("created by Alex", 320-2, y2 + h2+1, Color.BLACK, 15);
        g.drawString("created by Alex", 320-3, y2 + h2, Color.WHITE, 15);

        int y3 = y2 + 75;
        int h3 = 25;
        g.drawString("The sound effects was found in \"freeSFX\".", 320-2, y3+1, Color.BLACK, 15);
        g.drawString("The sound effects was found in \"freeSFX\".", 320-3, y3, Color.WHITE, 15);
        
        g.drawString("You can find the original sound effects at:", 320-2, y3 + h3+1, Color.BLACK, 15);
        g.drawString("You can find the original sound effects at:", 320-3, y3 + h3, Color.WHITE, 15);

        g.drawString("http://www.freesfx.co.uk", 320-2, y3 + h3*2+1, Color.BLACK, 15);
        g.drawString("http://www.freesfx.co.uk", 320-3, y3 + h3*2, Color.WHITE, 15);
        
        // The final line sits 45 below the last line of the third block.
        int y4 = y3 + h3*2 + 45;
        g.drawString("example studio", 320 - 1, y4 + 2, Color.BLACK, 20);
        g.drawString("example studio", 320 - 3, y4, Color.WHITE, 20);        
        //Sound on/off
        if (!Var.mute) {
        	g.drawStringL("Sound on", 2+2, 22+2, Color.BLACK, 20);
        	g.drawStringL("Sound on", 2, 22, Color.WHITE, 20);
        }else if(Var.mute){
        	g.drawStringL("Sound off", 2+2, 22+2, Color.BLACK, 20);
        	g.drawStringL("Sound off", 2, 22, Color.WHITE, 20);
        }
        
        g.drawStringR("Back", 630+2, 22+2, Color.BLACK, 20);
        g.drawStringR("Back", 630, 22, Color.WHITE, 20);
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
		// Kills the app's own process instead of going back to another screen.
		android.os.Process.killProcess(android.os.Process.myPid());		
	}

}
