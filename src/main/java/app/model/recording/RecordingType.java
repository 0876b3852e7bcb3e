/*
 * The kinds of recording; a Recording carries its kind by constant name when parcelled.
 */
package app.model.recording;

public enum RecordingType {
    RAW, AUDIO, ICON;
}
