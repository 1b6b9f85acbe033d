package app.camera;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ra.h_2;
import ra.i_2;
import ra.j;
import ra.k_2;
import ra.l_2;
import ra.m_2;

/**
 * Camera capabilities: the enum-valued option kinds listed in isSupported accept every value, the
 * others only values collected into these sets.
 */
public abstract class SupportedValues {
    public boolean supportsZoom;
    public boolean supportsFlash;
    public float minExposure;
    public float maxExposure;
    public boolean supportsAutoFocus;
    public float minZoom;
    public float maxZoom;
    public Set<m_2> modes = new HashSet<>(5);
    public Set<ra.e_2> tags = new HashSet<>(2);
    public Set<ra.f_2> features = new HashSet<>(4);
    public Set<h_2> positions = new HashSet<>(2);
    public Set<kb.b_2> sizes = new HashSet<>(15);
    public Set<kb.b_2> rates = new HashSet<>(5);
    public Set<kb.a_2> formats = new HashSet<>(4);
    public Set<kb.a_2> extraFormats = new HashSet<>(3);
    public Set<j> modesHidden = new HashSet<>(2);
    public Set<Integer> formatCodes = new HashSet<>(2);

    // Enum controls accept all their values; the others only the collected ones.
    public final boolean isSupported(@NonNull ra.c_2 option) {
        // Matching uses the exact runtime class, so a class not listed falls to the empty list and
        // yields false.
        Class<?> optionClass = option.getClass();
        return (ra.a_2.class.equals(optionClass) ? Arrays.asList(ra.a_2.values())
                : ra.e_2.class.equals(optionClass) ? Collections.unmodifiableSet(tags)
                : ra.f_2.class.equals(optionClass) ? Collections.unmodifiableSet(features)
                : ra.g_2.class.equals(optionClass) ? Arrays.asList(ra.g_2.values())
                : h_2.class.equals(optionClass) ? Collections.unmodifiableSet(positions)
                : i_2.class.equals(optionClass) ? Arrays.asList(i_2.values())
                : l_2.class.equals(optionClass) ? Arrays.asList(l_2.values())
                : ra.b_2.class.equals(optionClass) ? Arrays.asList(ra.b_2.values())
                : m_2.class.equals(optionClass) ? Collections.unmodifiableSet(modes)
                : ra.d_2.class.equals(optionClass) ? Arrays.asList(ra.d_2.values())
                : k_2.class.equals(optionClass) ? Arrays.asList(k_2.values())
                : j.class.equals(optionClass) ? Collections.unmodifiableSet(modesHidden)
                : Collections.emptyList()).contains(option);
    }
}
