package coroutines.internal;

import lambdas.CoroutineDispatcher;

public abstract class Defaults
{
   /**
    * Fixed when the class loads.
    */
   public static final CoroutineDispatcher DEFAULT = Unconfined.INSTANCE;
}
