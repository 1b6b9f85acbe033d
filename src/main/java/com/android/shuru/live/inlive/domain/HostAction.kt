/*
 * Base for role-specific session handlers. The companion factory reads the role stored in
 * StartLiveIntent.rolesTypes, builds the matching subclass, injects the repository and returns it.
 * Callers then invoke onSessionStart and later onSessionEnd, which do nothing here unless a
 * subclass overrides them.
 */
package com.android.shuru.live.inlive.domain

import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.shuru.live.inlive.data.InLiveRepository
import com.android.shuru.live.util.RolesTypes
import com.android.shuru.live.util.ShuruCallerAudioOnly
import com.android.shuru.live.util.ShuruCohost
import com.android.shuru.live.util.ShuruHostCaller
import com.android.shuru.live.util.ShuruHostLive
import com.android.shuru.live.util.ShuruHostReceiver
import com.android.shuru.live.util.ShuruListener
import com.android.shuru.live.util.ShuruVideoParticipant

abstract class HostAction {
    /**
     * Default no-op hooks, so a subclass overrides only the events it handles.
     */
    open suspend fun onSessionStart(peers: List<String>, sessionId: String) {}
    open suspend fun onSessionEnd() {}

    /**
     * Lateinit, so reading it before assignment throws; getSessionAction assigns it on every
     * branch.
     */
    lateinit var inLiveRepository: InLiveRepository

    companion object {
        fun getSessionAction(inLiveRepository: InLiveRepository): HostAction {

            val rolesTypes: RolesTypes? = StartLiveIntent.rolesTypes
            // A null or unlisted role falls through to NoneAction; for example, a ShuruListener
            // role yields LiveListenerAction.
            val action =
                when (rolesTypes) {
                    is ShuruHostCaller -> HostCallerAction()
                    is ShuruHostReceiver -> HostReceiverAction()
                    is ShuruHostLive -> LiveHostAction()
                    is ShuruVideoParticipant -> LiveParticipantAction()
                    is ShuruListener -> LiveListenerAction()
                    is ShuruCohost -> ShuruCohostAction()
                    is ShuruCallerAudioOnly -> ShuruCallerAudioAction()
                    else -> NoneAction()
                }

            action.inLiveRepository = inLiveRepository

            return action;
        }
    }
}
