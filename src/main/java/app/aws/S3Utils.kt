/*
 * Builds a time-limited GET link for an object in an S3 bucket. On the first call it lazily
 * creates the shared S3 client held in S3Clients, plus a Cognito caching credentials provider if
 * none exists, and later calls reuse them. Each request gets an expiry one hour ahead and a
 * content-type override taken from the object name's extension. Signing runs on the IO dispatcher
 * while the caller's thread blocks, and the returned string keeps only the part before the first
 * "?".
 */
package app.aws

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import com.amazonaws.ClientConfiguration
import com.amazonaws.HttpMethod
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.amazonaws.services.s3.model.ResponseHeaderOverrides
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object S3Utils {

    @JvmStatic
    fun generates3ShareUrl(context: Context, objectName: String?, bucketPath:String): String {
        // Setup runs only while S3Clients holds no client, so the client and its region or
        // endpoint are fixed by whichever call comes first.
        if (S3Clients.s3Client == null) {
            // Initializes the transfer utility's network-loss handler with this context before the
            // client is built.
            TransferNetworkLossHandler.getInstance(context)
            // The provider is checked on its own, so an existing provider is reused if only the
            // client is missing.
            if (S3Clients.credentialsProvider == null) {
                val clientConfiguration = ClientConfiguration()
                // Both timeouts are 30000 ms (30 seconds) and apply to the Cognito client the
                // provider uses.
                clientConfiguration.connectionTimeout = 30000
                clientConfiguration.socketTimeout = 30000
                S3Clients.credentialsProvider = CognitoCachingCredentialsProvider(
                    context,
                    null,
                    "YOUR_COGNITO_IDENTITY_POOL_ID",
                    null, null, S3Clients.cognitoClient(clientConfiguration), null
                )
            }
            S3Clients.s3Client =
                AmazonS3Client(
                    S3Clients.credentialsProvider,
                    Region.getRegion(S3Config.region)
                );

            S3Clients.s3Client!!.setRegion(Region.getRegion(S3Config.region))
            // When S3Clients has an endpoint, it replaces the host derived from the region.
            S3Clients.endpoint?.let { S3Clients.s3Client!!.setEndpoint(it) }

        }
        val s3Client: AmazonS3 = S3Clients.s3Client!!
        // The signed URL stays valid for one hour
        val expiration = Date()
        var msec: Long = expiration.getTime()
        // 1000 * 60 * 60 = 3,600,000 ms is added to the current time.
        msec += 1000 * 60 * 60L
        expiration.setTime(msec)
        val responseHeaderOverrides = ResponseHeaderOverrides()
        // For example, "photos/a.jpg" gives "jpg", which maps to "image/jpeg"; an unrecognized
        // extension gives a null type, so no content type is set.
        val extension = MimeTypeMap.getFileExtensionFromUrl(objectName)
        val mimeType = extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
        responseHeaderOverrides.contentType = mimeType
        val urlRequest =
            GeneratePresignedUrlRequest(bucketPath, objectName)
        urlRequest.method = HttpMethod.GET
        urlRequest.expiration = expiration
        urlRequest.responseHeaders = responseHeaderOverrides
        return runBlocking {
            val url = getUrl(s3Client, urlRequest)
            Log.e("Generated Url - ", url.substringBefore("?"))
            // Strip the signing query parameters
            if (url.contains("?")) {
                val formatedUrl = url.substring(0, url.indexOf("?"))
                formatedUrl
            } else url
        }
    }

    /**
     * Moves signing onto Dispatchers.IO because the Cognito provider may fetch credentials over
     * the network.
     */
    suspend fun getUrl(s3Client:AmazonS3, urlRequest: GeneratePresignedUrlRequest): String {
        return withContext(Dispatchers.IO) {
            s3Client.generatePresignedUrl(urlRequest).toString()
        }
    }


}
