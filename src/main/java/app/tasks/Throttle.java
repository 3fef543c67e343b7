/*
 * Picks a random pause and sleeps for it. An interrupt ends the sleep early and sets the thread's
 * interrupt flag again, so callers can still see the interrupt.
 */
package app.tasks;

import java.util.concurrent.ThreadLocalRandom;

public class Throttle
{
    // A short random pause in milliseconds
    public static int next()
    {
        // The upper bound of nextInt is exclusive, so the pause is 50 to 150 inclusive.
        return ThreadLocalRandom.current().nextInt(50, 151);
    }

    public static void apply(int millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}
