/*
 * Starts the app for a person, under Robolectric: launches MainActivity (or the activity named by
 * -Ddemo.activity), carries out the actions of -Ddemo.actions, and after each step prints what the
 * screen shows and writes target/demo/step-N.png. Actions, comma separated:
 *   click:<view id name>   post:<event class with a no-argument constructor>
 *   nav:<destination id name>   back
 * -Ddemo.extras=key=value;key=value puts string extras into the starting intent (true and false as booleans).
 */
package com.bellano.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDemo {
    private Activity activity;

    @Test
    public void run() throws Exception {
        String name = System.getProperty("demo.activity", "com.bellano.bimxlab.MainActivity");
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (String extra : System.getProperty("demo.extras", "").split(";")) {
            int eq = extra.indexOf('=');
            String value = eq > 0 ? extra.substring(eq + 1) : "";
            if (value.equals("true") || value.equals("false")) intent.putExtra(extra.substring(0, eq), Boolean.parseBoolean(value));
            else if (eq > 0) intent.putExtra(extra.substring(0, eq), value);
        }
        activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("DEMO activity: " + name);
        report(0, "start");
        String[] actions = System.getProperty("demo.actions", "").split(",");
        int step = 0;
        for (String action : actions) {
            if (action.isEmpty()) continue;
            perform(action);
            shadowOf(Looper.getMainLooper()).idle();
            report(++step, action);
        }
    }

    private void perform(String action) throws Exception {
        String arg = action.substring(action.indexOf(':') + 1);
        if (action.startsWith("click:")) {
            View view = findView(id(arg, "id"));
            if (view == null) throw new IllegalArgumentException("no view with id " + arg);
            view.performClick();
        } else if (action.startsWith("post:")) {
            EventBus.getDefault().post(Class.forName(arg).getDeclaredConstructor().newInstance());
        } else if (action.startsWith("nav:")) {
            NavHostFragment.findNavController(navHost()).navigate(id(arg, "id"));
        } else if (action.equals("back")) {
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            } else {
                activity.onBackPressed();
            }
        } else {
            throw new IllegalArgumentException("unknown action " + action);
        }
    }

    private int id(String name, String type) {
        Context context = activity.getApplicationContext();
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no " + type + " named " + name);
        return id;
    }

    private Fragment navHost() {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) return fragment;
        }
        throw new IllegalStateException("no NavHostFragment in " + activity);
    }

    private View findView(int id) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /** The activity's window first, then the windows above it (dialogs, pop-ups). */
    @SuppressWarnings("unchecked")
    private List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (View view : (List<View>) views.get(instance)) {
            if (!roots.contains(view) && view.isShown()) roots.add(view);
        }
        return roots;
    }

    private void report(int step, String action) throws Exception {
        Intent started = shadowOf(activity).peekNextStartedActivity();
        System.out.println("DEMO ---- step " + step + " (" + action + ") title=\"" + activity.getTitle() + "\""
                + (activity.isFinishing() ? " finishing" : ""));
        if (started != null) System.out.println("DEMO   started " + started);
        List<View> roots = roots();
        for (View root : roots) print(root);
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, roots.indexOf(root) == 0 ? 0
                    : (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/demo/step-" + step + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("DEMO   screenshot " + file);
    }

    private void print(View view) {
        if (!view.isShown()) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getId() != View.NO_ID || !text.isEmpty()) {
            String id = "";
            try {
                if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
            int[] at = new int[2];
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
