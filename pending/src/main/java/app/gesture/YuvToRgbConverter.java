/*
 * Converts planar Y, U and V input, one sample of each per pixel, into packed RGB with three ints
 * per pixel through YuvPixel.convertPixel. The loop bounds come from the output frame.
 */
package app.gesture;

public final class YuvToRgbConverter implements PlaneFilter {
    @Override
    public final void process(Frame input, Frame output) {
        int[][] srcPlanes = input.planes;
        int[] yPlane = srcPlanes[0];
        int[] uPlane = srcPlanes[1];
        int[] vPlane = srcPlanes[2];
        int[] rgbBuffer = output.planes[0];
        int yIndex = 0;
        int rgbIndex = 0;

        for (int row = 0; row < output.height; row++) {
            for (int col = 0; col < output.width; col++) {
                YuvPixel.convertPixel(yPlane[yIndex], uPlane[yIndex], vPlane[yIndex], rgbBuffer, rgbIndex);
                yIndex++;
                rgbIndex += 3;
            }
        }
    }
}
