package W3

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.deeplink.DeepLinkResponse
import com.android.zero.models.AppStoreDetails

/**
 * Reads back what DeepLinkResponse.writeToParcel writes: 0 for a null list, or 1, the size, and
 * each element as 0 (null) or 1 followed by its fields. [id] only tells the shared creators of
 * the original build apart; this one serves DeepLinkResponse alone.
 */
class DeepLinkResponseCreator(private val id: Int) : Parcelable.Creator<DeepLinkResponse> {

    override fun createFromParcel(parcel: Parcel): DeepLinkResponse {
        if (parcel.readInt() == 0) {
            return DeepLinkResponse(null)
        }
        val size = parcel.readInt()
        val data = ArrayList<AppStoreDetails?>(size)
        repeat(size) {
            data.add(if (parcel.readInt() == 0) null else AppStoreDetails.createFromParcel(parcel))
        }
        return DeepLinkResponse(data)
    }

    override fun newArray(size: Int): Array<DeepLinkResponse?> = arrayOfNulls(size)
}
