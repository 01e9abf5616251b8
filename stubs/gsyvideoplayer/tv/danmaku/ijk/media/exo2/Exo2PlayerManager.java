// Stand-in for the GSYVideoPlayer library's Exo2 player manager (shuyu), written for this project.
// Only a marker class: this stand-in plays through VideoView whatever is chosen.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
