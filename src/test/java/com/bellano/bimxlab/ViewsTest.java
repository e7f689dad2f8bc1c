/*
 * Robolectric tests for the app's loading overlay, Teamwork error bar, markup drawing view and
 * icon text view, each run inside a freshly set up MainActivity. A test attaches the view to the
 * activity's content frame and drives it through its methods, raw touch events or EventBus posts.
 * It then moves the paused main looper's clock so that posted work and animations complete. The
 * test instance subscribes to the default EventBus, so the item-click and markup-model events that
 * the views post land in posted, where later assertions read them. Credit images come from the
 * engine shadow, keyed by model address, and native graphics let drawn pixels be checked.
 */
package com.bellano.bimxlab;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.TWProjectState;
import com.bellano.bimx.connector.handles.HyperModelList;
import com.bellano.bimxlab.base.view.IconTextView;
import com.bellano.bimxlab.base.view.LoadingView;
import com.bellano.bimxlab.mailbox.model.MarkupFragmentData;
import com.bellano.bimxlab.mailbox.model.MarkupModel;
import com.bellano.bimxlab.mailbox.model.MarkupPath;
import com.bellano.bimxlab.mailbox.view.ErrorMessageView;
import com.bellano.bimxlab.mailbox.view.MarkupPaintView;
import com.bellano.enginestub.Engine;
import com.bellano.enginestub.ShadowArchitectCreditConnector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import events.ItemClickEvent;
import events.MarkupModelEvent;
import events.UserInteractionDisabledEvent;
import events.UserInteractionEnabledEvent;
import kotlin.Pair;
import kotlin.Unit;
import markup.MarkupPenColor;
import models.ErrorItemModel;
import models.MarkupStroke;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing fill real pixels, which the markup tests read back
 * with getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Every ItemClickEvent and MarkupModelEvent delivered to this test, in arrival order; JUnit
     * makes a new instance per test method, so the list starts empty each time.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its content frame exists
        // before any view is attached.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test; without unregistering, this instance would keep
        // collecting events posted by later tests.
        EventBus.getDefault().unregister(this);
        controller.destroy();
    }

    @Subscribe
    public void onItemClick(ItemClickEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onMarkupModel(MarkupModelEvent event) {
        posted.add(event);
    }

    /**
     * Fills the activity's content frame with the view and runs the main-looper work already due,
     * so the view is laid out to the window's size before any assertion; returns the same view
     * with its own type.
     */
    private <T extends View> T attach(T view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        idleFor(0);
        return view;
    }

    private static void idleFor(long ms) {
        // Robolectric keeps the main looper paused: this moves its clock forward by ms and runs
        // what falls due, and 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Bitmap imageOf(ImageView view) {
        // Throws ClassCastException unless the view shows a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private HyperModelDataAddress model() {
        // Each call takes a new list ID from Engine, so two models never share a credit-image key
        // (list ID + "/" + model ID) even though both use the model ID "model".
        return new HyperModelDataAddress(new HyperModelList(Engine.newId()), new ModelID("model"));
    }

    private void tap(View root, float x, float y) {
        // Dispatching from the root lets the topmost view under the point take the gesture;
        // idleFor(0) at the end runs the click that View posts on ACTION_UP instead of running it
        // at once.
        idleFor(100);
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(0);
    }

    @Test
    public void loadingOverlayShowsTheModelAndFadesOut() {
        LoadingView loading = attach(new LoadingView(activity));
        HyperModelDataAddress model = model();
        Bitmap credit = bitmap(10, 10, Color.BLUE);
        // Registers the credit image in the engine shadow under this model's key, where
        // showLoading looks it up.
        ShadowArchitectCreditConnector.setArchitectCreditImage(model, credit);
        Bitmap snapshot = bitmap(20, 20, Color.GRAY);

        loading.showLoading(snapshot, model, LoadingView.LoadingReason.Loading3d);
        ImageView background = loading.findViewById(R.id.loadingBackground);
        TextView text = loading.findViewById(R.id.loadingText);
        assertTrue(loading.isLoading3dVisible());
        assertSame(snapshot, imageOf(background));
        assertEquals(1f, background.getAlpha(), 0f);
        assertEquals(activity.getString(R.string.loading_3d), text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(loading.isImageVisible());
        assertSame(credit, imageOf(loading.findViewById(R.id.loadingImageView)));

        boolean[] ran = {false};
        // true asks the fade to end with the 3D frame GONE; the one-element array lets the lambda
        // record that the end callback ran.
        loading.fadeOutImage(true, () -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });
        // The test expects the fade and its callback to finish within 1100 ms of looper time.
        idleFor(1100);
        assertTrue(ran[0]);
        assertEquals(View.GONE, loading.findViewById(R.id.loading3dFrameLayout).getVisibility());
        assertFalse(loading.isImageVisible());
    }

    @Test
    public void loadingReasonsPickTheTextAndTheCreditImage() {
        LoadingView loading = attach(new LoadingView(activity));
        HyperModelDataAddress withCredit = model();
        ShadowArchitectCreditConnector.setArchitectCreditImage(withCredit, bitmap(10, 10, Color.BLUE));
        TextView text = loading.findViewById(R.id.loadingText);

        // A fresh model has no credit and there is no snapshot: the measure text shows, no image
        // appears, and the background stays at alpha 0.
        loading.showLoading(null, model(), LoadingView.LoadingReason.LoadingMeasure);
        assertEquals(activity.getString(R.string.loading_measure), text.getText().toString());
        assertFalse(loading.isImageVisible());
        assertEquals(0f, loading.findViewById(R.id.loadingBackground).getAlpha(), 0f);

        // Reason Other hides the text and shows no credit image, even though this model has one.
        loading.showLoading(null, withCredit, LoadingView.LoadingReason.Other);
        assertEquals(View.GONE, text.getVisibility());
        assertFalse(loading.isImageVisible());
        assertTrue(loading.isLoading3dVisible());

        // With false the frame stays VISIBLE but faded to alpha 0, unlike the GONE that true gives
        // in the test above.
        loading.fadeOutImage(false, () -> Unit.INSTANCE);
        idleFor(1100);
        View frame = loading.findViewById(R.id.loading3dFrameLayout);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(0f, frame.getAlpha(), 0f);
        assertFalse(loading.isLoading3dVisible());
    }

    @Test
    public void disabledInteractionShieldsTheViewsBelow() {
        int[] clicks = {0};
        // The plain view is attached first, so the LoadingView added after it lies on top, and
        // both cover the point (50, 200).
        View below = attach(new View(activity));
        below.setOnClickListener(v -> clicks[0]++);
        LoadingView loading = attach(new LoadingView(activity));
        View root = activity.getWindow().getDecorView();

        // The 3D overlay is not shown, yet the tap must not reach the click listener: the
        // LoadingView itself takes touches while interaction is disabled.
        EventBus.getDefault().post(new UserInteractionDisabledEvent());
        assertFalse(loading.isLoading3dVisible());
        tap(root, 50, 200);
        assertEquals(0, clicks[0]);

        // Enabling hides the 3D frame with GONE, so the next tap falls through and the count goes
        // from 0 to 1.
        EventBus.getDefault().post(new UserInteractionEnabledEvent());
        assertEquals(View.GONE, loading.findViewById(R.id.loading3dFrameLayout).getVisibility());
        tap(root, 50, 200);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void errorBarShowsTheProjectStateAndPostsTaps() {
        ErrorMessageView bar = attach(new ErrorMessageView(activity));
        bar.bindItem(new ErrorItemModel(7, TWProjectState.ProjectStateProjectLocked));
        View container = bar.findViewById(R.id.messageContainer);
        assertEquals(activity.getString(R.string.Teamwork_ProjectLocked),
                ((TextView) bar.findViewById(R.id.messageText)).getText().toString());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.errorMessageHeight), container.getLayoutParams().height);

        // The click posts an ItemClickEvent carrying the bound item's ID 7, the first event this
        // test receives.
        container.performClick();
        assertEquals(7, ((ItemClickEvent) posted.get(0)).getId());
    }

    @Test
    public void errorBarHasAMessageForEveryFailedStateAndCollapsesOtherwise() {
        // Maps each failed state to the message it must show; any state missing here must give
        // empty text and a height of 0.
        Map<TWProjectState, Integer> messages = new EnumMap<>(TWProjectState.class);
        messages.put(TWProjectState.ProjectStateServerNotAccessible, R.string.Teamwork_CannotConnectToServer);
        messages.put(TWProjectState.ProjectStateAuthenticateFailed, R.string.Teamwork_WrongUsernameOrPassword);
        messages.put(TWProjectState.ProjectStateDeletedOrNoViewAccess, R.string.Teamwork_ProjectDeletedOrNoAccess);
        messages.put(TWProjectState.ProjectStateProjectLocked, R.string.Teamwork_ProjectLocked);
        messages.put(TWProjectState.ProjectStateForceLeave, R.string.Teamwork_ForcedToLeaveProject);
        messages.put(TWProjectState.ProjectStateNoFreeLicense, R.string.Teamwork_NoFreeLicense);
        messages.put(TWProjectState.ProjectStateMailboxAccessError, R.string.Teamwork_CannotAccessMailbox);
        ErrorMessageView bar = attach(new ErrorMessageView(activity));
        int height = activity.getResources().getDimensionPixelSize(R.dimen.errorMessageHeight);
        // Walks every enum constant, so a new state fails here until it is mapped or collapses;
        // state.name() is the failure message naming the state.
        for (TWProjectState state : TWProjectState.values()) {
            bar.bindItem(new ErrorItemModel(1, state));
            Integer message = messages.get(state);
            assertEquals(state.name(), message == null ? "" : activity.getString(message),
                    ((TextView) bar.findViewById(R.id.messageText)).getText().toString());
            assertEquals(state.name(), message == null ? 0 : height, bar.findViewById(R.id.messageContainer).getLayoutParams().height);
        }
    }

    /**
     * The model of the newest event; throws if nothing was posted or if the last event is not a
     * MarkupModelEvent.
     */
    private MarkupModel lastModel() {
        return ((MarkupModelEvent) posted.get(posted.size() - 1)).getMarkupModel();
    }

    /**
     * Calls onTouchEvent directly, skipping dispatch and listeners; the coordinates are in the
     * view's own space, and the result tells whether the view took the event.
     */
    private static boolean touch(View view, int action, float x, float y) {
        return view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * A straight stroke: the down must be accepted, followed by one move to the end point and an
     * up there.
     */
    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, x1, y1));
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /**
     * Compares each channel with a tolerance under 40, because anti-aliasing and blending shift
     * the drawn pixel; alpha is ignored, and the hex pixel is the failure message.
     */
    private static void assertPen(int color, int pixel) {
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(color)) < 40
                && Math.abs(Color.green(pixel) - Color.green(color)) < 40 && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40);
    }

    @Test
    public void markupDrawsUndoesAndClearsStrokesInsideTheImage() {
        MarkupPaintView view = attach(new MarkupPaintView(activity));
        // With the third argument true, strokes can be drawn; the next test passes false, and
        // there even a touch inside the image is refused.
        view.loadFragment(new MarkupFragmentData(new MarkupModel(new ArrayList<>(), new Rect(), MarkupPenColor.RED),
                bitmap(400, 400, Color.WHITE), true), 500, 1000);
        idleFor(0);
        // A 1000 × 500 area fits the 400 × 400 image as a centred 500 × 500 square: left = (1000 −
        // 500) / 2 = 250, which gives (250, 0, 750, 500).
        assertEquals(new Rect(250, 0, 750, 500), lastModel().getImageRect());

        stroke(view, 300, 100, 400, 200);
        assertEquals(1, lastModel().getPaths().size());
        // (100, 100) lies left of the image's edge at x = 250, so the down is refused and no path
        // is added.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 100, 100));
        // The new pen applies only to the strokes that follow, so the first path stays red.
        view.setPenColor(MarkupPenColor.BLUE);
        stroke(view, 600, 300, 700, 400);
        List<MarkupPath> paths = lastModel().getPaths();
        assertEquals(2, paths.size());
        assertEquals(MarkupPenColor.RED, paths.get(0).getColor());
        assertEquals(MarkupPenColor.BLUE, paths.get(1).getColor());
        Bitmap shown = bitmap(1000, 500, Color.TRANSPARENT);
        view.draw(new Canvas(shown));
        // (350, 150) and (650, 350) are the midpoints of the two strokes: for the first, ((300 +
        // 400) / 2, (100 + 200) / 2).
        assertPen(activity.getColor(R.color.colorRed), shown.getPixel(350, 150));
        assertPen(activity.getColor(R.color.colorBlue), shown.getPixel(650, 350));

        // Undo and clear each post exactly one new model event, hence events + 2.
        int events = posted.size();
        view.undo();
        assertEquals(1, lastModel().getPaths().size());
        view.clearMarkups();
        assertEquals(0, lastModel().getPaths().size());
        assertEquals(events + 2, posted.size());
    }

    @Test
    public void markupRescalesSavedStrokesAndRendersThemOntoACopy() {
        MarkupPaintView view = attach(new MarkupPaintView(activity));
        MarkupStroke saved = new MarkupStroke();
        saved.moveTo(0, 0);
        saved.lineTo(100, 100);
        ArrayList<MarkupPath> paths = new ArrayList<>();
        paths.add(new MarkupPath(MarkupPenColor.GREEN, saved, new Pair<>(200, 200)));
        view.loadFragment(new MarkupFragmentData(new MarkupModel(paths, new Rect(0, 0, 200, 200), MarkupPenColor.RED),
                bitmap(400, 400, Color.WHITE), false), 500, 1000);
        // Loading rescales the saved stroke in place from 200 × 200 to the 500 × 500 image at left
        // 250, with x = 250 + 2.5·x0 and y = 2.5·y0, so (0,0)–(100,100) becomes (250,0)–(500,250)
        // and the resolution becomes 500 × 500.
        RectF bounds = new RectF();
        saved.computeBounds(bounds, true);
        assertEquals(new RectF(250, 0, 500, 250), bounds);
        assertEquals(new Pair<>(500, 500), paths.get(0).getResolution());
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 300, 100));

        Bitmap original = bitmap(1000, 1000, Color.WHITE);
        // The stroke spans the image's top-left quarter, so in the 1000 × 1000 output it lies on
        // the diagonal through (250, 250), while (800, 100) stays white; original must stay
        // untouched, so the drawing goes onto a copy.
        Bitmap rendered = view.renderToBitmap(original);
        assertPen(activity.getColor(R.color.colorGreen), rendered.getPixel(250, 250));
        assertEquals(Color.WHITE, rendered.getPixel(800, 100));
        assertEquals(Color.WHITE, original.getPixel(250, 250));
    }

    @Test
    public void iconTextDrawsInTheIconFontOfTheAssets() {
        IconTextView icon = new IconTextView(activity);
        // Copying the view's paint keeps its text size and other settings, so only the typeface
        // differs between the measurements.
        Paint font = new Paint(icon.getPaint());
        font.setTypeface(Typeface.createFromAsset(activity.getAssets(), "BIMx_Icons.ttf"));
        assertEquals(font.measureText("iiWW"), icon.getPaint().measureText("iiWW"), 0.01f);
        font.setTypeface(Typeface.DEFAULT);
        // A width that differs under the default typeface shows that the match above comes from
        // the asset font.
        assertNotEquals(font.measureText("iiWW"), icon.getPaint().measureText("iiWW"), 0.01f);
    }
}
