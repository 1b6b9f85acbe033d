/*
 * Converts packed input with three ints per pixel into planar output that holds one luma sample
 * per pixel and one U/V pair per two horizontal pixels. Each pixel goes through ChannelMixer and
 * the results are scaled by a left shift.
 */
package app.gesture;

public final class ShiftingTransform implements PlaneFilter {
    public ShiftingTransform(int shift) {
        this.shift = shift;
    }

    public final int shift;

    @Override
    public final void process(Frame input, Frame output) {
        int srcIndex = 0;
        int chromaIndex = 0;
        int[] yPlane = input.planes[0];

        int[][] outPlanes = output.planes;

        for (int row = 0; row < input.height; row++) {
            for (int col = 0; col < input.width >> 1; col++) {
                // chromaIndex keeps counting across rows, so the pair's luma slots are always
                // 2*chromaIndex and 2*chromaIndex+1.
                int yIndex = chromaIndex << 1;

                // clear the chroma samples
                int[] uNeg = outPlanes[1];
                // Both pixels of the pair write into this same U and V slot, so it is zeroed first
                // and halved after both mixes.
                uNeg[chromaIndex] = 0;
                int[] vNeg = outPlanes[2];
                vNeg[chromaIndex] = 0;

                int yInner0 = yPlane[srcIndex++];
                int yInner1 = yPlane[srcIndex++];
                int yInner2 = yPlane[srcIndex++];

                // convert the first pixel of the pair
                ChannelMixer.mix(yInner0, yInner1, yInner2, outPlanes[0], yIndex,
                        outPlanes[1], chromaIndex, outPlanes[2], chromaIndex);

                // scale the first luma sample
                outPlanes[0][yIndex] = (outPlanes[0][yIndex] << shift) >> 0;

                int yInner3 = yPlane[srcIndex++];
                int yInner4 = yPlane[srcIndex++];
                int yInner5 = yPlane[srcIndex++];
                int yIndex2 = yIndex + 1;
                ChannelMixer.mix(yInner3, yInner4, yInner5, outPlanes[0], yIndex2,
                        outPlanes[1], chromaIndex, outPlanes[2], chromaIndex);

                // scale the second luma sample
                outPlanes[0][yIndex2] = (outPlanes[0][yIndex2] << shift) >> 0;

                // scale and halve the chroma samples
                outPlanes[1][chromaIndex] = (outPlanes[1][chromaIndex] << shift) >> 1;
                // Example with shift 2: a chroma value of 30 becomes 120 and then 60, while a luma
                // value of 50 becomes 200.
                outPlanes[2][chromaIndex] = (outPlanes[2][chromaIndex] << shift) >> 1;

                chromaIndex++;
            }
        }

    }
}
