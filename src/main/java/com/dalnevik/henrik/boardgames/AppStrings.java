/*
 * Looks up a string resource through the App instance, with optional format arguments, and returns
 * it, throwing through Intrinsics if the result is null.
 */
package com.dalnevik.henrik.boardgames;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Resolves string resources through the application instance.
 */
public final class AppStrings {
    public static final AppStrings INSTANCE = new AppStrings();

    private AppStrings() {
    }

    public static String getString(int stringRes, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");

        // The arguments are copied into a new array before being spread into Context.getString.
        String string = App.Companion.getInstance().getString(stringRes , Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "App.instance.getString(stringRes, *formatArgs)");

        return string;
    }

    public static String getString$default(AppStrings appStrings, int stringRes, Object[] formatArgs, int mask, Object marker) {
        // Bit 2 of mask marks formatArgs as omitted; with mask 2, any passed array is replaced by
        // an empty one.
        if ((mask & 2) != 0) {
            formatArgs = new Object[0];
        }

        return getString(stringRes, formatArgs);
    }
}
