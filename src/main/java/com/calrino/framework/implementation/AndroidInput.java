/*
 * Touch listener on the render view. It turns down, move, up and cancel into TouchEvents in
 * frame-buffer coordinates and queues them. Each call to getTouchEvents drains the queue.
 */
package com.calrino.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.calrino.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches, scaled to frame-buffer coordinates, until the screen asks for them.
 */
public class AndroidInput implements Input, View.OnTouchListener {
	private final List<TouchEvent> buffer = new ArrayList<TouchEvent>();
	private final int width, height;

	public AndroidInput(View view, int frameBufferWidth, int frameBufferHeight) {
		width = frameBufferWidth;
		height = frameBufferHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchEvent touch = new TouchEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touch.type = TouchEvent.TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			touch.type = TouchEvent.TOUCH_DRAGGED;
			break;
		case MotionEvent.ACTION_UP:
		// A gesture that the system cancels still ends with TOUCH_UP.
		case MotionEvent.ACTION_CANCEL:
			touch.type = TouchEvent.TOUCH_UP;
			break;
		default:
			// Other actions, such as extra pointers, are consumed but not queued. Returning true
			// keeps later move and up events coming to this listener.
			return true;
		}
		// Scales view coordinates to game coordinates: on a 1268-wide view with a 634-wide buffer,
		// x 634 becomes 634*634/1268 = 317.
		touch.x = (int) (event.getX() * width / v.getWidth());
		touch.y = (int) (event.getY() * height / v.getHeight());
		buffer.add(touch);
		return true;
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		// Copies and then clears, so each event is returned once and the caller's list does not
		// change as new touches arrive.
		List<TouchEvent> events = new ArrayList<TouchEvent>(buffer);
		buffer.clear();
		return events;
	}
}
