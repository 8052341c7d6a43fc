/*
 * Runs the app's home screen. onCreate sets up the shared preference holders, the layout, a banner
 * ad and looping animations, and restores which of two panels (coloring or games) is showing from
 * a static MyConstant value. Every tap on a home button goes through onClick, which first spends
 * one unit of a free-use counter kept in LocalShared. When that counter is zero, onClick instead
 * shows a dialog that adds units and loads a rewarded video or opens a market page, and the tap
 * itself is dropped. Lifecycle methods start and pause background music, keep a local broadcast
 * receiver registered only between onResume and onPause, and release players and the banner ad in
 * onDestroy.
 */
package com.mimelix.coloring.princess;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.game.draw.R;
import com.game.draw.activity.SettingActivity;
import com.game.draw.fragment.PicSaveTipsDialogFragment;
import com.game.draw.utils.AppUtil;
import com.game.draw.utils.LocalShared;
import com.game.draw.utils.TTAdManagerHolder;
import com.mimelix.coloring.princess.jigsawPuzzle.JigsawImagesActivity;
import com.mimelix.coloring.princess.pixelart.GridPixelArtActivity;
import com.mimelix.coloring.princess.util.NotificationUtils;
import com.software.base.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Every home-screen button uses this activity as its click listener, so onClick is the single
 * dispatcher. Static fields here are shared by all instances and outlive any one of them.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    Dialog dialog;
    /**
     * Static holders are created only once, by the null checks in intialize, and are then reused
     * by later instances. openAppRating relies on sharedPreference_never already being set.
     */
    public static SharedPreference sharedPreference;
    public static SharedPreference sharedPreference_never;
    public static SharedPreference sharedPreference_isShowNewApp;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public final int REQUEST_PERMISSIONS = 1000;
    /**
     * Request code matched in onActivityResult; any result other than RESULT_OK for it logs and
     * shows a toast.
     */
    public final int REQUEST_UPDATE = 1001;
    SharedPreferences scorePreferences;
    /**
     * Set to this in onCreate; launchImageEditor uses it as the toast context.
     */
    public MainActivity mainActivity;
    public Boolean isProblem = false;
    public boolean isRateDialogeShow = false;

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Static, and onResume only ever sets it to true, so once true it stays true until the process
     * ends.
     */
    public static Boolean isBuy = false;
    Intent navigationIntent;
    private Intent activityIntent;
    /**
     * Plays short click sounds; it is created in intialize, before any view callback can reach
     * playClickSound or StopMp.
     */
    MyMediaPlayer soundPlayer;
    private int length = 0;
    /**
     * Name of the app-private directory that checkifImageExists and saveBitmapToInternalStorage
     * share, so a file saved by one can be found by the other.
     */
    private String pic_directory = "Daily_pic";

    ConstraintLayout backgroundLayout;
    FrameLayout coloringSwitch;
    FrameLayout gameSwitch;
    ImageView coloringSelected;
    ImageView gameSelected;
    ImageView hintView;

    ScrollView coloringScrollView;
    ScrollView gameScrollView;

    private ImageView glow;
    private ImageView iv_anim_game;
    private ImageView iv_anim_col;

    /**
     * Created fresh for each rewarded-video request in onClick and dismissed by the ad callbacks
     * in loadAd.
     */
    private LoadingDialog loadingDialog;

    /** 穿山甲 */
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded rewarded video from load until it is shown; onRewardVideoCached clears it
     * after calling show.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * The first banner ad from the last successful load; destroyed in onDestroy.
     */
    private TTNativeExpressAd mTTAd;
    private FrameLayout adContainer;

    /**
     * Owns the looping welcome music; onStart and onResume start it, onPause and onStop pause it,
     * onDestroy releases it.
     */
    private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;
    private MediaPlayer mp;
    private MediaPlayer mp_welcome;


    /**
     * Plays the pop_in_low animation on the tapped view as visual feedback; onClick calls it
     * before dispatching.
     */
    private void animateClicked(View view) {
        Animation clickAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(clickAnimation);
}

    /**
     * Animates the vertical scroll from the current offset up to 2000 over 1700 ms. With the
     * animator's default accelerate-decelerate curve, starting at 0 the value is about 1000 at 850
     * ms. Each update frame also schedules a scrollTo(2000, 0) to run 300 ms later.
     */
    private void autoScroll(final ScrollView scrollView) {
        ValueAnimator scrollAnimator = ValueAnimator.ofInt(scrollView.getScrollY(), 2000);
        scrollAnimator.setDuration(1700);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollView.scrollTo(0,(Integer)animation.getAnimatedValue());
                Handler handler = new Handler();
                Runnable runnable = new Runnable()
                {

                public void run() {
                    scrollView.scrollTo(2000,0);
                }};

                handler.postDelayed(runnable, 300);
            }
        });
        scrollAnimator.start();
    }


    /**
     * Hides the status and navigation bars in sticky immersive mode. The bars can come back when
     * the window loses focus, so both onResume and onWindowFocusChanged call this again.
     */
    private void hideNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Called from onCreate before setContentView, so it must not touch views. Each call adds one
     * to the launch counter in sharedPreference (a stored 2 becomes 3). It also copies the saved
     * sound and music switches into MyConstant for other screens to read.
     */
    private void intialize() {
        isRateDialogeShow=false;
        getResources();
        soundPlayer = new MyMediaPlayer(this);
        seReciverForPushNotification();
        if (sharedPreference_isShowNewApp == null) {
            sharedPreference_isShowNewApp = new SharedPreference("pref_name_isshownewapp", "pref_key_isshownewapp");
        }
        // Starts AdManager with this activity on every creation, alongside the banner and rewarded
        // ads that this class loads itself.
        new AdManager(this).start();

        if (sharedPreference_never == null) {
            sharedPreference_never = new SharedPreference("pref_name_nevershow", "pref_key_nevershow");
        }
        if (sharedPreference == null) {
            sharedPreference = new SharedPreference("pref_name", "pref_key");
        }
        int isFirst = sharedPreference.getValue(this);
        isFirst++;
        sharedPreference.save(this, isFirst);
        MyConstant.SOUND_SETTING = sharedPreference.getSettingSound(this);
        MyConstant.MUSIC_SETTING = sharedPreference.getSettingMusic(this);
    }


    /**
     * Must run after setContentView and before the code in onCreate that uses the view fields
     * (animations, panel restore, hint). It binds every button to this activity's onClick.
     */
    private void intializeIds() {
        hintView = findViewById(R.id.hint);
        backgroundLayout = findViewById(R.id.bg);
        iv_anim_game = findViewById(R.id.anim_game);
        iv_anim_col = findViewById(R.id.anim_col);
        coloringSwitch = findViewById(R.id.switch_coloring);
        gameSwitch = findViewById(R.id.switch_game);
        coloringSelected = findViewById(R.id.selected_coloring);
        gameSelected = findViewById(R.id.selected_game);
        ImageView btnSettings = findViewById(R.id.settings);
        ImageView btnBack = findViewById(R.id.back);
        ImageView btnJigsaw = findViewById(R.id.jigsaw);
        ImageView btnEasy = findViewById(R.id.easy);
        ImageView btnHard = findViewById(R.id.hard);
        glow = findViewById(R.id.glow);
        coloringScrollView = findViewById(R.id.scrollView_coloring);
        gameScrollView = findViewById(R.id.scrollView_game);
        btnSettings.setOnClickListener(this);

        ImageView btnReward = findViewById(R.id.reward);
        ImageView btnCouple = findViewById(R.id.couple);
        ImageView btnNailArt = findViewById(R.id.nail_art);
        ImageView btnAccessories = findViewById(R.id.accessories);
        ImageView btnPet = findViewById(R.id.pet);
        ImageView btnUnicorn = findViewById(R.id.unicorn);
        ImageView btnDoll = findViewById(R.id.doll);
        ImageView btnFrame = findViewById(R.id.frame);
        ImageView btnMandala = findViewById(R.id.mandala);
        ImageView btnImageEditor = findViewById(R.id.image_editor);
        ImageView btnCardGame = findViewById(R.id.card_game);
        ImageView btnDifferenceGame = findViewById(R.id.difference_game);
        ImageView btnPixelArt = findViewById(R.id.pixel_art);
        btnReward.setOnClickListener(this);
        btnCouple.setOnClickListener(this);
        btnNailArt.setOnClickListener(this);
        btnAccessories.setOnClickListener(this);
        btnPet.setOnClickListener(this);
        btnUnicorn.setOnClickListener(this);
        btnDoll.setOnClickListener(this);
        btnFrame.setOnClickListener(this);
        btnMandala.setOnClickListener(this);
        btnImageEditor.setOnClickListener(this);
        btnCardGame.setOnClickListener(this);
        btnDifferenceGame.setOnClickListener(this);
        btnPixelArt.setOnClickListener(this);


        btnBack.setOnClickListener(this);

        btnEasy.setOnClickListener(this);
        btnHard.setOnClickListener(this);
        glow.setOnClickListener(this);
        coloringSwitch.setOnClickListener(this);
        gameSwitch.setOnClickListener(this);
        btnJigsaw.setOnClickListener(this);
    }


    /**
     * Returns the absolute path of imgName inside the private pic_directory, or null if no such
     * file exists. No file is created along the way.
     */
    public String checkifImageExists(String imgName) {
        ContextWrapper cw = new ContextWrapper(this);
        File mypath = new File(cw.getDir(pic_directory, Context.MODE_PRIVATE), imgName);
        Log.d("ImagesActivity", " string " + mypath);
        if (mypath.exists())
            return mypath.getAbsolutePath();
        else
            return null;
    }


    /**
     * checking for type of intent filter
     */
    private void seReciverForPushNotification() {
        // Only builds the receiver. onResume registers it for the two action strings and onPause
        // unregisters it. Neither branch changes any state of the activity.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                }
            }
        };
    }


    /**
     * The click player comes from MediaPlayer.create and is released in onDestroy; the welcome
     * track is handed to mediaPlayerSoundAndMusic, which the lifecycle methods then start and
     * pause.
     */
    private void setupMediaPlayer() {
        mp = MediaPlayer.create(getBaseContext(), R.raw.click);
        mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
        mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.welcome);
    }

    /**
     * Asks the input method manager to hide any soft keyboard tied to the decor view's window.
     * HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
     */
    private void softKeyboardVisibility() {
        InputMethodManager imm = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Overrides the duration of the zoom animation from the resource with 1000 ms before starting
     * it on the given view.
     */
    private void startButtonAnimation(ImageView imageRedId) {
        Animation zoom = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        zoom.setDuration(1000);
        imageRedId.startAnimation(zoom);
    }

    /**
     * This is true only for an XLARGE screen.
     */
    public static boolean isXLargeScreen(Context context) {
        // Masks out the size bits of screenLayout and compares them with XLARGE. A LARGE screen
        // has size value 3 against XLARGE's 4, so it returns false; XLARGE itself returns true.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Returns false for a null context or package name. Otherwise getPackageInfo either succeeds,
     * meaning the package is installed, or throws NameNotFoundException, which is treated as not
     * installed.
     */
    public static boolean isPackageExisted(Context context, String targetPackage) {
        if (context == null || targetPackage == null) {
            return false;
        }
        boolean isAppInstalled = false;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
                isAppInstalled = true;
            } catch (PackageManager.NameNotFoundException ex) {
                isAppInstalled = false;
            }
        }
        return isAppInstalled;
    }

    /**
     * Opens the studio page through the social app's own URI scheme when that app is installed,
     * and through the web URL otherwise. The installation check uses the application context from
     * MyApplication.
     */
    private void openFacebookURl() {
        if (!isPackageExisted(MyApplication.getContext(),"com.facebook.katana")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.facebook.com/examplestudio"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("fb://page/000000000000000"));
            startActivity(intent);
        }
    }

    /**
     * The image editor is started only on Lollipop and later; older devices get a not_supported
     * toast.
     */
    private void launchImageEditor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(this, ImageEditorActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(mainActivity, getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * getActiveNetworkInfo returns null when there is no active network, so that case, as well as
     * a network that is present but not connected, yields false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
            return true;
        else
            return false;
    }


    /**
     * Writes the bitmap as PNG into the private pic_directory under imgNewName and returns its
     * absolute path. An existing file of that name is overwritten. The quality value 100 has no
     * effect for the lossless PNG format. On IOException it prints the stack trace and returns
     * null.
     */
    private String saveBitmapToInternalStorage(Bitmap bitmapImage, String imgNewName) {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(pic_directory, Context.MODE_PRIVATE);
        File mypath = new File(directory, imgNewName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return mypath.getAbsolutePath();
    }


    /**
     * Reads key CODE from the SCORE preferences; 0 means nothing has been stored yet.
     */
    public int getPromoteCode() {// return promote code
        scorePreferences = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return scorePreferences.getInt("CODE", 0);
    }

    /**
     * Stores the code with apply, which writes to disk in the background. A getPromoteCode call
     * right after still sees the new value, because the in-memory preferences are updated at once.
     */
    public void setPromoteCode(int code) {
        scorePreferences = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = scorePreferences.edit();
        editor.putInt("CODE", code);
        editor.apply();
    }


    /**
     * Requests camera and external-storage write together under REQUEST_PERMISSIONS; the outcome
     * arrives in onRequestPermissionsResult.
     */
    public void requestPermissionWrite() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The loop overwrites showRationale for each denied permission, so the flag is saved when
        // no permission was denied or when the last denied one can no longer show a rationale.
        // Before Android M the flag stays false, so it is always saved.
        if (requestCode == REQUEST_PERMISSIONS) {
            // only the last denied permission decides whether a rationale can still be shown
            boolean showRationale = false;
            for (int i = 0, len = permissions.length; i < len; i++) {
                String perm = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRationale = shouldShowRequestPermissionRationale(perm);
                    }
                }
            }
            if (showRationale == false) {
                // sharedPreference must already exist here; intialize creates it in onCreate.
                sharedPreference.saveStoragePermissionNever(this, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE && resultCode != RESULT_OK) {
            Log.d("TAG", "Update flow failed! Result code: " + resultCode);
            Toast.makeText(this, "Cancelled!!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The quit prompt is a separate CustomDialog activity. FLAG_ACTIVITY_CLEAR_TOP brings back an
     * existing instance in this task, with the activities above it closed, rather than adding a
     * new one.
     */
    private void showQuitAppDialog() {

        navigationIntent = new Intent(this, CustomDialog.class);

        navigationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(navigationIntent);
    }

    /**
     * soundPlayer is created in intialize, so this works only after onCreate has run.
     */
    public void playClickSound() {
        soundPlayer.playSound(R.raw.click);
    }


    /**
     * Sends a plain-text share intent whose body is the invitation sentence followed by the store
     * URL built from this app's package name.
     */
    public static void shareApp(Context context) {
        String share_text = "Try this awesome coloring game: ";
        String share_sub = "Princess Coloring";
        String share_url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, share_sub);
        intent.putExtra(Intent.EXTRA_TEXT, share_text + share_url);
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * Marks the rating prompt as done by saving 1 to sharedPreference_never before anything is
     * launched. Among the activities that can open the market URI, the first one belonging to the
     * store package is started explicitly; if there is none, the store's web page opens instead.
     */
    public static void openAppRating(Context context) {
        sharedPreference_never.save(context, 1);
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        boolean marketFound = false;

        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(goToMarket, 0);
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // NEW_TASK lets the store open from a non-activity context. CLEAR_TOP together
                // with RESET_TASK_IF_NEEDED makes the store screen open at the root of its task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                goToMarket.setComponent(componentName);
                context.startActivity(goToMarket);
                marketFound = true;
                break;
            }
        }
        if (!marketFound) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+context.getPackageName()));
            context.startActivity(web);
        }
    }


    /**
     * super is not called, so back never closes this screen directly; it stops the click sound and
     * opens the quit dialog activity instead.
     */
    @Override
    public void onBackPressed() {
        soundPlayer.StopMp();
        showQuitAppDialog();
    }

    /**
     * Order matters here. intialize runs before setContentView because it only sets up players and
     * preferences. intializeIds must come before the animation, panel and hint code, which use the
     * fields it fills in. mTTAdNative must be created before loadBannerAd uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MyApplication.setContext(this);
        // KITKAT and older get the http form of the base URL and newer versions the https form.
        // This replaces the value the field initializer set when the object was constructed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            file_url = "http://studio.example/wp-content/uploads/PrincessColoring/";
        }else{
            file_url="https://studio.example/wp-content/uploads/PrincessColoring/";
        }
        mainActivity = this;
        intialize();
        setContentView(R.layout.activity_main);

        adContainer = findViewById(R.id.adContainer);
        adContainer.setVisibility(View.GONE);

        TTAdManager ttAdManager = TTAdManagerHolder.get();

        // 必须调用 请求权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // 必要 使用成员变量 mTTAdNative 避免被 GC
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        // The container was set to GONE just above, so in practice only the banner switch from
        // LocalShared decides whether a banner is requested.
        if (LocalShared.getBannerAdSwitch() && adContainer.getVisibility() == View.GONE) {
            loadBannerAd();
        }

        intializeIds();
        setupMediaPlayer();
        softKeyboardVisibility();

        setUpMessagingService();


        // Both drawables must be AnimationDrawable in the layout, or these casts throw
        // ClassCastException at startup.
        AnimationDrawable animationDrawable_game = (AnimationDrawable)iv_anim_game.getDrawable();
        animationDrawable_game.start();

        AnimationDrawable animationDrawable_col = (AnimationDrawable)iv_anim_col.getDrawable();
        animationDrawable_col.start();

        ///restores the selected catagory
        if(MyConstant.CATAGORY == 1){
            // Any CATAGORY value other than 1 or 2 changes nothing, so the panels keep whatever
            // visibility the layout gives them.
            coloringScrollView.setVisibility(View.VISIBLE);
            gameScrollView.setVisibility(View.GONE);
            backgroundLayout.setBackgroundResource(R.drawable.main_bg);
            coloringSelected.setImageResource(R.drawable.select_frame);
            gameSelected.setImageResource(0);
        }else if(MyConstant.CATAGORY == 2){
            coloringScrollView.setVisibility(View.GONE);
            gameScrollView.setVisibility(View.VISIBLE);
            backgroundLayout.setBackgroundResource(R.drawable.main_bg2);
            coloringSelected.setImageResource(0);
            gameSelected.setImageResource(R.drawable.select_frame);
        }

        // The hint stays visible until the games switch is tapped, which sets hint_main to false
        // for later launches as well.
        if(MyConstant.hint_main){
            hintView.setVisibility(View.VISIBLE);
            AnimationDrawable hintView_animation_back = (AnimationDrawable)hintView.getDrawable();
            hintView_animation_back.start();
        }
        else{
            hintView.setVisibility(View.GONE);
        }
    }

    private void setUpMessagingService() {
    }

    //穿山甲
    private void loadBannerAd() {
        // The ad slot asks for up to 3 banners at 600x90 dp, but onNativeExpressAdLoad uses only
        // the first one that comes back.
        String codeId = "YOUR_BANNER_CODE_ID";
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(600, 90) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响横幅的宽高
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // After a failed load the container is hidden and emptied, so no blank space is
                // left where the banner would go.
                adContainer.setVisibility(View.GONE);
                adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves the container GONE, as set in onCreate.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Binding must happen before render, because the container becomes visible only in
                // onRenderSuccess.
                mTTAd.setSlideIntervalTime(1000);
                // listener
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    // listener
    private void bindAdListener(TTNativeExpressAd ad) {
        // listener
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            // The click and show callbacks do nothing; only a successful render changes the
            // container.
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }


            // Each successful render replaces the container's previous child with the new ad view
            // and makes the container visible.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 返回view的宽高 单位 dp
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });
        // The dislike callback is bound for every banner. The download listener is attached only
        // when the ad's interaction type is a download.
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    //dislike设置
    private void bindDislike(TTNativeExpressAd ad, Boolean customStyle) {
        // Choosing any dislike reason hides and empties the banner container; cancel and refuse
        // leave it as it is.
        ad.setDislikeCallback(MainActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                adContainer.setVisibility(View.GONE);
                adContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Every tap first checks the free-use counter. Example: with 1 left, the counter drops to 0
     * and the tap proceeds; with 0 left, the tips dialog appears and the tap is dropped, so the
     * user has to tap again after earning units. Only taps that proceed play the pop animation,
     * take focus and stop the click sound before dispatching by view id.
     */
    @Override
    public void onClick(View clickedView) {
        int freeNum = LocalShared.getFreeNum();
        boolean shouldRun = freeNum > 0;
        if (shouldRun) {
            // 需要执行的代码
            freeNum--;
            LocalShared.setFreeNum(freeNum);
        } else {
            // 不执行代码
            PicSaveTipsDialogFragment dialog = PicSaveTipsDialogFragment.newInstance();
            dialog.show(getSupportFragmentManager(),"");
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.video:
                            // Ten units are credited as soon as the video option is chosen, before
                            // the ad has loaded, whether or not it is later watched.
                            upFreeNum(10);
                            // 视频加载
                            loadingDialog = new LoadingDialog(MainActivity.this);
                            loadingDialog.show();
                            loadingDialog.setMessage("视频加载中...");
                            String codeId = "YOUR_REWARD_VIDEO_CODE_ID";
                            loadAd(codeId, TTAdConstant.VERTICAL);
                            break;
                        case R.id.label:
                            // Five units are credited before the market page is opened, whatever
                            // the user does there.
                            upFreeNum(5);
                            AppUtil.jumpMarkDetail(MainActivity.this);
                            break;
                    }
                }
            });
            return;
        }
        animateClicked(clickedView);
        // Turning focusable-in-touch-mode on just long enough to call requestFocus moves focus to
        // the tapped view, without leaving it focusable afterwards.
        clickedView.setFocusableInTouchMode(true);
        clickedView.requestFocus();
        clickedView.setFocusableInTouchMode(false);
        soundPlayer.StopMp();
        int id = clickedView.getId();
        if (id == R.id.settings) {
            playClickSound();
            startActivity(new Intent(MainActivity.this, SettingActivity.class));

        } else if (id == R.id.easy) {
            // MyConstant.COLORING_BOOK_CATEGORY is set before GridActivityColoringBook starts. Each
            // button here writes its own value.
            MyConstant.COLORING_BOOK_CATEGORY = 0;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.hard) {
            // Each coloring-book button writes its own category number here before
            // GridActivityColoringBook starts, so the value must be set before startActivity.
            MyConstant.COLORING_BOOK_CATEGORY = 1;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.glow) {
            // The glow button leaves COLORING_BOOK_CATEGORY as it was and opens a separate grid
            // activity.
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBookGlow.class);
            startActivity(navigationIntent);
        } else if (id == R.id.couple) {
            MyConstant.COLORING_BOOK_CATEGORY = 3;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.nail_art) {
            MyConstant.COLORING_BOOK_CATEGORY = 5;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.accessories) {
            MyConstant.COLORING_BOOK_CATEGORY = 6;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.pet) {
            MyConstant.COLORING_BOOK_CATEGORY = 7;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.unicorn) {
            MyConstant.COLORING_BOOK_CATEGORY = 8;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.doll) {
            MyConstant.COLORING_BOOK_CATEGORY = 4;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.frame) {
            MyConstant.COLORING_BOOK_CATEGORY = 9;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.mandala) {
            MyConstant.COLORING_BOOK_CATEGORY = 10;
            playClickSound();
            navigationIntent = new Intent(MainActivity.this, GridActivityColoringBook.class);
            startActivity(navigationIntent);
        } else if (id == R.id.back) {
            // The on-screen back button shares its flow with onBackPressed; StopMp here runs after
            // the click sound has been started.
            playClickSound();
            soundPlayer.StopMp();
            showQuitAppDialog();
        } else if (id == R.id.switch_coloring) {
            playClickSound();
            // CATAGORY is static, so the chosen panel is restored by onCreate the next time this
            // activity is created in the same process.
            MyConstant.CATAGORY = 1;
            coloringScrollView.setVisibility(View.VISIBLE);
            gameScrollView.setVisibility(View.GONE);
            backgroundLayout.setBackgroundResource(R.drawable.main_bg);
            coloringSelected.setImageResource(R.drawable.select_frame);
            gameSelected.setImageResource(0);
        } else if (id == R.id.switch_game) {
            // Opening the games panel dismisses the hint for good in this process, because
            // onCreate reads hint_main.
            MyConstant.hint_main=false;
            hintView.setVisibility(View.GONE);
            playClickSound();
            MyConstant.CATAGORY = 2;
            coloringScrollView.setVisibility(View.GONE);
            gameScrollView.setVisibility(View.VISIBLE);
            backgroundLayout.setBackgroundResource(R.drawable.main_bg2);
            coloringSelected.setImageResource(0);
            gameSelected.setImageResource(R.drawable.select_frame);
        } else if (id == R.id.reward) {
            playClickSound();
            startActivity(new Intent(MainActivity.this, GridRewardsActivity.class));

        } else if (id == R.id.image_editor) {
            // No click sound is played for the image editor, unlike the other buttons.
            launchImageEditor();
        }else if (id == R.id.card_game) {
            playClickSound();
            startActivity(new Intent(MainActivity.this, MatchActivity.class));
        }else if (id == R.id.pixel_art) {
            playClickSound();
            startActivity(new Intent(MainActivity.this, GridPixelArtActivity.class));
        }else if (id == R.id.jigsaw) {
            playClickSound();
            startActivity(new Intent(MainActivity.this, JigsawImagesActivity.class));
        }else if (id == R.id.difference_game) {
            playClickSound();
            startActivity(new Intent(MainActivity.this, GridDifferenceGame.class));
        }
    }

    //上积分
    private void upFreeNum(int amount) {
        // Read, add, write back. Example: 0 left plus 10 from the video option gives 10.
        int freeNum = LocalShared.getFreeNum();
        freeNum += amount;
        LocalShared.setFreeNum(freeNum);
    }

    /**
     * Runs on every return to the screen. It hides the system bars again, registers the receiver
     * under both actions, clears the app's notifications and resumes the music.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideNavigation();
        // A stored buy choice above 0 sets the static isBuy flag to true; a value of 0 leaves it
        // as it was.
        if (SharedPreference.getBuyChoise(this) > 0) {
            isBuy = true;
        }
        // One receiver is registered twice with different filters.
        // LocalBroadcastManager.unregisterReceiver in onPause removes both registrations at once.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        NotificationUtils.clearNotifications(getApplicationContext());

        mediaPlayerSoundAndMusic.startMainMusic();
    }

    @Override
    public void onStart() {
        super.onStart();
        // startMainMusic also runs in onResume, which always follows onStart, so it is called
        // twice on each return to the screen.
        mediaPlayerSoundAndMusic.startMainMusic();

    }



    @Override
    public void onPause() {
        super.onPause();
        // onResume registers the receiver again, so it is removed here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        // The click sound and the music are stopped here and again in onStop, so audio stops as
        // soon as the screen loses the foreground.
        soundPlayer.StopMp();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    public void onStop() {
        soundPlayer.StopMp();
        mediaPlayerSoundAndMusic.pauseMainMusic();
        super.onStop();
    }

    /**
     * Releases the click player and the music. The banner ad is destroyed after super.onDestroy,
     * and only if a banner ever loaded.
     */
    @Override
    public void onDestroy() {
        soundPlayer.StopMp();
        if (mp != null) {
            mp.release();
        }
        mediaPlayerSoundAndMusic.destroyMusic();

        super.onDestroy();

        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }


    /**
     * When the window regains focus, hide the navigation buttons
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNavigation();
        }
    }

    /**
     * Base URL for downloadable files. onCreate switches it to the http or https form according to
     * the Android version.
     */
    private String file_url = "https://studio.example/wp-content/uploads/PrincessColoring/";

    //穿山甲视频
    private void loadAd(String codeId, int orientation) {
        // The reward name, amount, user id and extra data are fixed values in this request. The
        // orientation comes from the caller, which passes VERTICAL.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only closes the loading dialog; the units credited in onClick are
                // kept.
                loadingDialog.dismiss();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The interaction and download listeners are attached here, before the video is
                // cached and shown, so they are in place when the video plays.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // The loading dialog is dismissed both here and in onRewardVideoCached,
                        // whichever runs first.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            /**
             * 视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
             */
            @Override
            public void onRewardVideoCached() {
                // The video is shown as soon as it is cached, and the reference is then cleared,
                // so each load shows at most once through this path.
                loadingDialog.dismiss();
                mttRewardVideoAd.showRewardVideoAd(MainActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                mttRewardVideoAd = null;
            }
        });
    }

}
