/*
 * Turns Android gesture-detector callbacks into TouchEvent records and routes them into the
 * current gesture zone, while also feeding a rage-tap tracker and handing the latest touch target
 * to a resolver. Detector callbacks call dispatchGesture, which shifts coordinates by the display
 * offsets and stamps a rotation code. It buffers scroll samples (type 12) in pendingEvents until a
 * fling, another gesture or a new down turns them into a type 11 path event. handleEvent filters
 * each event and picks a zone by timestamp; routeEvent then stores it, updates RageTracker and
 * resolves the target, either directly or through a coroutine scan of Compose nodes. pendingEvents
 * and the rage tracker are mutable state shared by every callback.
 */
package app.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.geometry.SizeKt;

import app.compose.NoOpScreenAction;
import app.compose.ScannableViewKt;
import app.compose.ScreenAction;
import app.compose.ScreenNode;
import app.gesture.composables.OcclusionList;
import app.gesture.display.DisplayState;
import app.gesture.model.ComposeView2;
import app.gesture.model.TouchEvent;
import app.gesture.model.TouchFilter;
import app.gesture.model.TouchTarget;
import app.gesture.model.ViewRecord;
import app.gesture.occlusion.OcclusionHost;
import app.gesture.occlusion.OcclusionHostImpl;
import app.gesture.occlusion.OcclusionScanTask;
import app.gesture.platform.ActivityHolder;
import app.gesture.region.TouchRegion;
import app.gesture.registry.GestureRegistry;
import app.gesture.resolve.TouchResolver;
import app.gesture.resolve.TouchResolverImpl;
import app.gesture.service.ServiceLocator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Registered as both a gesture listener and a scale listener. Every boolean callback returns false
 * and onScale does nothing, so only the tap, long-press, scroll and fling callbacks produce
 * events.
 */
public final class GestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * 计算两点间的方向，返回 1(上)、2(下)、3(左)、4(右)
     */
    public static int directionOf(float startX, float startY, float endX,
                                  float endY) {
        // Screen y grows downward, so startY - endY is positive for an upward move. Adding π and
        // then 180 degrees, and taking the result mod 360, brings the atan2 value back to a plain
        // angle in [0, 360). Example: from (0,100) to (0,0), atan2(100,0) = π/2, which gives 270
        // degrees and then (270+180)%360 = 90, so the method returns 1.
        double angle = (Math.atan2(startY - endY, endX - startX)
                + Math.PI)
                * 180
                / Math.PI;
        angle = (angle + 180) % 360;

        // Each sector is a half-open 90-degree range centred on an axis; an angle from 135 up to
        // but not including 225 falls through to 3.
        boolean valid = (angle >= 45 && angle < 135);
        if (valid)
            return 1;
        valid = (angle >= 0 && angle < 45) || (angle >= 315 && angle < 360);
        if (valid)
            return 4;
        valid = (angle >= 225 && angle < 315);
        if (valid)
            return 2;
        else
            return 3;
    }

    /**
     * True when the point lies inside the on-screen rectangle of a visible recorded view, edges
     * included, and that record's session matches; records whose view has been garbage collected
     * are skipped.
     */
    private boolean viewsOverlap(ArrayList<ViewRecord> views, String sessionId, int startX, int startY) {
        for (ViewRecord record : views) {
            if (record.viewRef.get() == null) continue;
            boolean visible = record.visible;
            if (visible) {
                View view = record.viewRef.get();
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                int x = loc[0];
                int y = loc[1];
                int right = view.getWidth() + x;
                int bottom = view.getHeight() + y;
                if (startX >= x && startX <= right && startY >= y && startY <= bottom) {
                    if (Objects.equals(sessionId, record.sessionId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static final String TAG = GestureHandler.class.getSimpleName();
    
    public final OcclusionHost occlusionHost;
    
    public final ComposeFinder composeFinder;
    
    /**
     * Buffers type 12 scroll samples for the current drag. After a flush it is replaced rather
     * than cleared, because the emitted path event keeps the old list as its pointers.
     */
    public ArrayList<TouchEvent> pendingEvents = new ArrayList<>();

    public final RageTracker rageTracker;

    /**
     * Settings.values must hold at least three entries; only the third is passed on, to scale
     * against the display through ActivityHolder.
     */
    public GestureHandler(OcclusionHost occlusionHost, ComposeFinder composeFinder, RageTracker rageTracker) {
        this.occlusionHost = occlusionHost;
        this.composeFinder = composeFinder;
        int[] values = Settings.values;
        int firstValue = values[0];
        int secondValue = values[1];
        ActivityHolder.scaleToDisplay(values[2], ActivityHolder.context);
        this.rageTracker = rageTracker;
    }

    /**
     * Reports the collected run only when it reached maxCount and a listener is set, then always
     * starts a fresh list with a zero count, so a shorter run is discarded. The listener must be a
     * RageCallback or the cast throws.
     */
    public final void flushRageGestures() {
        RageTracker tracker = rageTracker;
        if (tracker.count >= tracker.maxCount) {
            RageTracker.RageListener listener = tracker.listener;
            if (listener != null) {
                ArrayList<TouchEvent> gestures = tracker.gestures;
                ((RageCallback) listener).onRage(gestures);
            }
        }
        // A new list is assigned instead of clearing the old one, so the list handed to onRage is
        // not emptied underneath the listener.
        tracker.gestures = new ArrayList<>();
        tracker.count = 0;
    }

    /**
     * Builds one TouchEvent from raw screen coordinates. It either buffers the event (scroll
     * samples) or passes it, along with any buffered path, to handleEvent.
     */
    public final void dispatchGesture(int type, float rawX, float rawY) {
        try {
            // While the current user's touch region is active, gestures are ignored completely.
            if (ServiceLocator.get().touchRegions.contains(AnalyticsManager.getInstance().getSession().getUserId())) {
                TouchRegion touchRegion = ServiceLocator.get().touchRegions.get(AnalyticsManager.getInstance().getSession().getUserId());
                if (touchRegion != null) {
                    if (touchRegion.isActive()) {
                        return;
                    }
                }
            }
            float timestamp = ActivityHolder.elapsed(LogoutHelper.startTime);
            int x = (int) rawX;
            int y = (int) rawY;
            TouchEvent e = new TouchEvent(type, timestamp, x, y, x, y);
            DisplayState ds = ServiceLocator.get().displayState;
            // The display offsets subtracted here are added back in handleEvent when an event is
            // credited to the previous zone. Both the event and its pointers are shifted.
            int diffTop = ds.offsetX;
            int diffLeft = ds.offsetY;
            e.x -= diffTop;
            e.y -= diffLeft;
            for (TouchEvent event : e.pointers) {
                event.x -= diffTop;
                event.y -= diffLeft;
            }
            Activity activity = (Activity) ActivityHolder.currentActivity();
            if (activity.getWindow() != null) {
                // the decor view position is read but not applied to the event
                activity.getWindow().getDecorView().getLocationOnScreen(new int[2]);
                e.y = e.y;
                e.x = e.x;
            }
            int rotationCode = -1;
            int rotation = ((WindowManager) ActivityHolder.context.getSystemService("window")).getDefaultDisplay().getRotation();
            Context context = ActivityHolder.context;
            WindowManager wm = (WindowManager) context.getSystemService("window");
            Configuration config = context.getResources().getConfiguration();
            int rotation2 = wm.getDefaultDisplay().getRotation();
            int orientation;
            // With Configuration.ORIENTATION_PORTRAIT (1) and ORIENTATION_LANDSCAPE (2), this
            // yields 2 when the device's natural orientation is landscape (landscape at rotation 0
            // or 180, or portrait at 90 or 270) and 1 otherwise.
            if ((rotation2 != 0 && rotation2 != 2 || config.orientation != 2)
                    && (rotation2 != 1 && rotation2 != 3 || config.orientation != 1)) {
                orientation = 1;
            } else {
                orientation = 2;
            }
            // map the display rotation to the recorded rotation code
            if (orientation == 1) {
                // Example: a portrait-natural phone at ROTATION_90 (1) and a landscape-natural
                // device at ROTATION_0 both record 0. A rotation outside 0 to 3 leaves the code at
                // -1.
                if (rotation == 0) {
                    rotationCode = 1;
                } else if (rotation == 1) {
                    rotationCode = 0;
                } else if (rotation == 2) {
                    rotationCode = 3;
                } else if (rotation == 3) {
                    rotationCode = 2;
                }
            } else if (orientation == 2) {
                if (rotation == 0) {
                    rotationCode = 0;
                } else if (rotation == 1) {
                    rotationCode = 3;
                } else if (rotation == 2) {
                    rotationCode = 2;
                } else if (rotation == 3) {
                    rotationCode = 1;
                }
            }
            e.rotation = rotationCode;
            // A scroll sample is only buffered here. It is emitted later, when another event or
            // onDown flushes the buffer.
            if (e.type == 12) {
                pendingEvents.add(e);
            } else {
                boolean consumed = false;
                if (!pendingEvents.isEmpty()) {
                    int eventType = e.type;
                    // Types 2 to 5 come from onFling. The buffered drag becomes a type 11 path
                    // event, followed by a copy of its last sample retyped to the fling, with its
                    // start taken from the path event's x and y. The fling event itself is not
                    // handled again. Example with zero offsets: samples from (100,500) to
                    // (100,300) followed by an upward fling emit a path event and then a type 2
                    // event at (100,300).
                    if (eventType == 2 || eventType == 3 
                            || eventType == 4 || eventType == 5) {
                        TouchEvent first = pendingEvents.get(0).copy();
                        first.pointers = pendingEvents;
                        first.computeBounds();
                        first.type = 11;
                        handleEvent(first);
                        ArrayList<TouchEvent> pending = pendingEvents;
                        TouchEvent last = pending.get(pending.size() - 1).copy();
                        last.type = e.type;
                        last.startX = first.x;
                        last.startY = first.y;
                        handleEvent(last);
                        pendingEvents = new ArrayList<>();
                        consumed = true;
                    }
                }
                // Any other event, such as a tap or long press, first flushes an unfinished drag
                // as a type 11 path event and is then handled on its own.
                if (!consumed && !pendingEvents.isEmpty()) {
                    TouchEvent dragStart = pendingEvents.get(0).copy();
                    int direction;
                    ArrayList<TouchEvent> pending = pendingEvents;
                    TouchEvent dragEnd = pending.get(pending.size() - 1).copy();
                    try {
                        direction = directionOf(dragStart.x, dragStart.y, dragEnd.x, dragEnd.y);
                        if (direction == 2) {
                            dragStart.type = 3;
                        } else if (direction == 1) {
                            dragStart.type = 2;
                        } else if (direction == 4) {
                            dragStart.type = 5;
                        } else if (direction == 3) {
                            dragStart.type = 4;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    TouchEvent dragCopy = pendingEvents.get(0).copy();
                    dragCopy.type = 11;
                    dragCopy.pointers = pendingEvents;
                    dragCopy.computeBounds();
                    handleEvent(dragCopy);
                    pendingEvents = new ArrayList<>();
                }
                // The event itself is handled only if Defaults.lock is non-null; otherwise the
                // exception lands in the outer catch and the event is dropped.
                Objects.requireNonNull(Defaults.lock);
                if (!consumed) {
                    handleEvent(e);
                }
            }
        } catch (Exception ex) {
            // Any failure above, including a missing or non-Activity current activity, ends here:
            // nothing is rethrown and the gesture is lost.
            Objects.requireNonNull(Defaults.tag(TAG));
        }
    }

    /**
     * Type 10 events skip both the enable gate and the overlapping-view check. Any other event is
     * dropped when minVelocity is not positive (NaN included) and Settings.gesturesEnabled is set,
     * or when it starts inside a visible view recorded for the same session.
     */
    public final void handleEvent(TouchEvent event) {
        if (!(AnalyticsManager.getInstance().getGestureConfig().minVelocity > 0.0f)) {
            if (Settings.gesturesEnabled && event.type != 10) {
                return;
            }
        }
        boolean z = false;

        event.sessionId = AnalyticsManager.getInstance().getSession().getSessionId();
        if (event.type != 10) {
            int startX = event.startX;
            int startY = event.startY;
            DisplayState store1 = ServiceLocator.get().displayState;
            if (viewsOverlap(store1.views, event.sessionId, startX, startY)) {
                z = true;
            }
        }
        if (!z) {
            DisplayState ds = ServiceLocator.get().displayState;
            ArrayList<GestureZone> zones = AnalyticsManager.getInstance().getGestureConfig().zones;
            GestureZone lastZone = (GestureZone) ListUtils.last(zones, 1);
            // An event that arrives less than 1.0 after the chosen zone began, or is stamped
            // before it, is credited to the zone just before it. Its timestamp is pulled back to
            // the later zone's start and the display offsets are added back; with no earlier zone,
            // the event is dropped. Example: zone start 12.0 and event at 12.4 give a delay of
            // 0.4, a timestamp of 12.0, and routing to the previous zone.
            float delay = event.timestamp - lastZone.startTime;
            if (delay < 1.0f && event.type != 10) {
                int prevIndex = zones.indexOf(lastZone) - 1;
                if (prevIndex >= 0) {
                    event.timestamp = event.timestamp - delay;
                    int diffTop = ds.offsetX;
                    int diffLeft = ds.offsetY;
                    event.x = event.x + diffTop;
                    event.y = event.y + diffLeft;
                    GestureZone prevZone = AnalyticsManager.getInstance().getGestureConfig().zones.get(prevIndex);
                    routeEvent(event, prevZone);
                }
            } else {
                routeEvent(event, lastZone);
            }
        }
    }

    /**
     * Stores the event in the zone unless that zone's touch region is active, and feeds taps to
     * the rage tracker. It then resolves the latest registered touch target and reports through a
     * RoutingCallback wrapped in a ResultInvoker.
     */
    public final void routeEvent(TouchEvent event, GestureZone zone) {
        boolean contains = ServiceLocator.get().touchRegions.contains(zone.id);
        TouchRegion tr = ServiceLocator.get().touchRegions.get(zone.id);
        boolean tracked = false;
        if (!(contains && tr != null && tr.isActive())) {
            zone.events.add(event);
        }
        int type = event.type;
        // Only single taps (0) and double taps (1) take part in rage detection.
        if (type == 0 || type == 1) {
            RageTracker tracker = rageTracker;
            if (tracker.gestures.isEmpty()) {
                tracker.add(event);
            } else {
                ArrayList<TouchEvent> gestures = tracker.gestures;
                Object obj = gestures.get(gestures.size() - 1);
                Intrinsics.checkNotNullExpressionValue(obj, "rageGestures[rageGestures.size - 1]");
                TouchEvent lastTouchEvent = (TouchEvent) obj;
                int x2 = event.x - lastTouchEvent.x;
                int y2 = event.y - lastTouchEvent.y;
                float touchDistance = (float) Math.sqrt(x2 * x2 + y2 * y2);
                float elapsed = event.timestamp - lastTouchEvent.timestamp;
                int lastType = lastTouchEvent.type;
                // A tap joins the current run when it falls within maxDistance and maxDx of a
                // preceding single tap, or within twice both limits after a double tap. Otherwise
                // the old run is flushed, which may fire onRage, and this tap starts a new run.
                // Example: maxDistance 100, previous tap at (10,10), new tap at (70,90):
                // sqrt(60²+80²) = 100, which joins if the elapsed time fits.
                if (lastType == 0 && touchDistance <= tracker.maxDistance && elapsed <= tracker.maxDx
                        || lastType == 1 && touchDistance <= tracker.maxDistance * 2 && elapsed <= tracker.maxDx * 2) {
                    tracker.add(event);
                } else {
                    flushRageGestures();
                    tracker.add(event);
                }
            }
        }
        ArrayList<TouchTarget> list = GestureRegistry.targets;
        RoutingCallback callback = new RoutingCallback(this, event, zone);

        // With no registered touch targets nothing is resolved, but the event has already been
        // stored and rage-tracked.
        if (list.isEmpty()) {
            return;
        }
        TouchTarget last = (TouchTarget) ListUtils.last(list, 1);
        DisplayState ds = ServiceLocator.get().displayState;
        ServiceLocator loc = ServiceLocator.get();
        // The occlusion list on the service locator is created lazily on first use and shared from
        // then on.
        if (loc.occlusionList == null) {
            loc.occlusionList = new OcclusionList();
        }
        OcclusionList occlusionList = loc.occlusionList;
        Intrinsics.checkNotNull(occlusionList);
        Activity currentActivity = (Activity) ActivityHolder.currentActivity();
        ComposeFinder finder = composeFinder;
        ResultKind kind = PollResultUi.defaultKind;
        int limit = Settings.maxItems;
        // The finder, host, screen action and resolver are cast to concrete classes, so any other
        // implementation throws ClassCastException.
        ArrayList<ComposeView2> composeOverlays = ((ComposeFinderImpl) finder).find(currentActivity, kind, limit);

        OcclusionHost host = occlusionHost;
        float time = ActivityHolder.elapsed(LogoutHelper.startTime);
        ArrayList<ViewRecord> views = ds.views;
        List<TouchFilter> filters = Collections.unmodifiableList(occlusionList.composables);
        Intrinsics.checkNotNullExpressionValue(filters, "unmodifiableList(occludeComposableList)");
        ResultInvoker invoker = new ResultInvoker(callback);
        OcclusionHostImpl hostImpl = (OcclusionHostImpl) host;
        Objects.requireNonNull(hostImpl);
        // If no target exists, or its view has been garbage collected, the callback receives null.
        if (last == null || last.viewRef.get() == null) {
            invoker.invoke(null);
            return;
        }
        ScreenAction action = hostImpl.action;
        List<ComposeView2> list2 = CollectionsKt.toList(composeOverlays);

        ArrayList<View> views2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (ComposeView2 cView : list2) {
            views2.add(cView.view);
        }

        Objects.requireNonNull((NoOpScreenAction) action);

        ArrayList<ScreenNode.Wrapper> wrappers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(views2, 10));
        for (View v : views2) {
            wrappers.add(new ScreenNode.Wrapper(v));
        }

        ArrayList<ScreenNode> nodes = new ArrayList<>();
        for (ScreenNode.Wrapper wrapper : wrappers) {
            CollectionsKt.addAll(nodes, ScannableViewKt.scan(wrapper));
        }

        // When the Compose overlays produced scannable nodes, resolution is asynchronous;
        // otherwise control falls through to the synchronous resolver below.
        if (!nodes.isEmpty()) {
            ArrayList<TouchFilter> matching = new ArrayList<>();
            Iterator<TouchFilter> filterIterator = filters.iterator();
            while (filterIterator.hasNext()) {
                matching.add(Objects.requireNonNull(filterIterator.next()));
            }
            Iterator<TouchFilter> matchIterator = matching.iterator();
            TouchFilter hit;
            do {
                if (!matchIterator.hasNext()) {
                    hit = null;
                    break;
                }
                hit = matchIterator.next();
                Objects.requireNonNull(hit);
            } while (!RectKt.Rect_tz77jQw(OffsetKt.Offset(0.0F, 0.0F), SizeKt.Size(0.0F, 0.0F))
                    .contains_k_4lQ0M(OffsetKt.Offset(event.x, event.y)));
            // A matching occlusion filter cuts resolution short with a null result.
            if (hit != null) {
                invoker.invoke(null);
                return;
            }
            // The scan runs as a coroutine in hostImpl's scope with the default start, so the
            // result reaches the invoker later, after routeEvent has returned. The time was
            // captured before launch.
            BuildersKt.launch(hostImpl, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OcclusionScanTask(hostImpl, nodes, event, invoker, last, time, views, null));
            return;
        }

        TouchResolver resolver = hostImpl.resolver;
        if (views != null) {
            ArrayList<Object> refs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(views, 10));
            Iterator<ViewRecord> it = views.iterator();
            while (it.hasNext()) {
                TouchTarget target = it.next();
                refs.add(target != null ? target.viewRef : null);
            }
            // The refs are compared with equals, which WeakReference does not override, so tracked
            // is true only if the very same reference object appears among the display state's
            // records.
            tracked = refs.contains(last.viewRef);
        }
        invoker.invoke(((TouchResolverImpl) resolver).resolve(last, time, tracked));
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * A new touch sequence closes any unfinished drag as a type 11 path event. This calls
     * handleEvent directly, so exceptions are not caught here as they are in dispatchGesture.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        if (e != null && !pendingEvents.isEmpty()) {
            TouchEvent start = pendingEvents.get(0).copy();
            start.type = 11;
            start.pointers = pendingEvents;
            start.computeBounds();
            handleEvent(start);
            pendingEvents = new ArrayList<>();
        }
        // In debug mode, a GestureRegistry is created and registered on every down event.
        if (Settings.debugMode) {
            new GestureRegistry(PollResultUi.source).register();
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    /**
     * Emits a swipe at the fling's end point only when the velocity along the detected axis
     * exceeds 1 pixel per second: down becomes type 3, up type 2, right type 5 and left type 4.
     * dispatchGesture turns any buffered drag into a path before it.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 != null && e2 != null) {
            int direction = directionOf(e1.getRawX(), e1.getRawY(), e2.getRawX(), e2.getRawY());
            if (direction == 2 && Math.abs(velocityY) > 1.0f) {
                dispatchGesture(3, e2.getRawX(), e2.getRawY());
            } else if (direction == 1 && Math.abs(velocityY) > 1.0f) {
                dispatchGesture(2, e2.getRawX(), e2.getRawY());
            } else if (direction == 4 && Math.abs(velocityX) > 1.0f) {
                dispatchGesture(5, e2.getRawX(), e2.getRawY());
            } else if (direction == 3 && Math.abs(velocityX) > 1.0f) {
                dispatchGesture(4, e2.getRawX(), e2.getRawY());
            }
        }
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        dispatchGesture(1, e.getRawX(), e.getRawY());
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (e != null) {
            dispatchGesture(0, e.getRawX(), e.getRawY());
        }
        return false;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (e != null) {
            dispatchGesture(6, e.getRawX(), e.getRawY());
        }
    }

    /**
     * The first scroll of a drag also records the down position from e1, so the buffered path
     * starts where the finger touched. Every call then appends the current position from e2 as a
     * type 12 sample.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 != null && e2 != null) {
            if (pendingEvents.isEmpty()) {
                dispatchGesture(12, e1.getRawX(), e1.getRawY());
            }
            dispatchGesture(12, e2.getRawX(), e2.getRawY());
        }
        return false;
    }
}
