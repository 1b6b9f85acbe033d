/*
 * Keeps per-session screen names for activities and their fragments, with every read and write
 * going through the shared session object. sendFragmentScreen decides whether a fragment change
 * counts as a screen. If it does, it builds a fragment tree and names the screen as a base name
 * plus a short hash of that tree. It then tags the screen through the analytics tag manager and
 * records the name and tree in the session. updateScreenName fills the root, screen and visited
 * name lists and the last name. getScreenName and getCurrentScreenName read these back, with
 * fallbacks to the current activity's class name or "unknown" and an optional name override pair.
 */
package app.gesture;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.context.ActivityHolder;
import app.logging.EventBuilder;
import app.phone.ScreenNameResolver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class FragmentTracker {
    public final ScreenConfig config;
    public final ScreenNameResolver nameResolver;
    public final FragmentTestSearchBinding session;
    public final ActivityScreenSource screenNamer;
    /**
     * True only when Class.forName could load the androidx Fragment class at construction; it is
     * set once and never changed.
     */
    public final boolean hasFragmentLibrary;

    public FragmentTracker(ScreenConfig config, ScreenNameResolver nameResolver, FragmentTestSearchBinding session, ActivityScreenSource screenNamer) {
        this.config = config;
        this.nameResolver = nameResolver;
        this.session = session;
        this.screenNamer = screenNamer;
        boolean hasFragment;
        try {
            Class.forName("androidx.fragment.app.Fragment");
            hasFragment = true;
        } catch (ClassNotFoundException e) {
            hasFragment = false;
        }
        this.hasFragmentLibrary = hasFragment;
    }

    /**
     * Does nothing unless name is "NavHostFragment", any fragment the resolver returns for fm is a
     * DialogFragment, or the resolver's current fragment name equals name. When sending, it
     * mutates session.currentScreenName, sessionNames and entries, and tags the screen.
     */
    public final void sendFragmentScreen(FragmentManager fm, String name) {
        ScreenNameResolver resolver = this.nameResolver;
        Objects.requireNonNull(resolver);
        boolean shouldSend = name.equals("NavHostFragment");
        if (!shouldSend) {
            HashMap<Fragment, String> resolvedNames = resolver.resolveNames(fm);
            for (Fragment fragment : resolvedNames.keySet()) {
                if (fragment instanceof DialogFragment) {
                    shouldSend = true;
                    break;
                }
            }
            if (!shouldSend) {
                // equals is called on the resolver's stored name, so a null currentFragmentName
                // throws here rather than returning false.
                shouldSend = ((String) resolver.currentFragmentName).equals(name);
            }
        }
        if (shouldSend) {
            StringBuilder screenName;
            // The base name is the single registered screen name only when exactly one exists;
            // with zero or several, the current activity's simple class name is used, e.g.
            // screenNames ["Home"] gives "Home", an empty list gives "MainActivity".
            if (session.screenNames.size() == 1) {
                screenName = new StringBuilder((String) session.screenNames.get(0));
            } else {
                Objects.requireNonNull(screenNamer);
                screenName = new StringBuilder(((Activity) ActivityHolder.current()).getClass().getSimpleName());
            }

            HashMap<Fragment, String> fragmentNames = nameResolver.resolveNames(fm);
            String tag = screenName.toString();
            FragmentNode fragmentData = new FragmentNode();
            fragmentData.screenName = tag;
            ArrayList<FragmentNode> children = new ArrayList<>();
            // Each top-level fragment whose child manager can be obtained adds one subtree;
            // fragments whose lookup throws are logged and skipped, so children can be shorter
            // than getFragments().
            for (Fragment fragment : fm.getFragments()) {
                FragmentManager childManager = null;
                try {
                    childManager = fragment.getChildFragmentManager();
                } catch (IllegalStateException | NullPointerException e) {
                    LogEvent event = EventBuilder.create("UXCamFragmentDataBuilder::getChildFragmentManager()");
                    event.putParam("reason", e.getMessage());
                    event.send(2);
                }
                if (childManager != null) {
                    children.add(FragmentTreeBuilder.buildFragmentTree(childManager.getFragments(), fragment, fragmentNames));
                }
            }
            fragmentData.children = children;

            // A short hash of the fragment tree tells apart screens of the same activity
            Objects.requireNonNull(config);
            String fragmentDataString = fragmentData.toString();
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(fragmentDataString.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder(digest.length * 2);
                // Masking with 0xff turns each signed byte into 0..255 and single digits are
                // left-padded, so byte -1 gives "ff" and 5 gives "05", and a 32-byte digest gives
                // 64 hex characters.
                for (byte value : digest) {
                    String part = Integer.toHexString(value & 0xff);
                    if (part.length() == 1) {
                        hex.append('0');
                    }
                    hex.append(part);
                }
                fragmentDataString = hex.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                // The fallback is the decimal String.hashCode, which may start with "-" and is not
                // hex.
                fragmentDataString = String.valueOf(fragmentDataString.hashCode());
            }
            // Keeps at most six characters, e.g. "3fa9c0..." becomes "3fa9c0", so the final name
            // is like "MainActivity_3fa9c0"; a shorter fallback string is kept whole.
            fragmentDataString = fragmentDataString.substring(0, Math.min(fragmentDataString.length(), 6));
            screenName.append("_").append(fragmentDataString);

            session.currentScreenName = screenName.toString();

            // Counts as its own screen only with several fragments or a fragment that has children
            Objects.requireNonNull(nameResolver);
            boolean valid = true;
            // valid ends false when fm has no fragments, or exactly one whose child manager throws
            // or has no fragments; two or more fragments always stay valid.
            if (fm.getFragments().size() <= 1) {
                if (fm.getFragments().size() == 1) {
                    Fragment onlyFragment = fm.getFragments().get(0);
                    FragmentManager childManager = null;
                    try {
                        childManager = onlyFragment.getChildFragmentManager();
                    } catch (IllegalStateException | NullPointerException e) {
                        LogEvent event = EventBuilder.create("UXCamFragmentDataBuilder::getChildFragmentManager()");
                        event.putParam("reason", e.getMessage());
                        event.send(2);
                    }
                    // The second getChildFragmentManager call is reached only when the first
                    // returned non-null, because of the short-circuit on childManager == null.
                    if (childManager == null || fm.getFragments().get(0).getChildFragmentManager()
                            .getFragments().size() < 1) {
                        valid = false;
                    }
                } else {
                    valid = false;
                }
            }
            // Only qualifying layouts are appended to sessionNames, but the screen is still tagged
            // and stored as an entry below either way.
            if (valid) {
                String sessionName = screenName.toString();
                session.sessionNames.add(sessionName);
            }

            String sentName = screenName.toString();
            Objects.requireNonNull(screenNamer);
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            // The tag provider is created lazily on the first send and reused by later calls
            // through the shared AnalyticsManager instance.
            if (analyticsManager.screenTagProvider == null) {
                ScreenTagManager createdManager = analyticsManager.createScreenTagManager();
                analyticsManager.screenTagProvider = new ScreenTagProvider(createdManager);
            }
            ScreenTagProvider provider = analyticsManager.screenTagProvider;
            Context context = ActivityHolder.current();
            ScreenTagManager tagManager = (ScreenTagManager) provider.tagManager;
            // The current activity is passed as both context and activity, together with the flag
            // false and the session clock's start time.
            Activity activity = (Activity) ActivityHolder.current();
            ((ScreenTagManagerImpl) tagManager).tagScreen(context, sentName, false, activity, SessionClock.startTime);

            String entryName = screenName.toString();
            Objects.requireNonNull(nameResolver);
            // Pairs the hashed name with its fragment tree; an entry is appended on every send, so
            // the same name can appear many times.
            FragmentDataAssociation viewData = new FragmentDataAssociation();
            viewData.tagScreenName = entryName;
            viewData.uxCamFragmentData = fragmentData;
            session.entries.add(viewData);
        }
    }

    /**
     * A null or empty name is replaced by defaultName. A pending reset clears all three name lists
     * unless defaultName is already a root, then clears the flag, so it runs at most once per
     * request.
     */
    public final void updateScreenName(String name, boolean fragment, String defaultName) {
        if (name == null || name.isEmpty()) {
            name = defaultName;
        }
        if (session.resetPending) {
            if (!session.rootNames.contains(defaultName)) {
                session.screenNames.clear();
                session.rootNames.clear();
                session.visitedNames.clear();
            }
            session.resetPending = false;
        }
        if (fragment) {
            // A fragment name becomes the screen name only while no root exists. It is added when
            // no screen name exists yet or no buyer screen name is defined, and only when fragment
            // tracking is off; with tracking on it is mapped to the current fragment instead.
            if (session.rootNames.size() == 0) {
                boolean shouldOverride = session.screenNames.size() == 0
                        || !AnalyticsManager.getInstance().getConfig().buyerScreenNameDefined;
                if (shouldOverride && !session.trackFragments) {
                    session.screenNames.add(name);
                    session.currentScreenName = name;
                }
            }
            if (session.trackFragments) {
                session.fragmentScreenNames.put(session.currentFragment, name);
            }
        } else {
            // Only the first non-fragment name becomes a root; it becomes the current screen name
            // only if no fragment screen name was stored before.
            if (session.rootNames.size() == 0) {
                session.rootNames.add(name);
                if (session.screenNames.size() == 0) {
                    session.currentScreenName = name;
                }
            }
        }
        // Every non-root name is appended to visitedNames, including repeats, so the list keeps
        // visit order.
        if (!session.rootNames.contains(name)) {
            session.visitedNames.add(name);
        }
        session.fragmentBased = fragment;
        // This branch is taken only when both name and defaultName were null or empty, so
        // lastScreenName then takes defaultName as is.
        if (name == null || name.isEmpty()) {
            session.lastScreenName = defaultName;
        } else {
            session.lastScreenName = name;
        }
    }

    /**
     * With automatic screen tagging off, lastScreenName is returned unchanged, even if null or
     * empty. Otherwise an empty name is replaced by the activity's simple class name, which is
     * also registered as a root through updateScreenName.
     */
    public final String getScreenName() {
        String screenName = session.lastScreenName;
        Objects.requireNonNull(screenNamer);
        if (!TrackingSettings.getInstance().autoScreenTagging) return screenName;

        if (screenName == null || screenName.isEmpty()) {
            Objects.requireNonNull(screenNamer);
            String safeScreenName = ((Activity) ActivityHolder.current()).getClass().getSimpleName();
            updateScreenName(safeScreenName, false, safeScreenName);
            screenName = safeScreenName;
        }

        return screenName;
    }

    public final String getCurrentScreenName() {
        String screeName = null;
        ArrayList<String> visitedNames = session.visitedNames;
        ArrayList<String> screenNames = session.screenNames;
        ArrayList<String> rootNames = session.rootNames;
        // Picks the most recent name by priority: last visited, else last screen name, else last
        // root; all three empty leaves it null.
        if (!visitedNames.isEmpty()) {
            screeName = visitedNames.get(visitedNames.size() - 1);
        } else if (!screenNames.isEmpty()) {
            screeName = screenNames.get(screenNames.size() - 1);
        } else if (!rootNames.isEmpty()) {
            screeName = rootNames.get(rootNames.size() - 1);
        }

        if (screeName == null || screeName.isEmpty()) {
            Objects.requireNonNull(screenNamer);
            // Returns "unknown" only when auto tagging is off; with it on, a null or empty name
            // continues to the override check and can be returned as is.
            if (!TrackingSettings.getInstance().autoScreenTagging) {
                return "unknown";
            }
        }

        String overrideNewName = null;
        // The override applies only when its first element equals the chosen name, e.g. override
        // ("Home", "Dashboard") with last visited "Home" returns "Dashboard"; any other name is
        // returned unchanged.
        if (session.override != null) {
            overrideNewName = Objects.equals(session.override.first, screeName)
                    ? session.override.second
                    : overrideNewName;
        }

        if (overrideNewName == null) {
            return screeName;
        } else if (Objects.equals(screeName, overrideNewName)) {
            return screeName;
        } else {
            return overrideNewName;
        }
    }
}
