/*
 * Wraps Firebase Remote Config in one shared object that turns named server parameters into typed
 * flags, numbers and parsed configuration objects for the rest of the app. init() must run first.
 * It obtains the default Remote Config instance, applies a fetch interval and the DEFAULTS map,
 * starts an asynchronous fetchAndActivate, and signals CommonViewModel's remote-config LiveData on
 * success. Every getter reads the stored instance when it is called, so it returns defaults before
 * activation and server values afterwards. JSON parameters are parsed through GsonHelper, and a
 * blank string gives null, an empty map or a default object. A few readers also consult
 * SharedPreferences or CommonViewModel state.
 */
package com.android.zero.common.utils

import android.content.Context
import com.android.zero.common.ApplicationContext
import com.android.zero.common.ads.AdUtils
import com.android.zero.common.ads.data.AdsConfig
import com.android.zero.common.ads.data.WhatsAppContactConfig
import com.android.zero.common.base.data.ClientMediaProcessConfig
import com.android.zero.common.base.data.ClientMediaStitchConfig
import com.android.zero.common.base.data.ClientNotificationConfig
import com.android.zero.common.base.data.FlashNotificationConfig
import com.android.zero.common.base.data.QuotesConfig
import com.android.zero.common.base.data.ShareConfig
import com.android.zero.common.base.data.UXCamConfig
import com.android.zero.common.notification.data.StickyNotificationConfig
import com.android.zero.creation.models.StoryRequest
import com.android.zero.data.CreationItemConfig
import com.android.zero.data.QuickShareConfig
import com.android.zero.feed.data.models.User
import com.android.zero.models.BackShuruAd
import com.android.zero.models.NotificationConfig
import com.android.zero.models.PostSeenCounterConfig
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.web.data.PublicTabConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import app.vaccination.states.GsonHelper
import precaching.DescriptionText
import app.share.CommonUtils

/**
 * Its only mutable state is the remoteConfig reference, which all callers share. The key constants
 * and DEFAULTS are built once, when the object is first touched.
 */
object FirebaseRemoteConfigUtil {
    private const val TAG = "RemoteConfigUtil"
    /**
     * Each constant from here on is the literal Remote Config parameter name. The same constant
     * keys both the DEFAULTS entry and its reader, so changing a string changes which server
     * parameter is read and which local default applies.
     */
    private const val ADS_CONFIG_DEBUG = "ads_config_debug"
    private const val ADS_CONFIG = "ads_config"
    private const val ADS_TIMER = "ads_timer"
    private const val POST_PROMOTION_ENABLED = "post_promotion_enabled"
    private const val CLIENT_MEDIA_PROCESS_CONFIG = "client_media_processing"
    private const val WEB_TAB_CONFIG = "web_tab_config"
    private const val WEB_TAB_CONFIG_97_PEOPLE_DEFAULT = "web_tab_config_97_people_default"
    private const val CLIENT_MEDIA_STITCH_CONFIG = "client_media_stitching"
    private const val AUTO_CLICKED_LOCATION_PERMISSION = "auto_clicked_for_loc_permission"
    private const val ASK_FOR_SUBDISTRICT = "ask_for_subdistrict"
    private const val SWAP_VIRAL_PUBLIC_TAB = "swap_viral_public_tab"
    private const val IMMEDIATE_UPDATE = "immediate_update"
    private const val STICKY_CONFIG = "sticky_config"
    private const val UX_CAM_CONFIG = "ux_cam_config"
    private const val UX_CAM_ENABLE = "ux_cam_enable"
    private const val SHARE_WITH_THUMBNAIL = "share_with_thumbnail"
    private const val LOCATION_STICKY = "location_sticky"
    private const val LOC_SCREEN_BACK_ENABLE = "loc_screen_back_enable"
    private const val CHECK_FOR_GPS = "check_for_gps"
    private const val DEFAULT_LOC_PAGE_LANG = "default_loc_page_lang"
    private const val DIRECT_ONB_WITH_STATE = "direct_onb_with_state"
    private const val SHOW_SEE_MORE_BUTTON = "show_see_more_button"
    private const val CAN_SEE_POLL_RESULT = "can_see_poll_result"
    private const val ASK_NAME_FOR_POLL = "ask_name_for_poll"
    /**
     * The constant is spelled SHWO, but the parameter it names is show_poll_shareable_after_vote.
     * Only the string value matters to the server lookup.
     */
    private const val SHWO_POLL_SHAREABLE_AFTER_VOTE = "show_poll_shareable_after_vote"
    private const val SHOW_PROFILE_PINS = "show_profile_pins"
    private const val PROFILE_PIN_POST_CREATION_DELAY = "profile_pin_post_creation_delay"
    private const val WHATSAPP_CONTACT_CONFIG = "whatsapp_contact_config"
    private const val DEFAULT_LANG_STATE_INSTEAD_OF_DEVICE = "default_lang_state_instead_of_device"
    private const val IS_YT_ENABLED = "is_yt_enabled"
    private const val CAN_RUN_NOTIFICATION_WORK_MANAGER = "can_run_notification_work_manager"
    private const val QUICK_COMMENT_WITHOUT_LOGIN = "quick_comment_without_login"
    private const val IS_MOENGAGE_ENABLE = "is_moengage_enable"
    private const val LOAD_BALANCER_IP = "load_balancer_ip"
    private const val SHARE_CONFIG = "share_config"
    private const val ENABLE_QUOTES = "enable_quotes"
    private const val QUOTES_CONFIG = "quotes_config"
    private const val CLEAR_CACHE = "clear_cache"
    private const val DEV_MODE_ENABLE = "dev_mode_enable"
    private const val UPLOAD_STORAGE = "upload_storage"
    private const val OPEN_PREMIUM_PAGE = "open_premium_page"
    private const val PUBLIC_TAB_CONFIG = "public_tab_config"
    private const val MEDIA_QUALITY = "media_quality"
    private const val SHARE_ONLY_LINK = "share_only_link"
    private const val SHOW_LOCATION_SEARCH_ICON = "show_location_search_icon"
    private const val IS_PIP_ENABLED = "is_pip_enabled"
    private const val AUTO_PLAY_ENABLED = "auto_play_enabled"
    private const val HIDE_RESHARE_BUTTON = "hide_reshare_button"
    private const val ENABLE_MEDIA_STYLE_NOTIFICATION = "enable_media_style_notification"
    private const val WHOLE_SALE_URL = "whole_sale_url"
    private const val ADS_DISABLED = "ads_disabled"
    private const val DIRECT_RE_SHARE_ENABLE = "direct_re_share_enable"
    private const val POST_SEEN_COUNTER_CONFIG = "post_seen_counter_config"
    private const val HIDE_DOWNLOAD_BUTTON = "hide_download_button"
    private const val PULL_NOTIFICATION_CONFIG = "pull_noti_config"
    private const val RESUME_NOTIFICATION_CONFIG = "resume_noti_config"
    private const val PULL_NOTIFICATION_REPEAT_INTERVAL = "pull_noti_repeat_interval"
    private const val SHARE_COUNT_DOWN_TIMER = "share_count_down_timer"
    private const val FLASH_NOTIFICATION_CONFIG = "flash_notification_config"
    /**
     * The constant name repeats AS, but the parameter it names is comment_as_anon, which
     * canCommentAsAnon reads.
     */
    private const val COMMENT_AS_AS_ANON = "comment_as_anon"
    private const val SLIDE_UP_DOWN_ANIMATION = "slide_up_down_animation"
    private const val SHOW_IN_APP_RATE_US = "show_in_app_rate_us"
    private const val CREATION_ANIM_DURATION = "creation_anim_duration"
    private const val HIDE_SEARCH_BAR = "hide_search_bar"
    private const val FLASH_SCREEN_CONTENT_SIZE = "flash_screen_content_size"
    private const val SAVE_CDN_TO_SERVER = "save_cdn_to_server"
    private const val CREATE_POST_ON_BACKGROUND = "create_post_on_background"
    private const val SHOW_PREMIUM_PREVIEW = "show_premium_preview"
    private const val SHOW_CREATION_OPTIONS = "show_creation_options"
    private const val SHOW_CREATION_OPTIONS_V2 = "show_creation_options_v2"
    private const val SHOW_CREATION_OPTIONS_V3 = "show_creation_options_v3"
    private const val WHATSAPP_STATUS_ENABLED = "whatsapp_status_enabled"
    private const val ENABLE_AUDIO_TIPS_CREATION = "enable_audio_tips"
    private const val CREATION_AUDIO = "creation_audio"
    private const val ENABLE_AUDIO_TIPS_NEW_FEATURE = "enable_audio_tips_new_feature"
    private const val FEATURES_AUDIO = "features_audio"
    private const val WHATSAPP_CREATION_ONLY_Q = "whatsapp_creation_only_q"
    private const val SHOW_END_SCREEN = "show_end_screen"
    private const val AI_BOTTOM_CREATION = "ai_bottom_creation"
    private const val SHOW_NATIVE_AD_IN_FEED_CARD_V2 = "show_native_ad_in_feed_card_v2"
    private const val ASK_FOR_CLIENT_TASK = "ask_for_client_task"
    private const val ASK_FOR_CLIENT_TASK_WITHOUT_PERMISSION =
        "ask_for_client_task_without_permission"
    private const val STICKY_CREATION = "sticky_creation"
    private const val CREATION_ITEM_CONFIG = "creation_item_config"
    private const val MIN_LAUNCH_FOR_FULL_SCREEN_INTENT = "min_launch_for_full_screen_intent"
    private const val POST_AS_COMMENT = "post_as_comment"
    private const val DOWNLOAD_WITHOUT_PREMIUM = "download_without_premium"
    private const val SHOW_DOWNLOAD_SHEET = "show_download_sheet"
    private const val SHOW_DOWNLOAD_BUTTON_FOR_SHARE = "show_download_button_for_share"
    /**
     * The constant ends in PER while the parameter key ends in _sec. downloadableSecs reads it,
     * and its DEFAULTS value is 15.
     */
    private const val DOWNLOAD_ONLY_X_PER = "download_only_x_sec"
    private const val QUICK_SHARE_CONFIG = "quick_share_config"
    private const val DOWNLOAD_IF_WATER_MARK_PRESENT = "download_if_water_mark_present"
    private const val CREATE_DEEP_LINK = "create_deep_link"
    private const val POST_DEEPLINK_BY_PASS = "post_deeplink_by_pass"
    private const val REQUEST_FOR_TW_TOKEN = "request_for_tw_token"
    private const val IS_PRE_CACHING_ALLOW = "precaching_allow"
    private const val NATIVE_ENABLED = "native_enabled"
    private const val SKIP_LANGUAGE = "skip_language"
    private const val ALLOW_FOLLOW_WITHOUT_LOGIN = "allow_follow_without_login"
    private const val RESUME_NOTI = "resume_noti_priority"
    private const val SHOW_BOTTOM_TABS = "can_show_bottom_tabs"
    private const val HOME_FEED_SHORT = "home_feed_short"
    private const val SHOW_POLL_CREATION = "show_poll_creation"
    private const val SHOW_POLL_IN_FEED = "show_poll_in_feed"
    private const val SHOW_RESHARE_BTN = "show_reshare_btn"
    private const val SHOW_SOCIAL_SHARES = "show_social_shares"
    private const val SHARE_MEDIA_ON_SOCIAL_SHARE = "share_media_on_social_share"
    private const val NOTIFICATION_CONFIG = "notification_config"
    /**
     * The server key is the short form ossa_btn_clicked. canOpenSupportSheetAfterButtonClicked
     * reads it, with a default of true.
     */
    private const val OPEN_SUPPORT_SHEET_AFTER_BUTTON_CLICKED = "ossa_btn_clicked"
    private const val BACK_SHURU_AD = "back_shuru_ad"
    private const val TRACK_EVENTS = "track_events_on_backend"
    private const val WIDGET_ONBOARDING = "widget_onboarding"
    /**
     * Only init() assigns this. Because it is lateinit, any getter called before init() throws
     * UninitializedPropertyAccessException rather than falling back to a default.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    // Fallback values used until remote values are fetched and activated
    private val DEFAULTS = hashMapOf<String, Any>(
        Pair(IS_MOENGAGE_ENABLE, "true"),
        Pair(HOME_FEED_SHORT, false),
        Pair(SKIP_LANGUAGE, true),
        Pair(NATIVE_ENABLED, true),
        Pair(RESUME_NOTI, "HIGH"),
        Pair(CREATE_DEEP_LINK, true),
        Pair(POST_DEEPLINK_BY_PASS, false),
        Pair(
            ADS_CONFIG_DEBUG,
            "{\"splash\":{\"interstitialId\":\"YOUR_GAM_SPLASH_INTERSTITIAL_ID\",\"enabled\":false},\"tabSwitch\":{\"interstitialId\":\"YOUR_ADMOB_INTERSTITIAL_ID\",\"minTimeInMins\":2,\"minActionCount\":2,\"thresholdActionCount\":5,\"enabled\":true,\"showOnBackPress\":true,\"fbEnabled\":false,\"fbInterstitialId\":\"YOUR_FB_INTERSTITIAL_ID\",\"fbEnabledShuru\":false,\"fbInterstitialIdShuru\":\"YOUR_FB_ALT_INTERSTITIAL_ID\",\"minLaunch\":1},\"backButton\":{\"nativeId\":\"YOUR_ADMOB_BACK_NATIVE_ID\",\"enabled\":true,\"fbEnabled\":false,\"fbNativeId\":\"YOUR_FB_NATIVE_ID\",\"fbEnabledShuru\":false,\"fbNativeIdShuru\":\"YOUR_FB_ALT_NATIVE_ID\"},\"appOpenAd\":{\"adId\":\"YOUR_ADMOB_APP_OPEN_ID\",\"enabled\":true,\"minCount\":1,\"showOnAdLoad\":true,\"minTimeInMins\":2,\"minLaunch\":2, \"interstitialEnabled\": true, \"interstitialId\":\"YOUR_ADMOB_APP_OPEN_INTERSTITIAL_ID\" },\"feedAd\":{\"enabled\":true,\"nativeId\":\"YOUR_ADMOB_FEED_NATIVE_ID\",\"fbEnabled\":false,\"fbNativeId\":\"YOUR_FB_FEED_NATIVE_ID\"},\"minTimeInMins\":1, \"minTimeBwFullScreenAd\": 1}"
        ),
        Pair(
            ADS_CONFIG,
            "{\"splash\": {\"interstitialId\": \"YOUR_ADMOB_INTERSTITIAL_ID\",\"enabled\": false }, \"tabSwitch\": {\"interstitialId\": \"YOUR_ADMOB_INTERSTITIAL_ID\", \"minTimeInMins\": 2,\"minActionCount\": 2,\"thresholdActionCount\": 5, \"enabled\": false, \"fbEnabled\": false, \"fbInterstitialId\": \"YOUR_FB_INTERSTITIAL_ID\", \"fbEnabledShuru\": false, \"fbInterstitialIdShuru\": \"YOUR_FB_ALT_INTERSTITIAL_ID\", \"minLaunch\": 3 },\"backButton\": {\"nativeId\": \"YOUR_ADMOB_BACK_NATIVE_ID\",\"enabled\": false, \"fbEnabled\": false, \"fbNativeId\": \"YOUR_FB_NATIVE_ID\",  \"fbEnabledShuru\": false, \"fbNativeIdShuru\": \"YOUR_FB_ALT_NATIVE_ID\" },\"appOpenAd\": {\"adId\": \"YOUR_ADMOB_APP_OPEN_ID\",\"enabled\": true,\"minCount\": 1,\"showOnAdLoad\": true,\"minTimeInMins\": 1, \"minLaunch\": 2, \"interstitialEnabled\": true, \"interstitialId\":\"YOUR_ADMOB_APP_OPEN_INTERSTITIAL_ID\"},\"feedAd\": {\"enabled\": true,\"nativeId\": \"YOUR_ADMOB_FEED_NATIVE_ID\", \"fbEnabled\": true, \"fbNativeId\": \"YOUR_FB_FEED_NATIVE_ID\"}, \"minTimeInMins\": 1 , \"minTimeBwFullScreenAd\": 1}"
        ),
        Pair(
            WEB_TAB_CONFIG,
            "{\"showWebTab\":true,\"tabNames\":[\"hi:\u0928\u094d\u092f\u0942\u091c\u093c\",\"en:News\"],\"tab_event_name\":\"web_tab\",\"tabName\":\"News\",\"url\":\"https://acme.example/loc-feed/news\",\"icon\":\"https://media.acme.example/icons/news_icon.png\"}"
        ),
        Pair(
            CLIENT_MEDIA_PROCESS_CONFIG,
            "{\"s3Config\": {\"region\": \"ap-south-1\",\"bucketName\": \"hb-media\"}, \"video\":{\"params\":{\"frameRate\":24,\"bitRate\":500,\"width\":0,\"height\":480},\"thumbnails\":[{\"width\":320,\"height\":320}]},\"image\":{\"params\":{\"width\":0,\"height\":512}},\"audio\":{\"bitRate\":128,\"sampleRate\":44100}}"
        ),
        Pair(
            CLIENT_MEDIA_STITCH_CONFIG,
            "{\"enabled\":true, \"shareCountForStitching\": 5, \"watermarkWidthPercentageLandscape\": 20, \"watermarkWidthPercentagePortrait\": 20, \"maxVideoDurationToProcess\": 600, \"stitchingType\": \"WATERMARK_AND_OUTRO\", \"outroUrl\": {},\"outroFileName\":\"Acme_outro_v_0_1.mp4\",\"outroHalfVideoUrl\": {}, \"outroHalfVideoFileName\": \"Acme_outro_half_v_0_1.mp4\",\"logoUrl\": {},\"logoName\":\"Acme_logo_v_0_1.png\",\"logoOverlayCommand\":\"x='if(lt(mod(t\\\\,20)\\\\,10)\\\\,W-w-10\\\\,10)':y='if(lt(mod(t\\\\,20)\\\\,10)\\\\,H-h-10\\\\,10)'\", \"stitchOnEachShare\": false}"
        ),
        Pair(
            SHARE_CONFIG, "{ \"maxVideoDurationToDownload\": 240 }"
        ),
        Pair(SHOW_PROFILE_PINS, false),
        Pair(PROFILE_PIN_POST_CREATION_DELAY, 3000),
        Pair(
            CLIENT_MEDIA_PROCESS_CONFIG,
            "{ \"enabled\": false, \"s3Config\": {\"region\": \"ap-south-1\",\"bucketName\": \"hb-media\"}, \"video\":{\"params\":{\"frameRate\":24,\"bitRate\":500,\"width\":0,\"height\":480},\"thumbnails\":[{\"width\":320,\"height\":320}]},\"image\":{\"params\":{\"width\":0,\"height\":512}},\"audio\":{\"bitRate\":128,\"sampleRate\":44100}}"
        ),
        Pair(
            WEB_TAB_CONFIG_97_PEOPLE_DEFAULT,
            "{\"showWebTab\":false,\"tabNames\":[\"hi:\u0928\u094d\u092f\u0942\u091c\u093c\",\"en:News\"],\"tab_event_name\":\"web_tab\",\"tabName\":\"News\",\"url\":\"https://acme.example/loc-feed/news\",\"icon\":\"https://media.acme.example/icons/news_icon.png\"}"
        ),
        Pair(AUTO_CLICKED_LOCATION_PERMISSION, false),
        Pair(ASK_FOR_SUBDISTRICT, true),
        Pair(IMMEDIATE_UPDATE, false),
        Pair(
            STICKY_CONFIG,
            "{\"type\":\"none\",\"maxDays\":7,\"dismissCount\":1,\"afterClick\":\"stay\"}"
        ),
        Pair(
            UX_CAM_CONFIG,
            "{\"recordSessions\":true,\"maxSessionPerState\":5,\"maxSessionPerUser\":5}"
        ),
        Pair(UX_CAM_ENABLE, false),
        Pair(SHARE_WITH_THUMBNAIL, false),
        Pair(CHECK_FOR_GPS, false),
        Pair(DEFAULT_LOC_PAGE_LANG, 3),
        Pair(LOC_SCREEN_BACK_ENABLE, true),
        Pair(DIRECT_ONB_WITH_STATE, false),
        Pair(SHOW_SEE_MORE_BUTTON, true),
        Pair(LOCATION_STICKY, true),
        Pair(IS_PRE_CACHING_ALLOW, true),
        Pair(
            WHATSAPP_CONTACT_CONFIG,
            "{\"contactNumber\":\"910000000000\",\"message\":\"Hi Team, let me login.\",\"enable\":false}"
        ),
        Pair(DEFAULT_LANG_STATE_INSTEAD_OF_DEVICE, true),
        Pair(IS_YT_ENABLED, true),
        Pair(QUICK_COMMENT_WITHOUT_LOGIN, false),
        Pair(
            LOAD_BALANCER_IP,
            "{\"listOfIP\": [\"203.0.113.10:443\", \"203.0.113.11:443\"]}"
        ),
        Pair(CAN_SEE_POLL_RESULT, false),
        Pair(ENABLE_QUOTES, true),
        Pair(REQUEST_FOR_TW_TOKEN, false),
        Pair(
            QUOTES_CONFIG,
            "{ \"showBenefitsLink\": false, \"benefitsUrl\": \"\", \"loginBeforeShare\": false, \"enableDailyQuotePopup\": false, \"enableEvreTra\": false, \"enableEvreTraForPremiumUser\": false, \"whatsappToPremiumMaxCount\": 3 }"
        ),
        Pair(CLEAR_CACHE, true),
        Pair(DEV_MODE_ENABLE, false),
        Pair(POST_PROMOTION_ENABLED, true),
        Pair(UPLOAD_STORAGE, StoryRequest.Storage.AWS.toString()),
        Pair(CAN_RUN_NOTIFICATION_WORK_MANAGER, true),
        Pair(TRACK_EVENTS, true),
        Pair(WHOLE_SALE_URL, "https://www.myapp.example/wholesale"),
        Pair(OPEN_PREMIUM_PAGE, false),
        Pair(
            PUBLIC_TAB_CONFIG,
            "{\"icon\":\"https://media.acme.example/input/1731065193849_778199.png\",\"enabled\":true,\"tabNames\":{\"hi\":\"\u0935\u093f\u091c\u094d\u091e\u093e\u092a\u0928\",\"en\":\"Promotion\",\"asm\":\"\u09ac\u09bf\u099c\u09cd\u099e\u09be\u09aa\u09a8\",\"bn\":\"\u09ac\u09bf\u099c\u09cd\u099e\u09be\u09aa\u09a8\"},\"tabName\":\"Ads\",\"eventTabName\":\"web_tab\",\"url\":\"https://acme.example/app/promotion?open_chrome=true&utm_source=bottom_tab&utm_medium=public_tab&utm_origin=app\", \"showInPlace\":true}"
        ),
        Pair(MEDIA_QUALITY, "{\"alpha\":\"18\", \"beta\":\"480p\", \"gamma\":\"360p\"}"),
        Pair(SHARE_ONLY_LINK, false),
        Pair(SHOW_LOCATION_SEARCH_ICON, false),
        Pair(AUTO_PLAY_ENABLED, true),
        Pair(HIDE_RESHARE_BUTTON, false),
        Pair(ALLOW_FOLLOW_WITHOUT_LOGIN, true),
        Pair(ENABLE_MEDIA_STYLE_NOTIFICATION, true),
        Pair(ADS_DISABLED, true),
        Pair(DIRECT_RE_SHARE_ENABLE, false),
        Pair(IS_PIP_ENABLED, false),
        Pair(
            POST_SEEN_COUNTER_CONFIG,
            "{\"challengeName\": \"ACME 30 DAYS CHALLENGE\", \"isCertificateEnabled\": true, \"isCounterEnabled\": true, \"day1\": 30, \"day2\": 40, \"day3\": 50, \"day4\": 60, \"day5\": 70 }"
        ),
        Pair(HIDE_DOWNLOAD_BUTTON, true),
        Pair(RESUME_NOTIFICATION_CONFIG, "{\"type\":\"custom_notification\",\"priority\":\"NORMAL\",\"isEnabled\":true,\"isUnique\":true}"),
        Pair(PULL_NOTIFICATION_CONFIG, "{\"type\":\"notification\",\"priority\":\"HIGH\",\"isEnabled\":true,\"isUnique\":false}"),
        Pair(PULL_NOTIFICATION_REPEAT_INTERVAL, 3600000),
        Pair(SWAP_VIRAL_PUBLIC_TAB, false),
        Pair(SHARE_COUNT_DOWN_TIMER, 10),
        Pair(FLASH_NOTIFICATION_CONFIG, "{\"isEnabled\":true,\"minInterval\":28800000,\"userAge\":0}"),
        Pair(SHARE_COUNT_DOWN_TIMER, 10),
        Pair(COMMENT_AS_AS_ANON, false),
        Pair(SHOW_BOTTOM_TABS, true),
        Pair(ADS_TIMER, 3000),
        Pair(SHOW_IN_APP_RATE_US, true),
        Pair(CREATION_ANIM_DURATION, 0L),
        Pair(HIDE_SEARCH_BAR, false),
        Pair(FLASH_SCREEN_CONTENT_SIZE, 3),
        Pair(SLIDE_UP_DOWN_ANIMATION, 0),
        Pair(SAVE_CDN_TO_SERVER, true),
        Pair(CREATE_POST_ON_BACKGROUND, true),
        Pair(SHOW_PREMIUM_PREVIEW, true),
        Pair(SHOW_CREATION_OPTIONS, false),
        Pair(SHOW_CREATION_OPTIONS_V2, false),
        Pair(SHOW_CREATION_OPTIONS_V3, true),
        Pair(WHATSAPP_STATUS_ENABLED, true),
        Pair(ENABLE_AUDIO_TIPS_CREATION, true),
        Pair(
            CREATION_AUDIO,
            "{\"as\":\"https://media.acme.example/input/1727685697642_443844.mp3\",\"bn\":\"https://media.acme.example/input/1727685697643_562749.mp3\",\"gu\":\"https://media.acme.example/input/1727685697645_974896.mp3\",\"hi\":\"https://media.acme.example/input/1727685697642_443844.mp3\",\"kn\":\"https://media.acme.example/input/1727685697644_908218.mp3\", \"ml\":\"https://media.acme.example/input/1727685697644_492025.mp3\",\"mr\":\"https://media.acme.example/input/1727685697644_775333.mp3\", \"or\":\"https://media.acme.example/input/1727685697643_655979.mp3\", \"pa\":\"https://media.acme.example/input/1727685697645_39694.mp3\", \"ta\":\"https://media.acme.example/input/1727685697644_45164.mp3\", \"te\":\"https://media.acme.example/input/1727685697643_655979.mp3\", \"ur\":\"https://media.acme.example/input/1727685697643_655979.mp3\"}"
        ),
        Pair(FEATURES_AUDIO, "{\"as\":\"https://media.acme.example/input/1727358526906_4554.mp3\",\"bn\":\"https://media.acme.example/input/1727358526899_747907.mp3\",\"gu\":\"https://media.acme.example/input/1727358526904_650532.mp3\",\"hi\":\"https://media.acme.example/input/1727358526896_873774.mp3\",\"kn\":\"https://media.acme.example/input/1727358526901_636571.mp3\", \"ml\":\"https://media.acme.example/input/1727358526902_704612.mp3\",\"mr\":\"https://media.acme.example/input/1727358526903_773306.mp3\", \"or\":\"https://media.acme.example/input/1727358526906_138958.mp3\", \"pa\":\"https://media.acme.example/input/1727358526905_580658.mp3\", \"ta\":\"https://media.acme.example/input/1727358526900_753249.mp3\", \"te\":\"https://media.acme.example/input/1727358526899_564049.mp3\", \"ur\":\"https://media.acme.example/input/1727685697643_655979.mp3\"}"),
        Pair(WHATSAPP_CREATION_ONLY_Q, false),
        Pair(ENABLE_AUDIO_TIPS_NEW_FEATURE, false),
        Pair(SHOW_END_SCREEN, false),
        Pair(AI_BOTTOM_CREATION, true),
        Pair(SHOW_NATIVE_AD_IN_FEED_CARD_V2, true),
        Pair(ASK_FOR_CLIENT_TASK, false),
        Pair(ASK_FOR_CLIENT_TASK_WITHOUT_PERMISSION, false),
        Pair(STICKY_CREATION, true),
        Pair(CREATION_ITEM_CONFIG, "{\"icon\":\"https://media.acme.example/input/1735033308706_110336.webp\",\"enabled\":true,\"title\":{\"en\":\"Acme Contest\",\"as\":\"Acme \u09aa\u09cd\u09f0\u09a4\u09bf\u09af\u09cb\u0997\u09bf\u09a4\u09be\",\"bn\":\"Acme \u09aa\u09cd\u09b0\u09a4\u09bf\u09af\u09cb\u0997\u09bf\u09a4\u09be\",\"gu\":\"Acme \u0ab8\u0acd\u0aaa\u0ab0\u0acd\u0aa7\u0abe\",\"hi\":\"Acme \u092a\u094d\u0930\u0924\u093f\u092f\u094b\u0917\u093f\u0924\u093e\",\"kn\":\"Acme \u0cb8\u0ccd\u0caa\u0cb0\u0ccd\u0ca7\u0cc6\",\"ml\":\"Acme \u0d2e\u0d24\u0d4d\u0d38\u0d30\u0d02\",\"mr\":\"Acme \u0938\u094d\u092a\u0930\u094d\u0927\u093e\",\"or\":\"Acme \u0b2a\u0b4d\u0b30\u0b24\u0b3f\u0b2f\u0b4b\u0b17\u0b3f\u0b24\u0b3e\",\"pa\":\"Acme \u0a2e\u0a41\u0a15\u0a3e\u0a2c\u0a32\u0a3e\",\"ta\":\"Acme \u0baa\u0bcb\u0b9f\u0bcd\u0b9f\u0bbf\",\"te\":\"Acme \u0c2a\u0c4b\u0c1f\u0c40\",\"ur\":\"Acme \u0645\u0642\u0627\u0628\u0644\u06c1\"},\"subTitle\":{\"en\":\"Create Post and Win\",\"as\":\"\u09aa\u09cb\u09b7\u09cd\u099f \u09ac\u09a8\u09be\u0993 \u0986\u09f0\u09c1 \u099c\u09bf\u0995\u09bf\u09ac\u09be\",\"bn\":\"\u09aa\u09cb\u09b8\u09cd\u099f \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09c1\u09a8 \u098f\u09ac\u0982 \u099c\u09bf\u09a4\u09c1\u09a8\",\"gu\":\"\u0aaa\u0acb\u0ab8\u0acd\u0a9f \u0aac\u0aa8\u0abe\u0ab5\u0acb \u0a85\u0aa8\u0ac7 \u0a9c\u0ac0\u0ab5\u0acb\",\"hi\":\"\u092a\u094b\u0938\u094d\u091f \u092c\u0928\u093e\u090f\u0901 \u0914\u0930 \u091c\u0940\u0924\u0947\u0902\",\"kn\":\"\u0caa\u0ccb\u0cb8\u0ccd\u0c9f\u0ccd \u0cae\u0cbe\u0ca1\u0cbf \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c97\u0cc6\u0cb2\u0ccd\u0cb2\u0cbf\",\"ml\":\"\u0d2a\u0d4b\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d \u0d38\u0d43\u0d37\u0d4d\u0d1f\u0d3f\u0d1a\u0d4d\u0d1a\u0d4d \u0d35\u0d3f\u0d1c\u0d2f\u0d3f\u0d15\u0d4d\u0d15\u0d42\",\"mr\":\"\u092a\u094b\u0938\u094d\u091f \u0924\u092f\u093e\u0930 \u0915\u0930\u093e \u0906\u0923\u093f \u091c\u093f\u0902\u0915\u093e\",\"or\":\"\u0b2a\u0b4b\u0b37\u0b4d\u0b1f \u0b2c\u0b28\u0b3e\u0b28\u0b4d\u0b24\u0b41 \u0b0f\u0b2c\u0b02 \u0b1c\u0b3f\u0b24\u0b28\u0b4d\u0b24\u0b41\",\"pa\":\"\u0a2a\u0a4b\u0a38\u0a1f \u0a2c\u0a23\u0a3e\u0a13 \u0a05\u0a24\u0a47 \u0a1c\u0a3f\u0a71\u0a24\u0a4b\",\"ta\":\"\u0baa\u0bcb\u0bb8\u0bcd\u0b9f\u0bcd \u0b89\u0bb0\u0bc1\u0bb5\u0bbe\u0b95\u0bcd\u0b95\u0bbf \u0bb5\u0bc6\u0bb2\u0bcd\u0bb2\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd\",\"te\":\"\u0c2a\u0c4b\u0c38\u0c4d\u0c1f\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f \u0c2e\u0c30\u0c3f\u0c2f\u0c41 \u0c17\u0c46\u0c32\u0c41\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f\",\"ur\":\"\u067e\u0648\u0633\u0679 \u0628\u0646\u0627\u0626\u06cc\u06ba \u0627\u0648\u0631 \u062c\u06cc\u062a\u06cc\u06ba\"},\"eventName\":\"creation_contest\",\"deeplink\":\"https://acme.example/app/contest\"}"),
        Pair(MIN_LAUNCH_FOR_FULL_SCREEN_INTENT, 2),
        Pair(POST_AS_COMMENT, false),
        Pair(DOWNLOAD_WITHOUT_PREMIUM, true),
        Pair(SHOW_DOWNLOAD_SHEET, true),
        Pair(SHOW_DOWNLOAD_BUTTON_FOR_SHARE, false),
        Pair(QUICK_SHARE_CONFIG, "{\"isEnabled\":0,\"maxQuickShareShownCount\":10,\"maxToolTipShownCount\":10}"),
        Pair(DOWNLOAD_ONLY_X_PER, 15),
        Pair(ASK_NAME_FOR_POLL, false),
        Pair(DOWNLOAD_IF_WATER_MARK_PRESENT, false),
        Pair(SHWO_POLL_SHAREABLE_AFTER_VOTE, true),
        Pair(OPEN_SUPPORT_SHEET_AFTER_BUTTON_CLICKED, true),
        Pair(SHOW_POLL_CREATION, false),
        Pair(SHOW_POLL_IN_FEED, false),
        Pair(SHOW_RESHARE_BTN, false),
        Pair(SHOW_SOCIAL_SHARES, true),
        Pair(SHARE_MEDIA_ON_SOCIAL_SHARE, true),
        Pair(NOTIFICATION_CONFIG, "{\"isStickyEnabled\":true,\"isFlashEnabled\":true,\"isNotificationEnabled\":true,\"restrictedPosts\":[\"33oyuyjlrsg\"]}")
    )

    /**
     * Must run before any getter. It reads the firebaseRemoteConfig property below, so each call
     * reapplies the settings and defaults, starts another fetch, and replaces the stored reference
     * with the same default instance.
     */
    fun init() {
        remoteConfig = firebaseRemoteConfig
    }

    /**
     * This is a computed property with no backing field. Every read repeats the whole setup and
     * fetch, which is why it is read only from init() and the result is kept in remoteConfig.
     */
    private val firebaseRemoteConfig: FirebaseRemoteConfig
        get() {
            // Takes the default Remote Config instance belonging to the default FirebaseApp.
            // FirebaseApp.getInstance() throws IllegalStateException when Firebase has not been
            // initialised in the process.
            val firebaseRemoteConfig =
                FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).getDefault()
            // A minimum fetch interval of 600 seconds means a fetch made within ten minutes of the
            // last successful one is answered from the local cache instead of the server.
            val configSettings =
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(600L)
                    .build()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            // DEFAULTS answers for any key the server has not supplied. Remote Config keeps
            // defaults as strings, which is why Int entries such as 3000 can later be read with
            // getLong. A key missing from both sources, such as WIDGET_ONBOARDING or
            // BACK_SHURU_AD, reads as false, 0 or an empty string.
            firebaseRemoteConfig.setDefaultsAsync(DEFAULTS)
            // Fetch and activation complete asynchronously. Getters called before then see
            // defaults, or values activated in an earlier session. Later calls see the new values
            // without a restart, because nothing here caches them.
            firebaseRemoteConfig.fetchAndActivate()
                .addOnSuccessListener {
                    // Runs only when the fetch-and-activate task succeeds, telling observers that
                    // fresh values are active. A failed task leaves the LiveData untouched.
                    // Assigning value directly relies on the listener running on the main thread,
                    // which is where Task listeners registered without an executor are called.
                    CommonViewModel.remoteConfigLiveData().value = true
                }
            // Returned at once, while the fetch may still be in progress.
            return firebaseRemoteConfig
        }

    /**
     * Returns null when the cached user has an ad-free membership, when AdUtils.isAdsFree() is
     * true, when ads_disabled is on, or when ads_config is blank. Only otherwise is the JSON
     * parsed. With DEFAULTS alone ads_disabled is true, so this stays null until the server sends
     * false.
     */
    val adsConfig: AdsConfig?
        get() {
            var adsConfig: AdsConfig? = null
            // Uses the application-wide context, so it can be called from anywhere without an
            // Activity.
            val context: Context = ApplicationContext.context
            val prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            // The signed-in user is cached as JSON under user_object in USER_PREF. A missing key
            // returns the empty-string fallback, which is treated below the same as an absent
            // user.
            val userObjectString = prefs.getString("user_object", "")
            // No stored user means userObject is null, which counts as having no ad-free
            // membership and leaves ads possible.
            val userObject = if (userObjectString.isNullOrEmpty()) null else GsonHelper.gson
                .fromJson(
                    userObjectString,
                    User::class.java
                )
            // True only when a membership exists and its adFree field is set. For example, a user
            // whose membership is null yields false here.
            val isAdFreeFeatureEnabledForThisVersion =
                userObject?.membership != null && userObject.membership!!.adFree
            // Both ad-free sources must be false before Remote Config is consulted, so either one
            // alone suppresses ads without reading the server flags.
            if (!isAdFreeFeatureEnabledForThisVersion && !AdUtils.isAdsFree()) {
                val isAdsDisabledRemotely = remoteConfig.getBoolean(ADS_DISABLED)
                if (!isAdsDisabledRemotely) {
                    // Reads the ads_config key. Its DEFAULTS JSON turns the splash, tab-switch and
                    // back-button sections off and the app-open and feed sections on. An empty
                    // server value skips parsing and leaves the result null.
                    val configString = remoteConfig.getString(ADS_CONFIG)
                    if (configString.length > 0) {
                        adsConfig = GsonHelper.fromJson(configString, AdsConfig::class.java)
                    }
                }
            }
            return adsConfig
        }

    /**
     * Returns a map from language code to audio URL, with keys such as hi or bn as in the default
     * JSON. A blank parameter produces a new empty map instead of null, so callers can look up a
     * code directly.
     */
    fun getCreationAudio(): HashMap<String, String> {
        val json = remoteConfig.getString(CREATION_AUDIO)
        if (json.length > 0) {
            return GsonHelper.fromJson<HashMap<*, *>>(json, HashMap::class.java) as HashMap<String, String>
        }

        return HashMap()
    }

    /**
     * Works the same way as getCreationAudio but reads the features_audio key. Callers likewise
     * always get a map, empty when the parameter is blank.
     */
    fun getFeaturesAudio(): HashMap<String, String> {
        val json = remoteConfig.getString(FEATURES_AUDIO)
        if (json.length > 0) {
            return GsonHelper.fromJson<HashMap<*, *>>(json, HashMap::class.java) as HashMap<String, String>
        }

        return HashMap()
    }

    // Autoplay is always off while data saver is on
    val isAutoPlayEnabled: Boolean
        get() =
            if (CommonViewModel.isDataSaverOn) {
                false
            } else {
                // Reached only when data saver is off. The DEFAULTS value is true.
                remoteConfig.getBoolean(AUTO_PLAY_ENABLED)
            }

    /**
     * Read on every access, with a DEFAULTS value of true.
     */
    val isMediaStyleNotificationEnabled: Boolean
        get() = remoteConfig.getBoolean(ENABLE_MEDIA_STYLE_NOTIFICATION)

    /** Address of the wholesale web page; null when the remote value is empty. */
    val wholeSaleUrl: String?
        get() = remoteConfig.getString(WHOLE_SALE_URL).ifEmpty { null }

    /**
     * Default true, so the preview is shown until the server turns it off.
     */
    fun showPremiumPreview(): Boolean {
        return remoteConfig.getBoolean(SHOW_PREMIUM_PREVIEW)
    }

    /**
     * Reads only the V3 creation-options key; the older SHOW_CREATION_OPTIONS and V2 keys have no
     * effect on this result. The DEFAULTS value is true.
     */
    fun showBottomSheetCreation(): Boolean {
        return remoteConfig.getBoolean(SHOW_CREATION_OPTIONS_V3)
    }

    /**
     * The DEFAULTS value is false, so this stays off until the server enables it.
     */
    val isPIPEnabled: Boolean
        get() {
            return remoteConfig.getBoolean(IS_PIP_ENABLED)
        }

    /**
     * Default true.
     */
    val isAllowFollowWithoutLogin: Boolean
        get() = remoteConfig.getBoolean(ALLOW_FOLLOW_WITHOUT_LOGIN)

    /**
     * Default false.
     */
    fun isDirectReshareEnable(): Boolean {
        return remoteConfig.getBoolean(DIRECT_RE_SHARE_ENABLE)
    }

    /**
     * Default false. canShowReshareButton reads a separate key, show_reshare_btn, so the two can
     * disagree.
     */
    fun hideReShareButton(): Boolean {
        return remoteConfig.getBoolean(HIDE_RESHARE_BUTTON)
    }

    /**
     * Default true.
     */
    val isBottomTabsEnabled: Boolean
        get() = remoteConfig.getBoolean(SHOW_BOTTOM_TABS)

    /**
     * Default true.
     */
    fun isPostPromotionEnabled(): Boolean {
        return remoteConfig.getBoolean(POST_PROMOTION_ENABLED)
    }

    /**
     * Default false.
     */
    val isAutoClickedLocationPermission: Boolean
        get() = remoteConfig.getBoolean(AUTO_CLICKED_LOCATION_PERMISSION)

    /**
     * Default true.
     */
    fun askForSubdistrict(): Boolean {
        return remoteConfig.getBoolean(ASK_FOR_SUBDISTRICT)
    }

    /**
     * Default false.
     */
    fun isSwapViralPublicTab(): Boolean {
        return remoteConfig.getBoolean(SWAP_VIRAL_PUBLIC_TAB)
    }

    /**
     * Default false.
     */
    val isImmediateUpdate: Boolean
        get() = remoteConfig.getBoolean(IMMEDIATE_UPDATE)

    /**
     * Default false.
     */
    fun quickCommentWithoutLogin(): Boolean {
        return remoteConfig.getBoolean(QUICK_COMMENT_WITHOUT_LOGIN)
    }

    /**
     * Default true.
     */
    fun canClearCache(): Boolean {
        return remoteConfig.getBoolean(CLEAR_CACHE)
    }

    /**
     * Default false.
     */
    val isDevModeEnabled: Boolean
        get() = remoteConfig.getBoolean(DEV_MODE_ENABLE)

    /**
     * Default true.
     */
    val isStateLangDefault: Boolean
        get() = remoteConfig.getBoolean(DEFAULT_LANG_STATE_INSTEAD_OF_DEVICE)

    /**
     * Default true.
     */
    val isYTEnabled: Boolean
        get() = remoteConfig.getBoolean(IS_YT_ENABLED)

    /**
     * widget_onboarding has no DEFAULTS entry, so this reads false until the server supplies a
     * value.
     */
    val isWidgetEnable: Boolean
        get() = remoteConfig.getBoolean(WIDGET_ONBOARDING)

    /**
     * Returns null only for a blank parameter. The default JSON sets type to notification,
     * priority to HIGH, isEnabled to true and isUnique to false. How those fields land depends on
     * ClientNotificationConfig.
     */
    fun getPullNotificationConfig(): ClientNotificationConfig? {
        val json = remoteConfig.getString(PULL_NOTIFICATION_CONFIG)
        if (json.length > 0) {
            return GsonHelper.gson
                .fromJson(json, ClientNotificationConfig::class.java)
        }
        return null
    }

    /**
     * Parsed into the same class as the pull config. The default differs: type
     * custom_notification, priority NORMAL, and isUnique true.
     */
    fun getResumeNotificationConfig(): ClientNotificationConfig? {
        val json = remoteConfig.getString(RESUME_NOTIFICATION_CONFIG)
        if (json.length > 0) {
            return GsonHelper.gson
                .fromJson(json, ClientNotificationConfig::class.java)
        }
        return null
    }

    /**
     * Null only for a blank parameter. The default JSON sets isEnabled to true, minInterval to
     * 28800000 and userAge to 0.
     */
    fun getFlashNotificationConfig(): FlashNotificationConfig? {
        val json = remoteConfig.getString(FLASH_NOTIFICATION_CONFIG)
        if (json.length > 0) {
            return GsonHelper.gson
                .fromJson(json, FlashNotificationConfig::class.java)
        }
        return null
    }

    /**
     * Unlike the other JSON readers, this never returns null for a blank parameter; it falls back
     * to a freshly constructed NotificationConfig. The raw JSON is logged on every call, before
     * parsing.
     */
    fun getNotificationConfig(): NotificationConfig {
        var notificationConfig = NotificationConfig()
        val json = remoteConfig.getString(NOTIFICATION_CONFIG)
        CommonUtils.logDebug("NotificationConfig", "json: $json")
        if (json.length > 0) {
            notificationConfig = GsonHelper.gson
                .fromJson(json, NotificationConfig::class.java)
        }
        return notificationConfig
    }

    /**
     * Null only for a blank parameter. The default JSON sets type to none, maxDays to 7,
     * dismissCount to 1 and afterClick to stay.
     */
    fun getStickyNotificationConfig(): StickyNotificationConfig? {
        val json = remoteConfig.getString(STICKY_CONFIG)
        if (json.length > 0) {
            return GsonHelper.gson
                .fromJson(json, StickyNotificationConfig::class.java)
        }
        return null
    }

    /**
     * Remote values are read as Long, and toInt keeps the low 32 bits, so a server value above
     * Int.MAX_VALUE wraps. The DEFAULTS value is 10.
     */
    val shareCountDownTimer: Int
        get() = remoteConfig.getLong(SHARE_COUNT_DOWN_TIMER).toInt()

    /**
     * Returned unchanged as Long. The DEFAULTS value is 3600000.
     */
    val pullNotificationRepeatInterval: Long
        get() = remoteConfig.getLong(PULL_NOTIFICATION_REPEAT_INTERVAL)

    /**
     * back_shuru_ad has no DEFAULTS entry, so this returns null until the server supplies a
     * non-empty JSON value.
     */
    val backShuruAdConfig: BackShuruAd?
        get() {
            val json = remoteConfig.getString(BACK_SHURU_AD)
            if (json.length > 0) {
                return GsonHelper.fromJson(json, BackShuruAd::class.java)
            }
            return null
        }

    /**
     * Null only for a blank parameter. The default JSON holds a storage region and bucket, video
     * frame rate, bit rate and size, thumbnail size, image size, and audio bit rate and sample
     * rate.
     */
    val clientMediaProcessConfig: ClientMediaProcessConfig?
        get() {
            val json = remoteConfig.getString(CLIENT_MEDIA_PROCESS_CONFIG)
            if (json.length > 0) {
                return GsonHelper.gson
                    .fromJson(json, ClientMediaProcessConfig::class.java)
            }
            return null
        }

    /**
     * Null only for a blank parameter. The default JSON enables the tab, sets showInPlace to true
     * and gives per-language tab names keyed by language code.
     */
    fun getPublicTabConfig(): PublicTabConfig? {
        val json = remoteConfig.getString(PUBLIC_TAB_CONFIG)
        if (json.length > 0) {
            return GsonHelper.fromJson(json, PublicTabConfig::class.java)
        }
        return null
    }

    /**
     * Null only for a blank parameter. The default enables stitching, sets shareCountForStitching
     * to 5 and maxVideoDurationToProcess to 600, and uses stitchingType WATERMARK_AND_OUTRO.
     */
    val clientMediaStitchConfig: ClientMediaStitchConfig?
        get() {
            val json = remoteConfig.getString(CLIENT_MEDIA_STITCH_CONFIG)
            if (json.length > 0) {
                return GsonHelper.gson
                    .fromJson(json, ClientMediaStitchConfig::class.java)
            }
            return null
        }

    /**
     * The default JSON carries a single field, maxVideoDurationToDownload of 240.
     */
    fun getShareConfig(): ShareConfig? {
        val json = remoteConfig.getString(SHARE_CONFIG)
        if (json.length > 0) {
            return GsonHelper.fromJson(json, ShareConfig::class.java)
        }
        return null
    }

    /**
     * Default true.
     */
    fun showSeeMore(): Boolean {
        return remoteConfig.getBoolean(SHOW_SEE_MORE_BUTTON)
    }

    /**
     * Default false.
     */
    fun canSeeResultWithOutVote(): Boolean {
        return remoteConfig.getBoolean(CAN_SEE_POLL_RESULT)
    }

    /**
     * Default false.
     */
    fun canAskNameForPoll(): Boolean {
        return remoteConfig.getBoolean(ASK_NAME_FOR_POLL)
    }

    /**
     * Default true.
     */
    fun canShowShareableAfterPollVote(): Boolean {
        return remoteConfig.getBoolean(SHWO_POLL_SHAREABLE_AFTER_VOTE)
    }

    /**
     * Default true.
     */
    fun showLocationSticky(): Boolean {
        return remoteConfig.getBoolean(LOCATION_STICKY)
    }

    /**
     * Default true.
     */
    val isPreCachingAllow: Boolean
        get() = remoteConfig.getBoolean(IS_PRE_CACHING_ALLOW)

    /**
     * Default true.
     */
    val isBackEnable: Boolean
        get() = remoteConfig.getBoolean(LOC_SCREEN_BACK_ENABLE)

    /**
     * Default false.
     */
    fun shareWithThumbnail(): Boolean {
        return remoteConfig.getBoolean(SHARE_WITH_THUMBNAIL)
    }

    /**
     * Default false.
     */
    fun checkForGPS(): Boolean {
        return remoteConfig.getBoolean(CHECK_FOR_GPS)
    }

    /**
     * Narrowed from Long to Int with toInt. The DEFAULTS value is 3.
     */
    fun defaultLocPageLang(): Int {
        return remoteConfig.getLong(DEFAULT_LOC_PAGE_LANG).toInt()
    }

    /**
     * Default false.
     */
    fun directOnbWithState(): Boolean {
        return remoteConfig.getBoolean(DIRECT_ONB_WITH_STATE)
    }

    /**
     * Default false.
     */
    fun isShareOnlyLink(): Boolean {
        return remoteConfig.getBoolean(SHARE_ONLY_LINK)
    }

    /**
     * Reads the native_enabled key, whose DEFAULTS value is true.
     */
    fun liveNativeEnabled(): Boolean {
        return remoteConfig.getBoolean(NATIVE_ENABLED)
    }

    /**
     * Returned as Long. The DEFAULTS value is 3000.
     */
    fun getProfilePinPostCreationDelay(): Long {
        return remoteConfig.getLong(PROFILE_PIN_POST_CREATION_DELAY)
    }

    /**
     * Default false.
     */
    val showProfilePins: Boolean
        get() = remoteConfig.getBoolean(SHOW_PROFILE_PINS)

    /**
     * Default true.
     */
    fun createDeepLink(): Boolean {
        return remoteConfig.getBoolean(CREATE_DEEP_LINK)
    }

    /**
     * Null only for a blank parameter. The default JSON sets recordSessions to true, and
     * maxSessionPerState and maxSessionPerUser to 5 each.
     */
    fun getUXCamConfig(): UXCamConfig? {
        val json = remoteConfig.getString(UX_CAM_CONFIG)
        if (json.length > 0) {
            return GsonHelper.fromJson(json, UXCamConfig::class.java)
        }
        return null
    }

    /**
     * Default false. getUXCamConfig is read separately, so the flag and the config object can be
     * checked independently.
     */
    val uXCamEligible: Boolean
        get() = remoteConfig.getBoolean(UX_CAM_ENABLE)

    /**
     * Returns the raw string, which defaults to the string form of StoryRequest.Storage.AWS.
     * Callers compare against that form rather than receiving an enum.
     */
    fun getUploadingStorage(): String {
        return remoteConfig.getString(UPLOAD_STORAGE)
    }

    /**
     * Always returns an object. A blank parameter and a parse result of null both produce a
     * default DescriptionText, so callers need no null check. The default JSON fills alpha, beta
     * and gamma.
     */
    fun getMediaQuality(): DescriptionText {
        val json = remoteConfig.getString(MEDIA_QUALITY)
        if (json.length > 0) {
            val mediaQuality = GsonHelper.gson
                .fromJson(json, DescriptionText::class.java)
            return if (mediaQuality != null) {
                mediaQuality
            } else {
                DescriptionText()
            }
        }
        return DescriptionText()
    }

    /**
     * Reads no Remote Config parameter. It asks whatever CommonViewModel.loadBalancerIps currently
     * holds and returns null when that holder is unset.
     */
    fun getLoadBalancerIP(): String? {
        val loadBalancer = CommonViewModel.loadBalancerIps
        return loadBalancer?.getIP()
    }

    /**
     * Default true.
     */
    fun getEnableQuotes(): Boolean {
        return remoteConfig.getBoolean(ENABLE_QUOTES)
    }

    /**
     * Default false.
     */
    fun requestForTwToken(): Boolean {
        return remoteConfig.getBoolean(REQUEST_FOR_TW_TOKEN)
    }

    /**
     * Null only for a blank parameter. The default JSON turns every option off, leaves benefitsUrl
     * empty and sets whatsappToPremiumMaxCount to 3.
     */
    fun getQuotesConfig(): QuotesConfig? {
        val json = remoteConfig.getString(QUOTES_CONFIG)
        if (json.length > 0) {
            return GsonHelper.fromJson(json, QuotesConfig::class.java)
        }
        return null
    }

    /**
     * Null only for a blank parameter. The default JSON has enable set to false, so the contact
     * path stays off until the server sends a config enabling it.
     */
    fun getWhatsAppLoginConfig(): WhatsAppContactConfig? {
        val json = remoteConfig.getString(WHATSAPP_CONTACT_CONFIG)
        if (json.length > 0) {
            return GsonHelper.fromJson(json, WhatsAppContactConfig::class.java)
        }
        return null
    }

    /**
     * Reads the track_events_on_backend key, whose DEFAULTS value is true.
     */
    val isSnowPlowTrackingEnabled: Boolean
        get() = remoteConfig.getBoolean(TRACK_EVENTS)

    /**
     * Default true.
     */
    fun canShowInAppRateUs(): Boolean {
        return remoteConfig.getBoolean(SHOW_IN_APP_RATE_US)
    }

    /**
     * Null only for a blank parameter. The default JSON enables the item and gives its title and
     * subtitle per language code, together with an event name and a deeplink.
     */
    val creationItem: CreationItemConfig?
        get() {
            val json = remoteConfig.getString(CREATION_ITEM_CONFIG)
            if (json.length > 0) {
                return GsonHelper.fromJson(json, CreationItemConfig::class.java)
            }
            return null
        }

    /**
     * Returned as Long. The DEFAULTS value is 3000.
     */
    val adsTimer: Long
        get() = remoteConfig.getLong(ADS_TIMER)

    /**
     * Default 0.
     */
    val creationAnimDuration: Long
        get() = remoteConfig.getLong(CREATION_ANIM_DURATION)

    /**
     * Default false.
     */
    fun hideSearchBar(): Boolean {
        return remoteConfig.getBoolean(HIDE_SEARCH_BAR)
    }

    /**
     * Narrowed to Int with toInt. The DEFAULTS value is 3.
     */
    val flashScreenContentSize: Int
        get() = remoteConfig.getLong(FLASH_SCREEN_CONTENT_SIZE).toInt()

    /**
     * DEFAULTS stores an Int 0, and getLong reads it back as 0.
     */
    val slideUpDownAnimation: Long
        get() = remoteConfig.getLong(SLIDE_UP_DOWN_ANIMATION)

    /**
     * Default true.
     */
    fun canSaveCdnToServer(): Boolean {
        return remoteConfig.getBoolean(SAVE_CDN_TO_SERVER)
    }

    /**
     * Default true.
     */
    fun canCreatePostOnBackground(): Boolean {
        return remoteConfig.getBoolean(CREATE_POST_ON_BACKGROUND)
    }

    /**
     * Default false.
     */
    fun canOpenPremiumPage(): Boolean {
        return remoteConfig.getBoolean(OPEN_PREMIUM_PAGE)
    }

    /**
     * Default true.
     */
    val isWhatsAppStatusEnabled: Boolean
        get() = remoteConfig.getBoolean(WHATSAPP_STATUS_ENABLED)

    /**
     * Default false.
     */
    val isWhatsappStatusEnabledOnlyForQ: Boolean
        get() = remoteConfig.getBoolean(WHATSAPP_CREATION_ONLY_Q)

    /**
     * Default false. canShowAudioTips reads a different key, enable_audio_tips.
     */
    fun canShowAudioTipsNewFeature(): Boolean {
        return remoteConfig.getBoolean(ENABLE_AUDIO_TIPS_NEW_FEATURE)
    }

    /**
     * Default false.
     */
    fun canShowEndScreen(): Boolean {
        return remoteConfig.getBoolean(SHOW_END_SCREEN)
    }

    /**
     * Default true.
     */
    val isAIBottomCreationEnabled: Boolean
        get() = remoteConfig.getBoolean(AI_BOTTOM_CREATION)

    /**
     * Default true.
     */
    fun showNativeAdInFeedCardV2(): Boolean {
        return remoteConfig.getBoolean(SHOW_NATIVE_AD_IN_FEED_CARD_V2)
    }

    /**
     * Default false.
     */
    fun isClientTaskEnabled(): Boolean {
        return remoteConfig.getBoolean(ASK_FOR_CLIENT_TASK)
    }

    /**
     * Default false, independent of isClientTaskEnabled.
     */
    fun isClientTaskWithoutPermissionEnabled(): Boolean {
        return remoteConfig.getBoolean(ASK_FOR_CLIENT_TASK_WITHOUT_PERMISSION)
    }

    /**
     * Default true.
     */
    fun canShowStickyCreation(): Boolean {
        return remoteConfig.getBoolean(STICKY_CREATION)
    }

    // A negative minimum launch count disables full screen intents
    fun canShowFullScreenIntent(): Boolean {
        // With the DEFAULTS value of 2, a launch_count of 1 gives false and 2 or more gives true.
        // A value of 0 allows the intent from the first launch.
        val minLaunch = remoteConfig.getLong(MIN_LAUNCH_FOR_FULL_SCREEN_INTENT)
        if (minLaunch < 0) {
            return false
        }
        // launch_count is kept in PERSIST_PREF, apart from the USER_PREF file used by adsConfig.
        // It is written elsewhere, and a missing key reads as 0.
        val sp = ApplicationContext.context
            .getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
        val launchCount = sp.getInt("launch_count", 0)
        // The Int count is widened to Long for the comparison, so a large remote value never
        // overflows here.
        return launchCount >= minLaunch
    }

    /**
     * Default true.
     */
    fun canHideDownloadButton(): Boolean {
        return remoteConfig.getBoolean(HIDE_DOWNLOAD_BUTTON)
    }

    /**
     * Default false.
     */
    fun showPostAsComment(): Boolean {
        return remoteConfig.getBoolean(POST_AS_COMMENT)
    }

    /**
     * Default false.
     */
    fun canByPassPostDeepLink(): Boolean {
        return remoteConfig.getBoolean(POST_DEEPLINK_BY_PASS)
    }

    /**
     * Default true.
     */
    fun canDownloadWithoutPremium(): Boolean {
        return remoteConfig.getBoolean(DOWNLOAD_WITHOUT_PREMIUM)
    }

    /**
     * Default true.
     */
    fun canShowDownloadSheet(): Boolean {
        return remoteConfig.getBoolean(SHOW_DOWNLOAD_SHEET)
    }

    fun canShowDownloadButtonForShare(): Boolean {
        // Both flags must be on. With defaults, false and true give false; if the server turns the
        // download sheet off, this is false whatever the share flag says.
        return remoteConfig.getBoolean(SHOW_DOWNLOAD_BUTTON_FOR_SHARE) && canShowDownloadSheet()
    }

    /**
     * Null only for a blank parameter. The default JSON has isEnabled as the number 0, and
     * maxQuickShareShownCount and maxToolTipShownCount of 10 each.
     */
    val quickShareConfig: QuickShareConfig?
        get() {
            val json = remoteConfig.getString(QUICK_SHARE_CONFIG)
            if (json.length > 0) {
                return GsonHelper.fromJson(json, QuickShareConfig::class.java)
            }
            return null
        }

    /**
     * Reads download_only_x_sec as Long, with a DEFAULTS value of 15.
     */
    val downloadableSecs: Long
        get() = remoteConfig.getLong(DOWNLOAD_ONLY_X_PER)

    /**
     * Default false.
     */
    fun canDownloadIfWaterMarkPresent(): Boolean {
        return remoteConfig.getBoolean(DOWNLOAD_IF_WATER_MARK_PRESENT)
    }

    /**
     * Default false.
     */
    fun canShowReshareButton(): Boolean {
        return remoteConfig.getBoolean(SHOW_RESHARE_BTN)
    }

    /**
     * Default true.
     */
    fun canShowSocialShares(): Boolean {
        return remoteConfig.getBoolean(SHOW_SOCIAL_SHARES)
    }

    /**
     * Default false.
     */
    fun canShowPollInFeed(): Boolean {
        return remoteConfig.getBoolean(SHOW_POLL_IN_FEED)
    }

    /**
     * Default false.
     */
    val homeFeedShort: Boolean
        get() = remoteConfig.getBoolean(HOME_FEED_SHORT)

    /**
     * Default true.
     */
    fun canRunNotificationWorkManager(): Boolean {
        return remoteConfig.getBoolean(CAN_RUN_NOTIFICATION_WORK_MANAGER)
    }

    /**
     * Null only for a blank parameter. The default enables the certificate and the counter and
     * sets day1 through day5 to 30, 40, 50, 60 and 70.
     */
    fun getPostSeenCounterConfig(): PostSeenCounterConfig? {
        val json = remoteConfig.getString(POST_SEEN_COUNTER_CONFIG)
        if (json.length > 0) {
            return GsonHelper.fromJson(json, PostSeenCounterConfig::class.java)
        }
        return null
    }

    /**
     * Default false, independent of canShowPollInFeed.
     */
    fun canShowPollCreation(): Boolean {
        return remoteConfig.getBoolean(SHOW_POLL_CREATION)
    }

    /**
     * Default true.
     */
    fun canShareMediaOnSocialShare(): Boolean {
        return remoteConfig.getBoolean(SHARE_MEDIA_ON_SOCIAL_SHARE)
    }

    /**
     * Default true.
     */
    fun canShowAudioTips(): Boolean {
        return remoteConfig.getBoolean(ENABLE_AUDIO_TIPS_CREATION)
    }

    /**
     * Default false.
     */
    fun canCommentAsAnon(): Boolean {
        return remoteConfig.getBoolean(COMMENT_AS_AS_ANON)
    }

    /**
     * Default false.
     */
    fun canShowLocationSearchIcon(): Boolean {
        return remoteConfig.getBoolean(SHOW_LOCATION_SEARCH_ICON)
    }

    /**
     * Default true.
     */
    fun canOpenSupportSheetAfterButtonClicked(): Boolean {
        return remoteConfig.getBoolean(OPEN_SUPPORT_SHEET_AFTER_BUTTON_CLICKED)
    }
}
