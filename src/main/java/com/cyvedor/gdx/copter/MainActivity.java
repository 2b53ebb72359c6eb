/*
 * Android host activity: it lays out the game view with an ad banner centred at the bottom and
 * implements the game's request interface. Every request becomes a message to a Handler created
 * with the activity, so the view changes and activity starts asked for by the game's render thread
 * run on the Android UI thread.
 */
package com.cyvedor.gdx.copter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler{
 
	/* Création des constantes */
    final private int GOMARKET = 3;
    final private int GOFACEBOOK = 2;
	final private int SHOW_ADS = 1;
	final private int HIDE_ADS = 0;
	// fin des constantes

    protected AdView adView;
    
    Intent intent;

    /**
     *
     * Implémentation du Handler :
     * Traitement à effectuer lors de la
     * réception d'un message
     *
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
               // Message codes: 0 hides the banner, 1 shows it, and 2 and 3 open external pages
               // through ACTION_VIEW intents.
               switch(msg.what) {
                   case HIDE_ADS:
                          adView.setVisibility(AdView.GONE);
                         break;
                   case SHOW_ADS:
                          adView.setVisibility(AdView.VISIBLE);
                         break;
                   case GOFACEBOOK:
                	   	  intent = new Intent(Intent.ACTION_VIEW);
                	   	  intent.setData(Uri.parse("http://social.example/pages/game-page"));
                	   	  startActivity(intent);
                	   	  break;
                   case GOMARKET:
                	   	  intent = new Intent(Intent.ACTION_VIEW);
                	   	  intent.setData(Uri.parse("market://details?id=YOUR_APP_PACKAGE_ID"));
                	   	  startActivity(intent);
                	   	  break;
               }
        }
    };
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        RelativeLayout layout = new RelativeLayout(this);
        // Android requires requestWindowFeature before setContentView, which comes last here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        // The Game is given this activity as its request handler, and libGDX returns the view that
        // renders it.
        View gameView = initializeForView(new Game(this));
        
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        adView.loadAd(new AdRequest());
        // The banner starts loading at once but stays hidden until the game asks to show it.
        adView.setVisibility(AdView.GONE);

        layout.addView(gameView);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                                  RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                  RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(adView, params);

        setContentView(layout);
	}

	@Override
	public void showAds(boolean show) {
		// Only posts a message; the visibility change happens later, on the UI thread, in
		// handleMessage.
		handler.sendEmptyMessage((show ? SHOW_ADS : HIDE_ADS));
	}
	@Override
	public void goFb() {
		handler.sendEmptyMessage(GOFACEBOOK);
	}
	@Override
	public void goMarket() {
	 handler.sendEmptyMessage(GOMARKET);
	}
}
