/*
 * Binds a mixed list of HeaderItem rows and Recording tiles to a RecyclerView, choosing each row's
 * layout from the item's class. Tiles are made square from Config.itemWidth, coloured by their
 * pinned flag, and pass taps and long presses to the owner's two callbacks.
 */
package mobi.calmedex.babysleep.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.recording.Recording
import app.model.recording.RecordingType
import app.sleep.core.base.list.ListItem
import mobi.calmedex.babysleep.R
import mobi.calmedex.babysleep.main.model.HeaderItem
import mobi.calmedex.babysleep.util.Config

/**
 * Headers and sound tiles of the main grid. Only a recording (AUDIO) answers a long press.
 */
class MusicAdapter(
    var items: MutableList<ListItem>,
    private val onClick: (Recording) -> Unit,
    private val onLongClick: (Recording) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    /**
     * The layout resource doubles as the view type, so onCreateViewHolder can inflate viewType
     * directly.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is HeaderItem) R.layout.item_header else R.layout.item_music

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        if (viewType == R.layout.item_music) {
            // Config.itemWidth must already be set, because both dimensions of every tile come
            // from it.
            view.layoutParams.width = Config.itemWidth
            view.layoutParams.height = Config.itemWidth
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        if (item is HeaderItem) {
            (view as TextView).text = item.title
            return
        }
        // Every row that is not a HeaderItem is taken to be a Recording.
        val music = item as Recording
        view.findViewById<ImageView>(R.id.icon).setImageResource(music.iconResId)
        view.findViewById<TextView>(R.id.name).text = music.name
        view.setBackgroundColor(ContextCompat.getColor(view.context,
            if (music.pinned) R.color.tilePinned else R.color.tile))
        // Listeners are set on every bind because holders are reused. Otherwise a recycled tile
        // would report the sound it showed before.
        view.setOnClickListener { onClick(music) }
        view.setOnLongClickListener {
            if (music.type == RecordingType.AUDIO) onLongClick(music)
            // Returning false for other types leaves the press unconsumed, so RAW and ICON tiles
            // open no dialog.
            music.type == RecordingType.AUDIO
        }
    }
}
