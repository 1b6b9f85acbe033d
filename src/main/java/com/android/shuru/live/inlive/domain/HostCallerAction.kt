/*
 * Session handler that passes the peers and session id to markStartSession on start, and calls
 * markEndSession on end.
 */
package com.android.shuru.live.inlive.domain

class HostCallerAction : HostAction() {
    override suspend fun onSessionEnd() {

        inLiveRepository.markEndSession();

    }

    override suspend fun onSessionStart(peers: List<String>, sessionId: String) {

        inLiveRepository.markStartSession(peers = peers, sessionId = sessionId);

    }
}
