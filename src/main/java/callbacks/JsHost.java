package callbacks;

/**
 * The side that receives script results: app.webjs.JsEvaluatorHost. app.webjs.JsBridge hands
 * results to it through the host's own pending callback, so the interface itself declares nothing.
 */
public interface JsHost {
}
