/*
 * Computes draw offsets for a background image and two cloud layers from the camera speed, the
 * screen size and the vertical time, and keeps them in public fields. init zeroes only the
 * background offsets, while update recomputes all six values.
 */
package com.calrino.dc;

public class Background {
		
		public float centerX, centerY, center2X, center2Y, center3X, center3Y;
		
		public void init(){

			centerX = 0;
		    centerY = 0;

		}
		
		public void update(int toScreenWidth, int toScreenHeight, int cameraSpeed, int scrollSpeed, int globalTime, int globalVerticalTime){

			// The background uses screen width over image width, but the clouds use the inverse
			// ratio. With cameraSpeed 10, screen width 800 and image width 400, this gives 20 here
			// but 5 for a 400-wide cloud.
			centerX = cameraSpeed*((float)toScreenWidth/Assets.BMbg.getWidth());
			
			// A 414-high image has no height to scroll through and stays as on a 414-high
			// screen. The float keeps the offset fractional: globalVerticalTime 500 and
			// image height 614 give 500/414/200*500 = 3.02.
			if(toScreenHeight>Var.SCREEN_HEIGHT && Assets.BMbg.getHeight()!=Var.SCREEN_HEIGHT)
			{
				centerY = globalVerticalTime/(float) Var.SCREEN_HEIGHT/(Assets.BMbg.getHeight()-Var.SCREEN_HEIGHT)*globalVerticalTime;
			}
			else
			{
				// When the vertical formula does not apply, each layer gets a fixed offset: 40 for
				// the background and -80 for both clouds.
				centerY = 40; 			
			}
					

			// **** THE CLOUDS ****
			
			center2X = cameraSpeed*((float)(Assets.BMcloud.getWidth())/toScreenWidth);
			
			if(toScreenHeight>Var.SCREEN_HEIGHT && Assets.BMcloud.getHeight()!=Var.SCREEN_HEIGHT)
			{
				center2Y = globalVerticalTime/(float) Var.SCREEN_HEIGHT/((Assets.BMcloud.getHeight())-Var.SCREEN_HEIGHT)*globalVerticalTime;
			}
			else
			{
				center2Y = -80;
			}
			
			
			center3X = cameraSpeed*((float)(Assets.BMcloud2.getWidth())/toScreenWidth);
			
			if(toScreenHeight>Var.SCREEN_HEIGHT && Assets.BMcloud2.getHeight()!=Var.SCREEN_HEIGHT)
			{
					center3Y = globalVerticalTime/(float) Var.SCREEN_HEIGHT/((Assets.BMcloud2.getHeight())-Var.SCREEN_HEIGHT)*globalVerticalTime;
			}
			else
			{
					center3Y = -80;
			}
			
		}
		
		public void nulify(){
			
		}
		
		
		public void recover(){
			
		}
	

}
