/*
 * Delivers either a nullable key-value result or an error message.
 */
package app.share

 interface DataCallback {
    fun onResult(result : Map<String, Any?>?)
    fun onFailure(error : String)
}
