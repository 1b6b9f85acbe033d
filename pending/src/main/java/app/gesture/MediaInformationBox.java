package app.gesture;

/**
 * Container box of type "minf".
 */
public final class MediaInformationBox extends Box {
    /**
     * Sets only the "minf" type and has no fields of its own.
     */
    public MediaInformationBox() {
        super(new BoxType("minf"));
    }
}
