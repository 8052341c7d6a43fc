/*
 * Drives the launcher screen under Robolectric: each test starts it through Launch.launch, taps
 * views by id name through Launch.tap, and checks what is shown, started, stored or played. Free
 * uses gate most taps, so use() earns ten through the tips dialog's video whenever the count is
 * zero. Preferences start empty in each test but static fields of the app carry over, which is why
 * setUp resets those statics and the broadcast singleton before every test.
 */
package com.mimelix.coloring.princess;

import static com.mimelix.coloring.princess.Launch.launch;
import static com.mimelix.coloring.princess.Launch.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.draw.R;
import com.game.draw.activity.SettingActivity;
import com.game.draw.utils.LocalShared;
import com.game.draw.utils.TTAdManagerHolder;
import com.software.base.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The app's statics outlive one test in Robolectric's class loader: back to a new process.
        MyConstant.CATAGORY = 1;
        MyConstant.hint_main = true;
        MainActivity.isBuy = false;
        // LocalBroadcastManager keeps a static instance bound to the context it was first made
        // with; clearing it makes getInstance build one for this test's application, so the
        // receivers registered on resume and the broadcasts sent here meet.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // Registers the click and welcome raw sounds with the media shadow as 500 ms long and
        // ready with no delay, so MediaPlayer.create can build players for them instead of
        // returning null.
        for (int raw : new int[]{R.raw.click, R.raw.welcome}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.game.draw/" + raw),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** Taps a view, first earning uses through the tips dialog's video when none are left. */
    private static Intent use(MainActivity main, String name) {
        // With no uses left, the first tap only opens the tips dialog and video adds ten; the
        // second tap then passes and spends one, so 0 becomes 10 and then 9.
        if (LocalShared.getFreeNum() == 0) {
            tap(main, name);
            tap(main, "video");
        }
        return tap(main, name);
    }

    private static boolean playing(MyMediaPlayer player) {
        // The player field is null after StopMp, so this is true only while a created click sound
        // is still playing.
        return player.player != null && player.player.isPlaying();
    }

    private static MediaPlayerSoundAndMusic music(MainActivity main) {
        // Reads MainActivity's mediaPlayerSoundAndMusic by reflection; its music field is
        // package-visible, and this test shares its package.
        return ReflectionHelpers.getField(main, "mediaPlayerSoundAndMusic");
    }

    @Test
    public void startsOnColoringTabAndCountsLaunches() {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.scrollView_coloring).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.scrollView_game).getVisibility());
        // The hint is a running frame animation because setUp leaves hint_main true.
        assertTrue(((AnimationDrawable) ((ImageView) main.findViewById(R.id.hint)).getDrawable()).isRunning());
        assertTrue(MyConstant.SOUND_SETTING && MyConstant.MUSIC_SETTING);
        assertTrue(TTAdManagerHolder.get() != null);
        assertTrue(music(main).music.isPlaying());
        // The launch counter is the int stored under pref_key in pref_name, the file that also
        // holds the sound and music booleans; the first launch must store 1 and a recreate must
        // make it 2.
        SharedPreference counter = new SharedPreference("pref_name", "pref_key");
        assertEquals(1, counter.getValue(main));
        controller.recreate();
        assertEquals(2, counter.getValue(main));
    }

    @Test
    public void gateShowsTipsOnlyAndVideoEarnsTen() {
        MainActivity main = launch().get();
        // With zero uses, the game switch starts nothing and leaves the game list hidden; it only
        // shows the tips dialog.
        assertNull(tap(main, "switch_game"));
        assertEquals(View.GONE, main.findViewById(R.id.scrollView_game).getVisibility());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.video).performClick();
        // The video button adds ten uses at once, before any video, and then a LoadingDialog opens
        // on top.
        assertEquals(10, LocalShared.getFreeNum());
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ViewGroup content = loading.findViewById(android.R.id.content);
        // The dialog's content frame holds LoadingDialog's single TextView, whose text is the
        // loading message set for the video.
        assertEquals("视频加载中...", ((TextView) content.getChildAt(0)).getText().toString());
        // Running the queued main-looper tasks must close both the loading dialog and the tips
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertFalse(tips.isShowing());
        tap(main, "switch_game");
        // This time the tap passes the gate and costs one use, so the count goes from 10 to 9.
        assertEquals(9, LocalShared.getFreeNum());
        assertEquals(View.VISIBLE, main.findViewById(R.id.scrollView_game).getVisibility());
    }

    @Test
    public void labelEarnsFiveAndOpensStorePage() {
        MainActivity main = launch().get();
        // A category tap with zero uses also opens the tips dialog, which is where label is then
        // found.
        tap(main, "easy");
        Intent store = tap(main, "label");
        assertEquals(5, LocalShared.getFreeNum());
        // label adds five uses and opens the same market: URI that AppUtil.jumpMarkDetail builds
        // for this package.
        assertEquals(Uri.parse("market://details?id=com.game.draw"), store.getData());
    }

    @Test
    public void switchesTabsAndRestoresGameTabOnRecreate() {
        ActivityController<MainActivity> controller = launch();
        use(controller.get(), "switch_game");
        MainActivity main = controller.get();
        assertEquals(View.GONE, main.findViewById(R.id.scrollView_coloring).getVisibility());
        // The game tab swaps the background to main_bg2, clears the coloring tab's selection mark,
        // hides the hint and records CATAGORY 2 with hint_main false.
        assertEquals(R.drawable.main_bg2, shadowOf(main.findViewById(R.id.bg).getBackground()).getCreatedFromResId());
        assertNull(((ImageView) main.findViewById(R.id.selected_coloring)).getDrawable());
        assertEquals(View.GONE, main.findViewById(R.id.hint).getVisibility());
        assertEquals(2, MyConstant.CATAGORY);
        assertFalse(MyConstant.hint_main);
        // The recreated screen reads the statics back, so it opens on the game tab with the hint
        // still hidden.
        main = controller.recreate().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.scrollView_game).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.hint).getVisibility());
        tap(main, "switch_coloring");
        assertEquals(View.VISIBLE, main.findViewById(R.id.scrollView_coloring).getVisibility());
        assertEquals(1, MyConstant.CATAGORY);
    }

    @Test
    public void categoriesOpenColoringBookWithClickSound() {
        MainActivity main = launch().get();
        String[] names = {"easy", "hard", "couple", "doll", "nail_art", "accessories", "pet", "unicorn", "frame", "mandala"};
        // Paired by index with names; 2 is not used, so couple is 3 and mandala is 10.
        int[] categories = {0, 1, 3, 4, 5, 6, 7, 8, 9, 10};
        for (int i = 0; i < names.length; i++) {
            // The first call earns ten and spends one, and each later call spends one, so after
            // the ten names the count is 0 again and glow goes through the tips dialog once more.
            Intent started = use(main, names[i]);
            assertEquals(names[i], categories[i], MyConstant.COLORING_BOOK_CATEGORY);
            assertEquals(GridActivityColoringBook.class.getName(), started.getComponent().getClassName());
            // Checked right after each tap, within the click's 500 ms length.
            assertTrue(playing(main.soundPlayer));
        }
        assertEquals(GridActivityColoringBookGlow.class.getName(), use(main, "glow").getComponent().getClassName());
    }

    @Test
    public void gamesOpenTheirScreens() throws Exception {
        MainActivity main = launch().get();
        String[] names = {"card_game", "pixel_art", "jigsaw", "difference_game", "reward", "image_editor"};
        int[] titles = {R.string.card_game, R.string.pixel_art, R.string.jigsaw, R.string.difference_game, R.string.rewards, R.string.image_editor};
        for (int i = 0; i < names.length; i++) {
            Intent started = use(main, names[i]);
            // Each started intent is built into its own screen, which only shows the title from
            // its manifest entry, so the action bar title identifies the screen.
            Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(screen, started).setup().get();
            assertEquals(main.getString(titles[i]), opened.getActionBar().getTitle());
        }
    }

    @Test
    public void settingsSwitchSoundAndMusicOff() {
        ActivityController<MainActivity> controller = launch();
        Intent started = use(controller.get(), "settings");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        ((CheckBox) settings.findViewById(R.id.sound)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.music)).setChecked(false);
        assertFalse(MyConstant.SOUND_SETTING || MyConstant.MUSIC_SETTING);
        // Setting the flags back to true shows that the next onCreate reloads them from
        // preferences rather than keeping the statics.
        MyConstant.SOUND_SETTING = MyConstant.MUSIC_SETTING = true;
        MainActivity main = controller.recreate().get();
        assertFalse(MyConstant.SOUND_SETTING || MyConstant.MUSIC_SETTING);
        // With music off, startMainMusic does not start the loop, and playSound returns before
        // creating a click player.
        assertFalse(music(main).music.isPlaying());
        use(main, "easy");
        assertFalse(playing(main.soundPlayer));
    }

    @Test
    public void backAndSystemBackOpenQuitDialog() {
        MainActivity main = launch().get();
        Intent quit = use(main, "back");
        assertEquals(CustomDialog.class.getName(), quit.getComponent().getClassName());
        // The quit intent must carry FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((quit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The system back key must start the same CustomDialog component.
        main.onBackPressed();
        assertEquals(quit.getComponent(), shadowOf(main).getNextStartedActivity().getComponent());
        // A new dialog is built for each button, since yes calls finishAffinity and no calls
        // finish, and either leaves that activity finishing.
        for (int button : new int[]{R.id.yes, R.id.no}) {
            CustomDialog dialog = Robolectric.buildActivity(CustomDialog.class, quit).setup().get();
            dialog.findViewById(button).performClick();
            assertTrue(dialog.isFinishing());
        }
        // Neither the taps nor the back key may finish the home screen itself.
        assertFalse(main.isFinishing());
    }

    @Test
    public void bannerShownThenHiddenOnDislike() {
        ActivityController<MainActivity> controller = launch();
        ViewGroup ad = controller.get().findViewById(R.id.adContainer);
        // The banner switch reads true by default, so the container starts visible with one ad
        // view; clicking that view must remove it and hide the container.
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
        ad.getChildAt(0).performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(0, ad.getChildCount());
        controller.destroy();
    }

    @Test
    public void musicFollowsLifecycle() {
        ActivityController<MainActivity> controller = launch();
        MediaPlayerSoundAndMusic music = music(controller.get());
        controller.pause();
        // pause stops the loop and resume starts it again; destroy releases the player and sets
        // the field to null.
        assertFalse(music.music.isPlaying());
        controller.resume();
        assertTrue(music.music.isPlaying());
        controller.pause().stop().destroy();
        assertNull(music.music);
    }

    @Test
    public void screenSizeAndPackageChecks() {
        RuntimeEnvironment.setQualifiers("large");
        // Only the xlarge size bucket counts; large is not enough.
        assertFalse(MainActivity.isXLargeScreen(app));
        RuntimeEnvironment.setQualifiers("xlarge");
        assertTrue(MainActivity.isXLargeScreen(app));
        // False for a null Context, a null name, or a package that is not installed; the app's own
        // package counts as installed.
        assertFalse(MainActivity.isPackageExisted(null, "com.game.draw"));
        assertFalse(MainActivity.isPackageExisted(app, null));
        assertFalse(MainActivity.isPackageExisted(app, "com.unknown.app"));
        assertTrue(MainActivity.isPackageExisted(app, "com.game.draw"));
    }

    @Test
    public void shareAndRatingOpenStoreOrWebPage() {
        MainActivity main = launch().get();
        MainActivity.shareApp(main);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text ends with the web store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.game.draw"));

        MainActivity.openAppRating(main);
        // With no app resolving market: links, openAppRating stores 1 in sharedPreference_never
        // and opens an https page.
        assertEquals(1, MainActivity.sharedPreference_never.getValue(main));
        assertEquals("https", shadowOf(main).getNextStartedActivity().getData().getScheme());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Once a store app resolves the market: intent, openAppRating starts that app instead of
        // the web page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.game.draw")), store);
        MainActivity.openAppRating(main);
        assertEquals("com.android.vending", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void imagesAndPromoteCode() throws Exception {
        MainActivity main = launch().get();
        assertNull(main.checkifImageExists("pic.png"));
        File pic = new File(main.getDir("Daily_pic", Context.MODE_PRIVATE), "pic.png");
        assertTrue(pic.createNewFile());
        // checkifImageExists looks in the private Daily_pic directory and returns the file's
        // absolute path, or null when the file is not there.
        assertEquals(pic.getAbsolutePath(), main.checkifImageExists("pic.png"));
        // The promote code reads 0 at first and then returns what setPromoteCode stored.
        assertEquals(0, main.getPromoteCode());
        main.setPromoteCode(7);
        assertEquals(7, main.getPromoteCode());
    }

    @Test
    public void permissionsAndUpdateResult() {
        MainActivity main = launch().get();
        main.requestPermissionWrite();
        assertEquals(1000, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // requestPermissionWrite asks for camera and storage write together under request code
        // 1000.
        assertArrayEquals(asked, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        SharedPreferences prefs = main.getSharedPreferences("pref_name", Context.MODE_PRIVATE);
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // With camera denied and its rationale still showable, nothing is saved; with both
        // granted, storage_permission_never becomes true in pref_name.
        main.onRequestPermissionsResult(1000, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertFalse(prefs.contains("storage_permission_never"));
        main.onRequestPermissionsResult(1000, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.getBoolean("storage_permission_never", false));

        main.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        // A cancelled result for request 1001 shows the Cancelled!! toast.
        assertEquals("Cancelled!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeRegistersPushReceiverAndClearsNotifications() {
        ActivityController<MainActivity> controller = launch();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        controller.pause();
        // While paused, no receiver listens for pushNotification, so sendBroadcast reports that
        // none matched.
        assertFalse(broadcasts.sendBroadcast(new Intent("pushNotification")));
        controller.resume();
        // resume clears all notifications, such as the one posted above.
        assertEquals(0, shadowOf(notifications).size());
        // After resume, both actions reach a receiver; idling then delivers them, so the receiver
        // code runs with the message extra.
        assertTrue(broadcasts.sendBroadcast(new Intent("registrationComplete")));
        assertTrue(broadcasts.sendBroadcast(new Intent("pushNotification").putExtra("message", "hi")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notBoughtUntilBuyChoiceStored() {
        ActivityController<MainActivity> controller = launch();
        assertFalse(MainActivity.isBuy);
        app.getSharedPreferences("buy", Context.MODE_PRIVATE).edit().putInt("buy_choise", 1).commit();
        // Pausing and resuming after buy_choise is stored makes isBuy true, so the choice is read
        // again on resume and not only at launch.
        controller.pause().resume();
        assertTrue(MainActivity.isBuy);
    }
}
