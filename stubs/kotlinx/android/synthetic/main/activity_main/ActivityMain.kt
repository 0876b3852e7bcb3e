// Stand-in for the view accessors that the Kotlin Android Extensions plugin would generate from
// activity_main (the plugin does not run under Maven).
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import mobi.calmedex.babysleep.R

/**
 * Each access calls findViewById again, whereas the plugin's accessors cache views per activity.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.adView: AdView get() = findViewById(R.id.adView)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.controlLayout: View get() = findViewById(R.id.controlLayout)
val Activity.playToggle: AppCompatImageButton get() = findViewById(R.id.playToggle)
val Activity.seekBar: SeekBar get() = findViewById(R.id.seekBar)
