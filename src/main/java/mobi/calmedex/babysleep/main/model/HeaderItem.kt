package mobi.calmedex.babysleep.main.model

import app.sleep.core.base.list.ListItem

/** A category title that spans the whole grid row. */
class HeaderItem(val title: String) : ListItem()
