package com.fenvevo.base.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

public class SoundUtils {

  private static final float DEFAULT_VOLUME_INTENSITY = 0.5f;

  /**
   * Plays the specified sound effect (see {@link AudioManager#playSoundEffect(int, float)}) at the
   * default volume intensity.
   *
   * @param contextView a view to use to get the current context (the effect is only played if
   * {@link View#isSoundEffectsEnabled()} returns <code>true</code>)
   * @param soundId effect type to play
   * @return <code>true</code> if the sound was played, or <code>false</code> otherwise
   */
  public static boolean playSoundEffect(final View contextView, final int soundId) {
    return playSoundEffect(contextView, soundId, DEFAULT_VOLUME_INTENSITY);
  }

  /**
   * Plays the specified sound effect (see {@link AudioManager#playSoundEffect(int, float)}) at the
   * given volume intensity.
   *
   * @param contextView a view to use to get the current context (the effect is only played if
   * {@link View#isSoundEffectsEnabled()} returns <code>true</code>)
   * @param soundId effect type to play
   * @param volume the volume to use for the sound effect
   * @return <code>true</code> if the sound was played, or <code>false</code> otherwise
   */
  public static boolean playSoundEffect(final View contextView, final int soundId,
      final float volume) {
    final boolean isEnabled = contextView != null && soundId != 0
        && contextView.isSoundEffectsEnabled();
    if (isEnabled) {
      final AudioManager audioManager = (AudioManager) contextView.getContext()
          .getSystemService(Context.AUDIO_SERVICE);
      if (audioManager == null) {
        return false;
      }
      audioManager.playSoundEffect(soundId, volume);
    }
    return isEnabled;
  }

}
