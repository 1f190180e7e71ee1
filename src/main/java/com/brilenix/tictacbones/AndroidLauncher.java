/*
 * Hosts the libGDX game in a full-screen Android activity, with an optional banner ad layered over
 * the game view, and implements AdHost so the game can show ads, share, and toggle the banner. On
 * creation it checks connectivity, starts a country lookup, prepares ads, and saves referral user
 * and hash ids from intent extras into PrefsStore. Play events counted by recordPlay can trigger
 * reportIfNeeded, which sends a usage report through FetchTask. The static ids and appContext are
 * set in onCreate and must be in place before a report runs. Banner changes go through uiHandler,
 * so the view is only touched on the thread that created the handler.
 */
package com.brilenix.tictacbones;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appbrain.g_2;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.brilenix.tictacbones.util.AdHost;
import com.brilenix.tictacbones.util.CountryStore;
import com.brilenix.tictacbones.util.PrefsStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

public class AndroidLauncher extends AndroidApplication implements AdHost {
	private static final String TAG = AndroidLauncher.class.getSimpleName();
/**
 * Read by reportUsage. androidId comes from PrefsStore, while userId and hashId are set in
 * onCreate or reloaded by reportIfNeeded.
 */
private static String androidId;
private static String userId;
private static String hashId;
/**
 * Assigned at the end of onCreate, and reportUsage dereferences it, so no report can be sent
 * before onCreate has run.
 */
private static Context appContext;

private g_2 appBrainAd;
// Message codes understood by uiHandler
private final int visibleValue = 1;
private final int hiddenValue = 0;
AdView bannerAd;
AdRequest adRequest;
AdRequest interstitialRequest;
/**
 * Captured once in onCreate and never refreshed, so reportIfNeeded uses the connectivity state
 * from launch.
 */
private boolean online = false;
/**
 * eventCount counts recordPlay calls since the last reset, and failureCount counts completed plays
 * whose value is nonzero.
 */
private int eventCount = 0;
private int failureCount = 0;
private InterstitialAd interstitialAd;
/**
 * Set by the setup callback in onCreate and again after an interstitial closes. The game reads it
 * through isInterstitialReady and clears it through clearInterstitialReady.
 */
private boolean interstitialReady = false;

interface ResultCallback {
	public void onResult(String msg);
}
/**
 * Builds a GET query from the package name, user id, android id, country code and URL-encoded
 * hash, then runs it on a FetchTask. The callback fires only when the response is JSON with a
 * "msg" string.
 */
private static void reportUsage(final ResultCallback callback) {
	   String pkg = "?packageID="+appContext.getPackageName();
	String user = "&userid="+userId;
	String id = "&androidID="+androidId;
	String country = "&code="+CountryStore.getCountry();
	String hashed = "&hash=";
	// If encoding throws, the hash parameter stays empty and the request is still sent.
	try {
		hashed +=   Uri.encode(hashId, "UTF-8");
	} catch (Exception e) {
		e.printStackTrace();

	}

		String url = "https://usage.example/reportUsage"+pkg+user+id+country+hashed;


	// The second execute argument becomes the Authorization header value in HttpFetcher; here it
	// is empty.
	new FetchTask(appContext, appContext.getResources().getString(R.string.please_wait)) {

		@Override
		protected void deliverResult(String result) {
			super.deliverResult(result);
			if ( result != null) {
				try {
					JSONObject json = new JSONObject(result);
					String msg = json.getString("msg");
					callback.onResult(msg);

					if (msg.equalsIgnoreCase("Done")) {

					}
				} catch (Exception e) {
					// A malformed body or a missing msg key lands here, so the callback is skipped
					// and numConnections is not incremented.
					Log.d(TAG, e.getLocalizedMessage());
				}
			}
		}
	}.execute(new String[]{url, ""});
	}





private boolean isOnline() {
	ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	return networkInfo != null && networkInfo.isConnected();
}
	/**
	 * Returns "UNK" when no SIM is inserted, and otherwise the SIM's ISO country code.
	 */
	private String getSimCountryCode()
	{
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			return "UNK";
		}
		return tm.getSimCountryIso();
	}

/**
 * The SIM country is stored first so it can serve as the fallback. When the IP lookup answers with
 * status "success" its countryCode is stored; any other status stores the SIM country.
 */
private void fetchCountry ()
{
	RequestQueue queue =
		Volley.newRequestQueue(getContext());
	CountryStore.setSimCountry(getSimCountryCode());

	String url ="http://ip-api.com/json";

		// Request a JSON response from the provided URL.
		JsonObjectRequest jsonRequest = new JsonObjectRequest
			(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				try {
					if (  json.getString("status").equalsIgnoreCase("success")){
						String countryCode = json.getString("countryCode");
						CountryStore.setCountry(countryCode);
					}
					else
						CountryStore.setCountry(CountryStore.getSimCountry());
				} catch (Exception e) {
					Log.d(TAG, e.toString());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// On a network error the SIM country is recomputed rather than read back from
				// CountryStore.
				Log.d(TAG, error.toString());
				CountryStore.setCountry(getSimCountryCode());
			}
		});
	// Add the request to the RequestQueue.
	queue.add(jsonRequest);
}


/**
 * Reports only when fewer than 50 reports have succeeded, the device was online at launch, the
 * activity is not finishing, and hasReported is true. The ids are reloaded from PrefsStore because
 * the statics may still be empty from onCreate.
 */
private void reportIfNeeded()
{	boolean hasReported = PrefsStore.getBoolean(getContext(), "hasReported");
	if (50 > PrefsStore.getInt(getContext(), "numConnections") && online && !(isFinishing())&& hasReported) {
		userId = PrefsStore.getString(getContext(), "userID");
		userId = userId.trim();
		hashId = PrefsStore.getString(getContext(), "hashID");
		hashId = hashId.trim();
		reportUsage(new ResultCallback() {
			@Override
			public void onResult(String msg) {
				// Increments once for every response carrying a msg, whatever its text, so at most
				// 50 reports are sent in total.
				PrefsStore.increment(getContext(), "numConnections");
			}
		});
	}
}

/**
 * Reports after more than 10 events, more than 4 completed nonzero results, or a completed play
 * with value 3. For example, the 11th call with no failures resets both counters and calls
 * reportIfNeeded.
 */
public void recordPlay(boolean completed, int value) {
	eventCount++;
	if (completed && value != 0) {
		failureCount++;
	}
	if (eventCount > 10 || failureCount > 4 || completed && value == 3) {
		eventCount = 0;
		failureCount = 0;
		reportIfNeeded();
	}
}
@SuppressLint("HandlerLeak")
protected Handler uiHandler;


	@Override
public void setBannerVisible(final boolean visible) {
	// Does nothing when the banner resource flag is off, which matches onCreate leaving bannerAd
	// unset in that case.
	if (getResources().getBoolean(R.bool.adMob_banner_on)){
		if(visible)		uiHandler.sendEmptyMessage(visibleValue);
		else	uiHandler.sendEmptyMessage(hiddenValue);
	}
}

/**
 * The handler is created in the constructor, so it binds to the looper of the thread constructing
 * the activity. Message 0 hides and pauses the banner; message 1 shows and resumes it.
 */
public AndroidLauncher()
{
	super();
	//Attach a handler to handle the uiThread messages
	uiHandler =
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case hiddenValue:
							bannerAd.setVisibility(View.GONE);
							bannerAd.pause();
							break;
						case visibleValue:
							bannerAd.setVisibility(View.VISIBLE);
							bannerAd.resume();
							break;
					}
				}
			};
}

@Override
public void shareGame() {
	String shareMsg = getResources().getString(R.string.shareMsg);
	// Fills the @appName@ and @gameUrl@ placeholders in the share text with the app name and the
	// store listing link for this package.
	shareMsg = shareMsg.replace("@appName@", getString(R.string.app_name));
  	shareMsg = shareMsg.replace("@gameUrl@", "http://play.google.com/store/apps/details?id=" + getPackageName());
	Intent intent = new Intent(Intent.ACTION_SEND);
	intent.setType("text/plain");
	intent.putExtra(Intent.EXTRA_SUBJECT,  getString(R.string.app_name));
	intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
	startActivity(Intent.createChooser(intent, "Share via"));
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	// The title and fullscreen settings are applied before super.onCreate and before any content
	// view is set.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	super.onCreate(savedInstanceState);
	RelativeLayout rv = new RelativeLayout(this);

	// The country lookup runs only if a network is connected at launch; otherwise CountryStore is
	// left untouched.
	online = isOnline();
	if (online)
		fetchCountry();

	appBrainAd = g_2.a().a(com.appbrain.a_2.d).a(new Runnable() {
		public void run() {
			appBrainAd.a(getContext());
			interstitialReady = true;
		}
	}).a(getContext());
	AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
	cfg.g = 2;
	// The activity itself is passed to the game.
	View gameView = initializeForView(new TicTacToeGame(this), cfg);
	rv.addView(gameView);

	//Add banner
	adRequest = new AdRequest.Builder().build();
	// The banner is created only when the resource flag is on. It is pinned to the top-right
	// corner above the game view.
	if (getResources().getBoolean(R.bool.adMob_banner_on)){
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(getString(R.string.adMob_banner_id));
		bannerAd.setAdSize(AdSize.BANNER);
		AdListener adListener =		new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		};

		bannerAd.setAdListener(adListener);
		bannerAd.loadAd(adRequest);

		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rv.addView(bannerAd, rp);
	}
	// interstitialAd stays null when this flag is off. showInterstitial checks the same flag
	// before using it.
	if(getResources().getBoolean(R.bool.adMob_interstitial_on)){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.adMob_interstitial_id));
		interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	setContentView(rv);
	// Stored statically so the static reportUsage can reach resources and the package name.
	appContext = getContext();

	//Look to see if this is an install referral
	userId = "";
	hashId = "";
	androidId=  PrefsStore.getAndroidId(getContext());
	boolean hasReported = PrefsStore.getBoolean(getContext(), "hasReported");
	// Intent extras are stored only when both ids are given and no referral is recorded. Once
	// hasReported is true, later extras are ignored.
	if (getIntent().hasExtra("userID")&&getIntent().hasExtra("hashID")&&!hasReported)
	{
		userId = getIntent().getExtras().getString("userID");
	userId = userId.trim();
		hashId = getIntent().getExtras().getString("hashID");
		hashId = hashId.trim();
	PrefsStore.putString(getContext(), "userID", userId);
	PrefsStore.putString(getContext(), "hashID", hashId);
		PrefsStore.putBoolean(getContext(), "hasReported", true);
}

}


	/**
	 * After the normal teardown the process is ended, so static fields start fresh on the next
	 * launch.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		finish();
		Process.killProcess(Process.myPid());
	}

/**
 * Guarded by the same flag that creates interstitialAd in onCreate, so the ad object exists inside
 * the Runnable.
 */
public void showInterstitial() {
	if (	getResources().getBoolean(R.bool.adMob_interstitial_on)) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Nothing is shown unless chance(4) passes. The interstitial is used only when
				// chance(2) and interstitialAd.isLoaded() both hold; otherwise the appBrainAd is shown.
				if (PrefsStore.chance(4))
				{
					if (PrefsStore.chance(2) && interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
					else
						{appBrainAd.b(getContext());}
					// This listener replaces the previous one each time. Its onAdClosed() reloads
					// with adRequest and marks an ad ready.
					interstitialAd.setAdListener(new AdListener() {
						public void onAdClosed() {
							interstitialAd.loadAd(adRequest);
							interstitialReady = true;
						}
					});
				}
			}
		});
	}

}


	/**
	 * The flag is set again only by the setup callback from onCreate or when an interstitial
	 * closes.
	 */
	public boolean isInterstitialReady() {
		return interstitialReady;
	}


	public void clearInterstitialReady() {
		interstitialReady = false;
	}
	@Override
	public int getInterstitialFrequency(){
		return  getResources().getInteger(R.integer.adMob_interstitial_frequency);
	}


}
