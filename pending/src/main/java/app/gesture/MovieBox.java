package app.gesture;

/**
 * Container box of type "moov".
 */
public final class MovieBox extends Box {
    /**
     * Sets only the "moov" type and has no fields of its own.
     */
    public MovieBox() {
        super(new BoxType("moov"));
    }
}
