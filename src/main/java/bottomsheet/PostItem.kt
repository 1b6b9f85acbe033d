package bottomsheet

/**
 * The creation sheet's options under the destinations CreationSheet reports for them: "create
 * post" is ShareDestination, the remote-config item is ComplainDestination and WhatsApp status is
 * ResidencyDestination. CreationSheet has no row for sell, ads or AI selfie; they take the
 * remaining destinations, which it never reports.
 */
object PostItem {
    val Post: BottomSheetDestination = BottomSheetDestination.ShareDestination
    val Dynamic: BottomSheetDestination = BottomSheetDestination.ComplainDestination
    val WhatsappStatus: BottomSheetDestination = BottomSheetDestination.ResidencyDestination
    val Sell: BottomSheetDestination = BottomSheetDestination.CallDestination
    val Ads: BottomSheetDestination = BottomSheetDestination.CardDestination
    val AiSelfie: BottomSheetDestination = BottomSheetDestination.HeadlinesDestination
}
