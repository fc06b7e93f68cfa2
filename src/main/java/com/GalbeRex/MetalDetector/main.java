/*
 * Drives a one-screen magnetometer display. On the first creation in a process, onCreate builds
 * processBA. WaitForLayout then waits until the root layout has a non-zero width, and
 * afterFirstLayout builds activityBA and raises activity_create and activity_resume, whose names
 * match the static _activity_create and _activity_resume methods below. _sensor_sensorchanged
 * stores the latest three axis readings as strings in _absut. Once the on/off button enables it,
 * _timer1_tick turns those strings into a magnitude, resizes and colours the bar panels, retunes a
 * looping tone and redraws a 36-point line chart. Process-level objects are built once per
 * process, while view fields are rebuilt per instance and reached through mostCurrent.
 */
package com.GalbeRex.MetalDetector;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume, cleared in onPause, and
	 * checked by WaitForLayout, ResumeMessage and isAnyActivityVisible. Every static handler below
	 * reads its views as mostCurrent._name, so those handlers would throw if they ran while it is
	 * null.
	 */
	public static main mostCurrent;
	/**
	 * Set to true once WaitForLayout has seen a non-zero layout width and handed off to
	 * afterFirstLayout. onCreate sets it back to false, so a recreated instance waits for its own
	 * layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout run has raised activity_create. It selects the
	 * one-time processBA setup in onCreate and becomes the FirstTime flag, which gates loading the
	 * sound and registering the sensor in _activity_create.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals. afterFirstLayout calls that method on every creation, but
     * the process-level objects are built only on the first call in a process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate requests FEATURE_NO_TITLE before any content view is set.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that was paused without finishing. A later onCreate finishes that
     * instance if it is still alive and is not the one being created. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Process-level map from PhoneSensors keys to _sensordata values. Create, pause and resume walk it
 * by index with GetKeyAt and GetValueAt. The only _addsensor call in this class registers the
 * magnetic-field sensor.
 */
public static anywheresoftware.b4a.objects.collections.Map _sensorsmap = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _lcdfont = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _pw = null;
public static boolean _awakestate = false;
public static boolean _booststate = false;
public static boolean _mutestate = false;
public static boolean _autoscale = false;
/**
 * Fires Timer1 ticks. It is re-initialized in _activity_create and _rate_click, and enabled only
 * by _changebtnstate(true).
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.audio.SoundPoolWrapper _sp = null;
/**
 * Sound-pool IDs indexed by _wavetype+1. Five slots are allocated; _activity_create loads the tone
 * into index 1, which is the slot that _wavetype 0 selects.
 */
public static int[] _soundid = null;
/**
 * Next x value for the chart. It is reset to 0 in _activity_create together with clearing
 * _dataset, so it always equals the list size when _timer1_tick inserts at it.
 */
public static int _ind = 0;
public static int _j = 0;
public static int _k = 0;
public static int _m = 0;
/**
 * Latest X, Y and Z readings, held as strings. _sensor_sensorchanged writes them, and _timer1_tick
 * parses them back with Double.parseDouble. _globals fills all three with empty strings, which the
 * tick treats as no reading yet.
 */
public static String[] _absut = null;
/**
 * Field magnitude rounded to a whole number. After the labels are updated it may be multiplied by
 * the boost factor, and that boosted value drives the tone pitch, the chart point and the y-range.
 */
public static float _absutr = 0f;
/**
 * Stream ID returned by _sp.Play. SetRate and Stop use it, and _muteme_click replaces it when
 * unmuting restarts the tone.
 */
public static int _mainnote = 0;
public static int _harmonic = 0;
public static float _ax = 0f;
public static float _ay = 0f;
public static float _volume = 0f;
public static float _hvolume = 0f;
/**
 * Playback rate for the looping tone. _activity_resume sets it to 1, and each tick recomputes it
 * from _absutr.
 */
public static float _playrate = 0f;
public static float _hoffset = 0f;
public static float _acc = 0f;
public static int _accelspeed = 0;
public static int _wavetype = 0;
public static int _harmtype = 0;
/**
 * Plain store address shared by _share_click. _shareurlencoded holds the same text with the scheme
 * separators percent-encoded, for the branch that appends it inside a query parameter.
 */
public static String _shareurl = "";
public static String _shareurlencoded = "";
/**
 * Interval in milliseconds that _activity_create passes to _timer1. _globals sets it to 10.
 */
public static int _updatespeed = 0;
/**
 * Pixel widths of the magnitude bar (panel2) and the X, Y and Z bars (panels 3 to 5). They are
 * computed in _timer1_tick and capped at the width of the matching label.
 */
public static int _vumeter = 0;
public static int _vumeterx = 0;
public static int _vumetery = 0;
public static int _vumeterz = 0;
/**
 * Shadow style that _activity_create applies to five labels through _settextshadow. The values are
 * set in _globals.
 */
public static int _shadowcolour = 0;
public static int _shadowradius = 0;
public static int _shadowx = 0;
public static int _shadowy = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // On the first creation in a process, build processBA against the application context and
        // record the display density. Later creations reuse that processBA and finish any instance
        // still held in previousOne.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.GalbeRex.MetalDetector", "com.GalbeRex.MetalDetector.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps a new instance from finishing itself when the reference
			// still points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView on the next lines, because Android
		// rejects window features once content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
		mostCurrent = this;
        // Drop the previous instance's activity context. afterFirstLayout stores a new one once
        // this instance's layout is measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset the flag so that WaitForLayout waits for this instance's layout. The first poll is
		// posted 5 ms later, and only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a non-zero width, then runs afterFirstLayout
	 * once. It stops without doing anything if a previous run already completed or if no instance
	 * is in front, for example after a quick pause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copy the measured height and width into the layout params as fixed pixel values,
			// replacing whatever sizing they held before the first measure.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance activityBA, then creates process globals before the per-instance
	 * _globals. This order matters because _activity_create initializes _sp, _sensorsmap and
	 * _timer1, which only _process_globals creates. It then raises activity_create, clears isFirst
	 * and raises activity_resume. Returns at once if another instance became current while the
	 * layout wait was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.GalbeRex.MetalDetector", "com.GalbeRex.MetalDetector.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.GalbeRex.MetalDetector.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before being cleared on the next line, so activity_create receives
        // true only on the first run in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, this instance skips its resume steps.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 and later, call invalidateOptionsMenu by reflection. onCreateOptionsMenu
        // then runs again and sees menuItems as it stands after activity_create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Creates the list on first use. Items are only read when onCreateOptionsMenu builds the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar are shown in the action bar when room allows; this is
                    // available only on API level 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased, so the item added as "MuteMe" raises muteme_click, whose
			// name matches _muteme_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}   
 @Override 
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action-bar home button has its own event. Every other item goes through
        // B4AMenuItemsClickListener instead.
        if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching handler exists, so the lookup cost is paid
       // on each focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item's title as the first argument and always reports the
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached results of the handler lookups. Null means the lookup has not run yet; the first key
     * event fills them.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Trace for Back: when the user answers No, _activity_keypress returns true, so the key is
         * consumed and the activity stays. When the user answers Yes, the handler falls through to
         * return false, so this method calls finish(). A false result for any other key returns
         * false, and onKeyDown passes that key on.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replace the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        // Becomes current at once. The resume event itself is deferred to the handler through
        // ResumeMessage.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume from a posted message. It does nothing if a different instance, or
     * none, is current when the message runs, for example after a pause in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, whose name matches _globals. That event gives this instance fresh
	 * view and drawable wrappers before activity_create runs.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // only the first permission is reported
        Object[] o;
        // Empty arrays report an empty name and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        
    }

	/**
	 * True only between onResume and the next onPause, because those are the points where
	 * mostCurrent is set and cleared.
	 */
	public static boolean isAnyActivityVisible() {
		return main.mostCurrent != null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Per-instance objects reached as mostCurrent._name. Most of them get fresh wrappers in _globals
 * each time an instance is created.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.objects.collections.List _dataset = null;
public anywheresoftware.b4a.phone.Phone.PhoneVibrate _vibrate = null;
public charts._linedata _ld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.collections.Map _sensorslabels = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btneqonoff = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdeqon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdeqontooff = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdeqoff = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdeqofftoon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btneqvolonoff = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdeqvolon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdeqvolontooff = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdeqvoloff = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdeqvolofftoon = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public charts._graph _g = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel5 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _animlabel2 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _animlabel4 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _animlabel5 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _animlabel6 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _animlabel1 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _animpanel3 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _animpanel4 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _animpanel5 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _animpanel2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public charts _charts = null;
/**
 * Creates a PhoneSensors object for the given type and stores it as a key in _sensorsmap. The
 * value is a _sensordata carrying the friendly name and the three-value flag. It logs the sensor's
 * maximum value and returns null, not the record. _sensorsmap must be initialized first, as
 * _activity_create does just before calling it.
 */
public static _sensordata _addsensor(int _ptype,String _friendlyname,boolean _threevalues) throws Exception{
_sensordata _sd = null;
anywheresoftware.b4a.phone.Phone.PhoneSensors _ps = null;
_sd = new _sensordata();
_sd.Initialize();
_sd.Name = _friendlyname;
_sd.ThreeValues = _threevalues;
_ps = new anywheresoftware.b4a.phone.Phone.PhoneSensors();
_ps.Initialize(_ptype);
_sensorsmap.Put((Object)(_ps),(Object)(_sd));
anywheresoftware.b4a.keywords.Common.Log(_friendlyname+" MaxValue = "+BA.NumberToString(_ps.getMaxValue()));
return null;
}
/**
 * Loads the MainScreen layout and sets up everything the timer tick needs. That covers the chart
 * target, the sound and the sensor (first run only), one label per sensor, empty chart and sample
 * lists, the on/off button, fonts, the timer, ads, menu items and text shadows. Any exception is
 * stored and logged, so the steps after the failing one are skipped without crashing the activity.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
anywheresoftware.b4a.phone.Phone.PhoneSensors _ps = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _adheight = 0;
try {
mostCurrent._activity.LoadLayout("MainScreen",mostCurrent.activityBA);
mostCurrent._ld.Initialize();
mostCurrent._ld.Target = mostCurrent._panel1;
// The sound pool allows up to four streams. The tone goes into _soundid[1], the slot that
// _changebtnstate and _muteme_click play while _wavetype is 0.
if (_firsttime) { 
_sp.Initialize((int) (4));
_soundid[(int) (1)] = _sp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1khzs.ogg");
 };
// Done only on the first run, because _sensorsmap lives for the whole process. A recreated
// instance reuses the sensor registered then.
if (_firsttime) { 
_sensorsmap.Initialize();
_addsensor(anywheresoftware.b4a.phone.Phone.PhoneSensors.TYPE_MAGNETIC_FIELD,"MAGNETIC",anywheresoftware.b4a.keywords.Common.True);
 };
// Labels belong to this instance, so they are rebuilt on every creation, one per registered sensor
// and keyed by the same PhoneSensors object.
mostCurrent._sensorslabels.Initialize();
for (_i = 0; _i < _sensorsmap.getSize(); _i++) {
_ps = (anywheresoftware.b4a.phone.Phone.PhoneSensors)(_sensorsmap.GetKeyAt(_i));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._sensorslabels.Put((Object)(_ps),(Object)(_l.getObject()));
 }
mostCurrent._ld.Points.Initialize();
if (mostCurrent._ld.Points.IsInitialized()) { 
mostCurrent._ld.Points.Clear();
 };
mostCurrent._dataset.Initialize();
if (mostCurrent._dataset.IsInitialized()) { 
mostCurrent._dataset.Clear();
 };
// Restarting at 0 alongside the cleared _dataset keeps _ind equal to the list size, which the
// InsertAt in _timer1_tick relies on.
_ind = (int) (0);
_k = (int) (0);
mostCurrent._bdeqon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"on2b.png").getObject()));
mostCurrent._bdeqoff.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"off2.png").getObject()));
mostCurrent._bdeqontooff.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"off2.png").getObject()));
mostCurrent._bdeqofftoon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"on2b.png").getObject()));
mostCurrent._btneqonoff.Initialize(mostCurrent.activityBA,"btnEQOnOff");
// Gives the button its off drawable and the "OFF" tag before it is shown. _btneqonoff_click and
// _muteme_click read that tag.
_changebtnstate(anywheresoftware.b4a.keywords.Common.False);
// The button is 75 by 85 dip, set 10 dip from the top and 90 dip in from the right edge. On a 360
// dip wide screen its left edge is at 270 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btneqonoff.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)));
_lcdfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("t.ttf"));
mostCurrent._label1.setTypeface(_lcdfont.getObject());
mostCurrent._label1.setTextSize((float) (32));
mostCurrent._label2.setTypeface(_lcdfont.getObject());
mostCurrent._label2.setTextSize((float) (22));
mostCurrent._label2.setText("METAL"+anywheresoftware.b4a.keywords.Common.CRLF+"DETECTOR");
mostCurrent._label4.setTypeface(_lcdfont.getObject());
mostCurrent._label4.setTextSize((float) (16));
mostCurrent._label5.setTypeface(_lcdfont.getObject());
mostCurrent._label5.setTextSize((float) (16));
mostCurrent._label6.setTypeface(_lcdfont.getObject());
mostCurrent._label6.setTextSize((float) (16));
// The timer is only initialized here, with a 10 ms interval; it starts ticking when
// _changebtnstate(true) enables it.
_timer1.Initialize(processBA,"Timer1",(long) (_updatespeed));
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",mostCurrent._bannerad.SIZE_SMART_BANNER);
// Banner height depends on screen size. Under 6 inches it is 32 dip in landscape (width greater
// than height) and 50 dip in portrait; larger screens get 90 dip. The banner spans the full width
// and sits flush with the bottom, for example at 100%y minus 50 dip on a portrait phone.
_adheight = 0;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._bannerad.LoadAd();
// The interstitial is requested now, so that getReady can be true when the Exit item or the Back
// key later decides between showing it and exiting at once.
mostCurrent._iad.Initialize(processBA,"iad","ca-app-pub-0000000000000000/1111111111");
mostCurrent._iad.LoadAd();
// Each second argument is an event name. After lowercasing, these map to _muteme_click,
// _boost_click, _rate_click, _keepawake_click, _share_click and _exit_click.
mostCurrent._activity.AddMenuItem2("Mute/UnMute","MuteMe",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mute.png").getObject());
mostCurrent._activity.AddMenuItem2("Boost Sensitivity","Boost",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"boost48.png").getObject());
mostCurrent._activity.AddMenuItem2("Change Update Rate","Rate",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sens.png").getObject());
mostCurrent._activity.AddMenuItem2("Toggle Keep Awake","KeepAwake",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lights.png").getObject());
mostCurrent._activity.AddMenuItem2("Share","Share",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sharew48.png").getObject());
mostCurrent._activity.AddMenuItem2("Exit","Exit",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit.png").getObject());
// Apply the same shadow to labels 2, 1, 4, 5 and 6: radius 2, offset 4 by 4 pixels, colour set in
// _globals.
_settextshadow((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label2.getObject()))),_shadowradius,_shadowx,_shadowy,_shadowcolour);
_settextshadow((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label1.getObject()))),_shadowradius,_shadowx,_shadowy,_shadowcolour);
_settextshadow((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label4.getObject()))),_shadowradius,_shadowx,_shadowy,_shadowcolour);
_settextshadow((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label5.getObject()))),_shadowradius,_shadowx,_shadowy,_shadowcolour);
_settextshadow((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._label6.getObject()))),_shadowradius,_shadowx,_shadowy,_shadowcolour);
mostCurrent._g.Initialize();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * Only Back is intercepted, and it asks for confirmation. Yes releases the keep-awake lock if
 * held, then shows the interstitial when it is ready (its close event exits the app) or exits at
 * once. No returns true, so the key is consumed. Every other key, and the Yes path, returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _result = 0;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("Do you want to close?","","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit.png").getObject()),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_awakestate==anywheresoftware.b4a.keywords.Common.True) { 
_pw.ReleaseKeepAlive();
 };
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._iad.Show();}
else {
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 }else {
// the key is consumed when the user declines to close
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Turns the button off first, which disables the timer and stops the tone. It then stops every
 * sensor listener and pauses the banner. Errors are stored and logged rather than thrown.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
int _i = 0;
anywheresoftware.b4a.phone.Phone.PhoneSensors _ps = null;
try {
_changebtnstate(anywheresoftware.b4a.keywords.Common.False);
for (_i = 0; _i < _sensorsmap.getSize(); _i++) {
_ps = (anywheresoftware.b4a.phone.Phone.PhoneSensors)(_sensorsmap.GetKeyAt(_i));
_ps.StopListening(processBA);
 }
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bannerad.Pause();
_sp.Stop(_mainnote);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * Slides label2 in over one second and resets tone and motion settings to their working values. It
 * resumes the banner, shows a calibration notice and restarts each sensor listener. The timer is
 * left disabled, so readings keep arriving in _absut but nothing is drawn until the on/off button
 * is pressed.
 */
public static String  _activity_resume() throws Exception{
int _i = 0;
_sensordata _sd = null;
anywheresoftware.b4a.phone.Phone.PhoneSensors _ps = null;
anywheresoftware.b4a.objects.LabelWrapper _currentlabel = null;
int _result = 0;
try {
// The translation starts one full screen width to the left and ends at the label's own position.
// On a 1080 px wide screen it starts at -1080 px.
mostCurrent._animlabel2.InitializeTranslate(mostCurrent.activityBA,"Animation",-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
for (AnimationWrapper _v : new AnimationWrapper[]{mostCurrent._animlabel2}) {
_v.setDuration((long) (1000));
 }
mostCurrent._label2.setTag((Object)(mostCurrent._animlabel2.getObject()));
mostCurrent._animlabel2.Start((android.view.View)(mostCurrent._label2.getObject()));
_ax = (float) (0);
_ay = (float) (0);
_acc = (float) (0);
// _globals zeroes these values, so they must be set here before _changebtnstate(true) passes
// _volume and _playrate to _sp.Play. Both channels play at 0.75 and the rate starts at 1.
_volume = (float) (0.75);
_hvolume = (float) (0.5);
_playrate = (float) (1);
_hoffset = (float) (1);
_accelspeed = (int) (2);
_wavetype = (int) (0);
_harmtype = (int) (0);
mostCurrent._bannerad.Resume();
anywheresoftware.b4a.keywords.Common.Msgbox("You may need to calibrate/reset your Android compass if this app fails to run as expected.  Usually this involves making a large figure of 8 motion in the air or similar.  Search Google for 'Android Compass Reset' for detailed instructions. Have fun!","Friendly message..",mostCurrent.activityBA);
for (_i = 0; _i < _sensorsmap.getSize(); _i++) {
_currentlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_ps = (anywheresoftware.b4a.phone.Phone.PhoneSensors)(_sensorsmap.GetKeyAt(_i));
_sd = (_sensordata)(_sensorsmap.GetValueAt(_i));
_currentlabel.setObject((android.widget.TextView)(mostCurrent._sensorslabels.Get((Object)(_ps))));
// StartListening returns false when the device cannot supply this sensor type. Pressing Close
// releases the keep-awake lock if held and exits the app.
if (_ps.StartListening(processBA,"Sensor")==anywheresoftware.b4a.keywords.Common.False) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("We're sorry a device with a Magnetics Sensor is required to run this application","No Magnetics Sensor","Close","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nomag.png").getObject()),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_awakestate==anywheresoftware.b4a.keywords.Common.True) { 
_pw.ReleaseKeepAlive();
 };
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
 }
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * The banner events only write to the log; nothing else depends on them.
 */
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("failed: "+_message);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("received");
return "";
}
/**
 * Toggles the boost flag read by _timer1_tick. Turning boost on also turns keep-awake on and sets
 * _awakestate; turning it off leaves keep-awake as it is.
 */
public static String  _boost_click() throws Exception{
if (_booststate==anywheresoftware.b4a.keywords.Common.True) { 
_booststate = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sensitivity normal..",anywheresoftware.b4a.keywords.Common.True);
 }else {
_pw.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_awakestate = anywheresoftware.b4a.keywords.Common.True;
_booststate = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sensitivity high..",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The tag holds the current state, so "OFF" passes true and switches the detector on, and "ON"
 * passes false and switches it off.
 */
public static String  _btneqonoff_click() throws Exception{
_changebtnstate(mostCurrent._btneqonoff.getTag().equals((Object)("OFF")));
return "";
}
public static String  _btneqvolonoff_click() throws Exception{
_changebtnstatevol(mostCurrent._btneqvolonoff.getTag().equals((Object)("OFF")));
return "";
}
/**
 * Switching on slides labels 1, 4, 5 and 6 in from the left and panels 2 to 5 in from the right
 * over 800 ms. It sets the on drawable and the "ON" tag, enables the timer, starts the looping
 * tone and shows imageview2. Switching off sets the off drawable and the "OFF" tag, disables the
 * timer and stops the tone. Both branches finish by applying the new drawable.
 */
public static String  _changebtnstate(boolean _onoff) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
if (_onoff==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._animlabel1.InitializeTranslate(mostCurrent.activityBA,"Animation",-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
mostCurrent._animlabel4.InitializeTranslate(mostCurrent.activityBA,"Animation",-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
mostCurrent._animlabel5.InitializeTranslate(mostCurrent.activityBA,"Animation",-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
mostCurrent._animlabel6.InitializeTranslate(mostCurrent.activityBA,"Animation",-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
mostCurrent._animpanel2.InitializeTranslate(mostCurrent.activityBA,"Animation",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
mostCurrent._animpanel3.InitializeTranslate(mostCurrent.activityBA,"Animation",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
mostCurrent._animpanel4.InitializeTranslate(mostCurrent.activityBA,"Animation",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
mostCurrent._animpanel5.InitializeTranslate(mostCurrent.activityBA,"Animation",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
for (AnimationWrapper _v : new AnimationWrapper[]{mostCurrent._animlabel4,mostCurrent._animlabel5,mostCurrent._animlabel6,mostCurrent._animpanel3,mostCurrent._animpanel4,mostCurrent._animpanel5,mostCurrent._animpanel2,mostCurrent._animlabel1}) {
_v.setDuration((long) (800));
 }
mostCurrent._label1.setTag((Object)(mostCurrent._animlabel1.getObject()));
mostCurrent._label4.setTag((Object)(mostCurrent._animlabel4.getObject()));
mostCurrent._label5.setTag((Object)(mostCurrent._animlabel5.getObject()));
mostCurrent._label6.setTag((Object)(mostCurrent._animlabel6.getObject()));
mostCurrent._panel2.setTag((Object)(mostCurrent._animpanel2.getObject()));
mostCurrent._panel3.setTag((Object)(mostCurrent._animpanel3.getObject()));
mostCurrent._panel4.setTag((Object)(mostCurrent._animpanel4.getObject()));
mostCurrent._panel5.setTag((Object)(mostCurrent._animpanel5.getObject()));
mostCurrent._animlabel1.Start((android.view.View)(mostCurrent._label1.getObject()));
mostCurrent._animlabel4.Start((android.view.View)(mostCurrent._label4.getObject()));
mostCurrent._animlabel5.Start((android.view.View)(mostCurrent._label5.getObject()));
mostCurrent._animlabel6.Start((android.view.View)(mostCurrent._label6.getObject()));
mostCurrent._animpanel2.Start((android.view.View)(mostCurrent._panel2.getObject()));
mostCurrent._animpanel3.Start((android.view.View)(mostCurrent._panel3.getObject()));
mostCurrent._animpanel4.Start((android.view.View)(mostCurrent._panel4.getObject()));
mostCurrent._animpanel5.Start((android.view.View)(mostCurrent._panel5.getObject()));
_sld.AddCatchAllState(mostCurrent._bdeqon.getObject());
mostCurrent._btneqonoff.setTag((Object)("ON"));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Loop count -1 makes the sound pool repeat the tone until it is stopped. The returned stream ID
// is what _timer1_tick later retunes with SetRate or stops.
_mainnote = _sp.Play(_soundid[(int) (_wavetype+1)],(float) (_volume),(float) (_volume),(int) (1),(int) (-1),(float) (_playrate));
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_sld.AddCatchAllState(mostCurrent._bdeqoff.getObject());
mostCurrent._btneqonoff.setTag((Object)("OFF"));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_sp.Stop(_mainnote);
 };
mostCurrent._btneqonoff.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
return "";
}
/**
 * Swaps the button's drawable and tag, and calls _muteme_click in either branch. Each call
 * therefore flips the mute state, and _muteme_click does this only while the main button is "ON".
 */
public static String  _changebtnstatevol(boolean _onoff) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
if (_onoff==anywheresoftware.b4a.keywords.Common.True) { 
_sld.AddCatchAllState(mostCurrent._bdeqvolon.getObject());
mostCurrent._btneqvolonoff.setTag((Object)("ON"));
_muteme_click();
 }else {
_sld.AddCatchAllState(mostCurrent._bdeqvoloff.getObject());
mostCurrent._btneqvolonoff.setTag((Object)("OFF"));
_muteme_click();
 };
mostCurrent._btneqvolonoff.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
return "";
}
/**
 * Same confirmation as the Back key. Yes releases the keep-awake lock if held, then shows the
 * interstitial when it is ready or exits immediately. No does nothing.
 */
public static String  _exit_click() throws Exception{
int _result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("Do you want to close?","","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Exit.png").getObject()),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_awakestate==anywheresoftware.b4a.keywords.Common.True) { 
_pw.ReleaseKeepAlive();
 };
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._iad.Show();}
else {
anywheresoftware.b4a.keywords.Common.ExitApplication();}
;
 };
return "";
}
/**
 * Runs on each instance's globals event, before activity_create. It gives fresh wrappers to views,
 * drawables, ads and lists and zeroes counters and tuning values. It also sets the share texts,
 * the 10 ms update speed and the shadow style.
 */
public static String  _globals() throws Exception{
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._dataset = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._vibrate = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
mostCurrent._ld = new com.GalbeRex.MetalDetector.charts._linedata();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_ind = 0;
_j = 0;
_k = 0;
_m = 0;
// Three empty strings mark "no reading yet" until the first sensor event; _timer1_tick tests for
// exactly that.
_absut = new String[(int) (3)];
java.util.Arrays.fill(_absut,"");
mostCurrent._sensorslabels = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btneqonoff = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bdeqon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bdeqontooff = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bdeqoff = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bdeqofftoon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btneqvolonoff = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bdeqvolon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bdeqvolontooff = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bdeqvoloff = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bdeqvolofftoon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
_absutr = 0f;
_mainnote = 0;
_harmonic = 0;
_ax = 0f;
_ay = 0f;
_volume = 0f;
_hvolume = 0f;
_playrate = 0f;
_hoffset = 0f;
_acc = 0f;
_accelspeed = 0;
_wavetype = 0;
_harmtype = 0;
_shareurl = "https://play.google.com/store/apps/details?id=com.GalbeRex.MetalDetector";
_shareurlencoded = "https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails?id=com.GalbeRex.MetalDetector";
_updatespeed = (int) (10);
mostCurrent._g = new com.GalbeRex.MetalDetector.charts._graph();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_vumeter = 0;
_vumeterx = 0;
_vumetery = 0;
_vumeterz = 0;
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
// Black with alpha 221 out of 255, about 87 percent opaque, drawn 4 px right and down with a 2 px
// blur radius.
_shadowcolour = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (221),(int) (0),(int) (0),(int) (0));
_shadowradius = (int) (2);
_shadowx = (int) (4);
_shadowy = (int) (4);
mostCurrent._animlabel2 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._animlabel4 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._animlabel5 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._animlabel6 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._animlabel1 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._animpanel3 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._animpanel4 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._animpanel5 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._animpanel2 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Closing the interstitial ends the app, which completes the Exit and Back confirmation paths that
 * showed it.
 */
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Toggles the screen keep-awake lock and keeps _awakestate in step; the exit paths read that flag
 * to decide whether to release the lock.
 */
public static String  _keepawake_click() throws Exception{
if (_awakestate==anywheresoftware.b4a.keywords.Common.True) { 
_pw.ReleaseKeepAlive();
_awakestate = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Screen will sleep",anywheresoftware.b4a.keywords.Common.True);
 }else {
_pw.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_awakestate = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Screen will stay on",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _label1_click() throws Exception{
return "";
}
/**
 * Labels 7 and 8 both open the options menu, the same menu built in onCreateOptionsMenu.
 */
public static String  _label7_click() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _label8_click() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * Acts only while the main button is "ON". Unmuting starts the tone again under a new stream ID.
 * Muting only sets the flag, and the next _timer1_tick then stops the stream because its sound
 * condition requires _mutestate to be false.
 */
public static String  _muteme_click() throws Exception{
if (mostCurrent._btneqonoff.getTag().equals((Object)("ON"))) { 
if (_mutestate==anywheresoftware.b4a.keywords.Common.True) { 
_mutestate = anywheresoftware.b4a.keywords.Common.False;
_mainnote = _sp.Play(_soundid[(int) (_wavetype+1)],(float) (_volume),(float) (_volume),(int) (1),(int) (-1),(float) (_playrate));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sound Unmuted..",anywheresoftware.b4a.keywords.Common.True);
 }else {
_mutestate = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sound Muted..",anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * These handlers listen under the mwadi event prefix. They log, and on close they also exit the
 * app.
 */
public static String  _mwadi_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("INT ad CLOSED");
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public static String  _mwadi_adfailedtoload(String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("INT AD failed to load ad: "+_message);
return "";
}
public static String  _mwadi_adloaded() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("INT ad loaded");
return "";
}
public static String  _mwadi_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("INT ad opened");
return "";
}
/**
 * Toggles how _timer1_tick sets the chart's y-range. True stretches it continuously to 1.5 times
 * the magnitude; false snaps it to fixed steps.
 */
public static String  _panel1_click() throws Exception{
if (_autoscale==anywheresoftware.b4a.keywords.Common.True) { 
_autoscale = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Stepped Autoscale Mode",anywheresoftware.b4a.keywords.Common.True);
 }else {
_autoscale = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Continuous Autoscale Mode",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Opens the app's store page through an ACTION_VIEW intent.
 */
public static String  _playstore_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _iw = null;
_iw = new anywheresoftware.b4a.objects.IntentWrapper();
_iw.Initialize(_iw.ACTION_VIEW,"market://details?id=com.GalbeRex.MetalDetector");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_iw.getObject()));
return "";
}
/**
 * Runs main's process globals and then charts' process globals exactly once per process. Any
 * checked exception is rethrown unchecked, so a failure here stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
charts._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Builds the objects that outlive any one activity instance. Autoscale starts in continuous mode,
 * and _soundid gets five slots.
 */
public static String  _process_globals() throws Exception{
_sensorsmap = new anywheresoftware.b4a.objects.collections.Map();
_lcdfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_pw = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_awakestate = anywheresoftware.b4a.keywords.Common.False;
_booststate = anywheresoftware.b4a.keywords.Common.False;
_mutestate = anywheresoftware.b4a.keywords.Common.False;
_autoscale = anywheresoftware.b4a.keywords.Common.True;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_sp = new anywheresoftware.b4a.audio.SoundPoolWrapper();
_soundid = new int[(int) (5)];
return "";
}
/**
 * Rebuilds the timer with a new interval from the chosen button: the first ("Slower") gives 100
 * ms, the second ("Normal") 10 ms and the third ("Ludicrous Speed") 2 ms. Any other result, such
 * as dismissing the dialog, gives 20 ms. _updatespeed itself is not changed.
 */
public static String  _rate_click() throws Exception{
int _answer = 0;
try {
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("You can try a higher or lower update speed depending on the capability of your Android device.","Speed","Slower","Normal","Ludicrous Speed",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sharew48.png").getObject()),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_timer1.Initialize(processBA,"Timer1",(long) (100));
 }else if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_timer1.Initialize(processBA,"Timer1",(long) (10));
 }else if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_timer1.Initialize(processBA,"Timer1",(long) (2));
 }else {
_timer1.Initialize(processBA,"Timer1",(long) (20));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Expects at least three values, as the magnetic sensor supplies, and stores each one as a string
 * for the next tick. Only the upper side is capped: 1500 is stored as "1000", while -1500 passes
 * through unchanged. A shorter array throws, and the exception is stored and logged.
 */
public static String  _sensor_sensorchanged(float[] _values) throws Exception{
try {
// readings are capped at 1000
if (_values[(int) (0)]<1000) { 
_absut[(int) (0)] = BA.NumberToString(_values[(int) (0)]);
 }else {
_absut[(int) (0)] = BA.NumberToString(1000);
 };
if (_values[(int) (1)]<1000) { 
_absut[(int) (1)] = BA.NumberToString(_values[(int) (1)]);
 }else {
_absut[(int) (1)] = BA.NumberToString(1000);
 };
if (_values[(int) (2)]<1000) { 
_absut[(int) (2)] = BA.NumberToString(_values[(int) (2)]);
 }else {
_absut[(int) (2)] = BA.NumberToString(1000);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * Calls setShadowLayer on the wrapped view by reflection, passing radius, x offset, y offset and
 * colour in that order.
 */
public static String  _settextshadow(anywheresoftware.b4a.objects.ConcreteViewWrapper _cv,float _radius,float _dx,float _dy,int _colour) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _cv.getObject();
_r.RunMethod4("setShadowLayer",new Object[]{(Object)(_radius),(Object)(_dx),(Object)(_dy),(Object)(_colour)},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
return "";
}
/**
 * Asks which service to share with and builds a VIEW intent for the chosen share page, wrapped in
 * a chooser titled "Open browser". The first two buttons append _shareurl directly; the third
 * appends _shareurlencoded, because it goes inside a status parameter. Dismissing the dialog
 * shares nothing.
 */
public static String  _share_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
int _answer = 0;
try {
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("","Share with?","Facebook","Google+","Twitter",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sharew48.png").getObject()),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_shareintent.Initialize("android.intent.action.VIEW","http://m.facebook.com/sharer.php?u="+_shareurl);
_shareintent.SetType("text/plain");
_shareintent.PutExtra("android.intent.extra.TEXT",(Object)(_shareurl));
_shareintent.WrapAsIntentChooser("Open browser");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_shareintent.getObject()));
 }else 
{ if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_shareintent.Initialize("android.intent.action.VIEW","https://plus.google.com/share?url="+_shareurl);
_shareintent.SetType("text/plain");
_shareintent.PutExtra("android.intent.extra.TEXT",(Object)(_shareurl));
_shareintent.WrapAsIntentChooser("Open browser");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_shareintent.getObject()));
 }else 
{ if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_shareintent.Initialize("android.intent.action.VIEW","http://mobile.twitter.com/home?status="+_shareurlencoded);
_shareintent.SetType("text/plain");
_shareintent.PutExtra("android.intent.extra.TEXT",(Object)(_shareurlencoded));
_shareintent.WrapAsIntentChooser("Open browser");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_shareintent.getObject()));
 }}}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * When all three axis strings are filled, computes the magnitude and refreshes the labels and
 * bars. It then applies boost, retunes or stops the tone, appends a sample and redraws the chart
 * from the last 36 samples. If any string is still empty, it shows a toast and disables the timer,
 * which also happens when a tick fires before the first sensor event.
 */
public static String  _timer1_tick() throws Exception{
float[] _dataline = null;
float[] _sample = null;
try {
if ((_absut[(int) (0)]).equals("") == false && (_absut[(int) (1)]).equals("") == false && (_absut[(int) (2)]).equals("") == false) { 
// Euclidean length of the three readings, rounded to 0 decimals. Readings 30, 40 and 0 give 50.
_absutr = (float) (anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Sqrt(Double.parseDouble(_absut[(int) (0)])*Double.parseDouble(_absut[(int) (0)])+Double.parseDouble(_absut[(int) (1)])*Double.parseDouble(_absut[(int) (1)])+Double.parseDouble(_absut[(int) (2)])*Double.parseDouble(_absut[(int) (2)])),(int) (0)));
mostCurrent._label1.setText(BA.NumberToString(_absutr)+"\u03bcT");
// bar widths scale 0..210 onto the label width
_vumeterx = (int) ((anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))-0)/(double)210*(mostCurrent._label4.getWidth()-2)+2);
_vumetery = (int) ((anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))-0)/(double)210*(mostCurrent._label5.getWidth()-2)+2);
_vumeterz = (int) ((anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))-0)/(double)210*(mostCurrent._label6.getWidth()-2)+2);
if (_vumeterx>mostCurrent._label4.getWidth()) { 
_vumeterx = mostCurrent._label4.getWidth();};
if (_vumetery>mostCurrent._label5.getWidth()) { 
_vumetery = mostCurrent._label5.getWidth();};
if (_vumeterz>mostCurrent._label6.getWidth()) { 
_vumeterz = mostCurrent._label6.getWidth();};
// Each axis bar panel takes its matching label's left, top and height, so it overlays that label
// with the computed width.
mostCurrent._panel3.SetLayout(mostCurrent._label4.getLeft(),mostCurrent._label4.getTop(),_vumeterx,mostCurrent._label4.getHeight());
mostCurrent._panel4.SetLayout(mostCurrent._label5.getLeft(),mostCurrent._label5.getTop(),_vumetery,mostCurrent._label5.getHeight());
mostCurrent._panel5.SetLayout(mostCurrent._label6.getLeft(),mostCurrent._label6.getTop(),_vumeterz,mostCurrent._label6.getHeight());
mostCurrent._label4.setText("X:"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_absut[(int) (0)]),(int) (0))));
mostCurrent._label5.setText("Y:"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_absut[(int) (1)]),(int) (0))));
mostCurrent._label6.setText("Z:"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_absut[(int) (2)]),(int) (0))));
// Same scaling with a 10 px base, applied to the magnitude. With a 610 px label, a magnitude of
// 115 gives 105/210*600+10 = 310 px, and 220 or more fills the label.
_vumeter = (int) ((_absutr-10)/(double)210*(mostCurrent._label1.getWidth()-10)+10);
if (_vumeter>mostCurrent._label1.getWidth()) { 
_vumeter = mostCurrent._label1.getWidth();};
// Colours use alpha 100. Below 150 the bar is green, the higher bands shift through yellow to
// orange, and the 250 to 460 band is red.
mostCurrent._panel2.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),mostCurrent._label1.getTop(),_vumeter,mostCurrent._label1.getHeight());
if (_absutr<150) { 
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (255),(int) (0)));
 }else if(_absutr>=150 && _absutr<160) { 
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (100),(int) (255),(int) (0)));
 }else if(_absutr>=170 && _absutr<180) { 
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (170),(int) (255),(int) (0)));
 }else if(_absutr>=190 && _absutr<200) { 
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (0)));
 }else if(_absutr>=210 && _absutr<220) { 
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (180),(int) (0)));
 }else if(_absutr>=230 && _absutr<240) { 
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (96),(int) (0)));
 }else if(_absutr>=240 && _absutr<250) { 
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (60),(int) (0)));
 }else if(_absutr>=250 && _absutr<460) { 
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (0),(int) (0)));
 };
// The X, Y and Z panels use the same bands as the magnitude bar, applied to each reading's rounded
// absolute value.
if (anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))<150) { 
mostCurrent._panel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))>=150 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))<160) { 
mostCurrent._panel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (100),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))>=170 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))<180) { 
mostCurrent._panel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (170),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))>=190 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))<200) { 
mostCurrent._panel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))>=210 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))<220) { 
mostCurrent._panel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (180),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))>=230 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))<240) { 
mostCurrent._panel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (96),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))>=240 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))<250) { 
mostCurrent._panel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (60),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))>=250 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (0)])),(int) (0))<460) { 
mostCurrent._panel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (0),(int) (0)));
 };
if (anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))<150) { 
mostCurrent._panel4.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))>=150 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))<160) { 
mostCurrent._panel4.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (100),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))>=170 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))<180) { 
mostCurrent._panel4.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (170),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))>=190 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))<200) { 
mostCurrent._panel4.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))>=210 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))<220) { 
mostCurrent._panel4.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (180),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))>=230 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))<240) { 
mostCurrent._panel4.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (96),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))>=240 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))<250) { 
mostCurrent._panel4.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (60),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))>=250 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (1)])),(int) (0))<460) { 
mostCurrent._panel4.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (0),(int) (0)));
 };
if (anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))<150) { 
mostCurrent._panel5.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))>=150 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))<160) { 
mostCurrent._panel5.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (100),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))>=170 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))<180) { 
mostCurrent._panel5.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (170),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))>=190 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))<200) { 
mostCurrent._panel5.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))>=210 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))<220) { 
mostCurrent._panel5.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (180),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))>=230 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))<240) { 
mostCurrent._panel5.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (96),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))>=240 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))<250) { 
mostCurrent._panel5.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (60),(int) (0)));
 }else if(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))>=250 && anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_absut[(int) (2)])),(int) (0))<460) { 
mostCurrent._panel5.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (0),(int) (0)));
 };
// Boost is applied after the labels are updated, so the labels show the raw magnitude and the
// boosted value drives the sound and the chart. Below 40 the value is doubled, from 40 up to 800
// it is tripled, and at 800 or more it is unchanged. For example, 50 becomes 150.
if (_booststate==anywheresoftware.b4a.keywords.Common.True) { 
if (_absutr<40) { 
_absutr = (float) (_absutr*2);
 }else if(_absutr<65) { 
_absutr = (float) (_absutr*3);
 }else if(_absutr<80) { 
_absutr = (float) (_absutr*3);
 }else if(_absutr<100) { 
_absutr = (float) (_absutr*3);
 }else if(_absutr<150) { 
_absutr = (float) (_absutr*3);
 }else if(_absutr<800) { 
_absutr = (float) (_absutr*3);
 };
 };
// Sound plays only for a positive magnitude while unmuted; otherwise the stream is stopped. With
// boost on, a value above 800 also triggers a 25 ms vibration.
if (_absutr>0 && _mutestate==anywheresoftware.b4a.keywords.Common.False) { 
if (_booststate==anywheresoftware.b4a.keywords.Common.True) { 
if (_absutr>800) { 
mostCurrent._vibrate.Vibrate(processBA,(long) (25));
 };
 };
// the tone pitch follows the field strength
_playrate = (float) (0.6+((_absutr-10)/(double)(410-10))*1.4);
_sp.SetRate((int) (_mainnote),(float) (_playrate));
 }else {
_sp.Stop(_mainnote);
 };
// Each sample holds five floats, but only slot 0 (the x index) and slot 1 (the magnitude) are
// filled and read.
_dataline = new float[(int) (3+2)];
_dataline[(int) (0)] = _ind;
_dataline[(int) (1)] = (float) (_absutr);
mostCurrent._dataset.InsertAt(_ind,(Object)(_dataline));
_ind = (int) (_ind+1);
_k = (int) (_k+10);
// The chart's points are rebuilt from _dataset on every tick rather than added incrementally.
if (mostCurrent._ld.Points.IsInitialized()) { 
mostCurrent._ld.Points.Clear();};
// With fewer than 36 samples, every sample is plotted and the rest is filled with zero points. For
// example, 10 samples give 10 real points plus 26 zeros.
if (mostCurrent._dataset.getSize()<36) { 
for (_j = 0; _j < mostCurrent._dataset.getSize(); _j++) {
_sample = (float[])(mostCurrent._dataset.Get(_j));
charts._addlinepoint(mostCurrent.activityBA,mostCurrent._ld,BA.NumberToString(_sample[(int) (0)]),_sample[(int) (1)],(_sample[(int) (0)]%90==0));
 }
// pad the chart to 36 points
for (_j = mostCurrent._dataset.getSize(); _j < 36; _j++) {
charts._addlinepoint(mostCurrent.activityBA,mostCurrent._ld,BA.NumberToString(0),(float) (0),(_j%90==0));
 }
 };
// From 36 samples onward only the newest 36 are plotted. With 50 samples, that is indices 14 to
// 49.
if (mostCurrent._dataset.getSize()>35) { 
for (_j = mostCurrent._dataset.getSize()-36; _j < mostCurrent._dataset.getSize(); _j++) {
_m = (int) (2);
_sample = (float[])(mostCurrent._dataset.Get(_j));
charts._addlinepoint(mostCurrent.activityBA,mostCurrent._ld,BA.NumberToString(_sample[(int) (0)]),_sample[(int) (1)],anywheresoftware.b4a.keywords.Common.False);
 }
 };
if (_booststate==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._g.XAxis = "";
 }else {
mostCurrent._g.XAxis = "";
 };
mostCurrent._g.YStart = (float) (0);
// Continuous mode sets the top to 1.5 times the magnitude, with grid steps of 10 up to 75 and 50
// above that; a magnitude of 60 gives a 0 to 90 axis in steps of 10. Stepped mode snaps to 75,
// 250, 400, 600 or 1200, with steps of 10, 50, 25, 50 or 100 respectively.
if (_autoscale==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._g.YInterval = (float) (50);
mostCurrent._g.YEnd = (float) (_absutr*1.5);
if (_absutr<=75) { 
mostCurrent._g.YInterval = (float) (10);
 }else if(_absutr>75 && _absutr<=250) { 
mostCurrent._g.YInterval = (float) (50);
 }else if(_absutr>250 && _absutr<=400) { 
mostCurrent._g.YInterval = (float) (50);
 }else if(_absutr>400 && _absutr<=600) { 
mostCurrent._g.YInterval = (float) (50);
 }else if(_absutr>600) { 
mostCurrent._g.YInterval = (float) (50);
 };
 }else {
if (_absutr<=75) { 
mostCurrent._g.YEnd = (float) (75);
mostCurrent._g.YInterval = (float) (10);
 }else if(_absutr>75 && _absutr<=250) { 
mostCurrent._g.YEnd = (float) (250);
mostCurrent._g.YInterval = (float) (50);
 }else if(_absutr>250 && _absutr<=400) { 
mostCurrent._g.YEnd = (float) (400);
mostCurrent._g.YInterval = (float) (25);
 }else if(_absutr>400 && _absutr<=600) { 
mostCurrent._g.YEnd = (float) (600);
mostCurrent._g.YInterval = (float) (50);
 }else if(_absutr>600) { 
mostCurrent._g.YInterval = (float) (100);
mostCurrent._g.YEnd = (float) (1200);
 };
 };
// Sets the line colour, then white axes, then draws the chart, passing a fully transparent colour
// as the last argument.
charts._addlinecolor(mostCurrent.activityBA,mostCurrent._ld,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (144),(int) (255),(int) (0)));
mostCurrent._g.AxisColor = anywheresoftware.b4a.keywords.Common.Colors.White;
charts._drawlinechart(mostCurrent.activityBA,mostCurrent._g,mostCurrent._ld,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Your phone has no detectable Magnetics Sensor.......",anywheresoftware.b4a.keywords.Common.True);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * Value record stored in _sensorsmap next to each PhoneSensors key. Initialize sets an empty name
 * and a false three-value flag and marks the record as initialized, and _addsensor fills in the
 * real values afterwards.
 */
public static class _sensordata{
public boolean IsInitialized;
public String Name;
public boolean ThreeValues;
public void Initialize() {
IsInitialized = true;
Name = "";
ThreeValues = false;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
}
