/*
 * Two tick marks shared through a singleton, with checks for whether 4 game ticks have passed
 * since them.
 */
package app.melvovik.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer
{
    /**
     * Both marks start at 0, so before any mark, each difference equals the current tick count.
     */
    private int firstMark;
    private int secondMark;
    public boolean isWaitElapsed()
    {
        int i = this.currentTick() - firstMark;

        // The check needs 4 or more ticks since the second mark, and the first mark must be either
        // set this very tick or 4 or more ticks ago. For example, at tick 100 with the first mark
        // at 98, the result is false.
        return ((this.currentTick() - secondMark) >= 4) && (i == 0 || i >= 4);
    }

    public boolean hasElapsedSinceMark()
    {
        // The 4 ticks are counted from whichever mark is later.
        return this.currentTick() - Math.max(firstMark, secondMark) >= 4;
    }

    private int currentTick()
    {
        return Static.getClient().getTickCount();
    }

    public void markFirst()
    {
        firstMark = currentTick();
    }

    public void markSecond()
    {
        secondMark = currentTick();
    }
}
