/*
 * Stand-in for the native model engine's network analytics log: keeps each logged entry in memory.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.NetLoggerConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NetLoggerConnector.class)
public class ShadowNetLoggerConnector {
    private static final List<List<Object>> entries = new ArrayList<>();

    /** The logged entries, oldest first: the call's name, then its arguments. */
    public static List<List<Object>> entries() {
        return entries;
    }

    @Implementation
    protected void externalLinkOpenedNumOf3Ds(int fileCount, int imageCount, boolean isExternalLink, String extra) {
        entries.add(Arrays.asList("externalLinkOpenedNumOf3Ds", fileCount, imageCount, isExternalLink, extra));
    }

    @Implementation
    protected void helpRequestedFrom(String source) {
        entries.add(Arrays.asList("helpRequestedFrom", source));
    }
}
