/*
 * Builds the main screen of a sleep-sound player: a four-column grid of built-in sound tiles
 * grouped under full-width headers, a microphone tile, and the user's saved recordings, which are
 * read from the app's data directory. Tapping a tile sends a play intent to MediaPlayerService, or
 * starts the record-audio permission flow for the microphone tile. The service answers through
 * local broadcasts that update the play/pause button, the timer readout and which tile is pinned
 * as playing. An interstitial ad is shown on some play taps and is reloaded each time it closes.
 * The volume bar drives the music stream, and a bottom sheet sets the service's sleep timer.
 */
package mobi.calmedex.babysleep.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.CompositePermissionListener
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener
import kotlinx.android.synthetic.main.activity_main.*
import mobi.calmedex.babysleep.main.model.HeaderItem
import app.sleep.core.base.list.ListItem
import app.model.recording.Recording as Music
import app.model.recording.RecordingType
import app.ui.files.AacFileFilter
import app.ui.files.FileNumberComparator
import mobi.calmedex.babysleep.util.Config
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import mobi.calmedex.babysleep.R
import mobi.calmedex.babysleep.player.service.MediaPlayerService
import mobi.calmedex.babysleep.player.service.MediaPlayerService.STATUS

class MainActivity : AppCompatActivity() {

    /**
     * Headers and Music tiles in display order; both the adapter and spanSizeLookup read it by
     * position. loadMusicFiles replaces it with a new list, so the adapter must be given that list
     * again.
     */
    private lateinit var items: MutableList<ListItem>
    private var adapter: MusicAdapter? = null

    /**
     * These helpers receive the activity explicitly and reach its private fields, which is allowed
     * because a companion object can see the private members of its class.
     */
    companion object {

        private fun refreshAds(activity: MainActivity) {
            activity.setupAds()
        }

        fun reloadItems(activity: MainActivity) {
            activity.loadMusicFiles()
        }


        /**
         * Clears the pinned flag on every Music item. It then pins the last item equal to the
         * given track, but only when the status is PLAYING. A PAUSE or STOP therefore leaves every
         * tile unpinned, and a null track skips both the lookup and the adapter refresh.
         */
        private fun markPlaying(activity: MainActivity, music: Music?, status: MediaPlayerService.STATUS) {
            activity.items.filterIsInstance<Music>().forEach { 
                it.pinned = false
            }
            music?.let { current ->
                val item = activity.items.findLast { it is Music && it == current } as Music
                item.pinned = status == STATUS.PLAYING
                activity.adapter?.notifyDataSetChanged()
            }
        }

        /**
         * Yes/no confirmation. Only the positive button acts, by passing the activity and the
         * track to RemoveClickListener. No dismisses without any action.
         */
        private fun showRemoveDialog(activity: MainActivity, music: Music) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.main_remove_my_sound_question))
            builder.setPositiveButton(activity.getString(R.string.yes), RemoveClickListener(activity, music))
            builder.setNegativeButton(activity.getString(R.string.no), null)
            builder.create().show()
        }

        /**
         * Chooses between two paths. The ICON tile (the microphone) goes to recording permission,
         * and any other type goes to playback through the service with the track attached.
         */
        private fun onMusicClick(activity: MainActivity, music: Music) {

            var serviceIntent: Intent

            if (music.type == RecordingType.ICON) {

                // Pauses current playback before the recording path so the two do not overlap.
                if (activity.playbackStatus == STATUS.PLAYING) {
                    serviceIntent = Intent(activity, MediaPlayerService::class.java)
                    serviceIntent.putExtra("ACTION", MediaPlayerService.ACTION.PAUSE)
                    activity.startService(serviceIntent)
                }

                val permissionHelper = PermissionHelper(activity)
                val state = Environment.getExternalStorageState()
                var compositePermissionListener: CompositePermissionListener

                // Permission is not requested when external storage is not mounted; only a long
                // toast is shown.
                if (Environment.MEDIA_MOUNTED != state) {
                    Toast.makeText(permissionHelper.activity, permissionHelper.activity.getString(R.string.permission_external_storage_is_not_accessible), Toast.LENGTH_LONG).show()
                } else {

                    // If RECORD_AUDIO is already granted, PermissionHelper.request runs directly.
                    // Otherwise Dexter asks for it, with a dialog on denial and PermissionCallback
                    // combined into one listener.
                    if (ContextCompat.checkSelfPermission(permissionHelper.activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        permissionHelper.request()
                    } else {

                        val dialogOnDeniedPermissionListener = DialogOnDeniedPermissionListener.Builder
                            .withContext(permissionHelper.activity)
                            .withTitle(permissionHelper.activity.getString(R.string.permission_record_title))
                            .withMessage(permissionHelper.activity.getString(R.string.permission_record_message))
                            .withButtonText(android.R.string.ok)
                            .build()
                        val permissionCallback = PermissionCallback(permissionHelper)
                        compositePermissionListener = CompositePermissionListener(dialogOnDeniedPermissionListener, permissionCallback)

                        Dexter.withActivity(activity).withPermission(Manifest.permission.RECORD_AUDIO).withListener(compositePermissionListener).check()
                    }
                }

            } else {

                // Show an interstitial every adInterval plays once one is loaded
                if (activity.playCount % activity.adInterval == 0 && activity.adLoaded) {
                    // Example with adInterval 5: after an ad shows, playCount resets to 0 and then
                    // rises to 1. Taps 2 to 5 raise it to 5, and the next tap shows an ad again if
                    // one is loaded. If no ad is loaded when playCount is a multiple of 5,
                    // counting continues and the next chance comes at 10.
                    activity.playCount = 0
                    activity.interstitialAd?.show()
                }
                activity.playCount++

                serviceIntent = Intent(activity, MediaPlayerService::class.java)
                serviceIntent.putExtra("ACTION", MediaPlayerService.ACTION.PLAY)
                serviceIntent.putExtra("MUSIC_OBJ", music)
                activity.startService(serviceIntent)
            }
        }
    }

    /**
     * Number of playback taps since the last interstitial; checked against adInterval before each
     * play.
     */
    private var playCount = 0
    private var adInterval = 5
    /**
     * Set only by the interstitial listener in setupAds; gates showing the ad so that show() is
     * not called before a load succeeds.
     */
    private var adLoaded = false

    private lateinit var audioManager: AudioManager
    private val library = MusicLibrary()
    private var interstitialAd: InterstitialAd? = null

    /**
     * Headers take all 4 spans so each starts a full row, and each Music tile takes 1 span. This
     * must match the span count of 4 given to GridLayoutManager.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (items[position] is HeaderItem) {
                4
            } else {
                1
            }
        }
    }

    /**
     * First id for recordings loaded from disk; the built-in raw tracks use ids 0 to 26.
     */
    private var nextId = 27

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setSupportActionBar(toolbar)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // The interstitial is created before setupAds, which loads it and attaches the listener.
        interstitialAd = InterstitialAd(applicationContext)
        interstitialAd?.adUnitId = "YOUR_AD_UNIT_ID"
        setupAds()

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Each tile is a quarter of the screen width, matching the four grid columns.
        Config.itemWidth = dm.widthPixels / 4

        // The ICON entry at the end has id -1, no raw resource and an empty title. Recordings
        // appended by loadMusicFiles follow it.
        items = mutableListOf<ListItem>().apply {
            add(HeaderItem(getString(R.string.nature)))
            add(Music(RecordingType.RAW, 0, R.raw.rain, getString(R.string.rain), R.mipmap.ic_rain))
            add(Music(RecordingType.RAW, 1, R.raw.forest, getString(R.string.forest), R.mipmap.ic_forest))
            add(Music(RecordingType.RAW, 2, R.raw.ocean, getString(R.string.ocean), R.mipmap.ic_ocean))
            add(Music(RecordingType.RAW, 3, R.raw.wind, getString(R.string.wind), R.mipmap.ic_wind))
            add(Music(RecordingType.RAW, 4, R.raw.creek, getString(R.string.creek), R.mipmap.ic_creek))
            add(Music(RecordingType.RAW, 5, R.raw.night, getString(R.string.night), R.mipmap.ic_night))
            add(Music(RecordingType.RAW, 6, R.raw.fire, getString(R.string.fire), R.mipmap.ic_fire))
            add(Music(RecordingType.RAW, 7, R.raw.heart_beat, getString(R.string.heart), R.mipmap.ic_heart))
            add(HeaderItem(getString(R.string.transport)))
            add(Music(RecordingType.RAW, 8, R.raw.car, getString(R.string.car), R.mipmap.ic_car))
            add(Music(RecordingType.RAW, 9, R.raw.bus, getString(R.string.bus), R.mipmap.ic_bus))
            add(Music(RecordingType.RAW, 10, R.raw.train, getString(R.string.train), R.mipmap.ic_train))
            add(Music(RecordingType.RAW, 11, R.raw.airplane, getString(R.string.plane), R.mipmap.ic_plane))
            add(HeaderItem(getString(R.string.home)))
            add(Music(RecordingType.RAW, 12, R.raw.washing_machine, getString(R.string.washing_machine), R.mipmap.ic_washing_machine))
            add(Music(RecordingType.RAW, 13, R.raw.vacuum_cleaner, getString(R.string.vacuum_cleaner), R.mipmap.ic_vacuum_cleaner))
            add(Music(RecordingType.RAW, 14, R.raw.clock, getString(R.string.clock), R.mipmap.ic_clock))
            add(Music(RecordingType.RAW, 15, R.raw.radio, getString(R.string.radio), R.mipmap.ic_radio))
            add(Music(RecordingType.RAW, 16, R.raw.hair_dryer, getString(R.string.hair_drayer), R.mipmap.ic_hair_dryer))
            add(Music(RecordingType.RAW, 17, R.raw.fan, getString(R.string.fan), R.mipmap.ic_fan))
            add(Music(RecordingType.RAW, 18, R.raw.shower, getString(R.string.shower), R.mipmap.ic_shower))
            add(Music(RecordingType.RAW, 19, R.raw.cat_purring, getString(R.string.cat), R.mipmap.ic_cat))
            add(HeaderItem(getString(R.string.white_noise)))
            add(Music(RecordingType.RAW, 20, R.raw.white_noise, getString(R.string.white_noise), R.mipmap.ic_white_noise))
            add(Music(RecordingType.RAW, 21, R.raw.brown_noise, getString(R.string.brown_noise), R.mipmap.ic_brown_noise))
            add(Music(RecordingType.RAW, 22, R.raw.pink_noise, getString(R.string.ping_noise), R.mipmap.ic_pink_noise))
            add(HeaderItem(getString(R.string.lullaby)))
            add(Music(RecordingType.RAW, 23, R.raw.lullaby_1, getString(R.string.lullaby_1), R.mipmap.ic_lullaby_1))
            add(Music(RecordingType.RAW, 24, R.raw.lullaby_2, getString(R.string.lullaby), R.mipmap.ic_lullaby_2))
            add(Music(RecordingType.RAW, 25, R.raw.lullaby_3, getString(R.string.lullaby_3), R.mipmap.ic_lullaby_3))
            add(Music(RecordingType.RAW, 26, R.raw.lullaby_4, getString(R.string.lullaby_4), R.mipmap.ic_lullaby_4))
            add(HeaderItem(getString(R.string.record_voice)))
            add(Music(RecordingType.ICON, -1, 0, "", R.drawable.ic_microphone))
        }

        // Runs before the adapter exists, so its adapter calls do nothing here. The adapter is
        // then built from the items list that it produced.
        loadMusicFiles()

        recyclerView.layoutManager = GridLayoutManager(this, 4).apply {
            spanSizeLookup = this@MainActivity.spanSizeLookup
        }
        // The first lambda handles a tap and the second opens the remove dialog for that track.
        adapter = MusicAdapter(items, {
            onMusicClick(this, it)
        }, {
            showRemoveDialog(this, it)
        })
        recyclerView.adapter = adapter
        val serviceClickListener = PlayToggleListener(this)
        playToggle.setOnClickListener(serviceClickListener)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The seek bar range is 0 to the stream maximum and starts at the current volume, so its
        // progress maps directly onto a STREAM_MUSIC volume index.
        seekBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        seekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_timer -> {
                val view = this.layoutInflater.inflate(R.layout.timer_sheet, null)
                val bottomSheetDialog = BottomSheetDialog(this)
                bottomSheetDialog.setContentView(view)
                bottomSheetDialog.show()

                // Each lookup may return null if the sheet layout lacks that id, in which case
                // that button gets no listener.
                val never = bottomSheetDialog.findViewById<MaterialButton>(R.id.btnNever)
                val min5 = bottomSheetDialog.findViewById<MaterialButton>(R.id.btn5)
                val min15 = bottomSheetDialog.findViewById<MaterialButton>(R.id.btn15)
                val min30 = bottomSheetDialog.findViewById<MaterialButton>(R.id.btn30)
                val min60 = bottomSheetDialog.findViewById<MaterialButton>(R.id.btn1)

                // Each button stores its minutes here and passes them on; the 60-minute choice
                // uses the button with id btn1.
                var length = 0L
                never?.setOnClickListener {
                    length = 0L
                    setTimer(bottomSheetDialog, length)
                }
                min5?.setOnClickListener {
                    length = 5L
                    setTimer(bottomSheetDialog, length)
                }
                min15?.setOnClickListener {
                    length = 15L
                    setTimer(bottomSheetDialog, length)
                }
                min30?.setOnClickListener {
                    length = 30L
                    setTimer(bottomSheetDialog, length)
                }
                min60?.setOnClickListener {
                    length = 60L
                    setTimer(bottomSheetDialog, length)
                }
            }
        }
        // Returns the superclass result even for the timer item.
        return super.onOptionsItemSelected(item)
    }

    /** Hands the chosen minutes (0 for Never) to the service's sleep timer and closes the sheet. */
    private fun setTimer(sheet: BottomSheetDialog, length: Long) {
        startService(Intent(this, MediaPlayerService::class.java)
            .putExtra("ACTION", MediaPlayerService.ACTION.TIMER).putExtra("LENGTH", length))
        sheet.dismiss()
    }


    /**
     * Finds the files in the app's data directory accepted by AacFileFilter. If there are two or
     * more, they are ordered with FileNumberComparator, and each becomes an AUDIO track with the
     * file name, minus its extension, as its title. If the directory or listing is null, no
     * recordings are added.
     */
    private fun loadMusicFiles() {

        val myRecordings = ArrayList<Music>()
        val recordingsDir = ContextCompat.getDataDir(this)
        var files: Array<File>? = null
        if (recordingsDir != null) {
            files = recordingsDir.listFiles(AacFileFilter.INSTANCE)
        }

        if (files != null && files.size > 1) {
            val fileNumberComparator = FileNumberComparator<File>()
            if (files.size > 1) {
                Arrays.sort(files, fileNumberComparator)
            }
        }

        files?.let {
            for (file in it) {
                // Ids count up from 27 in sorted order. Three files, for example, get ids 27, 28
                // and 29.
                myRecordings.add(Music(RecordingType.AUDIO, nextId++, -1, file.nameWithoutExtension, R.drawable.ic_microphone, false, false, file))
            }
        }

        // The counter is reset after the loop, so every call numbers its recordings from 27 again.
        nextId = 27
        // Adds this call's recordings to the library's tracks; earlier entries in tracks are kept.
        library.tracks.addAll(myRecordings)
        // Drops any AUDIO tiles from a previous load and appends the new set at the end, so
        // reloading does not duplicate them in the grid.
        items = items.filterNot { it is Music && it.type == RecordingType.AUDIO }
            .toMutableList().apply {
                addAll(myRecordings)
            }

        adapter?.items = items
        adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 222 reloads the recordings.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            loadMusicFiles()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Updated from the service's broadcasts; onMusicClick reads it to decide whether to send PAUSE
     * before recording.
     */
    var playbackStatus = STATUS.STOP
    /**
     * Reads the status, the track and the elapsed timer milliseconds from the service's broadcast.
     * It updates the timer readout, then the controls, according to the status.
     */
    private val playbackReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val status = intent?.getSerializableExtra("status")
            val music: Music? = intent?.getParcelableExtra("music_track")
            val currentMillis: Long? = intent?.getLongExtra("current_millis", 0)
            val duration: Int? = intent?.getIntExtra("duration", 0)
            val position: Int? = intent?.getIntExtra("current_position", 0)

            // Minutes wrap at 60. For example, 125000 ms gives 2 minutes and 5 seconds, so the
            // readout is "02:05". A missing extra defaults to 0, which makes "00:00".
            var counterText = String.format(
                "%02d:%02d", currentMillis!! / 1000 / 60 % 60,
                currentMillis / 1000 % 60
            )

            // A zero timer is treated as no timer: the infinity image is shown in place of the
            // text.
            if (counterText == "00:00") {
                counterText = ""
            }

            if (counterText.isEmpty()) {
                val imgInfinity: ImageView = findViewById(R.id.imgNever)
                imgInfinity.visibility = View.VISIBLE
                val txtTimer: TextView = findViewById(R.id.txtTimer)
                txtTimer.visibility = View.GONE
            } else {
                val imgInfinity: ImageView = findViewById(R.id.imgNever)
                imgInfinity.visibility = View.GONE
                val txtTimer: TextView = findViewById(R.id.txtTimer)
                txtTimer.visibility = View.VISIBLE
                txtTimer.text = counterText
            }

            when {
                // The status is compared by identity, which works for enum constants. A status
                // that is neither PLAYING, PAUSE nor STOP changes nothing below.
                status === STATUS.PLAYING || status === STATUS.PAUSE -> {
                    playbackStatus = status as STATUS
                    library.add(music)
                    controlLayout.visibility = View.VISIBLE
                    markPlaying(this@MainActivity, music, status)
                    val playPauseToggle: AppCompatImageButton = this@MainActivity.findViewById(R.id.playToggle)
                    if (status === STATUS.PLAYING) {
                        playPauseToggle.setImageResource(R.drawable.ic_pause)
                    } else {
                        playPauseToggle.setImageResource(R.drawable.ic_play)
                    }
                }
                // On STOP the library is given null, every tile is unpinned and the control bar is
                // hidden.
                status === STATUS.STOP -> {
                    playbackStatus = status as STATUS
                    library.add(null)
                    markPlaying(this@MainActivity, music, status)
                    controlLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Starts loading an interstitial and tracks its state in adLoaded. When an ad closes, the
     * listener calls setupAds again so that another ad is loading for the next eligible play.
     */
    private fun setupAds() {
        interstitialAd?.loadAd(AdRequest.Builder().build())
        interstitialAd?.adListener = object: AdListener() {

            override fun onAdFailedToLoad(errorCode: Int) {
                adLoaded = false
            }

            override fun onAdLoaded() {
                adLoaded = true
            }

            override fun onAdClosed() {
                super.onAdClosed()
                refreshAds(this@MainActivity)
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }
        }
    }

    override fun onPause() {
        // The receiver is registered only between onResume and onPause, so broadcasts sent while
        // the screen is in the background do not update it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The action string must match the one the service broadcasts with, or no updates arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(playbackReceiver, IntentFilter("message_from_mars"))
    }
}
