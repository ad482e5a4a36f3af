/*
 * Runs app tests under Robolectric with a paused main looper, driving the real application from
 * its launcher activity against a StandInServer that is either started in this JVM or running
 * apart. Before each test, resetApp restores the server and the app's static state, grants
 * permissions and makes MySocketService answer binds. After each test, stopServices waits for
 * pending HTTP calls, tears down the built activities, logs the RTM client out and destroys every
 * service. idle() is the central pump: it stops finished activities once another one shows,
 * advances the clock by one frame, then drains the looper while playing started and stopped
 * service intents into the services map. startApp() and next() record every activity controller so
 * idle(), controller() and teardown can reach it, while waitUntil and settle poll idle() until a
 * condition or the HTTP dispatcher goes quiet, failing after 10 s.
 */
package com.pribero.shouhulife;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.okhttp.OkHttpUtils;
import com.pribero.shouhulife.agora.MySocketService;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.MainActivity;
import com.pribero.shouhulife.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared harness: each job runs from MainActivity through the real BaseApplicasion against the
 * stand-in server.
 *
 * Differences from the API in AREA.md: the static init alone runs too late under Robolectric (the
 * Application, and with it the RTM client and the socket address, is created before the test class
 * is initialised), so the runner AppTestBase.Runner (inherited through @RunWith) also calls
 * StandInServer.ensureStarted() inside the sandbox before the Application is created; with
 * -Dshouhulife.server given to the JVM that server is used instead (external()). Before each test
 * the server is reset (issued OSS keys kept) and the app's static login state cleared. Started
 * services are run as the system would (create once, then onStartCommand; stopped ones destroyed)
 * whenever the looper is idled, finished activities are stopped once another shows, MySocketService
 * answers bindService, and the system task list shows the activity next() built on top. At the end
 * of a test its replies are awaited, its screens destroyed and its RTM logins ended. Added helpers:
 * services(cls), prefs(), idle(), settle(), fragment(activity, cls), item(list, position),
 * dialogText(), clickDialog(text), text(view), find(view, text), controller(activity),
 * logout(rtmClient), RtmListener.
 */
@RunWith(AppTestBase.Runner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    static {
        // Runs when the test class initialises, which under Robolectric comes after the
        // Application exists; the Runner's beforeTest makes the same call earlier, inside the
        // sandbox.
        if (!external()) StandInServer.ensureStarted();
    }

    /** True when the JVM was started with -Dshouhulife.server: that server (started apart) is used as it is. */
    protected static boolean external() {
        // Reads shouhulife.external, which the Runner's static block sets to true whenever the
        // StandInServer.SETTING property is present; Boolean.getBoolean gives false when the
        // property is absent or not "true".
        return Boolean.getBoolean("shouhulife.external");
    }

    public static class Runner extends RobolectricTestRunner {
        static {
            // Turns the presence of the server setting into the shouhulife.external flag once,
            // when the runner class loads, so external() reports it.
            if (System.getProperty(StandInServer.SETTING) != null) System.setProperty("shouhulife.external", "true");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            // The server class is loaded through the sandbox's class loader, so the instance
            // started here is the one app code in the sandbox sees, and this happens before
            // super.beforeTest sets up the Application.
            if (!external()) sandbox.bootstrappedClass(StandInServer.class).getMethod("ensureStarted").invoke(null);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    /**
     * Live services keyed by class, at most one instance per class; filled by resetApp and
     * startService, entries removed by stopped-service intents and all cleared in stopServices.
     */
    private final Map<Class<?>, Service> services = new HashMap<>();
    /**
     * Every activity built through built(), in build order; teardown walks it in that order and
     * nothing removes an entry during a test.
     */
    private final Map<Activity, ActivityController<? extends Activity>> activities = new LinkedHashMap<>();
    /**
     * Activities idle() has already paused and stopped, so none is stopped twice and teardown
     * skips pause and stop for them.
     */
    private final Set<Activity> stopped = new HashSet<>();

    @Before
    public void resetApp() {
        if (!external()) {
            // the OSS client lives as long as the process, and with it the key the server issued
            Map<String, Object> ossKeys = new HashMap<>(server().table("ossKeys"));
            // reset empties every table, and the copy taken just before puts the ossKeys entries
            // back afterwards.
            server().reset();
            server().table("ossKeys").putAll(ossKeys);
        }
        // frames run only as the clock moves: an endless view animation (the shell's match
        // button) would otherwise keep the main looper busy for ever
        ShadowChoreographer.setPaused(true);
        // These static fields outlive each test in the same process, so the login flags, calling
        // state, activity list and stored credentials are returned by hand to a logged-out state.
        BaseApplicasion.isLogin = false;
        BaseApplicasion.isRunInBackground = false;
        BaseApplicasion.setCalling(false);
        BaseApplicasion.activitylist.clear();
        OkHttpUtils.account = null;
        OkHttpUtils.password = null;
        // The media info registered below gives the keep-alive file a duration of 24 * 3600 * 1000
        // = 86,400,000 ms, one day, and a preparation delay of 0.
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // Granted up front so the app's permission checks find them held and no request is needed.
        shadowApp.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        // the keep-alive loop AgoraRTMService plays (MediaPlayer.create needs to know the file)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.jingyin),
                new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
        // MySocketService is created directly rather than started and kept in services; its binder
        // is what any bindService for that component receives, and stopServices destroys it with
        // the others.
        MySocketService socket = Robolectric.buildService(MySocketService.class).create().get();
        services.put(MySocketService.class, socket);
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, MySocketService.class), socket.onBind(null));
    }

    @After
    public void stopServices() {
        // replies still on the way land in this test, not in the next one's fresh main looper
        settle();
        // the test's screens close with it, so no engine, listener or timer of theirs reaches the next test
        for (ActivityController<? extends Activity> controller : activities.values()) {
            // Screens the test already destroyed are skipped; the rest get pause and stop first
            // unless idle() already stopped them, so destroy follows the normal lifecycle order.
            if (controller.get().isDestroyed()) continue;
            try {
                if (!stopped.contains(controller.get())) controller.pause().stop();
                controller.destroy();
            } catch (RuntimeException e) {
                // a screen that can't close here is left as the test left it
            }
        }
        // A second settle catches requests and callbacks the closing screens themselves started.
        settle();
        // the RTM stand-in session of this test's app ends with it
        BaseApplicasion app = BaseApplicasion.getInstance();
        // Skipped when there is no Application instance or no RTM client; otherwise the logout may
        // wait up to 10 s for the server.
        if (app != null && app.getRtmClient() != null) logout(app.getRtmClient());
        // onDestroy is called directly on each service, since startService keeps no controller to
        // destroy it through; the map is then emptied.
        for (Service service : services.values()) {
            service.onDestroy();
        }
        services.clear();
    }

    /** An RTM client listener that ignores everything: test clients override what they keep. */
    public static class RtmListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {
        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
        }
    }

    /** Logs the RTM client out and waits for the server to end its session (messages to it wait from then on). */
    public static void logout(RtmClient client) {
        // The latch is counted down on success and on failure alike, so the wait ends as soon as
        // the server answers either way.
        CountDownLatch done = new CountDownLatch(1);
        client.logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void nothing) {
                done.countDown();
            }

            @Override
            public void onFailure(ErrorInfo error) {
                done.countDown();
            }
        });
        try {
            // If 10 s pass without an answer the method returns anyway; an interrupt becomes a
            // test failure.
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Whatever StandInServer.get() holds; resetApp only resets it when the server is not external.
     */
    protected StandInServer server() {
        return StandInServer.get();
    }

    /** The running service of that class (started by the app), or null. */
    @SuppressWarnings("unchecked")
    protected <T extends Service> T services(Class<T> cls) {
        // The cast holds because resetApp and startService only ever store a service under its own
        // class.
        return (T) services.get(cls);
    }

    protected SharedPreferences prefs() {
        // The app's default preferences, where loginAs writes the account fields.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores the login of a seed user as PhoneLoginActivity does after URL_LOGIN. */
    protected void loginAs(int uid) {
        // The seed user is taken from the server's own record and turned through server().view
        // into the UserData the app saves; a uid with no record fails the test.
        JSONObject user = server().user(uid);
        assertNotNull("no user " + uid, user);
        UserData data = JSON.parseObject(server().view(user).toJSONString(), UserData.class);
        UserModel.saveUserTofile(RuntimeEnvironment.getApplication(), data, true);
        // commit, not apply, so the values are written before startApp runs MainActivity's
        // routing.
        prefs().edit().putString(Constants.USER_ACCOUNT, user.getString("phone"))
                .putString(Constants.USER_PASSWORD, user.getString("password"))
                .putInt(Constants.USER_UID, uid).putString(Constants.USER_HEAD, data.getHead()).commit();
    }

    /** Launches MainActivity and returns the activity its routing started, built and resumed. */
    protected Activity startApp() {
        // An explicit launcher intent; setup() creates, starts, resumes and shows MainActivity,
        // and built() records its controller so idle() can stop it once it finishes.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        built(Robolectric.buildActivity(MainActivity.class, launcher).setup());
        // MainActivity routes on to another screen, so the returned activity is whichever one it
        // started, of any class.
        return next(Activity.class);
    }

    /** Builds and resumes the next activity the app started; it must be of class cls. */
    protected <T extends Activity> T next(Class<T> cls) {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda hand back the intent it popped; each poll consumes
        // one started intent, so screens are taken in the order they were started.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowApp.getNextStartedActivity()) != null);
        try {
            // Requires an explicit intent: the target class is loaded by the component's name.
            Class<?> target = Class.forName(started[0].getComponent().getClassName());
            // Activity.class accepts any class; otherwise the started class must equal cls
            // exactly, so a subclass also fails.
            if (cls != Activity.class) assertEquals(cls, target);
            @SuppressWarnings("unchecked")
            T activity = (T) built(Robolectric.buildActivity((Class<? extends Activity>) target, started[0]).setup()).get();
            // the system's task list shows the new activity on top (AtyUtils.isForeground reads it)
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            // The task list holds only this activity, replacing whatever the previous next() set.
            task.topActivity = activity.getComponentName();
            shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            // The new screen's first frame, posted work and any services it started run before it
            // is returned.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The resumed fragment of class cls in the activity (or in a fragment's children), waiting for it. */
    protected <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        Object[] found = new Object[1];
        // find runs again after every idle until a matching fragment is resumed and has a view,
        // failing after 10 s.
        waitUntil(() -> (found[0] = find(activity.getSupportFragmentManager(), cls)) != null);
        return cls.cast(found[0]);
    }

    /**
     * Depth-first over the fragment tree: each fragment is checked before its children, and
     * children are searched only for fragments that are added.
     */
    private static Fragment find(FragmentManager manager, Class<?> cls) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment of the class that is not yet resumed or has no view is passed over,
            // though its children are still searched.
            if (cls.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null) return fragment;
            Fragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** A finger's tap at the middle of view as it lies now: the touch goes to what takes it there. */
    protected void touch(View view) {
        // Window coordinates of the view's top-left corner plus half its size give its centre,
        // e.g. a 200x100 view at (40, 300) is tapped at (140, 350).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root lets normal touch routing choose the target, so a view lying
        // on top at that point gets the tap instead.
        View screen = view.getRootView();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time and the up carries an event time 50 ms later; no real
        // time passes.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The view of the item at position once the list has it (the list is laid out first). */
    protected View item(RecyclerView list, int position) {
        // Waits until the adapter exists and holds more than position items, e.g. position 2 needs
        // at least 3.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Measured and laid out by hand at a fixed 1080x1920 so holders are bound without waiting
        // for a frame; a position that does not fit in that height gets no holder and fails the
        // assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** All the text of the dialog shown last (YDDialog and others), or "" when none. */
    protected String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed also gives "", so "" means no dialog is showing.
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
    }

    /** Clicks the view showing exactly this text in the dialog shown last. */
    protected void clickDialog(String text) {
        // Searches only the latest dialog; the failure message lists its text, which is empty when
        // it no longer shows.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in dialog: " + dialogText(), view);
        // performClick acts on the matched TextView itself, so a listener set only on a containing
        // view is not reached.
        view.performClick();
        idle();
    }

    /** The texts of root's TextViews, in order, one per line. */
    protected static String text(View root) {
        StringBuilder out = new StringBuilder();
        // Pre-order and depth-first: a view's own text comes before its children's, and visibility
        // is not checked, so hidden views are included.
        if (root instanceof TextView) out.append(((TextView) root).getText()).append('\n');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(text(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** The first TextView under root showing exactly this text, or null. */
    protected static View find(View root, String text) {
        // The whole text must match, not a substring; contentEquals compares the characters of any
        // CharSequence, styled or not, and the first match in depth-first order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Idles the main looper (running started services) until condition holds; fails after 10 s. */
    protected void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, apart from the looper clock that idle() advances; idle
        // runs before each check, so even a condition already true costs one idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            // The check comes before the deadline test, so a condition that turns true on the last
            // idle still passes.
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                // The 20 ms sleep leaves real time for network threads and the server to answer
                // between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request sent has been answered and its reply handled. */
    protected void settle() {
        // The dispatcher of the client OkHttpUtils shares, so only calls sent through that client
        // are counted.
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        try {
            // Both running and queued counts must reach zero; the final idle then runs work the
            // last replies posted.
            waitUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        } catch (AssertionError e) {
            // On timeout the failure lists the URL of every call still running; queued calls are
            // not listed.
            StringBuilder unanswered = new StringBuilder("requests still unanswered (or sent without end):");
            for (okhttp3.Call call : calls.runningCalls()) unanswered.append(' ').append(call.request().url());
            throw new AssertionError(unanswered.toString());
        }
        idle();
    }

    /** The controller startApp() or next() built activity with. */
    protected ActivityController<? extends Activity> controller(Activity activity) {
        // Null for an activity not built through startApp or next.
        return activities.get(activity);
    }

    private ActivityController<? extends Activity> built(ActivityController<? extends Activity> controller) {
        // Keyed by the activity instance; returning the controller lets callers chain on it.
        activities.put(controller.get(), controller);
        return controller;
    }

    protected void idle() {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        // a finished activity goes to the background once another one shows, as the system stops
        // it after the next has started (destroying it is left to the test, through
        // controller(activity): MainActivity routes before its requests end)
        boolean anotherShows = activities.keySet().stream().anyMatch(a -> !a.isFinishing() && !a.isDestroyed() && !stopped.contains(a));
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities.values())) {
            // stopped.add returns false for an activity already in the set, so each one is paused
            // and stopped only once.
            if (anotherShows && controller.get().isFinishing() && !controller.get().isDestroyed() && stopped.add(controller.get())) {
                controller.pause().stop();
            }
        }
        // one frame's time passes, so layout and animation frames run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Repeats until nothing is due: running the looper can start or stop services, and their
        // create and start calls can post more work.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            // Intents are delivered in the order they were started; a service already running
            // receives only onStartCommand.
            while ((intent = shadowApp.getNextStartedService()) != null) {
                startService(intent);
            }
            while ((intent = shadowApp.getNextStoppedService()) != null) {
                // A stop for a service not running is ignored; otherwise onDestroy runs and the
                // instance is forgotten, so a later start creates a new one.
                Service service = services.remove(serviceClass(intent));
                if (service != null) service.onDestroy();
            }
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Service> serviceClass(Intent intent) {
        try {
            // Explicit intents only: the class is loaded by the component's name, and an unknown
            // name fails the test.
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void startService(Intent intent) {
        Class<? extends Service> cls = serviceClass(intent);
        Service service = services.get(cls);
        // Created once per class as the system does; later starts reuse the instance and its
        // state.
        if (service == null) {
            ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
            service = controller.get();
            services.put(cls, service);
        }
        // Flags 0 and start id 1 on every start, so the service sees the same id each time.
        service.onStartCommand(intent, 0, 1);
    }
}
