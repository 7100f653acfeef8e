/*
 * Declares two private static string constants and no methods.
 */
package stickers.wastickers.fragments;

public final class ExploreFragmentKt {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
}
