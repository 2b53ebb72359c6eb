/*
 * Represents one reusable smoke puff. setNew revives the puff with a position, vertical drift,
 * size and type, and update moves, fades, spins and grows it each frame. The getters feed drawing
 * code elsewhere. finish marks the slot as free: setNew clears it, and only setFinish sets it
 * again.
 */
package com.cyvedor.gdx.copter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

//--------------------------------------------------------------------------------

public class Smoke {
	private Vector2 pos = new Vector2(0f,0f);
	private Vector2 dir = new Vector2(0f,0f);
	private float alpha;
	private float alphaStep;
	private float size;
	private float angle;
	private int type;
	private boolean finish = true;

//--------------------------------------------------------------------------------

	public void setNew(float newX, float newY, float newDirY, float newSize, int newType) {
		pos.set(newX, newY);
		dir = new Vector2(0f, newDirY);
		alpha = 1f;
		// Type 1 starts above full opacity; getAlpha caps it at 1. With alphaStep between 0.6 and
		// 1.8 per second, the extra 0.5 keeps it opaque for roughly 0.28 to 0.83 s.
		if(newType==1) { alpha = 1.5f; }
		alphaStep = (float)Math.random()*1.2f+0.6f;
		size = newSize;
		angle = (float)Math.random()*360f;
		type = newType;
		finish = false;
	}
	
//--------------------------------------------------------------------------------

	public void update(float newGameSpeed, float delta) {
		// Horizontal speed is recomputed each frame from the current game speed. Both axes scale
		// by screen height, so the drift looks the same at any resolution.
		dir.x = 0.7f*newGameSpeed;
		pos.x += Gdx.graphics.getHeight()*dir.x*delta;
		pos.y += Gdx.graphics.getHeight()*dir.y*delta;
		// Alpha can go below zero; nothing here sets finish, so callers must check alpha
		// themselves.
		alpha -= alphaStep*delta;
		angle += 30f*delta;
		if(type==0) {
			size += 0.12f*delta;
		}
		else {
			size += 0.24f*delta;
		}
	}

//--------------------------------------------------------------------------------

	public float getX() {
		return pos.x;
	}

	public float getY() {
		return pos.y;
	}

	public float getAlpha() {
		return alpha<1f?alpha:1f;
	}

	public float getSize() {
		return size;
	}

	public float getAngle() {
		return angle;
	}

	public int getType() {
		return type;
	}

	public boolean getFinish() {
		return finish;
	}

	public void setFinish(boolean newFinish) {
		finish = newFinish;
	}

//--------------------------------------------------------------------------------

}
