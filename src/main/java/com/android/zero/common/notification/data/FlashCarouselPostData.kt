/*
 * Models one carousel post as an id, a title, a thumbnail URL, a deeplink and an optional second
 * deeplink. The constructor is private, so instances come only from the companion object. create
 * maps a WidgetConfig content item field by field, and getSampleData returns three fixed posts.
 * FlashCarouselWrapper carries a list of these posts.
 */
package com.android.zero.common.notification.data

import com.android.zero.widget.data.WidgetConfig

data class FlashCarouselPostData private constructor(
    val postId:String,
    val title:String,
    val thumbnail:String,
    val deeplink: String,
    val deeplinkV2 : String?
) {

    /**
     * Holds the only calls to the private constructor, so every instance is built here.
     */
    companion object{
        /**
         * Maps one widget content item to a carousel post. The thumbnail is the first media
         * item's imageUrl, falling back to content.image when there is no media item or that
         * imageUrl is null.
         */
        fun create(content: WidgetConfig.Data.Content): FlashCarouselPostData {
            // Only the thumbnail is chosen; the other fields are copied unchanged, so a null
            // deeplinkV2 stays null. Example: an empty media list makes getOrNull(0) return null,
            // so content.image becomes the thumbnail.
            return FlashCarouselPostData(
                postId = content.postId,
                title = content.title,
                thumbnail = content.media.getOrNull(0)?.getImageUrl() ?: content.image,
                deeplink = content.deeplink,
                deeplinkV2 = content.deeplinkV2
            )
        }

        /**
         * Builds a new list on every call, so callers never share one instance between calls.
         */
        fun getSampleData():List<FlashCarouselPostData>{
            val sampleData = mutableListOf<FlashCarouselPostData>()
            // In each sample post, deeplink is "/post/" plus the postId and deeplinkV2 is
            // "/home_feed?id=" plus the same postId, so all three values must change together if
            // an id is changed.
            sampleData.add(FlashCarouselPostData(
                postId = "dd50200f-9d11-4d95-84b7-2c188ae192b3",
                title = "News 12 Bharat, Giridih",
                thumbnail = "https://media3.sample-media.example/hb-media/thumbnail/IMG_20240515_151002_307659.jpg",
                deeplink = "/post/dd50200f-9d11-4d95-84b7-2c188ae192b3",
                deeplinkV2 = "/home_feed?id=dd50200f-9d11-4d95-84b7-2c188ae192b3",
            ))
            // Titles may span several lines: this one is built by concatenating strings that end
            // in \n.
            sampleData.add(FlashCarouselPostData(
                postId="bbba434b-994f-4589-b56a-36a89f0612ad",
                title= "*भागवत के फूल डोर सिराने नहर पर गए युवक के साथ हुई मारपीट*\n" +
                    "*पीड़ित ने अपनी भाभी पर मारपीट कराने का लगाया आरोप*\n" +
                    "*बिधूना,औरैया।* पुर्वा सती बंशी गांव के भागवत के समापन पर फूल डोर सिराने गए नहर पर गए एक युवक ने अपनी भाभी द्वारा वहां भिजवाए गए लोगों पर गाली-गलौज कर लात- घूसों से मारपीट करने का आरोप लगाते हुए अपने पिता भाई के सहयोग से हत्या कराने की भी आशंका जताते हुए पुलिस को शिकायती पत्र देकर कार्रवाई की गुहार लगाई है।                                                  . प्राप्त जानकारी के मुताबिक अछल्दा थाना क्षेत्र के ग्राम पुर्वा सती मौजा बंशी निवासी मोहन वर्मा पुत्र स्वर्गीय हरिलाल वर्मा ने मंगलवार को अछल्दा थाना पुलिस को दिए शिकायती पत्र में आरोप लगाया है कि मंगलवार की दोपहर लगभग 1 बजे वह भागवत के समापन पर फूल डोर सिराने गांव वालों के साथ नहर पर गया हुआ था तभी वह अपने मोबाइल से बात कर रहा था इसी दौरान उसकी भाभी सीमा कुमारी द्वारा वहां भिजवाए गए गांव के ही दिनेश पुत्र नरेश यादव गोपाल यादव पुत्र हरि शंकर आए और उसे गाली गलौज करने लगे गालियां देने का विरोध करने पर उपरोक्त आरोपियों ने उसे लात घूसों व लाठी डंडों से मारपीट कर घायल कर दिया है। पीड़ित युवक ने शिकायती पत्र में यह भी आरोप लगाया है कि उसकी भाभी अपने पिता व भाई के साथ मिलकर उसकी हत्या कराना चाहती है। पीड़ित युवक की शिकायत पर पुलिस ने मामले की जांच कराकर दोषी पाए जाने वालों के खिलाफ कार्रवाई करने का आश्वासन दिया है।",
                thumbnail = "https://media.sample-media.example/input/1688965478224.webp",
                deeplink = "/post/bbba434b-994f-4589-b56a-36a89f0612ad",
                deeplinkV2 = "/home_feed?id=bbba434b-994f-4589-b56a-36a89f0612ad",
            ))
            sampleData.add(FlashCarouselPostData(
                postId = "225acdff-09a1-4e00-9f44-a84e72eaaa5b",
                title = "घर से दवा लेने निकली थी अभी तक नहीं लौटी जिला अमेठी थाना जामो जगदीशपुर उत्तर प्रदेश जिस किसी को मिले सूचना करें \n" +
                        "मो,555012 34 56 सूचना देने वालों को₹5000 रुपये नगद दिया जाएगा",
                thumbnail = "https://media3.sample-media.example/hb-media/output/IMG_20240515_151609_316510.jpg",
                deeplink = "/post/225acdff-09a1-4e00-9f44-a84e72eaaa5b",
                deeplinkV2 = "/home_feed?id=225acdff-09a1-4e00-9f44-a84e72eaaa5b",
            ))
            // The declared return type is read-only List, though the object is the MutableList
            // built above.
            return sampleData
        }
    }
}
