/*
 * Runs the pause overlay by polling touch and the back or escape keys on each update. A touch over
 * a button highlights it, and the button only acts when the touch is released. Releasing over the
 * left button sets the game status back to GAME and calls setBack(2) on the game screen. Releasing
 * over the right button also sets GAME, then calls goWhenPauseLevelManager. init clears all flags
 * before the overlay is shown. draw then picks the pressed or normal region of the shared menu
 * sprite from those same flags.
 */
package com.cyvedor.gdx.copter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//--------------------------------------------------------------------------------

public class PauseScreen {
	private boolean boutonBack;
	private boolean boutonKeyBack;
	private boolean boutonResume;
	/**
	 * Stays false until a frame with no touch, so a finger still down from the touch that opened
	 * the pause cannot press a button.
	 */
	private boolean waitUp;

	private Game mGame;
	private GameScreen mGameScreen;

//--------------------------------------------------------------------------------

	public PauseScreen(Game newGame, GameScreen newGameScreen) {
		mGame = newGame;
		mGameScreen = newGameScreen;
	}

//--------------------------------------------------------------------------------

	public void init() {
		boutonBack = false;
		boutonResume = false;
		boutonKeyBack = false;
		waitUp = false;
	}


//--------------------------------------------------------------------------------

	public void update() {
		updateEvent();
	}

//--------------------------------------------------------------------------------

	private void updateEvent() {
		if(Gdx.input.isTouched()) {
			if(waitUp) {
				// Touch y grows downward, so 0.6 to 0.9 of the height is the lower part of the
				// screen; it matches the buttons drawn at 0.285 of the height measured from the
				// bottom.
				if(Gdx.input.getX()>Gdx.graphics.getWidth()*0.1 && Gdx.input.getX()<Gdx.graphics.getWidth()*0.5
						&& Gdx.input.getY()>Gdx.graphics.getHeight()*0.6 && Gdx.input.getY()<Gdx.graphics.getHeight()*0.9) {
					// The click sound plays only on entering the button, not on every held frame.
					if(boutonBack==false) {Assets.playSound(Assets.clickSound);}
					boutonBack = true;
					boutonResume = false;
				}
				else {
					boutonBack = false;
				}
				if(Gdx.input.getX()>Gdx.graphics.getWidth()*0.5 && Gdx.input.getX()<Gdx.graphics.getWidth()*0.9
						&& Gdx.input.getY()>Gdx.graphics.getHeight()*0.6 && Gdx.input.getY()<Gdx.graphics.getHeight()*0.9) {
					if(boutonResume==false) {Assets.playSound(Assets.clickSound);}
					boutonResume = true;
					boutonBack = false;
				}
				else {
					boutonResume = false;
				}
			}
		}
		else {
			// The flags are not cleared on release; init resets them before the next pause.
			waitUp = true;
			if(boutonBack==true) {
				mGame.setStatus(Game.GAME);
				mGameScreen.setBack(2);
			}
			if(boutonResume==true) {
				mGame.setStatus(Game.GAME);
				mGameScreen.goWhenPauseLevelManager();
			}
		}

		// The back key acts on release: holding it sets boutonKeyBack, and the first frame without
		// it returns to GAME.
		if(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			boutonKeyBack = true;
		}
		else {
			if(boutonKeyBack==true) {
				mGame.setStatus(Game.GAME);
				boutonKeyBack = false;
			}
		}
	}

//--------------------------------------------------------------------------------

	public void draw(SpriteBatch spriteBatch) {
		float tmp = Gdx.graphics.getHeight()*0.13f;
		// Ratio comes from whatever region the sprite last had; both regions set here are 256 by
		// 64, giving 4. At a height of 800 each button is 104 tall and 416 wide.
		float ratio = Assets.spriteMenu.getRegionWidth()/(float)Assets.spriteMenu.getRegionHeight();
		if(boutonBack==true) {
			Assets.spriteMenu.setRegion(256, 128, 256, 64);
		}
		else {
			Assets.spriteMenu.setRegion(0, 128, 256, 64);
		}
		Assets.spriteMenu.setSize(tmp*ratio, tmp);
		// Centred at 30% of the width, mirrored at 70% for the second button.
		Assets.spriteMenu.setPosition(Gdx.graphics.getWidth()*0.3f - tmp*ratio/2f, Gdx.graphics.getHeight()*0.285f - tmp/2f);
		Assets.spriteMenu.draw(spriteBatch);
		if(boutonResume==true) {
			Assets.spriteMenu.setRegion(256, 64, 256, 64);
		}
		else {
			Assets.spriteMenu.setRegion(0, 64, 256, 64);
		}
		Assets.spriteMenu.setSize(tmp*ratio, tmp);
		Assets.spriteMenu.setPosition(Gdx.graphics.getWidth()*0.7f - tmp*ratio/2f, Gdx.graphics.getHeight()*0.285f - tmp/2f);
		Assets.spriteMenu.draw(spriteBatch);
	}

//--------------------------------------------------------------------------------

}
