package app.sleep.core.base.list;

/**
 * A row of the main grid: a header or a sound tile.
 */
public abstract class ListItem {
}
