package callbacks;

/**
 * The engine that runs script for a JsHost: app.webjs.WebViewEngine, held by JsEvaluatorHost.
 * Callers reach the engine's WebView directly, so the interface itself declares nothing.
 */
public interface JsEngine {
}
