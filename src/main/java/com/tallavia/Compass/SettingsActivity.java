/*
 * Builds the settings screen and keeps its markers current. In onCreate, each row of the layout
 * gets a click listener object. Rows for companion apps that the package manager reports as
 * launchable are hidden, the AR row is hidden unless Build.DEVICE is in a fixed list, and a native
 * ad is loaded unless the user is premium. On every resume, refreshMenuVisibility recomputes the
 * "new" labels through newLabelState and syncs the premium switch, which relies on onCreate having
 * already assigned those fields. openAppOrStore and shareApp launch or share a given package,
 * falling back to a store page or to doing nothing.
 */
package com.tallavia.Compass;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import b.b.c.j;

import app.ui.ActivityFinishListener;
import app.ui.AdHelper;
import app.ui.ArMeasureOpenListener;
import app.ui.CalculatorOpenListener;
import app.ui.CalibrationDialogListener;
import app.ui.FlashlightOpenListener;
import app.ui.GmailClickListener;
import app.ui.IdPhotoOpenListener;
import app.ui.LinkCameraOpenListener;
import app.ui.MagnifierOpenListener;
import app.ui.NewLabelState;
import app.ui.NormalDialog;
import app.ui.PrivacyPolicyClickListener;
import app.ui.PurchaseClickListener;
import app.ui.QRcodeReaderOpenListener;
import app.ui.RateClickListener;
import app.ui.RateController;
import app.ui.ReportClickListener;
import app.ui.ResetDialogListener;
import app.ui.ShareClickListener;
import app.ui.ShareToFacebookListener;
import app.ui.ShareToLineListener;
import app.ui.ShareToTwitterListener;
import app.ui.SilentCameraClickListener;
import app.ui.TextScannerOpenListener;
import app.ui.TimerOpenListener;
import app.ui.WeatherOpenListener;

import java.util.Locale;

public class SettingsActivity extends j {

	public NormalDialog appHelper;

	public RateController rateController;
	public AdHelper nativeAdHelper;
	public NewLabelState newLabelState;

	//devices on which the AR measure item is offered
	public static final String[] supportedDevices = {"scarlet_cheets", "ASUS_I01WD", "ASUS_A002", "ASUS_Z01QD_1", "ASUS_A002_2",
			"ASUS_A002_1", "ASUS_I001_1", "bullhead", "blueline", "sailfish", "crosshatch", "sargo", "bonito",
			"walleye", "marlin", "generic_x86", "generic_x86_64", "taimen", "HWEML", "HWCLT", "HW-01K", "HWCOL",
			"HWEVR", "HWELE", "HWJKM-H", "HWVOG", "HW-02L", "HWHMA", "HWINE", "HWANE", "angler", "HWVCE", "HWJSN-H",
			"HWLYA", "HWPAR", "HWPCT", "HWNEO", "HWTNY", "HWSNE", "Infinix-X610", "cv7an", "anna", "L-02K", "alphalm",
			"alphaplus", "mhn", "mh", "bullhead", "falcon", "lucye", "cv7as", "L-01L", "judyln", "L-01K", "judyp",
			"phoenix_sprout", "betalm", "judypn", "tf10", "flashlm", "flashlmdd", "joan", "ocean", "ocean_n",
			"kane_sprout", "lake_n", "troika_sprout", "foles", "river", "river_n", "sanders_n", "sanders", "sanders_nt",
			"beckham", "payton", "payton_sprout", "deen_sprout", "channel", "nash", "messi", "parker", "ali_n", "ali",
			"chef_sprout", "evert_n", "evert_nt", "evert", "PL2_sprout", "A1N_sprout", "A1N", "CTL_sprout",
			"B2N_sprout", "B2N", "NB1", "DRG_sprout", "PNX_sprout", "PNXN", "OnePlus7ProNR", "OnePlus7Pro",
			"OP7ProNRSpr", "OnePlus7ProTMO", "OnePlus5T", "OnePlus7", "OnePlus3T", "OnePlus5", "OnePlus6T",
			"OnePlus6TSingle", "OnePlus6", "3658MB", "OP4847", "OP4847L1", "RMX1853", "RMX1851", "OP4845", "OP4845L1",
			"RMX1901CN", "OP48A1", "OP48A1L1", "OP47CFL1", "5624MB", "5535MB", "CPH1877", "PBDM00", "PBDT00", "raphael",
			"lavender", "davinci", "davinciin", "dreamlteks", "dreamqltecmcc", "dreamqltechn", "SC-02J", "dreamqltecan",
			"dreamqltesq", "dreamqlteue", "dreamlte", "SCV36", "gts3llte", "gts3lltekx", "gts3lltevzw", "gts3lltechn",
			"gts3lwifi", "gts3lwifichn", "gts3llteusc", "SCV37", "greatqlteue", "greatqlte", "greatlteks",
			"greatqltecs", "greatqltechn", "greatlte", "SC-01K", "greatqltecmcc", "d1x", "jackpotltecan",
			"jackpotlteks", "jackpotlte", "a5y17lte", "a5y17ltecan", "a5y17ltelgt", "a5y17ltektt", "a5y17lteskt",
			"beyond1q", "SCV41", "beyond1", "SC-03L", "beyond0q", "beyond0", "d2q", "d2s", "jackpot2lte", "j7poplteusc",
			"j7popelteue", "j75ltektt", "j7toplteue", "j7y17lte", "j7ltechn", "j7elte", "j7toplteatt", "j7e3g",
			"j7y17ltektt", "d1", "d1q", "a60q", "hero2qltecctvzw", "hero2lte", "hero2lteskt", "SCV33", "hero2qlteatt",
			"hero2qlteue", "hero2ltelgt", "hero2qltevzw", "hero2ltektt", "hero2qltetmo", "hero2ltebmc", "SC-02H",
			"hero2qltechn", "hero2qltespr", "hero2qlteusc", "j5y17lte", "j5y17ltextc", "j5y17ltedx", "SCV43-j", "a30",
			"SCV43-u", "SCV43", "a3y17lte", "d2x", "d2xq", "a6elteatt", "a6eltemtr", "a6elteaio", "a6lte", "a6eltetmo",
			"a6elteue", "a6eltespr", "a6lteks", "a7y17lteskt", "a7y17lte", "star2lte", "star2qltecs", "star2qltesq",
			"SCV39", "star2lteks", "star2qltechn", "SC-03K", "star2qlteue", "SC-01L", "crownqltechn", "crownlteks",
			"crownqltecs", "crownlte", "crownqltesq", "crownqlteue", "SCV40", "gts4lltespr", "gts4llteatt", "gts4lwifi",
			"gts4llte", "gts4lltechn", "gts4llteusc", "gts4lltetmo", "gts4lltekx", "gts4lltevzw", "gts4lwifichn",
			"SC-02K", "starqltechn", "starqltecs", "SCV38", "starqltecmcc", "starlte", "starqlteue", "starqltesq",
			"starlteks", "heroqltemtr", "heroltebmc", "heroltelgt", "heroqltespr", "heroqltechn", "heroqltevzw",
			"heroqlteue", "heroqlteaio", "heroltektt", "heroqlteatt", "heroqltelra", "herolteskt", "heroqlteusc",
			"heroqlteacg", "heroqltetfnvzw", "heroqltetmo", "heroqltecctvzw", "herolte", "r3q", "beyondx", "beyondxq",
			"r1q", "gts6l", "gts6lwifi", "SC-05L", "beyond2q", "beyond2", "SC-04L", "SCV42", "winner", "a40",
			"a7y18lte", "a7y18lteks", "SCV35", "dream2lteks", "dream2lte", "dream2qltecan", "dream2qlteue",
			"dream2qltechn", "dream2qltesq", "SC-03J", "a50s", "a50", "a70q", "gts4lv", "gts4lvwifi", "gts4lvwifichn",
			"NAX", "SH-04L", "SG808SH", "SH-R10", "H8216", "H8266", "H8276", "H8296", "SO-03K", "SOV37", "702SO",
			"SO-04J", "G8142", "G8141", "G8188", "701SO", "G8342", "G8343", "SOV36", "G8341", "SO-01K", "SO-04K",
			"H8166", "H8116", "SOV38", "801SO", "H9493", "H9436", "SOV39", "SO-01L", "H8416", "H8314", "H8324",
			"SO-05K", "SO-03L", "J8110", "J9110", "J8170", "802SO", "SOV40", "G8441", "SO-02K", "channel", "lake_n",
			"TECNO-CC9", "TECNO-AB7", "PD1824", "PD1805", "1805", "1813", "polaris", "sirius", "perseus", "dipper",
			"raphael", "grus", "beryllium", "violet", "cepheus", "laurel_sprout", "TC72", "TC77", "TC52", "TC57"};

	/**
	 * Compares Build.DEVICE against the array with exact, case-sensitive equals and returns on the
	 * first match, so entry order and repeated entries do not change the result. A null device
	 * name, or any Throwable thrown while reading it, gives false and hides the AR row.
	 */
	public static boolean isSupportedDevice() {
		try {
			String model = Build.DEVICE;
			if (model != null) {
				for (String device : supportedDevices) {
					if (model.equals(device)) {
						return true;
					}
				}
			}
		} catch (Throwable e) {
		}
		return false;
	}

	//editable by state change
	public TextView premiumLabel;
	/**
	 * Display only: onCreate makes it non-clickable and refreshMenuVisibility sets its checked
	 * state from App.isPremium(); purchases start from the row's listener, not from the switch.
	 */
	public Switch   premiumSwitch;
	/**
	 * Each label is assigned in onCreate before its row's visibility is decided, so
	 * refreshMenuVisibility can set any label's visibility without a null check even when the
	 * enclosing row is GONE.
	 */
	public TextView idPhotoLabel;
	public TextView flashlightLabel;
	public TextView calculatorLabel;
	public TextView magnifierLabel;
	public TextView timerLabel;
	public TextView weatherLabel;
	public TextView silentCameraLabel;

	public TextView qrCodeReaderLabel;
	public TextView textScannerLabel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null
		// and the setOnClickListener calls fail.
		setContentView(R.layout.activity_settings);

		// Created here so it exists before onResume calls refreshMenuVisibility, which reads and
		// writes its fields.
		newLabelState = new NewLabelState(SettingsActivity.this);

		//戻るボタンの処理
		ImageButton returnButton = findViewById(R.id.imageButtonReturn);
		returnButton.setOnClickListener(new ActivityFinishListener(this));


		//toolbar icon onClickListener
		//LINE
		findViewById(R.id.imageButtonLine).setOnClickListener(new ShareToLineListener(this));
		//Facebook
		findViewById(R.id.imageButtonFacebook).setOnClickListener(new ShareToFacebookListener(this));
		//Twitter
		findViewById(R.id.imageButtonTwitter).setOnClickListener(new ShareToTwitterListener(this));
		//Gmail
		findViewById(R.id.imageButtonGmail).setOnClickListener(new GmailClickListener(this));

		//プレミアム
		premiumLabel = findViewById(R.id.textViewNewLabelPremiumEdition);
		premiumSwitch = findViewById(R.id.switchPremiumEdition);
		// With clicking disabled, a tap on the switch cannot flip it, and the touch is left for
		// the enclosing row, whose PurchaseClickListener handles it.
		premiumSwitch.setClickable(false);
		findViewById(R.id.linearLayoutPremiumEdition).setOnClickListener(new PurchaseClickListener(this));

		//リセット
		findViewById(R.id.linearLayoutReset).setOnClickListener(new ResetDialogListener(this));

		//キャリブレーション
		findViewById(R.id.linearLayoutCalibration).setOnClickListener(new CalibrationDialogListener(this));

		//評価用
		findViewById(R.id.linearLayoutRate).setOnClickListener(new RateClickListener(this));

		//レポート
		findViewById(R.id.linearLayoutReport).setOnClickListener(new ReportClickListener(this));

		//共有
		findViewById(R.id.linearLayoutShare).setOnClickListener(new ShareClickListener(this));

		//プライバシーポリシー
		findViewById(R.id.linearLayoutPrivacyPolicy).setOnClickListener(new PrivacyPolicyClickListener(this));

		//silent camera
		silentCameraLabel = findViewById(R.id.textViewNewLabelSilentCamera);
		// The companion-app blocks all follow one rule: if a launch intent exists for the package
		// the row is hidden, otherwise the row gets the listener that opens it. The label lookup
		// stays outside the branch so refreshMenuVisibility still has a view to update.
		if     ( isPackageInstalled("com.tallavia.SilentCamera") ) {
			findViewById(R.id.linearLayoutSilentCamera).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.linearLayoutSilentCamera).setOnClickListener(new SilentCameraClickListener(this));
		}

		//text scanner
		textScannerLabel = findViewById(R.id.textViewNewLabelTextScanner);
		if     ( isPackageInstalled("com.tallavia.TextScanner") ) {
			findViewById(R.id.linearLayoutTextScanner).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.linearLayoutTextScanner).setOnClickListener(new TextScannerOpenListener(this));
		}

		//qr code reader
		qrCodeReaderLabel = findViewById(R.id.textViewNewLabelQrCodeReader);
		if     ( isPackageInstalled("com.tallavia.QRcodeReader") ) {
			findViewById(R.id.linearLayoutQrCodeReader).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.linearLayoutQrCodeReader).setOnClickListener(new QRcodeReaderOpenListener(this));
		}

		//id photo
		idPhotoLabel = findViewById(R.id.textViewNewLabelIdPhoto);
		if     ( isPackageInstalled("com.tallavia.IdPhoto") ) {
			findViewById(R.id.linearLayoutIdPhoto).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.linearLayoutIdPhoto).setOnClickListener(new IdPhotoOpenListener(this));
		}

		//flashlight
		flashlightLabel = findViewById(R.id.textViewNewLabelFlashlight);
		if     ( isPackageInstalled("com.tallavia.Flashlight") ) {
			findViewById(R.id.linearLayoutFlashlight).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.linearLayoutFlashlight).setOnClickListener(new FlashlightOpenListener(this));
		}

		//calculator
		calculatorLabel = findViewById(R.id.textViewNewLabelCalculator);
		if     ( isPackageInstalled("com.tallavia.Calculator") ) {
			findViewById(R.id.linearLayoutCalculator).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.linearLayoutCalculator).setOnClickListener(new CalculatorOpenListener(this));
		}

		//magnifier
		magnifierLabel = findViewById(R.id.textViewNewLabelMagnifier);
		if     ( isPackageInstalled("com.tallavia.Magnifier") ) {
			findViewById(R.id.linearLayoutMagnifier).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.linearLayoutMagnifier).setOnClickListener(new MagnifierOpenListener(this));
		}

		//timer/stopwatch
		timerLabel = findViewById(R.id.textViewNewLabelTimer);
		if     ( isPackageInstalled("com.tallavia.Timer") ) {
			findViewById(R.id.linearLayoutTimer).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.linearLayoutTimer).setOnClickListener(new TimerOpenListener(this));
		}

		//weather
		weatherLabel = findViewById(R.id.textViewNewLabelWeather);
		// Shown only when both the default language matches Japanese and the package has no launch
		// intent. For example, with a default locale of en_US the language "en" differs from "ja",
		// so the row is hidden even when the app is absent.
		if     ( Locale.getDefault().getLanguage().equals(Locale.JAPAN.getLanguage())  &&
				! isPackageInstalled("com.tallavia.Weather") ) {

			findViewById(R.id.linearLayoutWeather).setOnClickListener(new WeatherOpenListener(this));
		}
		else {
			findViewById(R.id.linearLayoutWeather).setVisibility(View.GONE);
		}

		//Compass Link Camera
		findViewById(R.id.linearLayoutLinkCamera).setOnClickListener(new LinkCameraOpenListener(this));
		//AR measure
		LinearLayout linearLayoutArMeasure = findViewById(R.id.linearLayoutArMeasure);
		if( isSupportedDevice() ) {
			linearLayoutArMeasure.setOnClickListener(new ArMeasureOpenListener(this));
		}
		else {
			linearLayoutArMeasure.setVisibility(View.GONE);
			// The divider is hidden with the row so no stray separator remains between the
			// neighbouring items.
			findViewById(R.id.imageViewArMeasureDivider).setVisibility(View.GONE);
		}


		// Ad ////////////////////////////////////////////

		//native ad
		if ( App.isPremium() ) {
			findViewById(R.id.frameLayoutNativeAd).setVisibility(View.GONE);
		}
		else {
			// Only non-premium users get an AdHelper. For premium users nativeAdHelper stays null,
			// which is why onDestroy checks it before calling destroy.
			nativeAdHelper = new AdHelper(this, R.id.frameLayoutNativeAd);
			nativeAdHelper.loadNativeAd(getResources().getColor(R.color.background));
		}

		// Rate
		rateController = new RateController(this);
		// Both counters default to 0 when the key has never been written, so a first launch passes
		// (0, 0) to showIfNeeded.
		int     sessions           = App.prefs.sharedPreferences.getInt("sessionNum", 0);
		int     uncaughtExceptions = App.prefs.sharedPreferences.getInt("uncaughtException", 0);
		rateController.showIfNeeded(sessions, uncaughtExceptions);

		String action = getIntent().getAction();
		// A launch whose intent action equals the simple class name of PurchaseActivity opens that
		// screen on top of settings. A normal launch has a null action and is filtered out by the
		// null check before equals is called.
		if ( action != null  &&  action.equals(PurchaseActivity.class.getSimpleName()) ) {
			startActivity(new Intent(this, PurchaseActivity.class));
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Runs after super.onDestroy, and is skipped for premium users because no helper was ever
		// created.
		if ( nativeAdHelper != null )  nativeAdHelper.destroy();
	}//onDestroy


	@Override
	public void onResume() {
		super.onResume();

		// Refreshing in onResume rather than onCreate lets the labels catch up after returning
		// from purchase, store or other app screens. onResume runs after onCreate, so the label
		// fields and newLabelState are already set.
		refreshMenuVisibility();
	}//onResume

	//指定packageNameのアプリがインストールされているか確認する
	public boolean isPackageInstalled(String packageName) {

		// Returns whether a launch intent exists, not strictly whether the package is installed.
		// An installed package with no launchable activity, or one the package manager cannot see,
		// counts as not installed here, so its row would be shown.
		PackageManager packageManager = getPackageManager();

		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		if ( intent != null ) return true;
		else return false;
	}

	//指定packageNameのアプリを起動 or ストアページへ
	public void openAppOrStore(String packageName) {

		try {
			PackageManager packageManager = getPackageManager();

			// If the package has a launch intent it is started directly. Otherwise a view intent
			// for its Play Store page is built and pinned to the store app's package. Any
			// Throwable, such as no activity handling the intent, is swallowed, so the call simply
			// does nothing.
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			//インストールされていない場合はストアにとばす
			if ( intent == null ) {

				// The event is logged only on the store fallback, not when the app itself is
				// launched.
				App.logEvent("link_app", "app", packageName);

				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
				intent.setPackage("com.android.vending");
			}
			startActivity(intent);
		}
		catch (Throwable e) {
		}
	}

	//インストールされている場合はアプリ共有
	public void shareApp(String packageName) {

		try {
			PackageManager packageManager = getPackageManager();
			Intent         intent         = packageManager.getLaunchIntentForPackage(packageName);

			// The shared URL names this app's own package, not packageName, plus the current
			// language. For example, with language "ja" it ends in "?id=" + getPackageName() +
			// "&hl=ja". The launch intent fetched above serves only as a presence check and is
			// replaced below.
			String recommendUrl = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=" + Locale.getDefault().getLanguage();

			//インストールされている場合のみ処理
			if ( intent != null ) {

				// A fresh Intent is built so that none of the launch intent's component or flags
				// carry over into the share request.
				intent = new Intent();

				if ( packageName.equals("jp.naver.line.android") ) {

					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("line://msg/text/" + getString(R.string.recommend_text) + "     " + recommendUrl));
				}
				else {
					intent.setAction(Intent.ACTION_SEND);
					intent.setPackage(packageName);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, recommendUrl);
				}
				startActivity(intent);
			}
		}
		catch (Throwable e) {
		}
	}

	//each visibility
	public void refreshMenuVisibility() {

		//reload the state of each item before updating the labels
		newLabelState.newCount = 0;
		// Both counters are set back to zero on every refresh, before the flags are recomputed, so
		// values left by an earlier resume are not reused.
		newLabelState.shownCount = 0;
		// The premium entry is keyed by the simple class name and every other entry by package
		// name. The same key strings are passed to isNew below, so a key changed in one place must
		// be changed in the other.
		newLabelState.premiumNew = newLabelState.checkNew(PurchaseActivity.class.getSimpleName());
		newLabelState.silentCameraNew = newLabelState.checkNew("com.tallavia.SilentCamera");
		newLabelState.textScannerNew = newLabelState.checkNew("com.tallavia.TextScanner");
		newLabelState.weatherNew = newLabelState.checkNew("com.tallavia.Weather");
		newLabelState.qrCodeReaderNew = newLabelState.checkNew("com.tallavia.QRcodeReader");
		newLabelState.flashlightNew = newLabelState.checkNew("com.tallavia.Flashlight");
		newLabelState.idPhotoNew = newLabelState.checkNew("com.tallavia.IdPhoto");
		newLabelState.calculatorNew = newLabelState.checkNew("com.tallavia.Calculator");
		newLabelState.magnifierNew = newLabelState.checkNew("com.tallavia.Magnifier");
		newLabelState.timerNew = newLabelState.checkNew("com.tallavia.Timer");

		// Each label is set both ways, VISIBLE or GONE, on every resume, so a label that was
		// hidden can reappear and a shown one can disappear once its state changes.
		if ( newLabelState.isNew(PurchaseActivity.class.getSimpleName()) ) premiumLabel.setVisibility(View.VISIBLE);
		else                                                               premiumLabel.setVisibility(View.GONE);
		// Re-read on each resume, so after returning from the purchase screen the switch reflects
		// the current premium state.
		premiumSwitch.setChecked(App.isPremium());

		if ( newLabelState.isNew("com.tallavia.SilentCamera") ) silentCameraLabel.setVisibility(View.VISIBLE);
		else                                                    silentCameraLabel.setVisibility(View.GONE);

		if ( newLabelState.isNew("com.tallavia.TextScanner") ) textScannerLabel.setVisibility(View.VISIBLE);
		else                                                   textScannerLabel.setVisibility(View.GONE);

		if ( newLabelState.isNew("com.tallavia.QRcodeReader") ) qrCodeReaderLabel.setVisibility(View.VISIBLE);
		else                                                    qrCodeReaderLabel.setVisibility(View.GONE);

		if ( newLabelState.isNew("com.tallavia.IdPhoto") ) idPhotoLabel.setVisibility(View.VISIBLE);
		else                                               idPhotoLabel.setVisibility(View.GONE);

		if ( newLabelState.isNew("com.tallavia.Flashlight") ) flashlightLabel.setVisibility(View.VISIBLE);
		else                                                  flashlightLabel.setVisibility(View.GONE);

		if ( newLabelState.isNew("com.tallavia.Calculator") ) calculatorLabel.setVisibility(View.VISIBLE);
		else                                                  calculatorLabel.setVisibility(View.GONE);

		if ( newLabelState.isNew("com.tallavia.Magnifier") ) magnifierLabel.setVisibility(View.VISIBLE);
		else                                                 magnifierLabel.setVisibility(View.GONE);

		if ( newLabelState.isNew("com.tallavia.Timer") ) timerLabel.setVisibility(View.VISIBLE);
		else                                             timerLabel.setVisibility(View.GONE);

		// Updated even when the weather row itself was hidden in onCreate for a non-Japanese
		// language, in which case the change has no visible effect because the parent row is GONE.
		if ( newLabelState.isNew("com.tallavia.Weather") ) weatherLabel.setVisibility(View.VISIBLE);
		else                                               weatherLabel.setVisibility(View.GONE);

	}

}//SettingsActivity
