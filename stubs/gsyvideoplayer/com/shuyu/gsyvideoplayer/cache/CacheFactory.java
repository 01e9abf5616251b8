// Stand-in for the GSYVideoPlayer library (shuyu), written for this project.
// Remembers the chosen cache manager (this stand-in does no caching).
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> cacheManager;

    private CacheFactory() {
    }

    public static void setCacheManager(Class<?> manager) {
        cacheManager = manager;
    }
}
