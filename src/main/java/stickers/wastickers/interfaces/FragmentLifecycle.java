/*
 * Two callbacks that let a holder tell a fragment it was paused or resumed.
 */
package stickers.wastickers.interfaces;

public interface FragmentLifecycle {
    public void onPauseFragment();
    public void onResumeFragment();
}
