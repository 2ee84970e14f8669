/*
 * Shows a scrolling help page with a sound toggle and a back button. update handles touches: a
 * release at the top left flips Var.mute and pauses or plays the theme, a release at the top right
 * opens MainMenuScreen, and a drag moves posunY between -480 and 0. paint draws the story text, a
 * two-column legend of stone icons with labels, closing text, and the hero and princess images,
 * all shifted by posunY. It then draws a mask over the top band, the title, the sound label and
 * Back. backButton kills the app process.
 */
package com.calrino.dc;

import android.content.Context;
import android.graphics.Color;

import com.calrino.framework.Game;
import com.calrino.framework.Graphics;
import com.calrino.framework.Input;
import com.calrino.framework.Screen;

import java.util.List;

public class HelpScreen extends Screen {
	Context context;
	/**
	 * How far the page can scroll up, in pixels; posunY stays within -480..0.
	 */
	int posunMax = 480;
	/**
	 * Offset added to every content y in paint; it is 0 at the top.
	 */
	int posunY = 0;
	/**
	 * posunY at touch down, so each drag starts from the current offset.
	 */
	int posunYtemp = 0;
	/**
	 * y of the touch that began the drag.
	 */
	int posunYinit = 0;
	
	public HelpScreen(Game game, Context contextt) 
	{
		super(game);
		context = contextt;
		init();
	}

	private void init()
	{

	}
	@Override
    public void update(float deltaTime) 
	{
        // Runs on every update, together with clearing Pur.adsDid.
        game.onAdInvisible();  
        Pur.adsDid = false;
        
        game.getGraphics();
                
        //Controls
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        // All pending events are processed in order on each update.
        for(int i = 0; i < len; i++) 
        {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_UP) 
            {
            	//# Sound on/off
            	if (inBounds(event, 0, 0, 120, 40)) 
            	{
            		// Muting pauses Assets.Stheme and unmuting resumes it, so the theme matches
            		// Var.mute.
            		if (!Var.mute) 
            		{
            			Var.mute = true;
                        Assets.Stheme.pause();
            		} else if(Var.mute)
            		{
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
            // Start of a drag: store the finger position and the offset at that moment.
            if(event.type == Input.TouchEvent.TOUCH_DOWN) 
            {
            	posunYinit = event.y;
            	posunYtemp = posunY;
            }
            if(event.type == Input.TouchEvent.TOUCH_DRAGGED) 
            {            	
            	// The offset is the start offset plus the finger's travel. Example: down at y 400
            	// with posunY -100 and dragged to y 150 gives -350; a drag to y 0 would give -500,
            	// which is clamped to -480.
            	posunY = event.y - posunYinit + posunYtemp;
            	if(posunY > 0){            		
            		posunY = 0;
            	}
            	if(posunY < -posunMax){            		
            		posunY = -posunMax;
            	}
            }
            // Clearing posunYinit ends the drag; the next TOUCH_DOWN sets it again before any drag
            // uses it.
            if(event.type == Input.TouchEvent.TOUCH_UP) 
            {
            	posunYinit = 0;
            }
        }
    }
	
	/**
	 * Hit test with strict edges, so the outermost pixel on every side does not count: width 120
	 * from x 510 accepts x 511 to 628.
	 */
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) 
	{
    	if(event.x > x && event.x < x + width - 1 && 
    			event.y > y && event.y < y + height - 1) 
    		return true;
    	else
    		return false;
    }
	
	@Override
    public void paint(float deltaTime) 
	{
		//Drawing
		Graphics g = game.getGraphics();
	    // The background comes first. Everything else draws over it in call order, so later calls
	    // cover earlier ones.
	    g.drawImage(Assets.menu, 0, 0);
        g.drawARGB(50, 0, 0, 0);
        // The first paragraph begins 80 below the scroll origin, with lines h apart. Each line's
        // black copy sits one pixel right of and one below the white copy, giving a shadow.
        int y = posunY + 80;
        int h = 25;
        g.drawString("Welcome to dungeon crawler. You are a brave hero on the way", 320-2, y+1, Color.BLACK, 15);
        g.drawString("Welcome to dungeon crawler. You are a brave hero on the way", 320-3, y, Color.WHITE, 15);
                 
        g.drawString("to save a beautiful princess against dangerous monsters. You", 320-2, y+h+1, Color.BLACK, 15);
        g.drawString("to save a beautiful princess against dangerous monsters. You", 320-3, y+h, Color.WHITE, 15);
        g.drawString("have to pass all six levels and gain 100000 in game points ", 320-2, y+2*h+1, Color.BLACK, 15);
        g.drawString("have to pass all six levels and gain 100000 in game points ", 320-3, y+2*h, Color.WHITE, 15);
        g.drawString("to save her.", 320-2, y+3*h+1, Color.BLACK, 15);
        g.drawString("to save her.", 320-3, y+3*h, Color.WHITE, 15);
        
        // The second paragraph starts 125 below the first: four lines at 25 each plus a gap.
        y = posunY + 205;
        h = 25;
        g.drawString("First of all you are in little town with four buildings", 320-2, y+1, Color.BLACK, 15);
        g.drawString("First of all you are in little town with four buildings", 320-3, y, Color.WHITE, 15);        
        g.drawString("where you can buy upgrades or see your stats. On top is", 320-2, y+h+1, Color.BLACK, 15);
        g.drawString("where you can buy upgrades or see your stats. On top is", 320-3, y+h, Color.WHITE, 15);
        g.drawString("redoubtable castle with dungeon full of monsters. You have", 320-2, y+2*h+1, Color.BLACK, 15);
        g.drawString("redoubtable castle with dungeon full of monsters. You have", 320-3, y+2*h, Color.WHITE, 15);
        g.drawString("to kill all of the monsters to pass levels. To do that you", 320-2, y+3*h+1, Color.BLACK, 15);
        g.drawString("to kill all of the monsters to pass levels. To do that you", 320-3, y+3*h, Color.WHITE, 15);
        g.drawString("use puzzle games on sides, where you slide bricks to get", 320-2, y+4*h+1, Color.BLACK, 15);
        g.drawString("use puzzle games on sides, where you slide bricks to get", 320-3, y+4*h, Color.WHITE, 15);
        g.drawString("at least 3 bricks of same type in row or in column. You", 320-2, y+5*h+1, Color.BLACK, 15);
        g.drawString("at least 3 bricks of same type in row or in column. You", 320-3, y+5*h, Color.WHITE, 15);
        g.drawString("can use fist attack, sword attack or gather stones &", 320-2, y+6*h+1, Color.BLACK, 15);
        g.drawString("can use fist attack, sword attack or gather stones &", 320-3, y+6*h, Color.WHITE, 15);
        g.drawString("shields on left side or you can use fire or lightning spell", 320-2, y+7*h+1, Color.BLACK, 15);
        g.drawString("shields on left side or you can use fire or lightning spell", 320-3, y+7*h, Color.WHITE, 15);
        g.drawString("& gather mana or gold on right side & keys to open doors.", 320-2, y+8*h+1, Color.BLACK, 15);
        g.drawString("& gather mana or gold on right side & keys to open doors.", 320-3, y+8*h, Color.WHITE, 15);
        
        
        //Img Tutorial Left side
        y = posunY + 430;
        // Icons are stacked 50 pixels apart.
        h = 50;
        // The frame is 53 wide and 253 tall, three pixels more than five 50-pixel steps, and sits
        // behind the left column; the right frame is 203 tall and fits four.
        g.drawRect(56, y, 53, 253, Color.BLACK);        
        // A plain stone fills each slot before the icon is drawn on top of it.
        g.drawImage(Assets.BMstone, 56, y);
        g.drawImage(Assets.BMstone, 56, y+h);
        g.drawImage(Assets.BMstone, 56, y+2*h);
        g.drawImage(Assets.BMstone, 56, y+3*h);
        g.drawImage(Assets.BMstone, 56, y+4*h);
        
        //Img Tutorial Right side
        g.drawRect(317, y, 53, 203, Color.BLACK);        
        g.drawImage(Assets.BMstone, 317, y);
        g.drawImage(Assets.BMstone, 317, y+h);
        g.drawImage(Assets.BMstone, 317, y+2*h);
        g.drawImage(Assets.BMstone, 317, y+3*h);
        
        //LEFT SIDE
                
        g.drawImage(Assets.BMstoneSword, 56, y);
        g.drawImage(Assets.BMstoneFist, 56, y+h);
        g.drawImage(Assets.BMstoneIron, 56, y+h*2);
        g.drawImage(Assets.BMstoneShield, 56, y+h*3);
        g.drawImage(Assets.BMstoneKey, 56, y+h*4);
        
        //RIGHT SIDE
                
        g.drawImage(Assets.BMstoneFire, 317, y);
        g.drawImage(Assets.BMstoneLighting, 317, y+h);
        g.drawImage(Assets.BMstoneMana, 317, y+h*2);
        g.drawImage(Assets.BMstoneGold, 317, y+h*3);
               
        // Label baselines sit 35 below each tile's top and step by h, like the icons.
        int ytext = y + 35;
        //LEFT SIDE TEXT        
        g.drawStringL("sword attack", 120+1, ytext+1, Color.BLACK, 15);
        g.drawStringL("sword attack", 120, ytext, Color.WHITE, 15);
        
        g.drawStringL("fist attack", 120+1, ytext + h+1, Color.BLACK, 15);
        g.drawStringL("fist attack", 120, ytext + h, Color.WHITE, 15);
        
        g.drawStringL("iron", 120+1, ytext + 2*h+1, Color.BLACK, 15);
        g.drawStringL("iron", 120, ytext + 2*h, Color.WHITE, 15);
        
        g.drawStringL("defense", 120+1, ytext + 3*h+1, Color.BLACK, 15);
        g.drawStringL("defense", 120, ytext + 3*h, Color.WHITE, 15);
        
        g.drawStringL("key", 120+1, ytext + 4*h+1, Color.BLACK, 15);
        g.drawStringL("key", 120, ytext + 4*h, Color.WHITE, 15);
        
        //RIGHT SIDE TEXT        
        g.drawStringL("fire spell", 381+1, ytext+1, Color.BLACK, 15);
        g.drawStringL("fire spell", 381, ytext, Color.WHITE, 15);
        
        g.drawStringL("lightning spell", 381+1, ytext + h+1, Color.BLACK, 15);
        g.drawStringL("lightning spell", 381, ytext + h, Color.WHITE, 15);
        
        g.drawStringL("mana", 381+1, ytext + 2*h+1, Color.BLACK, 15);
        g.drawStringL("mana", 381, ytext + 2*h, Color.WHITE, 15);
        
        g.drawStringL("gold", 381+1, ytext + 3*h+1, Color.BLACK, 15);
        g.drawStringL("gold", 381, ytext + 3*h, Color.WHITE, 15);
        
        //next text
        
        int y2 = y + 285;
        int h2 = 25;
        g.drawString("All resources that you gather in game can be spent", 320-2, y2+1, Color.BLACK, 15);
        g.drawString("All resources that you gather in game can be spent", 320-3, y2, Color.WHITE, 15);
        
        g.drawString("for upgrades in town.", 320-2, y2 + h2+1, Color.BLACK, 15);
        g.drawString("for upgrades in town.", 320-3, y2 + h2, Color.WHITE, 15);
        
        g.drawString("But there is no time for long explaining, there is one", 320-2, y2 + 2*h2+1, Color.BLACK, 15);
        g.drawString("But there is no time for long explaining, there is one", 320-3, y2 + 2*h2, Color.WHITE, 15);
        
        g.drawString("princess that can\"t be save by herself.. Good luck brave hero.", 320-2, y2 + 3*h2+1, Color.BLACK, 15);
        g.drawString("princess that can\"t be save by herself.. Good luck brave hero.", 320-3, y2 + 3*h2, Color.WHITE, 15);
        
        //Hero and princess
        g.drawImage(Assets.BMheroFront, 329-Assets.BMheroFront.getWidth()/2, y2 + 3*h2 + 40);        
        g.drawImage(Assets.BMprincess, 305-Assets.BMprincess.getWidth()/2, y2 + 3*h2 + 49); 
        
        //title section mask
        g.drawImage(Assets.BMmainmask, 0, 0);
        g.drawARGB(50, 0, 0, 0);        
        // A dark strip across the full screen width, 31 pixels tall, behind the Sound and Back
        // labels.
        g.drawRect(0, 0, Var.SCREEN_WIDTH, 31, Color.argb(50, 0, 0, 0));        
        //Title Help
        g.drawString("Help", 320-1, posunY + 42, Color.BLACK, 30);
        g.drawString("Help", 320-3, posunY + 40, Color.WHITE, 30);
        
        //Sound on/off
        if (!Var.mute) 
        {
        	g.drawStringL("Sound on", 2+2, 22+2, Color.BLACK, 20);
        	g.drawStringL("Sound on", 2, 22, Color.WHITE, 20);
        }else if(Var.mute)
        {
        	g.drawStringL("Sound off", 2+2, 22+2, Color.BLACK, 20);
        	g.drawStringL("Sound off", 2, 22, Color.WHITE, 20);
        }
        
        // Right-aligned at x 630, over the area that update checks for Back.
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
		// Ends the whole app process instead of going back to the menu.
		android.os.Process.killProcess(android.os.Process.myPid());		
	}

}
