/*
 * Exposes one shared default dispatcher, the Unconfined dispatcher instance.
 */
package coroutines.internal;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Unconfined;

public abstract class Defaults
{
   public static final CoroutineDispatcher DEFAULT = Unconfined.INSTANCE;
}
