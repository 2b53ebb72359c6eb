/*
 * Runs the whole game as a state machine keyed on gameStatus. create builds the screens and shows
 * only the loading image, and render defers the full asset load until one frame has been drawn.
 * After a further 500 ms it switches to the title screen, then each frame updates and draws the
 * screen for the current status. setStatus is the single place where the status changes; it also
 * sets back-key capture and asks the host handler to show or hide the ad banner.
 */
package com.cyvedor.gdx.copter;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Game  implements ApplicationListener {
	public final static int LOADING = 0, TITLE = 1, GAME = 2, PAUSE = 3, FACEBOOK = 4, FINISH = 5; 
	
	/**
	 * Static horizontal offset into the background texture; drawFond reads it to choose which
	 * slice to draw, and create resets it to 0.
	 */
	public static float scrollX;
	private BitmapFont font;
	private SpriteBatch spriteBatch;
	public final boolean html = false;
	
	private TitleScreen mTitleScreen;
	private GameScreen mGameScreen;
	private PauseScreen mPauseScreen;
	private FinishScreen mFinishScreen;
	
	/**
	 * tempsPubJeu is when GAME was entered, and Ads marks a banner still waiting to be hidden;
	 * render hides it once 300 ms have passed.
	 */
	private long tempsPubJeu, tempsLoading;
	private boolean loaded, Ads, firstPub, firstPrint;
	
	private int gameStatus = LOADING;
	
	 /** On doit passer une instance de l'interface  à Game :*/
	   private IActivityRequestHandler myRequestHandler;
	 
	   public Game(IActivityRequestHandler handler) {
	      //On conserve en mémoire l'instance
	      myRequestHandler = handler;
	   }
	

	@Override
	public void create() {	
		if (!html)
			Settings.load();
		
		font = new BitmapFont();
		font.setColor(Color.WHITE);
		
		mGameScreen = new GameScreen(this);
		mTitleScreen = new TitleScreen(this);
		mPauseScreen = new PauseScreen(this, mGameScreen);
		mFinishScreen = new FinishScreen(this, mGameScreen);
		
		spriteBatch = new SpriteBatch();
		
		scrollX = 0f;
		
		Assets.loadLoading();
	}

	@Override
	public void render() {
		// firstPrint only becomes true at the end of the first render, so the loading image is
		// drawn once before the blocking Assets.load call.
		if (!loaded && firstPrint) {
			Assets.load();
			tempsLoading = System.currentTimeMillis();
			loaded = true;
		}
		
		if (loaded && gameStatus == LOADING) {
			// Keeps the loading image up for at least 500 ms after loading ends before moving to
			// the title screen.
			if (System.currentTimeMillis() - tempsLoading > 500) {
				if (Assets.music != null && !Settings.noSound)
			        	Assets.music.play();
				setStatus(TITLE);
				Assets.unloadLoading();
			}
		}
		
		spriteBatch.begin();
		
		if (gameStatus == LOADING) {
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			float tmp = Gdx.graphics.getHeight()*0.13f;
			
			spriteBatch.draw(Assets.loading, 0, 0, tmp*4, tmp);
		} else if (gameStatus == TITLE) {
			mTitleScreen.update();
			mTitleScreen.draw(spriteBatch);
		} else if (gameStatus == GAME) {
			mGameScreen.update();
			mGameScreen.draw(spriteBatch);
			
			if (System.currentTimeMillis() - tempsPubJeu > 300 && Ads) {
				Ads = false;
				if (myRequestHandler != null)
					myRequestHandler.showAds(Ads);
			}
		} else if (gameStatus == PAUSE) {
			// Pause and finish overlays draw over a frozen game frame: the game screen is drawn
			// here but not updated.
			mGameScreen.draw(spriteBatch);
			
			mPauseScreen.update();
			mPauseScreen.draw(spriteBatch);
		} else if (gameStatus == FINISH) {
			mGameScreen.draw(spriteBatch);
			
			mFinishScreen.update();
			mFinishScreen.draw(spriteBatch);
		}
		
		if (gameStatus == PAUSE)
			font.draw(spriteBatch, Gdx.graphics.getFramesPerSecond() + " FPS", 5, 5 + font.getCapHeight());
		
		spriteBatch.end();
		
		if (!firstPrint)
			firstPrint = true;
		
		// The banner is shown once, on the first title frame; later title visits do not show it
		// again.
		if (!firstPub && gameStatus == TITLE) {
			firstPub = true;
			if (myRequestHandler != null)
				myRequestHandler.showAds(true);
		}
	}
	
	/**
	 * Either clears to a flat colour or draws a scrolling strip that wraps around a texture four
	 * fondSize wide. Example: fondSize 256, ratio 1.5 gives cage1 = 384. With scrollX 800, 800 +
	 * 384 > 1024, so cage1 = 384 - 160 = 224 and cage2 = 160. The slice from x 800 is drawn at the
	 * left, and the slice from x 0 is drawn right after it.
	 */
	public void drawFond(SpriteBatch spriteBatch) {
		if (Settings.fond == 1) {
			Gdx.gl.glClearColor(0.4509804f, 0.69411767f, 0.84705883f, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		} else {
			// The background is drawn without blending, and blending is switched back on
			// afterwards for the sprites drawn over it.
			spriteBatch.disableBlending();
			float ratio = (float)Gdx.graphics.getWidth() / (float)Gdx.graphics.getHeight();
			
			int cage1 = (int)(Assets.fondSize * ratio), cage2;
			if (scrollX + cage1 > Assets.fondSize * 4)
				cage1 = (int)(Assets.fondSize * ratio) - (int)(scrollX + cage1 - (Assets.fondSize * 4));				
						
			cage2 = (int)(Assets.fondSize * ratio) - cage1;
			
			
			ratio = (float)cage1 / Assets.fondSize;
			
			int size1 = (int)(Gdx.graphics.getHeight() * ratio + 1);
			
			Assets.spriteFond.setRegion((int)scrollX, 0, cage1, Assets.fondSize);
			Assets.spriteFond.setSize(size1, Gdx.graphics.getHeight());
			Assets.spriteFond.setPosition(0, 0);
			Assets.spriteFond.draw(spriteBatch);
			
			if (cage2 > 0) {
				ratio = (float)cage2 / Assets.fondSize;
				
				float size2 = (int)(Gdx.graphics.getHeight() * ratio + 0.5f);
				
				Assets.spriteFond.setRegion(0, 0, cage2, Assets.fondSize);
				Assets.spriteFond.setSize(size2, Gdx.graphics.getHeight());
				Assets.spriteFond.setPosition(size1, 0);
				Assets.spriteFond.draw(spriteBatch);
			}
			spriteBatch.enableBlending();
		}
	}
	
	public int getStatus() {
		return gameStatus;
	}
	
	/**
	 * The back key is caught in every status except TITLE.
	 */
	public void setStatus(int mode) {
		if (mode == TITLE)
			Gdx.input.setCatchBackKey(false);
		else
			Gdx.input.setCatchBackKey(true);
		
		if (mode == TITLE)
			mTitleScreen.init();
		else if (mode == GAME) {
			// A new run is set up only when GAME is entered from TITLE; coming back from PAUSE
			// keeps the current run. This test depends on gameStatus still holding the old status,
			// which is why it is assigned last.
			if (gameStatus == TITLE)
				mGameScreen.init(true);
			tempsPubJeu = System.currentTimeMillis();
			Ads = true;
			
			if (myRequestHandler != null)
				myRequestHandler.showAds(Ads);
		} else if (mode == PAUSE) {
			mGameScreen.whenPause();
			mPauseScreen.init();
			if (myRequestHandler != null)
				myRequestHandler.showAds(true);
		} else if (mode == FINISH) {
			mFinishScreen.init();
			if (myRequestHandler != null)
				myRequestHandler.showAds(true);
		}
		
		gameStatus = mode;
	}

	@Override
	public void resize(int width, int height) {
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	@Override
	public void pause() {
		// Settings are saved whenever the app loses focus, and a running game is switched to
		// PAUSE.
		Settings.save();
		
		if (gameStatus == GAME)
			setStatus(PAUSE);
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		Assets.unloadTexture();
		Settings.save();
	}
	public void goFacebook() {
		if (myRequestHandler != null)
			myRequestHandler.goFb();
	}
	public void goAndroidMarket(){
		if (myRequestHandler != null)
			myRequestHandler.goMarket();
	}
}
