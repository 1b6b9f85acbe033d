/*
 * Lists the sheet variants; BottomSheetContent renders one branch per value.
 */
package bottomsheet

enum class SheetType {
    CREATION,
    EDIT,
    SHOW_TEXT,
    RESIDENCY_CARD,
    HEADLINES_CARD,
    SHARE_DOWNLOAD_SHEET,
    COMPLAIN_SUCCESS,
    SUPPORT_SHEET
}
