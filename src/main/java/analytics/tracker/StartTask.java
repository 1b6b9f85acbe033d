package analytics.tracker;

import android.util.Log;

/**
 * Task can start sendEvents if it is not running
 */
public class StartTask implements Runnable {
	public final Emitter owner;
	public final String queueName;

	public StartTask(Emitter emt, String queueName) {
		owner = emt;
		this.queueName = queueName;
	}

	@Override
	public void run() {
	    Log.d("isVideo",""+owner.running.get());
		// Only the caller that flips running from false to true starts sending, so parallel tasks
		// never send twice.
		if (owner.running.compareAndSet(false, true)) {
			owner.sendEvents(true, queueName);
		}
	}
}
