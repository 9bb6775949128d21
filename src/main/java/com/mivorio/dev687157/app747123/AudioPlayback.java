/*
 * Holds the AudioState enum, whose only value is Paused, inside a holder that can't be
 * instantiated.
 */
package com.mivorio.dev687157.app747123;

final class AudioPlayback {
    private AudioPlayback() {
    }

    enum AudioState {
        Paused
    }
}
