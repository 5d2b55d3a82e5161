/*
 * Drives the family chat between Ann and Bob, who are joined again for each test. Each test first
 * seeds the server as Bob, then calls open(), which switches the session to Ann and builds the
 * chat from the family tab. It checks history paging, sending text, hold-to-record voice, dropping
 * short recordings, playback with its animation, the voice cache, shared-article rows and the
 * keyboard's effect on scrolling. The server is read back through serverChat() to confirm what the
 * screen sent.
 */
package com.peldelia.moonochina.module.family;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.data.db.DBAccess;
import com.peldelia.moonochina.module.family.activity.FamilyMessageActivity;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import app.kit.core.common.media.player.AudioPlayer;
import app.helper.CommonUtils;

/** The chat: history, text, recorded voice, playing and caching voices, shared articles, the keyboard. */
public class FamilyChatTest extends FamilyTest {
    AccountInfoBean a, b;
    /**
     * open() assigns this; voiceMode() and hold() dereference it, so they must run after open().
     */
    FamilyMessageActivity chat;

    @Before
    public void family() {
        a = signedInAccount("Ann");
        b = signedInAccount("Bob");
        join(a, b);
    }

    /**
     * Sends count text messages from Bob to Ann, "m0" first and "m{count-1}" last. send() leaves
     * the session on Bob, so this must come before open().
     */
    void texts(int count) {
        for (int i = 0; i < count; i++) {
            send(b, a, 0, text("m" + i));
        }
    }

    void open() {
        // Seeding helpers leave the session on the sender, so Ann's session is restored before the
        // chat loads its history.
        use(a);
        chat = FamilyInfoTest.openChat();
    }

    /**
     * Reads the Ann–Bob conversation straight from the API. Index 0 is treated as the newest
     * message in these tests, and the limit of 50 covers every count used here.
     */
    List<FamilyMessageBean> serverChat() {
        HashMap<String, Object> q = new HashMap<>();
        q.put("userId", uid(a));
        q.put("otherUserId", uid(b));
        q.put("limit", 50);
        return ok(api().listFamilyMessages(q).blockingFirst());
    }

    /** Holds the talk button for the given time while the microphone records. */
    void hold(long millis) throws Exception {
        // ACTION_DOWN starts the recorder. Five bytes are then written to its file, so the upload
        // later has a known length, which holdToRecordSendsVoice checks as 5.
        chat.tvVideo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Files.write(chat.audioRecorder.recordFile.toPath(), new byte[]{9, 8, 7, 6, 5});
        // Advancing the main looper's clock by millis sets the recorded span between the down and
        // the up events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        chat.tvVideo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    void voiceMode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK);
        chat.ivMessageSwitch.performClick();
        // Runs the posted UI work, so the talk button is visible before any touch is sent to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chat.tvVideo.getVisibility());
    }

    /**
     * Text messages keep their body under the "msg" key of the content map.
     */
    static String msg(FamilyMessageBean m) {
        return (String) m.getContent().get("msg");
    }

    @Test
    public void historyNewestFirstThenOlderPages() {
        texts(25);
        open();
        // The first page holds 20 of the 25 messages, newest first, so index 0 is "m24".
        await(() -> chat.messages.size() == 20);
        assertEquals("m24", msg(chat.messages.get(0)));
        assertEquals("m24", ((TextView) row(chat.rvMessage, 0).findViewById(R.id.tv_message)).getText().toString());
        // A pull-to-refresh loads the older 5 and appends them: index 19 stays "m5", 20 becomes
        // "m4" and 24 becomes "m0".
        chat.refresh.startRefresh();
        await(() -> chat.messages.size() == 25);
        assertEquals("m5", msg(chat.messages.get(19)));
        assertEquals("m4", msg(chat.messages.get(20)));
        assertEquals("m0", msg(chat.messages.get(24)));
        // Once all 25 are loaded, the adapter carries one footer.
        assertEquals(1, ((com.brinoria.adapter.VastAdapter) chat.rvMessage.getAdapter()).getFooterCount());
    }

    @Test
    public void sendText() {
        open();
        chat.etMessage.setText("hello");
        assertTrue(chat.ivMessageSend.isEnabled());
        chat.ivMessageSend.performClick();
        await(() -> chat.messages.size() == 1);
        assertEquals("hello", msg(chat.messages.get(0)));
        // The input is cleared after sending, and the server's newest entry is the text just sent.
        assertEquals("", chat.etMessage.getText().toString());
        assertEquals("hello", msg(serverChat().get(0)));
    }

    @Test
    public void holdToRecordSendsVoice() throws Exception {
        open();
        voiceMode();
        hold(2000);
        await(() -> chat.messages.size() == 1);
        FamilyMessageBean sent = serverChat().get(0);
        // Message type 1 is the voice type, the same value that voice() in FamilyTest sends.
        assertEquals(1, sent.getMsgType());
        // "dur" is in milliseconds, so a 2000 ms hold gives 2000 / 1000 = 2, and a few extra
        // milliseconds still divide to 2. The row shows this as "00:02".
        assertEquals(2, Long.parseLong((String) sent.getContent().get("dur")) / 1000);
        assertEquals(5, new URL((String) sent.getContent().get("url")).openStream().readAllBytes().length);
        assertEquals("00:02", ((TextView) row(chat.rvMessage, 0).findViewById(R.id.tv_duration)).getText().toString());
    }

    @Test
    public void voiceShorterThanASecondIsDropped() throws Exception {
        open();
        voiceMode();
        // A 600 ms hold is under one second: the recording file is deleted, and nothing is sent
        // locally or to the server.
        hold(600);
        // The file reference is taken before idling, so its deletion can be checked after the
        // posted work runs.
        File file = chat.audioRecorder.recordFile;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(file.exists());
        assertEquals(0, chat.messages.size());
        assertEquals(0, serverChat().size());
    }

    @Test
    public void voicePlaysAndStopsWithItsAnimation() {
        String url = voice(b, a);
        // Registers a 3000 ms media entry for the voice URL, so the shadow media player can
        // prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        open();
        await(() -> chat.messages.size() == 1);
        View bubble = row(chat.rvMessage, 0).findViewById(R.id.ll_layout);
        AnimationDrawable frames = (AnimationDrawable) ((ImageView) bubble.findViewById(R.id.voice_iv)).getDrawable();
        bubble.performClick();
        // Playback starts asynchronously. Once it is playing, the bubble's frame animation runs
        // and is held in CommonUtils.playingDrawable.
        await(() -> AudioPlayer.getInstance().isPlaying());
        assertTrue(frames.isRunning());
        assertSame(frames, CommonUtils.playingDrawable);
        // A second tap on the same bubble stops both the player and the animation without waiting.
        bubble.performClick();
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertFalse(frames.isRunning());
    }

    @Test
    public void receivedVoiceCachedAndKeptAfterSendingOne() throws Exception {
        String url = voice(b, a);
        open();
        // Opening the chat caches Bob's received voice in the local database; the cached file path
        // is read back from it by Bob's uid.
        await(() -> DBAccess.createVoiceData().hasOneVoice(url));
        File cached = new File(DBAccess.createVoiceData().getVoiceForForUserId(uid(b)).get(0).getCacheUrl());
        assertTrue(cached.length() > 0);
        voiceMode();
        // Sending Ann's own voice must leave Bob's cached file in place.
        hold(1500);
        await(() -> chat.messages.size() == 2);
        assertTrue(cached.exists());
    }

    @Test
    public void sharedArticleOpens() {
        HashMap<String, Object> lore = new HashMap<>();
        lore.put("title", "Reading the two numbers");
        lore.put("summary", "Upper and lower");
        lore.put("author", "Health desk");
        lore.put("loreId", 1);
        // Type 2 is a shared article. Tapping its bubble opens LoreDetailsActivity and passes
        // loreId 1.
        send(b, a, 2, lore);
        open();
        await(() -> chat.messages.size() == 1);
        View row = row(chat.rvMessage, 0);
        assertEquals("Reading the two numbers", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll_layout).performClick();
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("loreId", 0));
    }

    @Test
    public void keyboardKeepsNewestMessageInView() {
        texts(25);
        open();
        await(() -> chat.messages.size() == 20);
        // Each row() call measures and lays the list out again, which applies the pending scroll.
        row(chat.rvMessage, 0);
        // Scrolling to position 19, the oldest message on the first page, moves the first visible
        // position above 0.
        chat.rvMessage.scrollToPosition(19);
        row(chat.rvMessage, 0);
        LinearLayoutManager lm = (LinearLayoutManager) chat.rvMessage.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        View content = chat.findViewById(android.R.id.content);
        // Halving the content height and dispatching a global layout imitates the keyboard
        // opening; the chat then scrolls back to position 0, the newest message.
        content.layout(0, 0, content.getWidth(), content.getHeight() / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        row(chat.rvMessage, 0);
        assertEquals(0, lm.findFirstVisibleItemPosition());
    }
}
