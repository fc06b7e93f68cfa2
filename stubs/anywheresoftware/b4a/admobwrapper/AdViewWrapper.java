// Stand-in for the ad service, which is not rebuilt here: the banner is a blank view, no ad is ever
// loaded or shown, and the interstitial is never ready.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	public static final String SIZE_SMART_BANNER = "SMART_BANNER";
	private View view;

	/**
	 * All three names are ignored; the library builds a sized AdView from them.
	 */
	public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
		view = new View(ba.context);
	}

	public View getObject() {
		return view;
	}

	public void LoadAd() {
	}

	public void Pause() {
	}

	public void Resume() {
	}

	public static class InterstitialAdWrapper {
		public void Initialize(BA ba, String eventName, String adUnitId) {
		}

		public void LoadAd() {
		}

		public boolean getReady() {
			return false;
		}

		public void Show() {
		}
	}
}
