/*
 * A process-wide holder for the tile size that MusicAdapter applies.
 */
package mobi.calmedex.babysleep.util

object Config {
    /** Width and height of one grid tile in pixels, set from the screen width by MainActivity. */
    var itemWidth = 0
}
