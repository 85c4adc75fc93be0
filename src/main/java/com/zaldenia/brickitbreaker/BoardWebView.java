/*
 * Full-screen activity that shows a web page in a WebView, with an ad banner and a title-bar
 * progress indicator. The page address carries the package name and the device language. Links
 * open in the same WebView, and the back key walks back through its history before leaving. The
 * options menu has a single entry that closes the activity.
 */
package com.zaldenia.brickitbreaker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zaldenia.brickitbreaker.util.DM;

import java.net.URLEncoder;
import java.util.Locale;

public class BoardWebView extends Activity {
	static String INTENT_URL = "URL";
	WebView wv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView; progress is requested so
		// setProgress in the chrome client can show loading.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		Intent intent = getIntent();
		String intentUrl = null;
		intentUrl = intent.getStringExtra(INTENT_URL);
		// The language code is URL-encoded before being appended as the lang parameter.
		intentUrl = "http://203.0.113.10/voa/web/voaweb.html?pkgname=com.zaldenia.brickitbreaker&lang="+ URLEncoder.encode(Locale.getDefault().getLanguage());
		DM.i("<BoardWebView> / onCreate() / intentUrl : "+ intentUrl);
		
		final Activity activity = this;
		
		setContentView(R.layout.boardwebview);
		wv = (WebView) findViewById(R.id.board_webview);
		// The ad view and request go into MenuActivity's static fields, which the other screens
		// shown here also overwrite with their own.
		MenuActivity.adview = (AdView)findViewById(R.id.adView);
		MenuActivity.re = new AdRequest();
		MenuActivity.re.setTesting(false);
		MenuActivity.adview.loadAd(MenuActivity.re);

		wv.setWebViewClient(new BoardWebClient());
		wv.loadUrl(intentUrl);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setSupportZoom(true);

		wv.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// WebView reports 0 to 100 while the window progress bar runs 0 to 10000, hence
				// the factor: 50 percent becomes 5000.
				activity.setProgress(progress * 100); // 로딩 프로그래스 설정

			}

		});
		wv.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A load error only shows a long toast with the loading_fail text.
				Toast.makeText(activity, getResources().getString(R.string.loading_fail), Toast.LENGTH_LONG).show();
			}

		});
		
		
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	DM.i("onCreateOptionMenu()");
    	
    	// Item id 1 is the only entry added; selecting it finishes the activity in
    	// onOptionsItemSelected.
    	menu.add(0, 1, 0, getResources().getString(R.string.option_home)).setIcon(android.R.drawable.ic_menu_mylocation);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DM.i("onOptionsItemSelected()");
        
        switch (item.getItemId()) {
        case 1:
        	DM.i("menu select : 1");
        	finish(); 
        	break;
        case 2:
        	DM.i("menu select : 2 - show in browser");
        	String browseUrl = wv.getUrl();
        	DM.i("browseUrl : "+ browseUrl);
        	Uri uri = Uri.parse(browseUrl);
        	Intent it = new Intent(Intent.ACTION_VIEW, uri);
        	startActivity(it);
        	break;
        default:
        	break;
        }
        return true;
    }

	class BoardWebClient extends WebViewClient {
    	/**
    	 * Returning true after loading the url keeps navigation inside this WebView instead of
    	 * passing it to another app.
    	 */
    	public boolean shouldOverrideUrlLoading(WebView v, String url) {
    		v.loadUrl(url);
    		return true;
    	}
    }
	
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean result = false;
		// Back steps through WebView history first; only when there is none does the default
		// handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
			wv.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	
}
