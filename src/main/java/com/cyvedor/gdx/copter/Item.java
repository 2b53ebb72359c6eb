/*
 * A reusable field object (a block, mine or power-up) that scrolls horizontally. setNew starts it
 * with a random vertical direction, and update moves it once per frame. The finish state drives a
 * fade and resize once the object is hit.
 */
package com.cyvedor.gdx.copter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class Item {
	// 0=bloc jaune, 1=bloc rouge, 2=bloc vert, 3=mine bleu, 4=mine vert, 5=aimant,  6=cadeaux
	private Vector2 pos = new Vector2(0,0);
	private int type;
	private float alpha, size;
	private int finish = 2; // 0=debut, 1=fin, 2=no_destroy
	private boolean moveSens;
	
	public Item() {
		
	}
	
	public void setNew(float x, float y, int type) { // setNew item with a random sens
		pos.set(x,y);
		this.type = type;
		// alpha starts at 2.5, but getAlpha caps it at 1, so a fading item stays opaque for a
		// while first. A block at 5 per second stays opaque for 0.3 s, and a mine at 10 per second
		// for 0.15 s.
		alpha = 2.5f;
		finish = 0;
		
		if (type == 3 || type == 4) {
			size = 0.32f;
		} else {
			size = 0.12f;
		}
		
		if ((int)(Math.random() * 2) == 0) {
			moveSens = false;
		} else {
			moveSens = true;
		}
	}
	public void set(float x, float y, int type, int finish, float alpha, float size, boolean moveSens) {
		pos.set(x,y);
		this.type = type;
		this.finish = finish;
		this.alpha = alpha;
		this.size = size;
		this.moveSens = moveSens;
	}
	
	public void update(float gameSpeed, boolean aimant, float copY, float delta) {
		pos.x += Gdx.graphics.getHeight() * gameSpeed * delta;
		
		// Types 2 and 4 bounce vertically at 0.3 screen heights per second between 20% and 90% of
		// the height; type 2 stops bouncing while the magnet is on.
		if ((type == 2 || type == 4) && finish == 0) {
			if ((!aimant && type == 2) || type == 4) {
				if (moveSens) {
					pos.y += Gdx.graphics.getHeight() * 0.3f * delta;
				} else {
					pos.y -= Gdx.graphics.getHeight() * 0.3f * delta;
				}
				
				if (pos.y < Gdx.graphics.getHeight() * 0.2f)
					moveSens = true;
				else if (pos.y > Gdx.graphics.getHeight() * 0.9f)
					moveSens = false;
			}
		}
		
		// The magnet pulls types 0 to 2 toward copY once they are right of 25% of the width. The
		// pull is stronger further from the right edge: at x = 0.25W, dep = 0.75 × 0.75 × 0.9 ≈
		// 0.51. The clamps stop the item from overshooting copY.
		if (aimant && type < 3) {
			if (pos.x > Gdx.graphics.getWidth()*0.25f) {
				float dep = ((Gdx.graphics.getWidth()-pos.x) / Gdx.graphics.getWidth() * 0.75f);
				dep *= 0.9f;
			
				if (pos.y < copY) {
					pos.y += Gdx.graphics.getHeight() * dep * delta;
					if (pos.y > copY)
						pos.y = copY;
				} else if (pos.y > copY) {
					pos.y -= Gdx.graphics.getHeight() * dep * delta;
					if (pos.y < copY)
						pos.y = copY;
				}
				
			}
		}

		if (finish == 1) {
			if (type == 3 || type == 4)
				alpha -= 10f * delta;
			else
				alpha -= 5f * delta;
			if (alpha < 0) alpha = 0;
			
			if (type == 3 || type == 4)
				size -= 1f * delta;
			else
				size += 0.12f * delta;
			if (size < 0) size = 0;
		}
	}
	/**
	 * Hit radius is 0.14 of the screen height for blocks (types 0 to 2) and 0.16 for everything
	 * else.
	 */
	public boolean collision(float X, float Y) {
		// circular hit test
		float dist = Math.abs(pos.x - X);
		float h = Math.abs(pos.y - Y);
		
		float range;
		
		if (type < 3)
			range = 0.14f;
		else
			range = 0.16f;
		
		if (type >= 5)
			range = 0.16f;
		
		if (Math.sqrt(dist*dist + h*h) < range * Gdx.graphics.getHeight())
			return true;
		
		return false;
	}
	public float getX() {
		return pos.x;
	}
	public float getY() {
		return pos.y;
	}
	public int getType() {
		return type;
	}
	public void setFinish(int newFinish){
		finish = newFinish;
	}
	public int getFinish() {
		return finish;
	}
	public float getAlpha() {
		return alpha < 1 ? alpha : 1;
	}
	public float getTrueAlpha() {
		return alpha;
	}
	public float getSize() {
		return size;
	}
	public boolean getSens() {
		return moveSens;
	}
}
