/*
 * Runs the title menu. update first handles touches, then advances the background scroll, the menu
 * fade, the credit panel size and the pulsing icon. Each button highlights while touched and acts
 * on release. Play fades the menu out and switches to GAME once it is invisible. Sound toggles
 * Settings.noSound and the music. Credit opens or closes the credit panel, and the background
 * button calls Assets.changeFond. The top-left icon calls mGame.goFacebook. draw renders every
 * menu item with alphaTitle so they fade together; the credit panel is the exception.
 */
package com.cyvedor.gdx.copter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//--------------------------------------------------------------------------------

public class TitleScreen {
	private boolean alphaSens;
	private float tailleCredit;
	private boolean tailleCreditSens;
	private float tailleFb;
	private boolean tailleFbSens;
	private float alphaTitle;
	/**
	 * 0 is idle, 1 is touched, and 2 means released, with the menu fading out before the game
	 * starts.
	 */
	private int boutonPlay;
	private boolean boutonCredit;
	/**
	 * 0 or 1, like boutonSound: whether the touch is over that button.
	 */
	private int boutonFacebook;
	private int boutonSound;
	private boolean boutonFond;
	private Game mGame;

//--------------------------------------------------------------------------------

	public TitleScreen(Game newGame) {
		mGame = newGame;
	}

//--------------------------------------------------------------------------------

	public void init() {
		// Resets only the play state, fade and credit highlight; the credit panel size and
		// direction keep their values.
		boutonPlay = 0;
		alphaTitle = 0f;
		alphaSens = true;
		boutonCredit = false;
	}


//--------------------------------------------------------------------------------

	public void update() {
		updateEvent();
		updateScroll();
		updateAlpha();
		updateCredit();
		updateFb();
	}

//--------------------------------------------------------------------------------

	private void updateEvent() {
		if(Gdx.input.isTouched()) {
			if(Gdx.input.getX()>Gdx.graphics.getWidth()*0.3 && Gdx.input.getX()<Gdx.graphics.getWidth()*0.7
					&& Gdx.input.getY()>Gdx.graphics.getHeight()*0.6 && Gdx.input.getY()<Gdx.graphics.getHeight()*0.9) {
				if(boutonPlay==0) {Assets.playSound(Assets.clickSound); boutonPlay = 1;}
			}
			else {
				boutonPlay = 0;
			}
			// The top-left hit square uses the height on both axes, so it stays square and covers
			// the icon drawn 0.1 of the height from the corner.
			if(Gdx.input.getX()>0 && Gdx.input.getX()<Gdx.graphics.getHeight()*0.2
				&& Gdx.input.getY()>0 && Gdx.input.getY()<Gdx.graphics.getHeight()*0.2) {
				if(boutonFacebook==0) {Assets.playSound(Assets.clickSound); boutonFacebook = 1;}
			}
			else {
				if(boutonFacebook==1) {boutonFacebook = 0;}
			}
			if(Gdx.input.getX()>Gdx.graphics.getWidth()*0.8 && Gdx.input.getX()<Gdx.graphics.getWidth()
					&& Gdx.input.getY()>0 && Gdx.input.getY()<Gdx.graphics.getHeight()*0.2) {
				// Unlike the other buttons, this one plays no click sound.
				if(boutonSound==0) {boutonSound = 1;}
			}
			else {
				if(boutonSound==1) {boutonSound = 0;}
			}

			if(Gdx.input.getX()>0 && Gdx.input.getX()<Gdx.graphics.getWidth()*0.2
					&& Gdx.input.getY()>Gdx.graphics.getHeight()*0.8 && Gdx.input.getY()<Gdx.graphics.getHeight()) {
				if(boutonCredit==false) {Assets.playSound(Assets.clickSound);}
				boutonCredit = true;
			}
			else {
				boutonCredit = false;
			}
			if(Gdx.input.getX()>Gdx.graphics.getWidth()*0.8 && Gdx.input.getX()<Gdx.graphics.getWidth()
					&& Gdx.input.getY()>Gdx.graphics.getHeight()*0.8 && Gdx.input.getY()<Gdx.graphics.getHeight()) {
				if(boutonFond==false) {Assets.playSound(Assets.clickSound);}
				boutonFond = true;
			}
			else {
				boutonFond = false;
			}
		}
		else {
			if(boutonPlay==1) {
				boutonPlay = 2;
				alphaSens = false;
				// Starting the game also closes the credit panel.
				tailleCreditSens = false;
			}
			if(boutonFacebook==1) {
				boutonFacebook = 0;
				mGame.goFacebook();
			}
			if(boutonSound==1) {
				if(Settings.noSound==false) {
					Settings.noSound = true;
				}
				else {
					Settings.noSound = false;
				}
				// Music follows the new setting: it plays when unmuted and stops when muted.
				if(Assets.music!=null && Settings.noSound==false) {Assets.music.play();}
				if(Assets.music!=null && Settings.noSound==true) {Assets.music.stop();}
				boutonSound = 0;
			}
			if(boutonCredit==true) {
				if(tailleCreditSens) {
					tailleCreditSens = false;
				}
				else {
					tailleCreditSens = true;
				}
				boutonCredit = false;
			}
			if(boutonFond==true) {
				Assets.changeFond();
				boutonFond = false;
			}
		}
		// Checked before updateAlpha runs, so the switch happens the frame after alpha reaches 0.
		// At 6 per second, a full fade from 1 takes about 1/6 s.
		if(boutonPlay==2 && alphaTitle==0f) {
			mGame.setStatus(Game.GAME);
		}
	}

//--------------------------------------------------------------------------------

	private void updateScroll() {
		Game.scrollX += Assets.fondSize*0.2f*Gdx.graphics.getDeltaTime();
		// The scroll wraps at four background widths. At 0.2 width per second, one loop takes 20
		// s.
		if(Game.scrollX>(Assets.fondSize*4)) {Game.scrollX -= (Assets.fondSize*4);}
	}

//--------------------------------------------------------------------------------

	private void updateCredit() {
		if(tailleCreditSens==true && tailleCredit<Gdx.graphics.getHeight()*0.5f) {
			// At 4 heights per second, the panel grows from 0 to half the height in 0.125 s, then
			// clamps.
			tailleCredit += Gdx.graphics.getHeight()*4f*Gdx.graphics.getDeltaTime();
			if(tailleCredit>Gdx.graphics.getHeight()*0.5f) {tailleCredit = Gdx.graphics.getHeight()*0.5f;}
		}
		else if(tailleCreditSens==false && tailleCredit>0f) {
			tailleCredit -= Gdx.graphics.getHeight()*4f*Gdx.graphics.getDeltaTime();
			if(tailleCredit<0f) {tailleCredit = 0f;}
		}
	}

//--------------------------------------------------------------------------------

	private void updateFb() {
		// Pulses between 0.16 and 0.18 of the height at 0.05 height per second, so each half cycle
		// lasts 0.4 s. Starting from 0 with the direction false, the first frame clamps up to
		// 0.16.
		if(tailleFbSens==true) {
			tailleFb += Gdx.graphics.getHeight()*0.05f*Gdx.graphics.getDeltaTime();
			if(tailleFb>Gdx.graphics.getHeight()*0.18f) {tailleFb = Gdx.graphics.getHeight()*0.18f; tailleFbSens = false;}
		}
		else if(tailleFbSens==false) {
			tailleFb -= Gdx.graphics.getHeight()*0.05f*Gdx.graphics.getDeltaTime();
			if(tailleFb<Gdx.graphics.getHeight()*0.16f) {tailleFb = Gdx.graphics.getHeight()*0.16f; tailleFbSens = true;}
		}
	}

//--------------------------------------------------------------------------------

	private void updateAlpha() {
		if(alphaSens==true && alphaTitle<1f) {
			alphaTitle += Gdx.graphics.getDeltaTime()*6f;
			if(alphaTitle>1f) {alphaTitle = 1f;}
		}
		else if(alphaSens==false && alphaTitle>0f) {
			alphaTitle -= Gdx.graphics.getDeltaTime()*6f;
			if(alphaTitle<0f) {alphaTitle = 0f;}
		}
	}

//--------------------------------------------------------------------------------

	public void draw(SpriteBatch spriteBatch) {
		mGame.drawFond(spriteBatch);

		// Nothing but the background and credit panel is drawn once the fade reaches 0.
		if(alphaTitle>0f) {
			float tmp = tailleFb;
			Assets.spriteFb.setSize(tmp, tmp);
			Assets.spriteFb.setPosition(Gdx.graphics.getHeight()*0.1f - tmp/2f, Gdx.graphics.getHeight() - tmp/2f - Gdx.graphics.getHeight()*0.1f);
			Assets.spriteFb.draw(spriteBatch, alphaTitle);
	
			tmp = Gdx.graphics.getHeight()*0.4f;
			float ratio = Assets.spriteTitle.getRegionWidth()/(float)Assets.spriteTitle.getRegionHeight();
			Assets.spriteTitle.setSize(tmp*ratio, tmp);
			// The title's top edge sits at 0.85 of the height from the bottom.
			Assets.spriteTitle.setPosition(Gdx.graphics.getWidth()/2 - tmp*ratio/2f, Gdx.graphics.getHeight()*0.85f - tmp);
			Assets.spriteTitle.draw(spriteBatch, alphaTitle);
	
			tmp = Gdx.graphics.getHeight()*0.13f;
			// As in the pause screen, the ratio comes from the region left by the previous
			// setRegion; 256 by 64 gives 4.
			ratio = Assets.spriteMenu.getRegionWidth()/(float)Assets.spriteMenu.getRegionHeight();
			if(boutonPlay==1) {
				Assets.spriteMenu.setRegion(256, 0, 256, 64);
			}
			else {
				Assets.spriteMenu.setRegion(0, 0, 256, 64);
			}
			Assets.spriteMenu.setSize(tmp*ratio, tmp);
			Assets.spriteMenu.setPosition(Gdx.graphics.getWidth()/2 - tmp*ratio/2f, Gdx.graphics.getHeight()*0.285f - tmp/2f);
			Assets.spriteMenu.draw(spriteBatch, alphaTitle);

			if(boutonCredit==true) {
				tmp = Gdx.graphics.getHeight()*0.14f;
			}
			else {
				tmp = Gdx.graphics.getHeight()*0.12f;
			}
			// Twice as wide as tall, and enlarged from 0.12 to 0.14 of the height while pressed.
			Assets.spriteBoutonCredit.setSize(tmp*2f, tmp);
			Assets.spriteBoutonCredit.setPosition(Gdx.graphics.getHeight()*0.16f - tmp, Gdx.graphics.getHeight()*0.1f - tmp/2f);
			Assets.spriteBoutonCredit.draw(spriteBatch, alphaTitle);

			if(boutonFond==true) {
				tmp = Gdx.graphics.getHeight()*0.14f;
			}
			else {
				tmp = Gdx.graphics.getHeight()*0.12f;
			}
			Assets.spriteBoutonFond.setSize(tmp*2f, tmp);
			Assets.spriteBoutonFond.setPosition(Gdx.graphics.getWidth()-Gdx.graphics.getHeight()*0.16f - tmp, Gdx.graphics.getHeight()*0.11f - tmp/2f);
			Assets.spriteBoutonFond.draw(spriteBatch, alphaTitle);

			if(Settings.noSound==false) {
				// Region row 64 is shown when sound is on, row 0 when muted.
				Assets.spriteSound.setRegionY(64);
			}
			else {
				Assets.spriteSound.setRegionY(0);
			}
			Assets.spriteSound.setRegionHeight(64);
			if(boutonSound==1) {
				tmp = Gdx.graphics.getHeight()*0.14f;
			}
			else {
				tmp = Gdx.graphics.getHeight()*0.12f;
			}
			Assets.spriteSound.setSize(tmp, tmp);
			Assets.spriteSound.setPosition(Gdx.graphics.getWidth()-Gdx.graphics.getHeight()*0.08f - tmp/2f, Gdx.graphics.getHeight()*0.92f - tmp/2f);
			Assets.spriteSound.draw(spriteBatch, alphaTitle);
		}

		if(tailleCredit>0f) {
			Assets.spriteCredit.setSize(tailleCredit, tailleCredit);
			// Grows upward and rightward from a fixed bottom edge. It is drawn without alpha, so
			// it stays visible while the menu fades.
			Assets.spriteCredit.setPosition(Gdx.graphics.getHeight()*0.12f - tailleCredit*0.2f, Gdx.graphics.getHeight()*0.15f);
			Assets.spriteCredit.draw(spriteBatch);
		}
	}

//--------------------------------------------------------------------------------

}
