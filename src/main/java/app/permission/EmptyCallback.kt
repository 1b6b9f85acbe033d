/*
 * SyncCallback whose onSyncDone does nothing, for callers needing no reaction.
 */
package app.permission

import app.locationpicker.SyncContactFragment

class EmptyCallback : SyncContactFragment.SyncCallback {
    override fun onSyncDone() {
    }
}
