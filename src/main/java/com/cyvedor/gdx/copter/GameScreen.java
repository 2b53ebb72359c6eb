package com.cyvedor.gdx.copter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class GameScreen {
	
	private Game mGame;
	
	private Smoke[] mSmoke;							// Tableau contenant toute les fumées
	private int cptSmoke;							// Compteur de fumée
	private Item[] mItem;							// Tableau contenant les bonus et bombe
	private int cptItem;							// Compteur de bonus et bombe
	
	private LevelManager manager;					// Manager de niveau
	
	private boolean rotateHeliceSens;				// Sens de l'hélice	
	private boolean rotateHeliceOmbre;				// Quelle image d'hélice afficher
	private float rotateHelice;						// Position de l'hélice sur un cylindre 
	
	private long tempsAnimReacteur;					// Pour les animations de la fumée
	private long tempsJeu;							// Temps depuis le début de la partie
	
	private Vector2 copterPos;						// Position du copter
	private Vector2 copterDir;						// Vitesse du copter
	
	private float tailleCopter;						// Taille du copter
	private boolean tailleCopterSens;				// Agrandissement du copter
	private float taillePhelice;					// Taille de l'hélice
	private float tailleHelice;						// Taille de l'hélice sur le cylindre
	private float rotationCopter;					// Roulis du copter
	
	private float tailleAimant;						// Taille du halo de l'aimant
	
	private boolean boostEtoile;					// Si le bonus est actif
	private boolean aimant;							// Si le bonus est actif
	private boolean bonusDollar;					// Si le bonus est actif
	
	private float tailleExcl;						// Taille du point d'excalamation
	private boolean tailleExclSens; 				// Si le point d'excalamation est visible
	
	private float gameSpeed;						// Vitesse du jeu
	private float delta;							// Temps depuis le dernier affichage
	
	private int reacteur;							// Etat du réacteur
	private float reacteurRate;						// Puissance du réacteur selon la vitesse
	
	private int score;								// Score en jeu
	private float scoreAfficher;					// Score affiché pour défiler
	
	private int enJeu;								// Etat de partie
	private int mort;								// Etat du copter
	private int boutonPause;						// Etat du bouton de pause
	private int boutonKeyBack;						// Etat du bouton retour rapide
	
	private float ratio;
	private float tmp;
	
	Vector2 v;

	/**
	 * The pools are allocated once, and their entries are reused through setNew and set.
	 */
	public GameScreen(Game game){
		mGame = game;
		
		// Chargement des objets
		mSmoke = new Smoke[100];
		cptSmoke = 0;
		for(int i = 0; i < mSmoke.length; i++){
			mSmoke[i] = new Smoke();
		}
		mItem = new Item[100];
		cptItem = 0;
		for(int i = 0; i < mItem.length; i++){
			mItem[i] = new Item();
		}
		
		v = new Vector2(0,0);
	}

	/**
	 * With clean false, items already on screen are kept. Preferences are saved on every init.
	 */
	public void init(boolean clean){
		// Sauvegarde des préférences
		Settings.save();

		// Hélice
		rotateHelice = 0;
		rotateHeliceOmbre = false;
		rotateHeliceSens = true;

		tempsAnimReacteur = System.currentTimeMillis();

		// Position et vitesse du copter
		copterPos = new Vector2(Gdx.graphics.getWidth()*0.25f, Gdx.graphics.getHeight()/2);
		copterDir = new Vector2(0, 0);

		// Temps de jeu depuis le début de la partie
		tempsJeu = System.currentTimeMillis();

		// A run starts at speed -1, between the slow threshold and boost speed.
		gameSpeed = -1f;				// Vitesse du jeu
		mort = 0;						// Mort du copter
		manager = new LevelManager(this);
		// Score
		score = 0;
		scoreAfficher = 0f;
		enJeu = 0;
		boutonKeyBack = 0;
		// Taille du copter
		tailleCopter = 0f;   
		tailleCopterSens = true;
		// Suppression des items et bombes
		if(clean)
			cptItem = 0;
		// Bonus
		aimant = false;
		tailleAimant = 0f; 
		boostEtoile = false;
		bonusDollar = false;
		// Point d'excalamation
		tailleExclSens = false;
	}
	
	public void update(){
		delta = Gdx.graphics.getDeltaTime();

		// Affiche défile
		if(score > scoreAfficher){
			// The displayed score catches up at 100 points per second and never overshoots.
			scoreAfficher += 100f*delta;
			if(scoreAfficher > score){
				scoreAfficher = score;
			}
		}

		// Ralentissement progressif du jeu
		if(mort == 0 && enJeu == 2){
			if(gameSpeed < -2f){
				gameSpeed += 3*delta;
			}else if (gameSpeed < -1.6f){
				gameSpeed += 1*delta;
			}else{
				gameSpeed += 0.4f*delta;
			}

			if(gameSpeed > 0){
				gameSpeed = 0;
			}
		}

		// mort holds the copter state: 0 flying, 1 too slow (gameSpeed above -0.54), 2 hit by a
		// bomb. State 1 falls back to 0 when speed recovers, but 2 is never cleared here.
		if(gameSpeed > -0.54f && mort < 2){
			mort = 1;
		}else{
			if(mort == 1){
				mort = 0;
			}
		}

		// Génère les items
		if(boutonKeyBack != 2 && mort != 3){
			cptItem = manager.update(mItem, cptItem, gameSpeed);
		}

		// Vérifie les event (pause, etc)
		updateEvent();
		// Mise à jour du Copter (mouvement, rotation, agrandissement, etc)
		updateCopter();
		// Mise à jour des fumées
		updateSmoke();
		// Mise à jour des items et bombes
		updateItem();
		// Scroll du background
		updateScroll();
		// Mise à jour des bonus
		updatePower();
	}
	
	private void updatePower(){
		if(boutonKeyBack == 2)
			aimant = false;
		
		// AIMANT
		if(aimant && tailleAimant < Gdx.graphics.getHeight()*0.13f){
			// The halo grows at 60% of height per second up to 13%, and shrinks twice as fast.
			tailleAimant += Gdx.graphics.getHeight()*0.6f*delta;
			if(tailleAimant > Gdx.graphics.getHeight()*0.13f)
				tailleAimant = Gdx.graphics.getHeight()*0.13f;
		}else if(!aimant && tailleAimant > 0f){
			tailleAimant -= Gdx.graphics.getHeight()*1.2f*delta;
			if(tailleAimant < 0f)
				tailleAimant = 0f;
		}
		
		// CHARGE
		if(boostEtoile && gameSpeed > -1.3f)
			gameSpeed = -1.3f;
	}
	
	private void updateScroll(){
		// Défile le background
		Game.scrollX = Game.scrollX + (Assets.fondSize*-(gameSpeed/3))*delta;
		if(Game.scrollX > Assets.fondSize*4){
			Game.scrollX -= Assets.fondSize*4;
		}
	}

	private void updateEvent(){
		int newReacteur = 0;
		
		// Vérifie si le bouton 'pause' n'est pas pressé
		if(Gdx.input.isTouched()){
			// The pause zone is the top-right 20% of width by 20% of height. Pause triggers on
			// release, the click sound plays once per press, and sliding off the zone cancels it.
			if(Gdx.input.getX() > Gdx.graphics.getWidth()*0.8 && Gdx.input.getX() < Gdx.graphics.getWidth() && Gdx.input.getY() > 0 && Gdx.input.getY() < Gdx.graphics.getHeight()*0.2f){
				if(boutonPause == 0){
					Assets.playSound(Assets.clickSound);
					boutonPause = 1;
				}
			}else{
				boutonPause = 0;
			}
		}else{
			if(boutonPause == 1){
				boutonPause = 0;
				mGame.setStatus(Game.PAUSE);		// Passe en pause
			}
		}
		
		// Active le réacteur si clique sur l'ecran tactile ou touche clavier
		if(boutonPause != 1){
			for (int i = 0; i < 2; i++) {
				if (Gdx.input.isTouched(i)) {
					newReacteur = 1;
					if(enJeu == 0)
						enJeu = 1;
				}
			}
			
			if(Gdx.input.isKeyPressed(Input.Keys.UP) || Gdx.input.isKeyPressed(Input.Keys.SPACE)){
				newReacteur = 1;
				if(enJeu == 0)
					enJeu = 1;
			}
		}
		reacteur = newReacteur;
		
		// Vérifie si le bouton 'retour' est pressé
		if(Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyPressed(Input.Keys.P)){
			if(boutonKeyBack == 0){
				boutonKeyBack = 1;
			}
		}else{
			if(boutonKeyBack == 1){
				mGame.setStatus(Game.PAUSE);				// Passe en pause
				boutonKeyBack = 0;
			}
		}
		
		// verifie si c'est la fin du retour rapide
		if(boutonKeyBack == 2 && tailleCopter == 0)
			mGame.setStatus(Game.TITLE);
	}
	
	/* ************Gérére quand le jeu passe en pause************* */
	public void whenPause(){
		// On resume, a moving copter restarts with a fixed upward speed of 0.48.
		if(copterDir.y != 0)
			copterDir.y = 0.48f;
		Assets.spritePhelice.setRotation(0);
		rotateHelice = 0.8f;
	}

	// Mise à jour du Copter
	private void updateCopter(){
		// While leaving (boutonKeyBack 2), the copter shrinks, stops moving, and can no longer end
		// the game by falling.
		if(boutonKeyBack == 2)
			tailleCopterSens = false;
		
		// AGRANDISSEMENT COPTER
		if(tailleCopterSens && tailleCopter < Gdx.graphics.getHeight()*0.16f){
			tailleCopter += Gdx.graphics.getHeight()*0.6f*delta;
			if(tailleCopter > Gdx.graphics.getHeight()*0.16f)
				tailleCopter = Gdx.graphics.getHeight()*0.16f;
		}else if(!tailleCopterSens && tailleCopter > 0f){
			tailleCopter -= Gdx.graphics.getHeight()*0.6f*delta;
			if(tailleCopter < 0f)
				tailleCopter = 0f;
		}

		taillePhelice = tailleCopter/2f;						// Adapte la taille de l'hélice
		tailleHelice = (tailleCopter/2f)*0.65f;				// Et de l'hélice au sol
		
		// Déplace le copter en fonction de sa vitesse verticale
		if(boutonKeyBack != 2){
			copterPos.y += Gdx.graphics.getHeight()*copterDir.y*delta;
		}

		// Fin de la partie en tombant hors de l'écran
		if(copterPos.y < -Gdx.graphics.getHeight()*0.2f && boutonKeyBack != 2){
			if(score > Settings.best){
				Settings.best = score;
			}
			mGame.setStatus(Game.FINISH);		// Passe en gameover
			Assets.playSound(Assets.gameoverSound);
			if(Assets.music != null && !Settings.noSound)
				Assets.music.stop();
			gameSpeed = -0.6f;
		}

		if(mort == 2){
			// A bomb hit spins the copter at 500 degrees per second.
			rotationCopter += 500f*delta;
			if(rotationCopter < -360){
				rotationCopter = 0;
			}
		}else{
			rotationCopter = 0;
		}
		
		// Si le copter se colle au plafond
		float rate = 6.6f;
		if(mort == 0){
			// Above the screen top, reacteur is forced to -1. That is not 1, so the descent branch
			// below applies, but it is not 0 either, so the propeller still spins at full speed
			// and the fast cylinder rate is used.
			if(copterPos.y > Gdx.graphics.getHeight()){		
				reacteur = -1;
				if(copterDir.y > 0){
					copterDir.y -= 20*delta;					// Redescend
				}
			}
			
			// Si le copter se colle au sol
			else if(copterPos.y < tailleCopter/2){
				reacteur = 1;
				if(copterDir.y < 0){
					copterDir.y += 20*delta;					// Remonte
				}
			}
			
			// Réacteur dégressif en fonction de la vitesse
			if(gameSpeed < -0.9f){
				reacteurRate = 1;
			}else{
				// Thrust scales with speed. It is full at -0.9 or faster, and for example
				// gameSpeed -0.45 gives half thrust while 0 gives none.
				reacteurRate = gameSpeed / -0.9f;
			}
			
			if(reacteur == 1 && mort == 0){
				if(copterDir.y < 0){
					// Braking a descent is about 3.5 times stronger than climbing.
					copterDir.y += (12*reacteurRate)*delta;		// Active le réacteur (Freine la descente)
				}else{
					copterDir.y += (3.4f*reacteurRate)*delta;	// Active le réacteur (Monte le copter)
				}
			}else{
				// Gravity only applies after the first input, so the copter hovers until the
				// player starts.
				if(enJeu > 0)
					copterDir.y -= 3.4f*delta;					// Descend
			}
			
			if(reacteur != 0){
				Assets.spritePhelice.rotate(-1440*delta);			// Tourne l'hélice à vitesse max
				rate = 14.4f;
			}else{
				Assets.spritePhelice.rotate(-840*delta);			// Tourne l'hélice à vitesse min
			}
		}else{
			// Once mort is not 0, input is ignored and the copter only falls.
			copterDir.y -= (2.52f)*delta;							// Fin de partie, descend
			Assets.spritePhelice.rotate(-840*delta);				// Tourne l'hélice à vitesse min
		}

		// Rotation hélice
		if(rotateHeliceSens){
			rotateHelice += delta*rate;
		}else if(!rotateHeliceSens){
			rotateHelice += -delta*rate;
		}

		// Ajuste la rotation de l'hélice sur le cylindre
		if(rotateHelice < -1f){
			rotateHelice = -1f;
			rotateHeliceSens = true;
			rotateHeliceOmbre = false;
		}else if(rotateHelice > 1f){
			rotateHelice = 1f;
			rotateHeliceSens = false;
			rotateHeliceOmbre = true;
		}
		
		if(boutonKeyBack != 2){
			// Point d'excalamation si la vitesse est inférieur à .8
			if(gameSpeed > -0.8f){
				tailleExclSens = true;
			}else{
				if(tailleExclSens){
					if(gameSpeed < -1f)
						tailleExclSens = false;	
				}
			}
			if(mort == 2){
				tailleExclSens = false;
			}
		}else{
			tailleExclSens = false;
		}

		// At 150% of height per second, the mark reaches full size in under 0.1 s.
		if(tailleExclSens && tailleExcl < Gdx.graphics.getHeight()*0.13f){
			tailleExcl += Gdx.graphics.getHeight()*1.5f*delta;
			if(tailleExcl > Gdx.graphics.getHeight()*0.13f)
				tailleExcl = Gdx.graphics.getHeight()*0.13f;
		}else if(!tailleExclSens && tailleExcl > 0f){
			tailleExcl -= Gdx.graphics.getHeight()*1.5f*delta;
			if(tailleExcl < 0f)
				tailleExcl = 0f;
		}
	}
	
	// Mise à jour des fumées
	private void updateSmoke(){
		// The smoke interval in ms: 200 idle, 75 with thrust, 70 with boost.
		int ms = 200;
		if(reacteur != 0)
			ms = 75;
		if(boostEtoile)
			ms = 70;
		
		if((System.currentTimeMillis()-tempsAnimReacteur) > ms && boutonKeyBack != 2){
			tempsAnimReacteur = System.currentTimeMillis();
			// Smoke is emitted behind the copter and follows its roll.
			v.set(-Gdx.graphics.getHeight()*0.1f, 0);
			v.rotate(rotationCopter);
			artifice(copterPos.x + v.x, copterPos.y + v.y, 0);
		}
		for(int i = 0; i < mSmoke.length; i++){
			mSmoke[i].update(gameSpeed , delta);
			// Finished particles stay in the array and are only skipped when drawing.
			if(mSmoke[i].getX() < -(Gdx.graphics.getWidth()*0.1f) || mSmoke[i].getAlpha() <= 0){
				mSmoke[i].setFinish(true);
			}
		}
	}
	
	// Mise à jour des items et bombes
	private void updateItem(){
		// After deleteItem the next item has shifted into slot i, so i is decremented to visit it.
		for(int i = 0; i < cptItem; i++){
			// Item de déplace vers le joueur si l'aimant est actif
			mItem[i].update(gameSpeed, aimant, copterPos.y, delta);
			// Si le joueur touche un bonus ou bombe
			if(mItem[i].collision(copterPos.x, copterPos.y) && mItem[i].getFinish() == 0 && mort != 2 && boutonKeyBack != 2){
				if(mItem[i].getType() == 0){
					Assets.playSound(Assets.coinSound);
				}else if (mItem[i].getType() < 3){
					Assets.playSound(Assets.coinbSound);
				}else{
					if(mItem[i].getType() == 3 || mItem[i].getType() == 4){
						Assets.playSound(Assets.bombSound);
					}else{
						Assets.playSound(Assets.bonusSound);
					}
				}
				
				// si doubleur de points, bonus de points
				if(bonusDollar)
					score += 10;
				
				// Si le joueur touche une pièce de bonus ou bombe
				if (mItem[i].getType() == 0) {
					gameSpeed -= 0.13f;			// Gagne de la vitesse
					score += 5;					// Gain de points
				} else if (mItem[i].getType() == 1) {
					gameSpeed -= 0.29f;			// Gagne de la vitesse
					score += 10;				// Gain de points
				} else if (mItem[i].getType() == 2) {
					gameSpeed -= 0.45f;			// Gagne de la vitesse
					score += 15;				// Gain de points
				} else if (mItem[i].getType() == 3 || mItem[i].getType() == 4) {
					// A bomb kills only when no bonus is active. Otherwise it gives 100 points.
					// Either way, all bonuses are lost.
					if(!boostEtoile && !aimant && !bonusDollar){
						mort = 2;						// Si le joueur est touché par une bombe => 2 (die)
						copterDir.y = 1.02f;			// Donne au copter une impulsion vers le ciel
					}else{
						score += 100;
					}
					
					// Suppression des bonus
					aimant = false;
					boostEtoile = false;
					bonusDollar = false;
				} else if (mItem[i].getType() == 5) {
					// Si aimant
					aimant = true;
					// Supprime les autres bonus
					boostEtoile = false;
					bonusDollar = false;
					// Gain de points
					gameSpeed -= 0.3f;
					score += 50;
				} else if (mItem[i].getType() == 6) {
					// Si boost
					boostEtoile = true;
					aimant = false;
					bonusDollar = false;
					gameSpeed -= 0.3f;
					score += 50;
				} else if (mItem[i].getType() == 7) {
					// Si doubleur points
					bonusDollar = true;
					aimant = false;
					boostEtoile = false;
					gameSpeed -= 0.3f;
					score += 50;
				}
				// The first pickup sets enJeu to 2, which starts the speed decay in update.
				enJeu = 2;
				mItem[i].setFinish(1);				// Item touché => disparition
			}

			// Si opacité nulle => suppression
			if(mItem[i].getAlpha() == 0){
				deleteItem(i);
				i--;
			}
			
			// Si hors de l'écran => suppression
			else if(mItem[i].getX() < -(Gdx.graphics.getWidth()*0.1f)){
				deleteItem(i);
				i--;
			}
		}
	}

	public void draw(SpriteBatch spriteBatch){
		mGame.drawFond(spriteBatch);
		
		// Affiche les items SAUF les bonus et les bombes
		if(boutonKeyBack != 2 && mGame.getStatus() != Game.FINISH){
			for(int i = 0; i < cptItem; i++){
				if(mItem[i].getFinish() != 2 && mItem[i].getType() < 3){
					if(mItem[i].getFinish() == 1){						// Si item touché
						tmp = Gdx.graphics.getHeight()*mItem[i].getSize();
						Assets.spriteBoule.setRegionX(64*3);
						Assets.spriteBoule.setRegionWidth(64);
						Assets.spriteBoule.setRegionHeight(64);
					}else{												// Sinon
						tmp = Gdx.graphics.getHeight()*0.1f;
						Assets.spriteBoule.setRegionX(64*mItem[i].getType());
						Assets.spriteBoule.setRegionWidth(64);
						Assets.spriteBoule.setRegionHeight(64);
					}
	
					Assets.spriteBoule.setSize(tmp, tmp);
					
					Assets.spriteBoule.setPosition(mItem[i].getX()-tmp/2, mItem[i].getY()-tmp/2);
					Assets.spriteBoule.draw(spriteBatch, mItem[i].getAlpha());
				}
			}
		}
		
		if(tailleAimant > 0){
			tmp = tailleAimant;
			Assets.spriteBoule.setRegionX(128*4);
			Assets.spriteBoule.setRegionWidth(128);
			Assets.spriteBoule.setRegionHeight(128);
			Assets.spriteBoule.setSize(tmp, tmp);
			Assets.spriteBoule.setPosition(copterPos.x + Gdx.graphics.getHeight()*0.105f, copterPos.y-tmp/2f);
			Assets.spriteBoule.draw(spriteBatch);
		}
		
		// Création copter
		ratio = ((float)Assets.spriteCopter.getRegionWidth()/(float)Assets.spriteCopter.getRegionHeight());
		Assets.spriteCopter.setSize(tailleCopter*ratio, tailleCopter);
		Assets.spriteCopter.setPosition(copterPos.x - tailleCopter*ratio/2, copterPos.y - tailleCopter/2);
		
		if(bonusDollar)
			Assets.spriteCopter.setRegion(256, 0, 164, 104);
		else
			Assets.spriteCopter.setRegion(0, 0, 164, 104);
		
		Assets.spriteCopter.setOrigin(tailleCopter*ratio/2, tailleCopter/2);
		Assets.spriteCopter.setRotation(rotationCopter);
		Assets.spriteCopter.draw(spriteBatch);

		// Création hélice (ailes vertical en haut)
		Assets.spritePhelice.setOrigin(taillePhelice/2, taillePhelice/2);
		Assets.spritePhelice.setSize(taillePhelice, taillePhelice);
		v.set(-tailleCopter * 0.61f,tailleCopter*0.035f);
		v.rotate(rotationCopter);
		Assets.spritePhelice.setPosition(copterPos.x + v.x - taillePhelice/2, 
										 copterPos.y + v.y - taillePhelice/2);
		Assets.spritePhelice.draw(spriteBatch);

		// Ailes horizontal (hélice en dessous)
		ratio = ((float)Assets.spriteHelice.getRegionWidth()/(float)Assets.spriteHelice.getRegionHeight());

		float lx = 0.24f;
		float ly = 0.62f;
		if(mort == 2)
			ly = 0.75f;
		
		if(!rotateHeliceOmbre){				// Avec ombre
			float tmpProf = tailleHelice*(Math.abs(rotateHelice*0.4f)+0.6f);
			// The width is multiplied by rotateHelice in [-1, 1], so the blade narrows and mirrors
			// as it crosses zero. That fakes a blade turning on a cylinder, and the shaded half
			// alternates with rotateHeliceOmbre.
			Assets.spriteHelice.setSize(tailleHelice*ratio*rotateHelice, tmpProf);
			Assets.spriteHelice.setPosition(copterPos.x + tailleCopter*lx - (tailleHelice*ratio)*rotateHelice, copterPos.y + tailleCopter*ly -tmpProf/2);
			Assets.spriteHelice.setColor(Math.abs(rotateHelice*0.6f)+0.4f, Math.abs(rotateHelice*0.6f)+0.4f, Math.abs(rotateHelice*0.6f)+0.4f, 1);
		}else{								// Sans ombre
			Assets.spriteHelice.setSize(tailleHelice*ratio*rotateHelice, tailleHelice);
			Assets.spriteHelice.setPosition(copterPos.x + tailleCopter*lx - (tailleHelice*ratio)*rotateHelice, copterPos.y + tailleCopter*ly -tailleHelice/2);
			Assets.spriteHelice.setColor(1, 1, 1, 1);
		}
		Assets.spriteHelice.draw(spriteBatch);
		// Flipping once after each of the two halves leaves the sprite in its original orientation
		// for the next frame.
		Assets.spriteHelice.flip(true, false);

		// Avec ombre
		if(rotateHeliceOmbre){
			float tmpProf = tailleHelice*(Math.abs(rotateHelice*0.4f)+0.6f);
			Assets.spriteHelice.setSize(tailleHelice*ratio*rotateHelice, tmpProf);
			Assets.spriteHelice.setPosition(copterPos.x + tailleCopter*lx, copterPos.y + tailleCopter*ly-tmpProf/2);
			Assets.spriteHelice.setColor(Math.abs(rotateHelice*0.6f)+0.4f, Math.abs(rotateHelice*0.6f)+0.4f, Math.abs(rotateHelice*0.6f)+0.4f, 1);
		}else{					// Sans ombre
			Assets.spriteHelice.setSize(tailleHelice*ratio*rotateHelice, tailleHelice);
			Assets.spriteHelice.setPosition(copterPos.x + tailleCopter*lx, copterPos.y + tailleCopter*ly -tailleHelice/2);
			Assets.spriteHelice.setColor(1, 1, 1, 1);
		}
		Assets.spriteHelice.draw(spriteBatch);
		Assets.spriteHelice.flip(true, false);
		
		// Affiche les bonus et les bombes
				if(boutonKeyBack != 2 && mGame.getStatus() != Game.FINISH){
					for(int i = 0; i < cptItem; i++){
						if(mItem[i].getFinish() != 2 && mItem[i].getType() >= 3){
							if(mItem[i].getFinish() == 1){						// Si item touché
								if(mItem[i].getType() == 3 || mItem[i].getType() == 4){
									tmp = Gdx.graphics.getHeight()*mItem[i].getSize();
									Assets.spriteBoule.setRegionX(128*7);
									Assets.spriteBoule.setRegionWidth(128);
									Assets.spriteBoule.setRegionHeight(128);
								}else{
									tmp = Gdx.graphics.getHeight()*mItem[i].getSize();
									Assets.spriteBoule.setRegionX(64*3);
									Assets.spriteBoule.setRegionWidth(64);
									Assets.spriteBoule.setRegionHeight(64);
								}
							}else{												// Sinon
								tmp = Gdx.graphics.getHeight()*0.2f;
								// Bonus and bomb frames are 128 px wide, so type 3 starts at x
								// 256. Coins use 64 px frames indexed by type.
								Assets.spriteBoule.setRegionX(128*(mItem[i].getType()-1));
								Assets.spriteBoule.setRegionWidth(128);
								Assets.spriteBoule.setRegionHeight(128);
							}
							
							Assets.spriteBoule.setSize(tmp, tmp);
							
							Assets.spriteBoule.setPosition(mItem[i].getX()-tmp/2, mItem[i].getY()-tmp/2);
							if(mItem[i].getType() != 3 && mItem[i].getType() != 4)
								Assets.spriteBoule.draw(spriteBatch, mItem[i].getAlpha());
							else
								Assets.spriteBoule.draw(spriteBatch);
						}
					}
				}
		
		// Point d'excalamation
		if(tailleExcl > 0){
			Assets.spriteExcl.setSize(tailleExcl, tailleExcl);
			Assets.spriteExcl.setPosition(copterPos.x + Gdx.graphics.getHeight()*0.13f, copterPos.y + Gdx.graphics.getHeight()*0.02f- tailleExcl*0.26f);
			Assets.spriteExcl.draw(spriteBatch);
		}
		
		if(mGame.getStatus() != Game.FINISH){
			drawSmoke(spriteBatch);
		}
		
		// Afficher scores
		if(boutonKeyBack != 2)
			drawScores(spriteBatch);
	}

	public void drawSmoke(SpriteBatch spriteBatch){
		// Affiche les fumées
		for(int i = 0; i < mSmoke.length; i++){
			if(mSmoke[i].getFinish() == false){
				if(mSmoke[i].getType() == 1){
					Assets.spriteSmoke.setRegionY(90);
					Assets.spriteSmoke.setRegionWidth(64);
					Assets.spriteSmoke.setRegionHeight(64);
				}else{
					Assets.spriteSmoke.setRegionY(0);
					Assets.spriteSmoke.setRegionWidth(64);
					Assets.spriteSmoke.setRegionHeight(64);
				}
				Assets.spriteSmoke.setSize(Gdx.graphics.getHeight()*mSmoke[i].getSize(), Gdx.graphics.getHeight()*mSmoke[i].getSize());
				Assets.spriteSmoke.setOrigin(Assets.spriteSmoke.getWidth()/2, Assets.spriteSmoke.getHeight()/2);
				Assets.spriteSmoke.setRotation(mSmoke[i].getAngle());
				Assets.spriteSmoke.setPosition(mSmoke[i].getX()-Assets.spriteSmoke.getWidth()/2, mSmoke[i].getY()-Assets.spriteSmoke.getHeight()/2);
				Assets.spriteSmoke.draw(spriteBatch, mSmoke[i].getAlpha());
			}
		}
	}

	public void drawScores(SpriteBatch spriteBatch){
		// Afficher score
		if(mGame.getStatus() == Game.FINISH){
			afficheText(spriteBatch, ""+score, Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()*0.5f, false, 0.16f, 1, true);
		}else{
			afficheText(spriteBatch, ""+(int)scoreAfficher, 0, Gdx.graphics.getHeight()*0.9f, false, 0.1f, 1, false);
		}

		// affiche best
		tmp = Gdx.graphics.getHeight() * 0.065f;
		ratio = ((float)Assets.spriteNombre.getRegionWidth()/(float)Assets.spriteNombre.getRegionHeight());
	
		String sstar = ""+Settings.best;
		afficheText(spriteBatch, sstar, Gdx.graphics.getWidth() - Gdx.graphics.getHeight() * 0.13f, Gdx.graphics.getHeight() *0.93f, true, 0.07f, 1, false);
		// The star sits left of the best score, using the same per-digit advance as afficheText.
		float xs = Gdx.graphics.getWidth() - Gdx.graphics.getHeight() * 0.17f - tmp - (tmp*ratio + (int)(Gdx.graphics.getHeight()*0.01f)) * sstar.length();
		Assets.spriteStar.setSize(tmp, tmp);
		Assets.spriteStar.setPosition(xs, Gdx.graphics.getHeight()*0.93f-(int)(Gdx.graphics.getHeight()*0.02f));
		Assets.spriteStar.draw(spriteBatch);

		// Icone pause
		if(mGame.getStatus() != Game.FINISH){
			tmp = Gdx.graphics.getHeight()*0.12f;
			Assets.spritePause.setSize(tmp , tmp);
			Assets.spritePause.setPosition(Gdx.graphics.getWidth() - Gdx.graphics.getHeight()*0.13f, Gdx.graphics.getHeight()*0.87f);
			Assets.spritePause.draw(spriteBatch);
		}
		
		// Jauge de vitesse du copter
		if(mGame.getStatus() != Game.FINISH){
			// jauge is 0 at gameSpeed -0.54, the slow threshold, and 1 at -2.04. For example,
			// -1.29 gives 0.5. The gauge is drawn as the unfilled right part first, then the
			// filled left part, both from the 128 px strip at x 800.
			float jauge = ((gameSpeed+0.54f)/-1.5f);

			if(jauge > 1)
				jauge = 1;
			else if(jauge < 0)
				jauge = 0;

			tmp = Gdx.graphics.getHeight()*0.068f;

			Assets.spriteJauge.setRegionY(32);
			Assets.spriteJauge.setRegionHeight(32);

			Assets.spriteJauge.setRegionX(800+(int)(128*jauge));
			Assets.spriteJauge.setRegionWidth(128-(int)(128*jauge));
			Assets.spriteJauge.setSize(tmp*4*(1-jauge), tmp);
			Assets.spriteJauge.setPosition(Gdx.graphics.getWidth()/2-tmp*2+(tmp*4)*jauge, Gdx.graphics.getHeight() - tmp - Gdx.graphics.getHeight()*0.02f);
			Assets.spriteJauge.draw(spriteBatch);

			Assets.spriteJauge.setRegionY(0);
			Assets.spriteJauge.setRegionHeight(32);

			Assets.spriteJauge.setRegionX(800);
			Assets.spriteJauge.setRegionWidth((int)(128*(jauge)));
			Assets.spriteJauge.setSize(tmp*4*(jauge), tmp);
			Assets.spriteJauge.setPosition(Gdx.graphics.getWidth()/2-tmp*2, Gdx.graphics.getHeight() - tmp - Gdx.graphics.getHeight()*0.02f);
			Assets.spriteJauge.draw(spriteBatch);
		}
	}
	
	// Détruit un item ou une bombe
	private void deleteItem(int indice){
		// Suppression de l'item ou bombe dans le tableau
		for(int i = indice; i < cptItem; i++){
			// Only values are shifted down one slot. The Item objects stay in place and are
			// reused.
			mItem[i].set(mItem[i+1].getX(), mItem[i+1].getY(), mItem[i+1].getType(), mItem[i+1].getFinish(), mItem[i+1].getTrueAlpha(), mItem[i+1].getSize(), mItem[i+1].getSens());
		}
		cptItem--;
	}

	// Ajout des particules au tableau
	private void artifice(float x, float y, int type){
		// mSmoke is a ring. cptSmoke wraps at 100, so the oldest particle is overwritten.
		float speed = (float)Math.random() * 0.001f + 0.001f;
		int i = type;
		if(boostEtoile)
			i = 1;
		// Boost switches the particles to type 1, the other smoke frame.
		mSmoke[cptSmoke].setNew(x, y, (float)Math.random() * speed, (float)Math.random() * 0.05f + 0.01f, i);
		cptSmoke++;
		if(cptSmoke > mSmoke.length-1)
			cptSmoke = 0;
	}
	
	public long getTempsJeu(){
		return tempsJeu;
	}
	
	public float getGameSpeed(){
		return gameSpeed;
	}
	
	public int getScore(){
		return score;
	}
	
	public void setBack(int back){
		boutonKeyBack = back;
	}
	
	public void afficheText(SpriteBatch spriteBatch, String s, float x, float y, boolean alenver, float size, float alpha, boolean center){
		float tmp = Gdx.graphics.getHeight() * size;
		float ratio = ((float)Assets.spriteNombre.getRegionWidth()/(float)Assets.spriteNombre.getRegionHeight());
		float f;
		// alenver right-aligns the text to end near x, and center centres it on x. Characters
		// other than digits are skipped without advancing.
		if(alenver) f = x-((int)(Gdx.graphics.getHeight()*0.02f)+(tmp*ratio + (int)(Gdx.graphics.getHeight()*0.01f)) * s.length());
		else if(center) f = x - (tmp*ratio + (int)(Gdx.graphics.getHeight()*0.01f))*s.length()/2f;
		else f = x + (int)(Gdx.graphics.getHeight()*0.02f);

		for(int i = 0; i < s.length();i++){
			if(s.charAt(i) - 48 >= 0 && s.charAt(i) - 48 <= 9){
				final int n=s.charAt(i) - 48;
				Assets.spriteNombre.setRegionX(n*64);
				Assets.spriteNombre.setRegionWidth(64);
				Assets.spriteNombre.setSize(tmp*ratio, tmp);
				Assets.spriteNombre.setPosition(f, y-(int)(Gdx.graphics.getHeight()*0.02f));
				Assets.spriteNombre.draw(spriteBatch);

				f += tmp*ratio + (int)(Gdx.graphics.getHeight()*0.01f);
			}
		}
	}
	
	public void goWhenPauseLevelManager(){
		manager.whenPause();
	}
}
