// Stand-in for Kotlin's BaseContinuationImpl marker.
package suspend;

import function.SuspendFunction;

public interface SuspendMarker extends SuspendFunction {
}
