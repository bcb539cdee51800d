/*
 * Subclass of JobIntentService whose dequeueWork catches a SecurityException raised while fetching
 * the next work item, logs its message twice and returns null.
 */
package androidx.core.app;

import com.syvitia.common.MLog;
import com.pelrivik.android.base.utils.L;

public abstract class BaseJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            L.logDebug("BaseJobIntentService dequeueWork err : " + e.getMessage());
            MLog.d(e.getMessage());
            return null;
        }
    }

}
