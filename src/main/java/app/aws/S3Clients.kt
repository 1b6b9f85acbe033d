/*
 * Builds one S3 client and one TransferUtility on first use and caches them for the process. Both
 * use a Cognito caching credentials provider, and its identity client and the S3 client go to
 * S3Config.region, or to the aws.endpoint property when it is set. getTransferUtility calls
 * getS3Client, so the context of the first caller creates the provider and the network-loss
 * handler. Later calls return the cached objects whatever context they pass.
 */
package app.aws

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.s3.AmazonS3Client

/**
 * Shared S3 clients and utilities singleton.
 * Centralizes AWS client instances to avoid recreation.
 */
object S3Clients {
    /** Where AWS is reached instead of its regional endpoints: the system property aws.endpoint (e.g. a local backend). */
    val endpoint: String? = System.getProperty("aws.endpoint")

    /** The Cognito identity client of the credentials provider, in S3Config.region or at [endpoint]. */
    fun cognitoClient(configuration: ClientConfiguration) =
        AmazonCognitoIdentityClient(AnonymousAWSCredentials(), configuration).apply {
            setRegion(Region.getRegion(S3Config.region))
            // Applied after setRegion because setRegion also chooses the regional endpoint, so
            // this later call makes the explicit endpoint win.
            this@S3Clients.endpoint?.let { setEndpoint(it) }
        }

    /**
     * Both are public vars; if s3Client is set back to null, the next getS3Client builds a new
     * client and reuses the existing credentials provider.
     */
    var s3Client: AmazonS3Client? = null
    var credentialsProvider: CognitoCachingCredentialsProvider? = null
    private var transferUtility: TransferUtility? = null

    fun getS3Client(context: Context): AmazonS3Client? {
        return if (s3Client != null)
            s3Client
        else {
            // Created before any client exists, so a TransferUtility built on this client has its
            // network-loss handler ready; the returned handler is not kept.
            TransferNetworkLossHandler.getInstance(context)
            // Built only once, so the cached Cognito identity survives any rebuild of s3Client.
            if (credentialsProvider == null) {
                val clientConfiguration = ClientConfiguration()
                // both timeouts set to 30 seconds
                clientConfiguration.connectionTimeout = 30000
                clientConfiguration.socketTimeout = 30000
                credentialsProvider = CognitoCachingCredentialsProvider(
                    context,
                    null,
                    "YOUR_COGNITO_IDENTITY_POOL_ID",
                    null, null, cognitoClient(clientConfiguration), null
                )
            }
            s3Client = AmazonS3Client(
                credentialsProvider, Region.getRegion(
                    S3Config.region
                )
            )
            // Region and endpoint are applied again after construction in the same order as
            // cognitoClient, so an aws.endpoint override also covers S3.
            s3Client!!.setRegion(Region.getRegion(S3Config.region))
            endpoint?.let { s3Client!!.setEndpoint(it) }
            s3Client
        }
    }

    fun getTransferUtility(context: Context): TransferUtility? {
        // The first call builds the utility on the shared S3 client with the application context;
        // every later call returns that same utility.
        transferUtility = if (transferUtility == null) {
            TransferUtility.builder()
                .s3Client(getS3Client(context))
                .context(context.applicationContext).build()
        } else transferUtility
        return transferUtility
    }
}
