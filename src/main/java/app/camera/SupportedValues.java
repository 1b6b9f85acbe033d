/*
 * Holds the capabilities collected for a camera and answers whether a given control value can be
 * used. Audio, Grid, Mode, VideoCodec, AudioCodec, Engine and Preview are checked against their
 * full value lists. Facing, Flash, Hdr, WhiteBalance and PictureFormat are checked against the
 * matching sets below.
 */
package app.camera;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.otaliastudios.cameraview.controls.*;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

public abstract class SupportedValues {
    public boolean supportsZoom;
    public boolean supportsFlash;
    public float minExposure;
    public float maxExposure;
    public boolean supportsAutoFocus;
    public float minZoom;
    public float maxZoom;
    public Set<WhiteBalance> modes = new HashSet<>(5);
    public Set<Facing> tags = new HashSet<>(2);
    public Set<Flash> features = new HashSet<>(4);
    public Set<Hdr> positions = new HashSet<>(2);
    /**
     * sizes and rates both hold Size values, and formats and extraFormats hold AspectRatio values;
     * isSupported reads none of these, nor formatCodes.
     */
    public Set<Size> sizes = new HashSet<>(15);
    public Set<Size> rates = new HashSet<>(5);
    public Set<AspectRatio> formats = new HashSet<>(4);
    public Set<AspectRatio> extraFormats = new HashSet<>(3);
    public Set<PictureFormat> modesHidden = new HashSet<>(2);
    public Set<Integer> formatCodes = new HashSet<>(2);

    // Enum controls accept all their values; the others only the collected ones.
    public final boolean isSupported(@NonNull Control option) {
        // Matching compares the exact runtime class with equals, so a Control type not listed here
        // falls through to the empty list and gives false.
        Class<?> optionClass = option.getClass();
        // For example, a Flash value is supported only if it was added to features, while every
        // Grid value is supported.
        return (Audio.class.equals(optionClass) ? Arrays.asList(Audio.values())
                : Facing.class.equals(optionClass) ? Collections.unmodifiableSet(tags)
                : Flash.class.equals(optionClass) ? Collections.unmodifiableSet(features)
                : Grid.class.equals(optionClass) ? Arrays.asList(Grid.values())
                : Hdr.class.equals(optionClass) ? Collections.unmodifiableSet(positions)
                : Mode.class.equals(optionClass) ? Arrays.asList(Mode.values())
                : VideoCodec.class.equals(optionClass) ? Arrays.asList(VideoCodec.values())
                : AudioCodec.class.equals(optionClass) ? Arrays.asList(AudioCodec.values())
                : WhiteBalance.class.equals(optionClass) ? Collections.unmodifiableSet(modes)
                : Engine.class.equals(optionClass) ? Arrays.asList(Engine.values())
                : Preview.class.equals(optionClass) ? Arrays.asList(Preview.values())
                : PictureFormat.class.equals(optionClass) ? Collections.unmodifiableSet(modesHidden)
                : Collections.emptyList()).contains(option);
    }
}
