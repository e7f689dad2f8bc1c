/*
 * Starts the app for a person, under Robolectric: launches MainActivity (or the activity named by
 * -Ddemo.activity), carries out the actions of -Ddemo.actions, and after each step prints what the
 * screen shows and writes target/demo/step-N.png. Actions, comma separated:
 *   click:<view id name or shown text>   type:<view id name>:<text>
 *   post:<event class>[:<argument>...]   nav:<destination id name>[?key=value&key=value]
 *   back (to the top dialog, else the activity)
 *   stored3d (the 3D view stores its state: AppSingletons gets a new stored 3D state)
 *   surface (the system gives the SurfaceView on screen its surface: surfaceCreated to its callbacks)
 *   tap:<view id name> (a finger down and up at the view's centre)
 *   grant (the user allows the permissions of the last permission request)
 * The destinations with arguments and the events that the runner builds in the engine's place are
 * in arguments() and event(). Other post: arguments go to the event's constructor, converted to its
 * parameter types; an argument left out or "_" takes the runner's value for the type (false, 0, "",
 * the first enum constant, a zero UUID, an empty list, a model in the application's model list, a
 * publisher item of it). -Ddemo.extras=key=value;key=value puts string extras into the starting
 * intent (true and false as booleans, whole numbers as ints).
 */
package com.bellano.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.bellano.bimx.connector.data.LoginData;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress;
import com.bellano.bimx.connector.enums.ExtensionMenuItemPresentationStyle;
import com.bellano.bimx.connector.handles.ElementInfoDataHandle;
import com.bellano.bimx.connector.handles.Stored3DState;
import com.bellano.bimxlab.AppScope;
import com.bellano.bimxlab.BIMxApplication;
import com.bellano.bimxlab.VR.fragment.VRFragmentArgs;
import com.bellano.bimxlab.moreOptions.fragment.MoreOptionsFragmentArgs;
import com.bellano.bimxlab.moreOptions.model.MoreOptionsFragmentData;
import com.bellano.bimxlab.urlPopUp.fragment.UrlPopUpFragmentArgs;
import com.bellano.bimxlab.urlPopUp.model.UrlPopUpFragmentData;
import com.bellano.bimxlab.utils.manager.AppSingletons;
import com.bellano.bimxlab.zonePopup.fragment.ZonePopUpContainerFragmentArgs;
import com.bellano.bimxlab.zonePopup.model.ZonePopUpFragmentData;
import com.bellano.bimxlab.zonePopup.model.ZonePopUpItem;
import com.bellano.enginestub.Engine;

import event.LoginFragmentShowEvent;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs under Robolectric with native graphics, so View.draw renders real pixels into the step
 * screenshots. The activity field is set once in run and then read by every helper below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDemo {
    private Activity activity;

    @Test
    public void run() throws Exception {
        // asSubclass throws ClassCastException when the named class is not an Activity, so a wrong
        // -Ddemo.activity fails here, before anything is launched.
        String name = System.getProperty("demo.activity", "com.bellano.bimxlab.MainActivity");
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // An empty property splits into one empty entry; it and any entry without a key before '='
        // end with an empty value and eq <= 0, so nothing is put. Example:
        // "count=12;flag=true;name=" gives int 12, boolean true and the string "".
        for (String extra : System.getProperty("demo.extras", "").split(";")) {
            int eq = extra.indexOf('=');
            String value = eq > 0 ? extra.substring(eq + 1) : "";
            if (value.equals("true") || value.equals("false")) intent.putExtra(extra.substring(0, eq), Boolean.parseBoolean(value));
            else if (value.matches("-?\\d+")) intent.putExtra(extra.substring(0, eq), Integer.parseInt(value));
            else if (eq > 0) intent.putExtra(extra.substring(0, eq), value);
        }
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the first report sees a laid-out screen.
        activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("DEMO activity: " + name);
        report(0, "start");
        String[] actions = System.getProperty("demo.actions", "").split(",");
        int step = 0;
        for (String action : actions) {
            // Empty entries, such as a trailing comma or an unset property, are skipped without
            // using up a step number, so step-N.png counts only performed actions.
            if (action.isEmpty()) continue;
            perform(action);
            // Advances the main looper's clock by one second and runs the tasks that fall due in
            // it, including delayed ones, so the report shows the screen after the action has
            // settled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            report(++step, action);
        }
    }

    private void perform(String action) throws Exception {
        // For an action without ':', indexOf gives -1 and arg is the whole action; the branches
        // below that take no argument ignore it.
        String arg = action.substring(action.indexOf(':') + 1);
        if (action.startsWith("click:")) {
            View view = findView(arg);
            if (view == null) throw new IllegalArgumentException("no view with id or text " + arg);
            view.performClick();
        } else if (action.startsWith("type:")) {
            // The limit of 2 keeps colons inside the text, as in "type:note:a:b" setting "a:b".
            String[] parts = arg.split(":", 2);
            ((TextView) findView(parts[0])).setText(parts[1]);
        } else if (action.startsWith("post:")) {
            // event(arg) gets the whole argument string, so the built-in event is used only when
            // no extra arguments follow the class name; otherwise reflection builds it from parts.
            String[] parts = arg.split(":");
            Object event = event(arg);
            EventBus.getDefault().post(event != null ? event
                    : create(Class.forName(parts[0]), Arrays.copyOfRange(parts, 1, parts.length)));
        } else if (action.equals("stored3d")) {
            // Engine.newId() gives the new state a handle id, so each stored3d replaces the
            // singleton's state with a new object.
            AppSingletons.INSTANCE.setStored3DState(new Stored3DState(Engine.newId()));
        } else if (action.equals("surface")) {
            SurfaceView view = (SurfaceView) findView("surfaceView");
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            // The callbacks are copied first, because a callback may register or remove callbacks
            // while surfaceCreated runs, which would break iteration over the live list.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
            // surfaceCreated may launch coroutines on AppScope; waiting here lets their results
            // reach the screen before the one-second idle and the report.
            waitForBackgroundWork();
        } else if (action.startsWith("tap:")) {
            View view = findView(arg);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // The centre in screen coordinates; for a view at (100,200) sized 50x40 this gives
            // (125,220).
            float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        } else if (action.equals("grant")) {
            // A permission request must already have been made; the shadow returns the last one
            // even if it was already answered.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Granting on the shadow application first makes later permission checks by the app
            // agree with the result delivered on the next line.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        } else if (action.startsWith("nav:")) {
            // "vrDestination?modelId=m1" splits into the destination id name and the query, which
            // only arguments() turns into a bundle.
            String[] destination = arg.split("\\?", 2);
            NavHostFragment.findNavController(navHost()).navigate(id(destination[0], "id"),
                    destination.length > 1 ? arguments(destination[0], destination[1]) : null);
        } else if (action.equals("back")) {
            List<View> roots = roots();
            View top = roots.get(roots.size() - 1);
            // More than one root means a dialog or pop-up window lies above the activity; it gets
            // the key events directly so that it can close itself.
            if (roots.size() > 1) {
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            } else {
                activity.onBackPressed();
            }
        } else {
            throw new IllegalArgumentException("unknown action " + action);
        }
    }

    /** Runs the main looper until the work launched on AppScope (background and main) has ended. */
    private static void waitForBackgroundWork() throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; after that it returns silently even if
        // work is still running. Each round idles the main looper so main-scope continuations can
        // run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy(AppScope.INSTANCE.backgroundScope()) && !busy(AppScope.INSTANCE.mainScope())) return;
            Thread.sleep(10);
        }
    }

    private static boolean busy(CoroutineScope scope) {
        // A scope counts as busy while its Job has any child; finished children leave the list.
        return scope.getCoroutineContext().get(Job.Key).getChildren().iterator().hasNext();
    }

    /** The Safe Args bundle of a destination, from key=value pairs. */
    private Bundle arguments(String destination, String query) {
        // A LinkedHashMap keeps the query order, which the zone pop-up items follow; a pair
        // without '=' or with an empty key is dropped, and a repeated key keeps its last value.
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        BIMxApplication app = (BIMxApplication) activity.getApplication();
        switch (destination) {
            case "moreOptionsDestination": // model=<model id>
                // A missing model key falls back to the id "model", the same default value() uses
                // for model addresses.
                return new MoreOptionsFragmentArgs(new MoreOptionsFragmentData(new HyperModelDataAddress(
                        app.getDataAddress(), new ModelID(p.getOrDefault("model", "model"))))).toBundle();
            case "urlPopUpDestination": // title, url, style=Browser|Modal|Popover
                // A missing title or url is passed on as null; an unknown style makes valueOf
                // throw IllegalArgumentException.
                return new UrlPopUpFragmentArgs(new UrlPopUpFragmentData(p.get("title"), p.get("url"),
                        ExtensionMenuItemPresentationStyle.valueOf(p.getOrDefault("style", "Popover")))).toBundle();
            case "zonePopUpDestination": // title, then <entry>=<block>/<block>... (an empty value: no blocks)
                // Every pair except title becomes an item: "title=Z&Room=A/B&Hall=" gives Room
                // with blocks [A, B] and Hall with null.
                ArrayList<ZonePopUpItem> items = new ArrayList<>();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (e.getKey().equals("title")) continue;
                    items.add(new ZonePopUpItem(e.getKey(), e.getValue().isEmpty() ? null
                            : new ArrayList<>(Arrays.asList(e.getValue().split("/")))));
                }
                return new ZonePopUpContainerFragmentArgs(new ZonePopUpFragmentData(p.get("title"), items)).toBundle();
            case "vrDestination": // modelId=<model id>
                return new VRFragmentArgs(p.getOrDefault("modelId", "model")).toBundle();
            default:
                throw new IllegalArgumentException("no arguments known for " + destination);
        }
    }

    /** The events with arguments that the runner posts in the engine's place; null for the others. */
    private Object event(String name) {
        if (name.equals("event.LoginFragmentShowEvent")) { // an element-info request waiting for sign-in
            return new LoginFragmentShowEvent(new LoginData("server", "user"), new ElementInfoDataHandle(Engine.newId()));
        }
        return null;
    }

    /** The no-argument constructor when no argument is given, else the one with the most parameters. */
    private Object create(Class<?> type, String[] args) throws Exception {
        Constructor<?> chosen = null;
        // Only public constructors are considered. When several have the most parameters, the
        // first one returned by getConstructors is kept, and that order is not specified.
        for (Constructor<?> c : type.getConstructors()) {
            if (c.isSynthetic()) continue;
            // With no arguments, the first no-argument constructor found wins at once, even if a
            // wider one comes later.
            if (args.length == 0 && c.getParameterCount() == 0) return c.newInstance();
            if (chosen == null || c.getParameterCount() > chosen.getParameterCount()) chosen = c;
        }
        if (chosen == null) return null;
        Class<?>[] types = chosen.getParameterTypes();
        Object[] values = new Object[types.length];
        // Missing arguments become "_" and extra ones are ignored: a constructor (String, int)
        // with the single argument "x" gets ("x", 0).
        for (int i = 0; i < types.length; i++) values[i] = value(types[i], i < args.length ? args[i] : "_");
        return chosen.newInstance(values);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object value(Class<?> type, String arg) throws Exception {
        boolean given = !arg.equals("_");
        // "null" is checked before the type, so any parameter type can be given null.
        if (arg.equals("null")) return null;
        // An unrecognised word such as "yes" parses to false, the same as leaving the argument
        // out.
        if (type == boolean.class || type == Boolean.class) return given && Boolean.parseBoolean(arg);
        if (type == int.class || type == Integer.class) return given ? Integer.parseInt(arg) : 0;
        if (type == long.class || type == Long.class) return given ? Long.parseLong(arg) : 0L;
        if (type == String.class) return given ? arg : "";
        if (type.isEnum()) return given ? Enum.valueOf((Class) type, arg) : type.getEnumConstants()[0];
        if (type == UUID.class) return given ? UUID.fromString(arg) : new UUID(0, 0);
        // The argument is ignored for lists; the list is always new and empty.
        if (type == ArrayList.class) return new ArrayList<>();
        // isAssignableFrom also matches every supertype and interface of HyperModelDataAddress,
        // including Object, so such parameters get a model address too.
        if (type.isAssignableFrom(HyperModelDataAddress.class) || type == PublisherItemDataAddress.class) {
            BIMxApplication app = (BIMxApplication) activity.getApplication();
            HyperModelDataAddress model = new HyperModelDataAddress(app.getDataAddress(), new ModelID(given ? arg : "model"));
            // A publisher item is placed under the model address with the zero UUID as its item
            // id.
            return type == PublisherItemDataAddress.class ? new PublisherItemDataAddress(model, new UUID(0, 0)) : model;
        }
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) return null;
        // Any other concrete class is built through create with one "_", so its widest public
        // constructor is used with defaults all the way down.
        return create(type, new String[] {"_"});
    }

    private int id(String name, String type) {
        Context context = activity.getApplicationContext();
        // getIdentifier returns 0 for an unknown name, which the next line turns into an exception
        // naming the missing resource.
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no " + type + " named " + name);
        return id;
    }

    private Fragment navHost() {
        // Only the activity's top-level fragments are searched; the cast throws ClassCastException
        // for an activity that is not a FragmentActivity.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) return fragment;
        }
        throw new IllegalStateException("no NavHostFragment in " + activity);
    }

    private View findView(String name) throws Exception {
        Context context = activity.getApplicationContext();
        // A name that resolves to an id is looked up only by id, so text matching is tried only
        // when no id has that name.
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        List<View> roots = roots();
        // Windows are searched from the top down, so a view in a dialog wins over one with the
        // same id or text behind it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = id != 0 ? roots.get(i).findViewById(id) : withText(roots.get(i), name);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    private View withText(View view, String text) {
        // contentEquals compares characters, so styled or editable text matches the plain string;
        // the search is depth-first in child order and returns the first shown match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The activity's window first, then the windows above it (dialogs, pop-ups). */
    @SuppressWarnings("unchecked")
    private List<View> roots() throws Exception {
        // WindowManagerGlobal is a hidden platform class; its mViews field lists the root view of
        // every window added so far, in the order they were added.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (View view : (List<View>) views.get(instance)) {
            // The activity's decor view is also in mViews, and the contains check keeps it from
            // being listed twice; hidden windows that are still registered are left out.
            if (!roots.contains(view) && view.isShown()) roots.add(view);
        }
        return roots;
    }

    private void report(int step, String action) throws Exception {
        // peek leaves the intent in the shadow's queue, so the same started activity is printed
        // again at every later step.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        System.out.println("DEMO ---- step " + step + " (" + action + ") title=\"" + activity.getTitle() + "\""
                + (activity.isFinishing() ? " finishing" : ""));
        if (started != null) System.out.println("DEMO   started " + started);
        List<View> roots = roots();
        for (View root : roots) print(root);
        View decor = roots.get(0);
        // Math.max(1, …) keeps createBitmap from throwing when the decor view has not been laid
        // out and is 0 wide or high.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            canvas.save();
            // The decor is drawn at the origin and every other window centred over it: a 300x200
            // dialog over a 480x800 decor is drawn at (90,300).
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, roots.indexOf(root) == 0 ? 0
                    : (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory; mkdirs creates target/demo on the first
        // step.
        File file = new File("target/demo/step-" + step + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("DEMO   screenshot " + file);
    }

    private void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Any TextView, even an empty one, has a text of at least two quote marks, so every shown
        // TextView is printed along with every view that has an id.
        if (view.getId() != View.NO_ID || !text.isEmpty()) {
            String id = "";
            try {
                if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // Ids that have no resource entry, such as generated ones, make
                // getResourceEntryName throw, and then the raw number is shown.
                id = " #" + view.getId();
            }
            int[] at = new int[2];
            // The position is relative to the view's own window, so views in a dialog are measured
            // from the dialog's corner rather than from the screen's.
            view.getLocationInWindow(at);
            System.out.println("DEMO   " + view.getClass().getSimpleName() + id + text + " @[" + at[0] + "," + at[1]
                    + "][" + (at[0] + view.getWidth()) + "," + (at[1] + view.getHeight()) + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
