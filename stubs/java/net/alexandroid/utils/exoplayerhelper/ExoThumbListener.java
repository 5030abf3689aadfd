/*
 * Stand-in for ExoPlayerHelper's thumbnail callback (net.alexandroid.utils.exoplayerhelper), which
 * no registry serves: hands over the ImageView placed inside the player view, to be filled.
 */
package net.alexandroid.utils.exoplayerhelper;

import android.widget.ImageView;

public interface ExoThumbListener {
    void onThumbImageViewReady(ImageView thumbImageView);
}
