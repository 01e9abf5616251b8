// Stand-in for the GSYVideoPlayer library's Exo cache manager (shuyu), written for this project.
// Only a marker class: this stand-in does no caching.
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
