package sollalor;

/**
 * Resource anchor: the monitor's pages load their images as "images/NAME.png" relative to this
 * class's package.
 */
public final class ad {
}
