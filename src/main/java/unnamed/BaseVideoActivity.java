/*
 * A player subclass reads videoInfo inside initPlayer, which runs only after onCreate has filled
 * it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the full-screen video screens. onCreate inflates the subclass's layout, takes the video
 * to play from the starting intent (its data URI and Intent.EXTRA_TITLE) into videoInfo and then
 * lets the subclass set up its player in initPlayer().
 */
public abstract class BaseVideoActivity extends BaseActivity {
    public VideoItem videoInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        videoInfo = new VideoItem();
        videoInfo.url = intent.getDataString();
        // Either field can be null when the intent carries no data URI or no title.
        videoInfo.title = intent.getStringExtra(Intent.EXTRA_TITLE);
        initPlayer();
    }

    public abstract void initPlayer();
}
