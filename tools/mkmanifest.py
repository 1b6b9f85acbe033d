#!/usr/bin/env python3
"""Writes src/main/AndroidManifest.xml with each component whose class is in the build (src/main/java or stubs).
A dev tool, run by hand from the project root after files move in or out of pending/: python3 tools/mkmanifest.py ."""
import os
import sys; os.chdir(sys.argv[1] if len(sys.argv) > 1 else '/work/main')
def has(cls):
    p = cls.replace('.', '/')
    return any(os.path.exists(f'{root}/{p}.{e}') for root in ('src/main/java', 'stubs') for e in ('kt', 'java'))
Z = 'com.android.zero'
app = f'{Z}.common.base.BaseApplication'
acts = [  # class, extra xml inside <activity>, attributes
    (f'{Z}.onboard.ui.SplashActivity', '''
            <intent-filter>
                <action android:name="android.intent.action.MAIN" />
                <category android:name="android.intent.category.LAUNCHER" />
            </intent-filter>''', ' android:exported="true"'),
    (f'{Z}.onboard.ui.DeeplinkActivity', '''
            <intent-filter>
                <action android:name="android.intent.action.VIEW" />
                <category android:name="android.intent.category.DEFAULT" />
                <category android:name="android.intent.category.BROWSABLE" />
                <data android:scheme="myapp" />
            </intent-filter>''', ' android:exported="true" android:theme="@android:style/Theme.Translucent.NoTitleBar"'),
    (f'{Z}.HomeActivity', '''
            <intent-filter>
                <action android:name="android.intent.action.SEND" />
                <action android:name="android.intent.action.SEND_MULTIPLE" />
                <category android:name="android.intent.category.DEFAULT" />
                <data android:mimeType="image/*" />
                <data android:mimeType="video/*" />
                <data android:mimeType="text/plain" />
            </intent-filter>''', ' android:exported="true" android:launchMode="singleTask" android:supportsPictureInPicture="true"'),
] + [(f'{Z}.{c}', '', '') for c in (
    'onboard.ui.LoginActivity', 'onboard.ui.CheckUserLocationActivity', 'profile.SettingsActivity', 'profile.ChangeLocaleActivity',
    'PostActivity', 'media.ShuruCameraActivity', 'BookVaccinationActivity', 'WholeSaleActivity', 'ui.customadd.OpenAppAdActivity',
    'flash.FlashNotificationActivity', 'ui.notifications.IncomingCallActivity', 'live.beforelive.presentation.RingingActivity',
    'community.presentation.CommunityActivity', 'live.inlive.presentation.InLiveActivity', 'live.beforelive.presentation.LiveLandingActivity',
    'web.WebActivity', 'live.beforelive.presentation.GoLiveActivity')]
services = [(f'{Z}.upload.UploadService', '', ''),
            (f'{Z}.service.HeadsUpNotificationService', '', ''),
            (f'{Z}.service.OngoingCallService', '', ''),
            (f'{Z}.service.MyTestService', '', ''),
            (f'{Z}.common.notification.MyFirebaseMessagingService', '''
            <intent-filter>
                <action android:name="com.google.firebase.MESSAGING_EVENT" />
            </intent-filter>''', '')]
receivers = [(f'{Z}.service.CallNotificationActionReceiver', '', ''),
             (f'{Z}.common.notification.handler.sticky.StickyNotificationActionListener', '', ''),
             (f'{Z}.widget.LatestPostWidget', '''
            <intent-filter>
                <action android:name="android.appwidget.action.APPWIDGET_UPDATE" />
            </intent-filter>
            <meta-data android:name="android.appwidget.provider" android:resource="@xml/latest_post_widget_info" />''', ' android:exported="true"'),
             (f'{Z}.widget.WidgetPinnedReceiver', '', ''),
             ('app.notifications2.PullAlarmReceiver', '', '')]
# Maven merges no library manifests: the library components that the app's start needs are entered here
registrars = ['com.google.firebase.FirebaseCommonKtxRegistrar', 'com.google.firebase.ktx.FirebaseCommonLegacyRegistrar',
    'com.google.firebase.installations.FirebaseInstallationsRegistrar', 'com.google.firebase.messaging.FirebaseMessagingRegistrar',
    'com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar', 'com.google.firebase.datatransport.TransportRegistrar',
    'com.google.firebase.crashlytics.CrashlyticsRegistrar', 'com.google.firebase.sessions.FirebaseSessionsRegistrar',
    'com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar',
    'com.google.firebase.remoteconfig.RemoteConfigRegistrar', 'com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar']
libs = f'''        <meta-data android:name="com.facebook.sdk.ApplicationId" android:value="@string/facebook_app_id" />
        <meta-data android:name="com.google.android.gms.version" android:value="@integer/google_play_services_version" />
        <meta-data android:name="com.google.android.gms.ads.APPLICATION_ID" android:value="@string/admob_app_id" />
        <meta-data android:name="com.facebook.sdk.ClientToken" android:value="@string/facebook_client_token" />
        <provider
            android:name="androidx.startup.InitializationProvider"
            android:authorities="{Z}.androidx-startup"
            android:exported="false">
            <meta-data android:name="androidx.work.WorkManagerInitializer" android:value="androidx.startup" />
            <meta-data android:name="androidx.lifecycle.ProcessLifecycleInitializer" android:value="androidx.startup" />
        </provider>
        <provider
            android:name="com.facebook.internal.FacebookInitProvider"
            android:authorities="{Z}.FacebookInitProvider"
            android:exported="false" />
        <provider
            android:name="com.google.firebase.provider.FirebaseInitProvider"
            android:authorities="{Z}.firebaseinitprovider"
            android:exported="false"
            android:initOrder="100" />
        <service
            android:name="com.google.firebase.components.ComponentDiscoveryService"
            android:exported="false">
''' + ''.join(f'''            <meta-data android:name="com.google.firebase.components:{r}" android:value="com.google.firebase.components.ComponentRegistrar" />
''' for r in registrars if has(r) or not r.startswith(('com.google.firebase.remoteconfig', 'com.google.firebase.inappmessaging'))) + '''        </service>'''
def block(tag, items):
    out = []
    for cls, inner, attrs in items:
        if not has(cls): continue
        if tag == 'receiver' and 'LatestPostWidget' in cls and not os.path.exists('src/main/res/xml/latest_post_widget_info.xml'): continue
        attrs = attrs or ' android:exported="false"'
        out.append(f'        <{tag} android:name="{cls}"{attrs}' + (f'>{inner}\n        </{tag}>' if inner else ' />'))
    return '\n'.join(out)
perms = ['INTERNET', 'ACCESS_NETWORK_STATE', 'POST_NOTIFICATIONS', 'FOREGROUND_SERVICE', 'FOREGROUND_SERVICE_DATA_SYNC',
         'FOREGROUND_SERVICE_PHONE_CALL', 'FOREGROUND_SERVICE_MICROPHONE', 'USE_FULL_SCREEN_INTENT', 'WAKE_LOCK', 'VIBRATE',
         'RECORD_AUDIO', 'CAMERA', 'READ_CONTACTS', 'ACCESS_FINE_LOCATION', 'ACCESS_COARSE_LOCATION', 'READ_EXTERNAL_STORAGE',
         'WRITE_EXTERNAL_STORAGE', 'READ_MEDIA_IMAGES', 'READ_MEDIA_VIDEO', 'READ_MEDIA_VISUAL_USER_SELECTED',
         'GET_ACCOUNTS', 'READ_SYNC_SETTINGS', 'WRITE_SYNC_SETTINGS', 'AUTHENTICATE_ACCOUNTS']
provider = '''        <provider
            android:name="androidx.core.content.FileProvider"
            android:authorities="${applicationId}.provider"
            android:exported="false"
            android:grantUriPermissions="true">
            <meta-data
                android:name="android.support.FILE_PROVIDER_PATHS"
                android:resource="@xml/file_paths" />
        </provider>'''.replace('${applicationId}', Z) if os.path.exists('src/main/res/xml/file_paths.xml') else ''
s = f'''<?xml version="1.0" encoding="utf-8"?>
<manifest xmlns:android="http://schemas.android.com/apk/res/android"
    package="{Z}">

    <uses-sdk android:minSdkVersion="24" android:targetSdkVersion="34" />

{chr(10).join(f'    <uses-permission android:name="android.permission.{p}" />' for p in perms)}

    <application{f'{chr(10)}        android:name="{app}"' if has(app) else ''}
        android:allowBackup="false"
        android:icon="@mipmap/ic_launcher_round"
        android:label="@string/app_name"
        android:supportsRtl="true"
        android:theme="@style/AppTheme">
{block('activity', acts)}
{block('service', services)}
{block('receiver', receivers)}
{provider}
{libs}
    </application>
</manifest>
'''
import re
s = re.sub(r'\n\s*\n(\s*\n)+', '\n\n', s)
open('src/main/AndroidManifest.xml', 'w').write(s)
print(s)
