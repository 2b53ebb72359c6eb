/*
 * Runs the game-over overlay: it fades in two buttons, shows a badge for the score reached, and
 * keeps the background scrolling. init must run before each showing. It records the start time,
 * derives a scroll speed from the game screen and saves settings. Each frame, update handles input
 * once 700 ms have passed, slows the scroll and steps the fade, then draw renders with the current
 * alpha. Touch presses only mark a button; the action fires when the finger lifts, which hands
 * control back to Game and GameScreen.
 */
package com.cyvedor.gdx.copter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FinishScreen {
	
	private Game mGame;
	private GameScreen mGameScreen;

	/**
	 * Time init ran, used to block input for the first 700 ms.
	 */
	private long tempsFinish;
	private boolean boutonBack;
	private boolean boutonKeyBack;
	/**
	 * Stays false until a frame with no touch, so a finger still down from play cannot press a
	 * button.
	 */
	private boolean waitUp;
	/**
	 * Direction of the button fade: true raises alphaTitle toward 1, false lowers it toward 0.
	 */
	private boolean alphaSens;
	private float alphaTitle;
	private boolean boutonResume;
	private boolean boutonFacebook;
	private boolean boutonMarket;
	
	/**
	 * Fraction of fondSize scrolled per second, slowed each frame by updateScroll.
	 */
	private float scrollSpeed;
	
	public FinishScreen (Game game, GameScreen gameScreen) {

		mGame = game;
		mGameScreen = gameScreen;

	}
	
	public void init() {
		boutonBack = false;
		boutonResume = false;
		boutonKeyBack = false;
		waitUp = false;
		alphaSens = false;
		alphaTitle = 0;
		tempsFinish = System.currentTimeMillis();
		// For example, a game speed of -1.5 gives 0.5, which decays at 0.1 per second and reaches
		// the 0.2 floor after 3 seconds.
		scrollSpeed = (-mGameScreen.getGameSpeed()/3);
		Settings.save();
	}
	
	public void update() {

		if ((System.currentTimeMillis()-tempsFinish) > 700) {
			// The fade is started only once input opens, so the buttons appear together with their
			// hit areas.
			if (alphaTitle == 0) {
				alphaSens = true;
			}
			updateEvent();
		}
		updateScroll();
		updateAlpha();
		
	}

	
	private void updateEvent() {
		
		if (Gdx.input.isTouched()) {
			if (waitUp) {
				// Input y runs from the top, so 0.6 to 0.85 of the height is the band that draw
				// centres at 0.285 of the height from the bottom.
				if(Gdx.input.getX() > Gdx.graphics.getWidth() * 0.1 && Gdx.input.getX() < Gdx.graphics.getWidth() * 0.5 && Gdx.input.getY() > Gdx.graphics.getHeight() * 0.6 && Gdx.input.getY() < Gdx.graphics.getHeight() * 0.85) {
					// The click plays only when the finger enters the button, not on every frame
					// it stays there.
					if (!boutonBack) {
						Assets.playSound(Assets.clickSound);
					}					
					boutonBack = true;
					boutonResume = false;
				} else {
					boutonBack = false;
				}
				
				if(Gdx.input.getX() > Gdx.graphics.getWidth() * 0.5 && Gdx.input.getX() < Gdx.graphics.getWidth() * 0.9 && Gdx.input.getY() > Gdx.graphics.getHeight() * 0.6&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.85) {
					if (!boutonResume) {
						Assets.playSound(Assets.clickSound);
					}					
					boutonResume = true;
					boutonBack = false;
				} else {
					boutonResume = false;
				}	
				
				// The bounds use the height on both axes, giving a square in the top-left corner
				// that matches the button drawn 0.16 of the height wide.
				if(Gdx.input.getX() > 0 && 
						Gdx.input.getX() < Gdx.graphics.getHeight() * 0.2 && 
						Gdx.input.getY() > 0 && Gdx.input.getY() < Gdx.graphics.getHeight() * 0.2) {
					if (!boutonFacebook) {
						Assets.playSound(Assets.clickSound);
					}					
					boutonFacebook = true;
				} else {
					boutonFacebook = false;
				}	
				
				if(Gdx.input.getX() > Gdx.graphics.getWidth() * 0.7 && Gdx.input.getX() < Gdx.graphics.getWidth() && Gdx.input.getY() > Gdx.graphics.getHeight() * 0.27&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.55) {
					if (!boutonMarket) {
						Assets.playSound(Assets.clickSound);
					}					
					boutonMarket = true;
				} else {
					boutonMarket = false;
				}					
				
			}
		} else {
			// Release frame: whichever button was still under the finger when it lifted acts now.
			waitUp = true;
			if (boutonBack) {
				mGame.setStatus(Game.GAME);
				mGameScreen.setBack(2);
				if (Assets.music != null && !Settings.noSound) {
					Assets.music.play();
				}	
			}
			
			if (boutonResume) {
				// Resume restarts the run through init(true), while Back only returns to the game
				// in back state 2.
				mGameScreen.init(true);
				mGame.setStatus(Game.GAME);
				if (Assets.music != null && !Settings.noSound) {
					Assets.music.play();
				}	
			}
			
			if (boutonFacebook) {
				boutonFacebook = false;
				mGame.goFacebook();
			}
			
			// Same condition that draws the badge, so an invisible badge cannot be pressed. A press
			// on it ends on release either way.
			if (Settings.best >= 1000 && boutonMarket) {
				mGame.goAndroidMarket();
			}			
			boutonMarket = false;
			
		}
		// BACK and ESCAPE act as back keys
		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			boutonKeyBack = true;
		} else {
			if (boutonKeyBack) {
				mGame.setStatus(Game.GAME);
				mGameScreen.setBack(2);
				boutonKeyBack = false;
			}
		}

	}
	
	private void updateScroll() {
		if (scrollSpeed > 0.2f) {
			// Deceleration is 0.1 per second and only applies above 0.2; a speed at or below 0.2
			// is kept as it is.
			scrollSpeed -= 0.1f * Gdx.graphics.getDeltaTime();
			if (scrollSpeed < 0.2f) {
				scrollSpeed = 0.2f;
			}
		}
		Game.scrollX += Assets.fondSize * scrollSpeed * Gdx.graphics.getDeltaTime();
		// Wrapping at four widths keeps scrollX bounded; at 0.2 the scroll moves 96 pixels per
		// second.
		if (Game.scrollX > Assets.fondSize * 4) {
			Game.scrollX -=  Assets.fondSize * 4;
		}
	}
	
	private void updateAlpha() {
		
		if (alphaSens && alphaTitle < 1) {
			// At 6 per second a full fade takes about a sixth of a second.
			alphaTitle += Gdx.graphics.getDeltaTime() * 6;
			if (alphaTitle > 1) {
				alphaTitle = 1;
			}
		} else if (!alphaSens && alphaTitle > 0) {
			alphaTitle -= Gdx.graphics.getDeltaTime() * 6;
			if (alphaTitle < 0) {
				alphaTitle = 0;
			}
		}
		
	}
	
	public void draw(SpriteBatch spriteBatch) {
				
		// facebook button
		float size = Gdx.graphics.getHeight() * 0.16f;
		Assets.spriteFb.setSize(size, size);
		Assets.spriteFb.setPosition(Gdx.graphics.getHeight() * 0.1f -size /2, Gdx.graphics.getHeight() - size/2 - Gdx.graphics.getHeight() * 0.1f );
		Assets.spriteFb.draw(spriteBatch);		
		
		size = Gdx.graphics.getHeight() * 0.13f;
		// The ratio is taken from the region set earlier, which is always a 256x64 cell, so it is
		// 4. At a 480-pixel height the Back button is 62.4 by 249.6.
		float ratio = Assets.spriteMenu.getRegionWidth()/(float)Assets.spriteMenu.getRegionHeight();
		if (boutonBack) {
			Assets.spriteMenu.setRegion(256, 128, 256, 64);
		} else {
			Assets.spriteMenu.setRegion(0, 128, 256, 64);
		}
		Assets.spriteMenu.setSize(size * ratio, size);
		// The centre at 0.285 of the height from the bottom matches the 0.6 to 0.85 top-down hit
		// band in updateEvent.
		Assets.spriteMenu.setPosition(Gdx.graphics.getWidth() * 0.3f -(size * ratio /2), Gdx.graphics.getHeight() * 0.285f - size/2);
		Assets.spriteMenu.draw(spriteBatch, alphaTitle);	
		
		size = Gdx.graphics.getHeight() * 0.14f;
		if (boutonResume) {
			Assets.spriteMenu.setRegion(256, 0, 256, 64);
		} else {
			Assets.spriteMenu.setRegion(0, 0, 256, 64);
		}
		Assets.spriteMenu.setSize(size * ratio, size);
		Assets.spriteMenu.setPosition(Gdx.graphics.getWidth() * 0.7f -(size * ratio /2), Gdx.graphics.getHeight() * 0.285f - size/2);
		Assets.spriteMenu.draw(spriteBatch, alphaTitle);	
		
		// Exact equality means the score just matched or set the stored best.
		if (mGameScreen.getScore() == Settings.best) {
			size = Gdx.graphics.getHeight() * 0.14f;
			Assets.spriteNewHigh.setSize(size * 4, size );
			Assets.spriteNewHigh.setPosition(Gdx.graphics.getWidth()/2 - size * 2 , Gdx.graphics.getHeight() * 0.85f - size);
			Assets.spriteNewHigh.draw(spriteBatch);		
		}
		
		size = Gdx.graphics.getHeight() * 0.26f;
		
		// Each tier is a 128-pixel row of the achiev texture; a score of 600 fails the first two
		// tests and passes under 800, so it shows row 384.
		if (mGameScreen.getScore() < 260) {
			Assets.spriteAchiev.setRegion(0, 128, 256, 128);
		} else if (mGameScreen.getScore() < 525) {
			Assets.spriteAchiev.setRegion(0, 256, 256, 128);
		} else if (mGameScreen.getScore() < 800) {
			Assets.spriteAchiev.setRegion(0, 384, 256, 128);
		} else if (mGameScreen.getScore() < 1045) {
			Assets.spriteAchiev.setRegion(0, 512, 256, 128);
		} else if (mGameScreen.getScore() < 1320) {
			Assets.spriteAchiev.setRegion(0, 640, 256, 128);
		} else if (mGameScreen.getScore() < 1640) {
			Assets.spriteAchiev.setRegion(0, 768, 256, 128);
		} else if (mGameScreen.getScore() < 1905) {
			Assets.spriteAchiev.setRegion(0, 896, 256, 128);
		} else if (mGameScreen.getScore() < 2370) {
			Assets.spriteAchiev.setRegion(0, 1024, 256, 128);
		} else if (mGameScreen.getScore() < 2720) {
			Assets.spriteAchiev.setRegion(0, 1152, 256, 128);
		} else if (mGameScreen.getScore() < 3150) {
			Assets.spriteAchiev.setRegion(0, 1280, 256, 128);
		} else if (mGameScreen.getScore() < 3805) {
			Assets.spriteAchiev.setRegion(0, 1408, 256, 128);
		} else {
			Assets.spriteAchiev.setRegion(0, 1536, 256, 128);
		}		
		
		// The origin is the centre of the 2:1 badge, so the 5 degree tilt pivots in place. The
		// origin persists for the second badge below.
		Assets.spriteAchiev.setOrigin(size,size / 2);
		Assets.spriteAchiev.setRotation(5);
		Assets.spriteAchiev.setSize(size * 2, size );
		Assets.spriteAchiev.setPosition(Gdx.graphics.getHeight() * 0.01f, Gdx.graphics.getHeight() * 0.6f - size /2);
		Assets.spriteAchiev.draw(spriteBatch);	
		
		if (Settings.best >= 1000) {
			Assets.spriteAchiev.setRegion(0, 0, 256, 128);
			Assets.spriteAchiev.setRotation(-5);
			Assets.spriteAchiev.setSize(size * 2, size  );
			// While pressed the badge drops by 0.01 of the height as press feedback; its hit band
			// in updateEvent is 0.27 to 0.55 of the height from the top.
			if (boutonMarket) {
				Assets.spriteAchiev.setPosition(Gdx.graphics.getWidth() - Gdx.graphics.getHeight() * 0.01f - size * 2, Gdx.graphics.getHeight() * 0.59f - size /2);
			} else {
				Assets.spriteAchiev.setPosition(Gdx.graphics.getWidth() - Gdx.graphics.getHeight() * 0.01f - size * 2, Gdx.graphics.getHeight() * 0.6f - size /2);
			}
			Assets.spriteAchiev.draw(spriteBatch);	
		}
	}

}
