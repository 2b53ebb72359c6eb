/*
 * Loads, holds and frees the game's textures, sprites, music and sounds as static fields that
 * every screen reads directly. loadLoading must run before the loading texture is used, and load
 * before any sprite or sound is used. Most sprites are cut from a shared texture by pixel
 * rectangle. unloadTexture and unloadLoading release what the two load methods created. changeFond
 * swaps the background texture in place, and playSound applies a per-sound volume and honours the
 * global mute flag.
 */
package com.cyvedor.gdx.copter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Assets {

	/**
	 * Each sprite is built by load on one of the textures below and shares it, so after
	 * unloadTexture every sprite points at a disposed texture until load runs again.
	 */
	public static Sprite spriteFond;
	public static Sprite spriteCopter;
	public static Sprite spritePhelice;
	public static Sprite spriteHelice;
	public static Sprite spriteExcl;
	public static Sprite spriteSmoke;
	public static Sprite spriteDot;
	public static Sprite spriteBoule;
	public static Sprite spriteNombre;
	public static Sprite spriteStar;
	public static Sprite spriteTitle;
	public static Sprite spritePause;
	public static Sprite spriteMenu;
	public static Sprite spriteFb;
	public static Sprite spriteCredit;
	public static Sprite spriteBoutonCredit;
	public static Sprite spriteBoutonFond;
	public static Sprite spriteJauge;
	public static Sprite spriteAchiev;
	public static Sprite spriteNewHigh;
	public static Sprite spriteSound;
	
	public static Texture loading;
	public static Texture fond;
	public static Texture sheet;
	public static Texture jeu;
	public static Texture boule;
	public static Texture title;
	public static Texture menu;
	public static Texture fb;
	public static Texture credit;
	public static Texture achiev;
	
	public static Music music;
	
	public static Sound bombSound;
	public static Sound coinSound;
	public static Sound coinbSound;
	public static Sound bonusSound;
	public static Sound clickSound;
	public static Sound gameoverSound;
	
	/**
	 * Scroll unit in pixels: FinishScreen advances Game.scrollX by fondSize times its speed each
	 * second and wraps it every four units (1920).
	 */
	public static int fondSize = 480;

	
	public Assets() {
		
	}
	
	public static void loadLoading() {
		// RGB565 has no alpha channel, and the false argument asks for no mipmaps.
		loading = new Texture(Gdx.files.internal("data/loading.png"), Format.RGB565, false);
		loading.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	public static void load() {
		sheet = new Texture(Gdx.files.internal("data/sheet.png"));
		sheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Out-of-range background indices above 2 fall back to 0, the same bound changeFond wraps
		// at.
		if (Settings.fond > 2) {
			Settings.fond = 0;
		}
		// Index 1 loads the fond0 image, so backgrounds 0 and 1 look the same here.
		if (Settings.fond == 1) {
			fond = new Texture(Gdx.files.internal("data/fond" + 0 + ".png"), Format.RGB565, false);
		} else {
			fond = new Texture(Gdx.files.internal("data/fond" + Settings.fond + ".png"), Format.RGB565, false);
		}
		fond.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// The UI textures use RGBA4444 because they need transparency, unlike the opaque RGB565
		// background.
		jeu = new Texture(Gdx.files.internal("data/jeu.png"), Format.RGBA4444, false);
		jeu.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		boule = new Texture(Gdx.files.internal("data/boule.png"), Format.RGBA4444, false);
		boule.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		title = new Texture(Gdx.files.internal("data/title.png"), Format.RGBA4444, false);
		title.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		menu = new Texture(Gdx.files.internal("data/menu.png"), Format.RGBA4444, false);
		menu.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fb = new Texture(Gdx.files.internal("data/fb.png"), Format.RGBA4444, false);
		fb.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		credit = new Texture(Gdx.files.internal("data/credit.png"), Format.RGBA4444, false);
		credit.setFilter(TextureFilter.Linear, TextureFilter.Linear);		
		achiev = new Texture(Gdx.files.internal("data/achiev.png"), Format.RGBA4444, false);
		achiev.setFilter(TextureFilter.Linear, TextureFilter.Linear);		

		
		
		// Regions are x, y, width and height in texture pixels, measured from the texture's
		// top-left corner.
		spriteCopter = new Sprite(sheet);
		spriteCopter.setRegion(0, 0, 164, 104);
		spritePhelice = new Sprite(sheet);
		spritePhelice.setRegion(100, 105, 49, 49);
		spriteHelice = new Sprite(sheet);
		spriteHelice.setRegion(0, 105, 94, 30);
		spriteExcl = new Sprite(sheet);
		spriteExcl.setRegion(166, 166, 90, 90);
		spriteSmoke = new Sprite(sheet);
		spriteSmoke.setRegion(192, 0, 64, 64);
		spriteDot = new Sprite(sheet);
		spriteDot.setRegion(230, 70, 12, 12);

		
		spriteBoule = new Sprite(boule);
		spriteBoule.setRegion(0, 0, 64, 64);
		// No setRegion call, so this sprite and spriteFb cover their whole texture.
		spriteFond = new Sprite(fond);
		spriteNombre = new Sprite(jeu);
		spriteNombre.setRegion(0, 0, 64, 80);
		spriteStar = new Sprite(jeu);
		spriteStar.setRegion(992, 64, 32, 32);
		spriteTitle = new Sprite(title);
		spriteTitle.setRegion(0, 0, 512, 192);
		spritePause = new Sprite(jeu);
		spritePause.setRegion(960, 0, 64, 64);
		spriteMenu = new Sprite(menu);
		// FinishScreen later moves spriteMenu between 256x64 cells of this texture, so this region
		// is only the starting cell.
		spriteMenu.setRegion(0, 0, 256, 64);
		spriteFb = new Sprite(fb);
		spriteCredit = new Sprite(credit);
		spriteCredit.setRegion(0, 0, 256, 256);
		spriteBoutonCredit = new Sprite(credit);
		spriteBoutonCredit.setRegion(256, 0, 128, 64);
		spriteBoutonFond = new Sprite(credit);
		spriteBoutonFond.setRegion(256, 64, 128, 64);		
		spriteJauge = new Sprite(jeu);	
		spriteJauge.setRegion(800, 0, 128,32);		
		spriteAchiev = new Sprite(achiev);
		spriteAchiev.setRegion(0, 0, 256,128);	
		spriteNewHigh = new Sprite(jeu);
		spriteNewHigh.setRegion(700, 64, 256,64);	
		spriteSound = new Sprite(credit);
		spriteSound.setRegion(448, 0, 64,64);		
				
		// Music is created looping at half volume but is not started here; callers play it.
		music = Gdx.audio.newMusic(Gdx.files.internal("data/gocoptermusic.mp3"));
		music.setLooping(true);
		music.setVolume(0.5f);
		bombSound = Gdx.audio.newSound(Gdx.files.internal("data/bomb.ogg"));
		coinSound = Gdx.audio.newSound(Gdx.files.internal("data/coin.ogg"));
		coinbSound = Gdx.audio.newSound(Gdx.files.internal("data/coinb.ogg"));
		bonusSound = Gdx.audio.newSound(Gdx.files.internal("data/bonus.ogg"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/click.ogg"));
		gameoverSound = Gdx.audio.newSound(Gdx.files.internal("data/gameover.ogg"));

	}

	public static void unloadLoading() {
		loading.dispose();
	}
	
	/**
	 * Disposes everything load created except the loading texture, which unloadLoading frees on
	 * its own.
	 */
	public static void unloadTexture() {
		sheet.dispose();
		fond.dispose();
		jeu.dispose();
		boule.dispose();
		title.dispose();	
		menu.dispose();	
		fb.dispose();
		credit.dispose();	
		achiev.dispose();
		music.dispose();
		bombSound.dispose();
		coinSound.dispose();
		coinbSound.dispose();
		bonusSound.dispose();
		clickSound.dispose();
		gameoverSound.dispose();
	}
	
	/**
	 * Cycles the index 0, 1, 2, 0. Stepping onto 1 keeps the current texture, which is fond0 when
	 * coming from 0. For example, 1 to 2 reloads fond2, and 2 to 0 reloads fond0. Each reload
	 * builds a new spriteFond, because the old sprite held the disposed texture.
	 */
	public static void changeFond() {
		
		Settings.fond ++;
		if (Settings.fond > 2) {
			Settings.fond = 0;
		}
		if (Settings.fond != 1) {
			fond.dispose();
			fond = new Texture(Gdx.files.internal("data/fond" + Settings.fond + ".png"), Format.RGB565, false);
			fond.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
			spriteFond = new Sprite(fond);
		}
	
	}
	
	public static void playSound(Sound sound) {

		// Volume is chosen by object identity. The coin sounds are quieter (0.6 and 0.5), and any
		// other sound, listed or not, plays at 1.
		float vol = 1;
		
		if (sound == bombSound) {
			vol = 1f;
		}
		if (sound == coinSound) {
			vol = 0.6f;
		}
		if (sound == coinbSound) {
			vol = 0.5f;
		}
		if (sound == bonusSound) {
			vol = 1f;
		}
		if (sound == clickSound) {
			vol = 1f;
		}
		if (sound == gameoverSound) {
			vol = 1f;
		}		

		// When muted the sound is skipped entirely, not played at zero volume.
		if(!Settings.noSound) {
			sound.play(vol);
		}
	}
	
}
