/*
 * Builds a recursive tree of fragment nodes from a fragment list. Each node's tag is the name
 * mapped for the parent fragment that owns the list. Its children are one node per fragment whose
 * child fragment manager can be obtained, each built the same way from that manager's fragments.
 */
package app.gesture;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.logging.EventBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FragmentTreeBuilder {

    /**
     * The tag is null when parent has no entry in fragmentNames. A fragment with an empty child
     * manager still yields a node with an empty child list, while one whose manager lookup throws
     * is left out. Recursion depth follows the fragment nesting depth.
     */
    public static FragmentNode buildFragmentTree(List<Fragment> fragments, Fragment parent, Map<Fragment, String> fragmentNames) {
        FragmentNode fragmentData = new FragmentNode();
        fragmentData.tag = fragmentNames.get(parent);

        ArrayList<FragmentNode> childs = new ArrayList<>();
        for (Fragment fragment : fragments) {
            FragmentManager fm = get(fragment);
            if (fm != null) {
                FragmentNode childFragmentData = FragmentTreeBuilder.buildFragmentTree(fm.getFragments(), fragment, fragmentNames);
                childs.add(childFragmentData);
            }
        }
        fragmentData.children = childs;
        return fragmentData;
    }

    /**
     * Returns null instead of throwing when getChildFragmentManager raises IllegalStateException
     * or NullPointerException, after sending a log event carrying the exception message.
     */
    private static FragmentManager get(Fragment fragment) {
        FragmentManager fm = null;
        try {
            fm = fragment.getChildFragmentManager();
        } catch (IllegalStateException | NullPointerException e) {
            LogEvent event = EventBuilder.create("UXCamFragmentDataBuilder::getChildFragmentManager()");
            event.putParam("reason", e.getMessage());
            event.send(2);
        }
        return fm;
    }

}
