package app.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;

import logging.Logger;

/**
 * The context the agent runs in, and how screens are named.
 */
public final class ActivityContext {
    public static volatile Reference<Context> currentContext;

    /** A screen's simple name, as masking rules and exclusions name it. */
    public static String normalizeScreenName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1) : name;
    }

    public static String getName(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /**
     * Writes at most what fits below maxLength into output; returns true when bytes were left out.
     */
    public static boolean appendCapped(byte[] source, int offset, int length, int maxLength, ByteArrayOutputStream output, Logger logger) {
        try {
            int writeable = Math.min(length, maxLength - output.size());
            if (writeable > 0) {
                output.write(source, offset, writeable);
            }
            return length > writeable;
        } catch (Exception e) {
            logger.logException('e', "Failed writing to stream", e);
            return false;
        }
    }

    /** The captured bytes; a truncated capture's trailing whitespace byte is overwritten with -1. */
    public static byte[] snapshotBuffer(ByteArrayOutputStream buffer, boolean truncated) {
        if (buffer == null) {
            return new byte[0];
        }
        byte[] result = buffer.toByteArray();
        if (truncated && result.length > 0 && Character.isWhitespace(result[result.length - 1])) {
            result[result.length - 1] = -1;
        }
        return result;
    }
}
