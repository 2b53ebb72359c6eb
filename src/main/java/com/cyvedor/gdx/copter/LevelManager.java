/*
 * Spawns items into the caller's Item array and returns the new count, so the array must have room
 * past cptItem. Play runs through biomes, each setting which block colours appear, how far apart
 * they are and how they are placed. Biomes switch after a set number of items. Mines and power-ups
 * are added on their own timers, and their variety grows with the number of biomes passed.
 */
package com.cyvedor.gdx.copter;

import com.badlogic.gdx.Gdx;

public class LevelManager {

	/**
	 * A block colour is emitted when its counter equals its rate; a rate of -1 means that colour
	 * never appears.
	 */
	private int addType,
	jauneRate, // 1 pr tjrs, -1 pr jamais
	rougeRate, // 1 pr tjrs, -1 pr jamais
	vertRate,  // 1 pr tjrs, -1 pr jamais
	cptJaune = 0, cptRouge = 0, cptVert = 0, biom = 0,// biom 0:jaunes | 1:jaunes+rouges | 2:rouges | 3:jaunes+verts | 4:verts | 5:chemin jaune | 6:colonnes jaunes
	lastItem, cptBiom = 0, todoNbItemBiom, currentNbItemBiom = 0, msMine, msPower;
	private long tempsMine, tempsPower;
	/**
	 * xStartAll is the spawn x, 110% of the screen width at the time of construction.
	 */
	private float ecartBiom, cheminPy, xStartAll = Gdx.graphics.getWidth() * 1.1f, ecartBiomGameSpeed;
	private boolean cheminSens, chemin;

	public LevelManager(GameScreen mGameScreen) {
	}

	public int update(Item mItem[], int cptItem, float gameSpeed) {
		if (cptItem != 0) {
			lastItem = cptItem-1;
			// Walks back past mines and power-ups (type > 2) so that block spacing is measured
			// from the newest block.
			while (mItem[lastItem].getType() > 2)
				lastItem--;
			
			if (biom == 0) {
				jauneRate = 1;
				rougeRate = -1;
				vertRate =-1;
				
				todoNbItemBiom = 50;
				ecartBiom = Gdx.graphics.getHeight() * 0.17f;
				chemin = false; 
			} else if (biom == 1) {
				jauneRate = 1;
				rougeRate = 7;
				vertRate =-1;
				
				todoNbItemBiom = 50;
				ecartBiom = Gdx.graphics.getHeight() * 0.24f;
				chemin = false; 
			} else if (biom == 2) {
				jauneRate = -1;
				rougeRate = 1;
				vertRate =-1;
				
				todoNbItemBiom = 20;
				ecartBiom = Gdx.graphics.getHeight() * 0.62f;
				chemin = false;
			} else if (biom == 3) {
				jauneRate = 1;
				rougeRate = -1;
				vertRate =5;
				
				todoNbItemBiom = 50;
				ecartBiom = Gdx.graphics.getHeight() * 0.3f;
				chemin = false;
			} else if (biom == 4) {
				jauneRate = -1;
				rougeRate = -1;
				vertRate =1;
				
				todoNbItemBiom = 15;
				ecartBiom = Gdx.graphics.getHeight() * 0.8f;
				chemin = false;
			} else if (biom == 5) {
				jauneRate = 1;
				rougeRate = -1;
				vertRate = -1;
				
				todoNbItemBiom = 30;
				ecartBiom = Gdx.graphics.getHeight() * 0.3f;
				chemin = true;
			} else if (biom == 6) {
				jauneRate = 1;
				rougeRate = -1;
				vertRate = -1;
				
				todoNbItemBiom = 4;
				ecartBiom = Gdx.graphics.getHeight() * 0.1f;
				chemin = false;
				
				// In the column biome the mine timer is reset on every call, so no mine follows
				// right after the columns.
				tempsMine = System.currentTimeMillis();
				msMine = 1000;
			}
				
			// Biome order: first 1, then 6, then a random biome different from the current one.
			// For the first seven switches, biomes 3 and 4 fold into 1 and 2.
			if (currentNbItemBiom >= todoNbItemBiom) {
				int tmpInt;
				cptBiom++;
				
				if (cptBiom == 1) {
					biom = 1;
				} else if (cptBiom == 2) {
					biom = 6;
				} else {
					tmpInt = (int)(Math.random() * 7);
					while (tmpInt == biom)
						tmpInt = (int)(Math.random() * 7);
					
					biom = tmpInt;
				}
				
				if (cptBiom > 7) {
					if (biom == 1)
						biom -= 5;
				} else {
					if (biom == 3 || biom == 4)
						biom -= 2;
				}
				
				cptJaune = 0;
				cptRouge = 0;
				cptVert = 0;
				
				currentNbItemBiom = 0;
			}
			
			// Spacing scales with speed: at gameSpeed -1.2 the gap equals ecartBiom, and at -2.4
			// it doubles. Columns keep a fixed gap.
			if (biom != 6)
				ecartBiomGameSpeed = ecartBiom * (gameSpeed / -1.2f);
			else
				ecartBiomGameSpeed = ecartBiom;
			
			// Each new block goes at lastItem.x + gap, since xStartAll cancels out. The loop runs
			// until the newest block is within one gap of the spawn x.
			while (xStartAll - mItem[lastItem].getX() > ecartBiomGameSpeed) {
				addType = -1;
				// Priority goes green, then red, then yellow. A colour that is due but loses to an
				// earlier one has its counter decremented, so it is due again on the next step. In
				// biome 1 (yellow rate 1, red rate 7), every seventh step gives red in place of a
				// yellow.
				if (cptVert == vertRate && vertRate != -1) {
					if (addType != -1)
						cptVert--;
					else {
						cptVert = 0;
						addType = 2;
					}
				}
				if (cptRouge == rougeRate && rougeRate != -1) {
					if (addType != -1)
						cptRouge--;
					else {
						cptRouge = 0;
						addType = 1;
					}
				}
				if (cptJaune == jauneRate && jauneRate != -1) {
					if (addType != -1)
						cptJaune--;
					else {
						cptJaune = 0;
						addType = 0;
					}
				}
				cptJaune++;
				cptRouge++;
				cptVert++;
				
				if (addType != -1) {
					// The column biome drops seven items at once, at 20% to 80% of the height.
					if (biom == 6) {
						for (int i = 0; i < 7 ; i++) {
							float py = Gdx.graphics.getHeight() * ((i + 2) / 10f);
							mItem[cptItem].setNew(xStartAll - (xStartAll - mItem[lastItem].getX() - ecartBiomGameSpeed), py, addType);
							cptItem++;
						}
					} else {
						float py;
						
						if (chemin)
							py = Gdx.graphics.getHeight() * cheminPy;
						else
							py = Gdx.graphics.getHeight() * ((float)(Math.random() * 0.7f) + 0.2f);
						
						mItem[cptItem].setNew(xStartAll - (xStartAll - mItem[lastItem].getX() - ecartBiomGameSpeed), py, addType);
						cptItem++;
					}
					
					currentNbItemBiom++;
				}
				lastItem = cptItem-1;
				
				// The path height moves 0.1 per step, turning back at 0.8 and 0.25; it advances
				// even when chemin is off.
				if (cheminSens) {
					cheminPy += 0.1f;
					if (cheminPy >= 0.8f)
						cheminSens = false;
				} else if (!cheminSens) {
					cheminPy -= 0.1f;
					if (cheminPy <= 0.25f)
						cheminSens = true;
				}
			}
			
			// Mines start after the first biome switch, at random intervals of 100 to 7099 ms (100
			// to 5099 ms after ten switches). Types 5 to 8 stand for stacked pairs or triples of
			// type-3 mines along the top or bottom edge.
			if (System.currentTimeMillis() - tempsMine > msMine && cptBiom >= 1 && biom != 6) {
				tempsMine = System.currentTimeMillis();
				
				if (cptBiom > 10)
					msMine = (int)(Math.random() * 5000) + 100;
				else
					msMine = (int)(Math.random() * 7000) + 100;
				
				int type = 3;
				if (cptBiom >= 6 && cptBiom < 10) {
					type = (int)(Math.random() * 2) + 3; // 3 & 4
				} else if (cptBiom >= 10 && cptBiom < 15) {
					type = (int)(Math.random() * 4) + 3; // 3 & 6
				} else if (cptBiom >= 20) {
					type = (int)(Math.random() * 6) + 3; // 3 & 8
				}
				
				if (type == 5) {
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.2f, 3);
					cptItem++;
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.35f, 3);
					cptItem++;
				} else if (type == 6) {
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.8f, 3);
					cptItem++;
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.65f, 3);
					cptItem++;
				} else if (type == 7) {
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.05f, 3);
					cptItem++;
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.2f, 3);
					cptItem++;
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.35f, 3);
					cptItem++;
				} else if (type == 8) {
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.95f, 3);
					cptItem++;
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.80f, 3);
					cptItem++;
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * 0.65f, 3);
					cptItem++;
				} else {
					mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * ((float)(Math.random() * 0.8f) + 0.1f), type);
					cptItem++;
				}
			}
			
			// From the third switch on, a type 5 or 6 item appears at 30% to 70% of the height
			// every 12 to 22 s (20 to 30 s later on), never within 500 ms of a mine.
			if (System.currentTimeMillis() - tempsPower > msPower && cptBiom >= 3 && System.currentTimeMillis() - tempsMine > 500) {
				tempsPower = System.currentTimeMillis();
				
				if (cptBiom > 10)
					msPower = (int)(Math.random() * 10000) + 20000;
				else
					msPower = (int)(Math.random() * 10000) + 12000;
				
				int type = (int)(Math.random() * 2) + 5;
				
				mItem[cptItem].setNew(Gdx.graphics.getWidth() * 1.1f, Gdx.graphics.getHeight() * ((float)(Math.random() * 0.4f) + 0.3f), type);
				cptItem++;
			}
			
			return cptItem;
		} else {
			// An empty array is seeded with a single yellow block at the spawn x.
			mItem[cptItem].setNew(xStartAll, Gdx.graphics.getHeight() * ((float)(Math.random() * 0.7f) + 0.2f), 0);
			cptItem++;
		
			return cptItem;
		}
	}
	
	/**
	 * Restarts the mine timer with a fresh delay, so time spent paused does not count toward the
	 * next mine.
	 */
	public void whenPause() {
		tempsMine = System.currentTimeMillis();
		
		if (cptBiom > 10)
			msMine = (int)(Math.random() * 5000) + 100;
		else
			msMine = (int)(Math.random() * 7000) + 100;
	}

}
