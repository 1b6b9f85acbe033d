package app.network

import app.callbacks.StringCallback

// Class implementing StringCallback to hand a result to a waiting owner
class ResultWaiter(private val owner: VideoExtractor) : StringCallback {
    // Method called when a result arrives
    override fun onSuccess(response: String) {
        // Lock the lock to ensure thread safety
        owner.lock.lock()
        // result is written before signal under the same lock, so the woken waiter sees it.
        try {
            // Store the result in the owner's property
            owner.result = response
            // Signal the condition to notify the waiting threads
            owner.condition.signal()
        } finally {
            // Unlock the lock after execution
            owner.lock.unlock()
        }
    }

    // Method called when there's an error
    override fun onError(error: String) {
        // Lock the lock to ensure thread safety
        owner.lock.lock()
        // No result is stored on error, so the waiter wakes with owner.result unchanged.
        try {
            // Signal the condition to notify the waiting threads
            owner.condition.signal()
        } finally {
            // Unlock the lock after execution
            owner.lock.unlock()
        }
    }
}
